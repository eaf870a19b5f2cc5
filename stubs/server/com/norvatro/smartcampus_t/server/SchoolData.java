package com.norvatro.smartcampus_t.server;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * The school the server stand-in serves, kept in memory: one school with a teacher account ("teacher01",
 * password "123456") and an organization account ("admin01", password "admin123"), grades, classes, students and
 * parents, the RSA key pair whose public half the app encrypts passwords with, the issued tokens and the
 * uploaded files.
 */
public class SchoolData {

    public static final String SCHOOL_ID = "1";
    public static final String SCHOOL_NAME = "实验中学";
    static final String FILE_ROOT = "smart-campus-tool/";

    /** An account: a teacher, or the organization ("admin") account. */
    public static class User {
        public String id;
        public String account;
        public String password;
        public String name;
        public String phone;
        public String avatar = "";
        public int userType;
        public boolean organization;
    }

    public static class Grade {
        public String id;
        public String name;
        public final List<Klass> classes = new ArrayList<>();
    }

    public static class Klass {
        public String id;
        public String name;
        public Grade grade;
        /** teacher id -> teacherType (1 head teacher, 2 subject teacher). */
        public final Map<String, Integer> teachers = new LinkedHashMap<>();
        public final List<Student> students = new ArrayList<>();
    }

    public static class Student {
        public String id;
        public String name;
        public String parentName;
        public String parentPhone;
        public Klass klass;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Grade> grades = new ArrayList<>();
    public final Map<String, String> tokens = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The version code of the newest app build the server offers; 0 = none offered. */
    public int newestVersionCode;
    public int forceUpdate;
    private final KeyPair keyPair;
    private User lastUser;

    SchoolData() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        User teacher = addUser("1001", "teacher01", "123456", "王老师", "13800000001", 1, false);
        addUser("1002", "teacher02", "123456", "李老师", "13800000002", 2, false);
        addUser("9001", "admin01", "admin123", "实验中学管理处", "", 2, true);
        lastUser = teacher;
        String[][] gradeNames = {{"1", "初一年级"}, {"2", "初二年级"}};
        int studentId = 1;
        for (String[] gradeName : gradeNames) {
            Grade grade = new Grade();
            grade.id = gradeName[0];
            grade.name = gradeName[1];
            grades.add(grade);
            for (int c = 1; c <= 2; c++) {
                Klass klass = new Klass();
                klass.id = grade.id + "0" + c;
                klass.name = c + "班";
                klass.grade = grade;
                klass.teachers.put("1001", c == 1 ? 1 : 2);
                klass.teachers.put("1002", c == 1 ? 2 : 1);
                grade.classes.add(klass);
                String[] names = {"张三", "李四", "王五", "赵六"};
                for (String name : names) {
                    Student student = new Student();
                    student.id = String.valueOf(studentId);
                    student.name = name + klass.id;
                    student.parentName = name.charAt(0) + "家长";
                    student.parentPhone = "1390000" + String.format("%04d", studentId);
                    student.klass = klass;
                    klass.students.add(student);
                    studentId++;
                }
            }
        }
    }

    private User addUser(String id, String account, String password, String name, String phone, int userType,
                         boolean organization) {
        User user = new User();
        user.id = id;
        user.account = account;
        user.password = password;
        user.name = name;
        user.phone = phone;
        user.userType = userType;
        user.organization = organization;
        users.put(id, user);
        return user;
    }

    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** Decrypts a password that the app encrypted with {@link #publicKey()} (RSA/ECB/PKCS1Padding, Base64). */
    public String decrypt(String encrypted) throws SchoolServer.Fail {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), "UTF-8");
        } catch (Exception e) {
            throw new SchoolServer.Fail(1001, "账号或密码错误");
        }
    }

    public User userByAccount(String account) {
        for (User user : users.values()) {
            if (user.account.equals(account) || (!user.phone.isEmpty() && user.phone.equals(account))) {
                return user;
            }
        }
        return null;
    }

    public synchronized String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        lastUser = user;
        return token;
    }

    public synchronized User userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized User lastUser() {
        return lastUser;
    }

    public Klass klass(String classId) {
        for (Grade grade : grades) {
            for (Klass klass : grade.classes) {
                if (klass.id.equals(classId)) {
                    return klass;
                }
            }
        }
        return null;
    }

    /** Stores an uploaded file and returns its path relative to the file root. */
    public synchronized String storeFile(String fileName, byte[] bytes) {
        String path = "upload/" + UUID.randomUUID().toString().substring(0, 8) + "-" + fileName;
        files.put(path, bytes);
        return path;
    }

    public SchoolServer.Raw file(String relativePath) throws SchoolServer.Fail {
        byte[] bytes = files.get(relativePath);
        if (bytes == null) {
            throw new SchoolServer.Fail(404, "文件不存在");
        }
        return new SchoolServer.Raw(bytes, "application/octet-stream");
    }
}
