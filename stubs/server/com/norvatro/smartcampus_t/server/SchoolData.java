/*
 * Builds a whole school in memory in the constructor and then answers the server's lookups and
 * updates from it. The constructor makes a 2048-bit RSA key pair, the users, grades, classes and
 * students, the timetable, and the seeded lists of records, which are kept as Rec maps of JSON
 * keys. Every seeded picture, page and clip goes into the files map by relative path and is
 * referred to by a URL built from baseUrl, so file() can later serve it with a content type chosen
 * from its extension. At run time, passwords are decrypted with the private key, tokens map to
 * user ids, verification codes are stored per phone, uploads get random names under upload/, and
 * ensureAccount adds a user's consumption and recharge records the first time it is called for
 * that user.
 */
package com.norvatro.smartcampus_t.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Part of the school server stand-in: the school it serves, kept in memory. One school with a teacher account
 * ("teacher01", password "123456"), a second teacher ("teacher02", "123456") and an organization account ("admin01",
 * password "admin123"); 2 grades x 2 classes x 4 students, each student with one parent; subjects, periods and a
 * timetable; and everything the screens list (notices, homework, exams, sign records, dormitories, time off,
 * visitors, course files, consumption, feedback, ...), the RSA key pair whose public half the app encrypts
 * passwords with, the issued tokens, verification codes and the stored files. Seeded pictures are plain
 * one-colour PNGs served by the server itself.
 */
public class SchoolData {

    public static final String SCHOOL_ID = "1";
    public static final String SCHOOL_NAME = "实验中学";
    static final String FILE_ROOT = "smart-campus-tool/";
    static final String APK = "app/smartcampus_t.apk";
    static final long HOUR = 3600_000L;
    static final long DAY = 24 * HOUR;
    private static final String[] SUBJECTS = {"语文", "数学", "英语", "物理"};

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
        /** Ids of the subjects the teacher teaches in each of the teacher's classes. */
        public final List<String> subjectIds = new ArrayList<>();

        /** The IM account name: the app tells teachers, parents and students by its 7th character from the end. */
        public String jimUsername() {
            return imName('t', id);
        }
    }

    static String imName(char type, String id) {
        return type + String.format("%06d", Integer.parseInt(id));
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
        public String themePic = "";
        public String sendWord = "";
        /** teacher id -> teacherType (1 head teacher, 2 subject teacher). */
        public final Map<String, Integer> teachers = new LinkedHashMap<>();
        public final List<Student> students = new ArrayList<>();

        public String fullName() {
            return grade.name + name;
        }
    }

    /** A student with the one parent the school knows (parent id = 2000 + student id). */
    public static class Student {
        public String id;
        public String account;
        public String name;
        public String sex;
        public String facialPicture = "";
        public String parentId;
        public String parentName;
        public String parentPhone;
        /** The password of the student's and the parent's own accounts (their apps and the IM). */
        public String password = "123456";
        public String parentAvatar = "";
        /** 29 father, 30 mother. */
        public int relationshipId;
        /** How the parent is shown, e.g. "张三101爸爸". */
        public String parentDisplayName;
        public String classPost = "";
        public Klass klass;
        /** 0/1: which screen-lock tab the student is on. */
        public int ifLockInfo;
        /** The dormitory building of a boarder, null for day students. */
        public String dorm;
        public boolean faceFeatures;

        public String jimUsername() {
            return imName('s', id);
        }

        public String parentJimUsername() {
            return imName('p', parentId);
        }
    }

    /**
     * A stored record: its entries are the JSON keys the app reads (extra keys are ignored by the app); the sets
     * hold who read or confirmed it, who liked it, and its nested records (comments, submissions, replies, items).
     */
    public static class Rec extends LinkedHashMap<String, Object> {
        public final Set<String> readBy = new HashSet<>();
        public final Set<String> confirmedBy = new LinkedHashSet<>();
        /** user id -> {name, avatar} */
        public final Map<String, Map<String, Object>> likes = new LinkedHashMap<>();
        public final List<Rec> items = new ArrayList<>();

        public String s(String key) {
            Object value = get(key);
            return value == null ? "" : String.valueOf(value);
        }

        public int i(String key) {
            Object value = get(key);
            return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(s(key));
        }

        @SuppressWarnings("unchecked")
        public List<String> list(String key) {
            Object value = get(key);
            return value instanceof List ? (List<String>) value : new ArrayList<String>();
        }

        public Rec with(Object... keysAndValues) {
            for (int k = 0; k < keysAndValues.length; k += 2) {
                put((String) keysAndValues[k], keysAndValues[k + 1]);
            }
            return this;
        }
    }

    public final String baseUrl;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Grade> grades = new ArrayList<>();
    public final Map<String, String> tokens = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** phone -> the last verification code sent to it. */
    public final Map<String, String> verifyCodes = new HashMap<>();
    /** The version code of the newest app build the server offers; 0 = none offered. */
    public int newestVersionCode;
    public int forceUpdate;

    public final List<Rec> subjects = new ArrayList<>();
    public final List<Rec> periods = new ArrayList<>();
    public final List<Rec> lessons = new ArrayList<>();
    public final List<Rec> teacherNotices = new ArrayList<>();
    public final List<Rec> homework = new ArrayList<>();
    public final List<Rec> schoolNotices = new ArrayList<>();
    public final List<Rec> systemMsgs = new ArrayList<>();
    /** Messages teachers published to a class (legacy classworkmsgsave). */
    public final List<Rec> classMessages = new ArrayList<>();
    public final List<Rec> dynamics = new ArrayList<>();
    public final List<Rec> companyNews = new ArrayList<>();
    public final List<Rec> activities = new ArrayList<>();
    public final List<Rec> freshmanGuide = new ArrayList<>();
    public final List<Rec> questions = new ArrayList<>();
    public final List<Rec> guideVideos = new ArrayList<>();
    public final Rec templates = new Rec();
    public final List<Rec> exams = new ArrayList<>();
    public final List<Rec> scores = new ArrayList<>();
    public final List<Rec> signAddresses = new ArrayList<>();
    /** Gate and dormitory sign records, oldest first; dormitory ones have "dormitory" = true. */
    public final List<Rec> signRecords = new ArrayList<>();
    public final List<Rec> dorms = new ArrayList<>();
    public final List<Rec> bodyTemps = new ArrayList<>();
    public final List<Rec> timeOff = new ArrayList<>();
    public final List<Rec> visitors = new ArrayList<>();
    public final List<Rec> appointments = new ArrayList<>();
    public final List<String> invitations = new ArrayList<>();
    public final List<Rec> courseFiles = new ArrayList<>();
    public final List<Rec> regions = new ArrayList<>();
    public final List<Rec> rechargeWays = new ArrayList<>();
    /** Consumption records (with their items), recharge records and recharge orders, each with "userId". */
    public final List<Rec> consumptions = new ArrayList<>();
    public final List<Rec> recharges = new ArrayList<>();
    public final List<Rec> orders = new ArrayList<>();
    private final Set<String> accounts = new HashSet<>();
    public final List<Rec> feedback = new ArrayList<>();
    public final List<Rec> orgRegister = new ArrayList<>();
    public final List<Rec> orgTemps = new ArrayList<>();

    private final KeyPair keyPair;
    private final SecureRandom random = new SecureRandom();
    private User lastUser;
    private int nextId = 5000;

    SchoolData(String baseUrl) {
        this.baseUrl = baseUrl;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        long now = System.currentTimeMillis();
        String face = image("face", 0x4A90E2);
        String avatar = image("avatar", 0x50C878);
        String picture = image("picture", 0xF5A623);
        String banner = image("banner", 0xD0021B);
        User teacher = addUser("1001", "teacher01", "123456", "王老师", "13800000001", 1, false);
        User teacher2 = addUser("1002", "teacher02", "123456", "李老师", "13800000002", 2, false);
        addUser("9001", "admin01", "admin123", "实验中学管理处", "", 2, true);
        teacher.avatar = avatar;
        teacher.subjectIds.addAll(Arrays.asList("1", "2"));
        teacher2.subjectIds.addAll(Arrays.asList("3", "4"));
        lastUser = teacher;
        int[] colours = {0x7ED321, 0x9013FE, 0x417505, 0xBD10E0};
        for (int s = 0; s < SUBJECTS.length; s++) {
            subjects.add(rec("id", String.valueOf(s + 1), "subjectName", SUBJECTS[s],
                    "subjectPic", image("subject" + (s + 1), colours[s])));
        }

        // ---- grades, classes, students and parents ----
        String[][] gradeNames = {{"1", "初一年级"}, {"2", "初二年级"}};
        String[] names = {"张三", "李四", "王五", "赵六"};
        String[] posts = {"班长", "学习委员", "", ""};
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
                klass.themePic = picture;
                klass.sendWord = "团结、勤奋、求实、创新";
                klass.teachers.put("1001", c == 1 ? 1 : 2);
                klass.teachers.put("1002", c == 1 ? 2 : 1);
                grade.classes.add(klass);
                for (int n = 0; n < names.length; n++) {
                    Student student = new Student();
                    student.id = String.valueOf(studentId);
                    student.account = "stu" + String.format("%04d", studentId);
                    student.name = names[n] + klass.id;
                    student.sex = studentId % 2 == 1 ? "男" : "女";
                    student.facialPicture = studentId % 2 == 1 ? face : "";
                    student.parentId = String.valueOf(2000 + studentId);
                    student.parentName = names[n].charAt(0) + "家长";
                    student.parentPhone = "1390000" + String.format("%04d", studentId);
                    student.relationshipId = studentId % 2 == 1 ? 29 : 30;
                    student.parentDisplayName = student.name + (studentId % 2 == 1 ? "爸爸" : "妈妈");
                    student.classPost = posts[n];
                    student.ifLockInfo = studentId % 2;
                    student.dorm = studentId % 2 == 0 ? grade.id + "号宿舍楼" : null;
                    student.faceFeatures = studentId % 4 == 1;
                    student.klass = klass;
                    klass.students.add(student);
                    studentId++;
                }
            }
        }

        // ---- periods and the timetable: every period of every school day has a lesson of one teacher ----
        String[][] times = {{"08:00", "08:45"}, {"08:55", "09:40"}, {"10:00", "10:45"}, {"10:55", "11:40"},
            {"14:00", "14:45"}, {"14:55", "15:40"}};
        for (int p = 0; p < times.length; p++) {
            periods.add(rec("id", String.valueOf(p + 1), "orderNumber", p + 1, "startTime", times[p][0],
                    "endTime", times[p][1]));
        }
        List<Klass> classes = allClasses();
        for (int w = 1; w <= 5; w++) {
            for (int p = 1; p <= times.length; p++) {
                User who = (w + p) % 2 == 0 ? teacher : teacher2;
                lessons.add(rec("teacherId", who.id, "weekValue", w, "classTimeId", String.valueOf(p),
                        "className", classes.get((w + p) % 4).fullName(),
                        "subjectName", SUBJECTS[Integer.parseInt(who.subjectIds.get(p % 2)) - 1],
                        "startTime", times[p - 1][0], "endTime", times[p - 1][1]));
            }
        }

        // ---- teacher notices and homework ----
        List<String> parents101 = new ArrayList<>();
        List<String> students101 = new ArrayList<>();
        for (Student student : klass("101").students) {
            parents101.add(student.parentId);
            students101.add(student.id);
        }
        Rec meeting = notice("1002", "本周五下午三点召开家长会，请各位家长准时参加。", new ArrayList<String>(), 1,
                now - 2 * HOUR, Arrays.asList("1001"), parents101, new ArrayList<String>());
        meeting.confirmedBy.addAll(parents101.subList(0, 2));
        meeting.readBy.addAll(parents101.subList(0, 2));
        Rec outing = notice("1001", "明天春游，请带好水和午餐，早上七点半在校门口集合。", Arrays.asList(picture), 0,
                now - DAY, Arrays.asList("1002"), parents101, students101);
        outing.readBy.add(parents101.get(0));
        outing.likes.put(parents101.get(0), like(klass("101").students.get(0).parentDisplayName, ""));
        Rec staff = notice("1002", "今天下午四点在教研室召开教研会。", new ArrayList<String>(), 0, now - 3 * DAY,
                Arrays.asList("1001"), new ArrayList<String>(), new ArrayList<String>());
        staff.readBy.add("1001");
        teacherNotices.addAll(Arrays.asList(meeting, outing, staff));
        Rec recite = rec("id", newId(), "publisherId", "1001", "title", "语文：背诵《春》", "content",
                "背诵课文《春》第一、二段，请家长检查。", "pic", new ArrayList<>(Arrays.asList(picture)), "homeworkAudio",
                seedFile("seed/recite.m4a", "voice note".getBytes(StandardCharsets.UTF_8)), "homeworkAudioDuration", "12", "needSubmitFlag", 1, "deadLine", String.valueOf((now + 2 * DAY) / 1000),
                "importTime", now - 5 * HOUR, "parentIds", parents101, "studentIds", students101);
        for (Student student : klass("101").students.subList(0, 2)) {
            recite.items.add(rec("id", Integer.parseInt(newId()), "content", "已背诵，家长已检查。",
                    "homeworkImage", new ArrayList<>(Arrays.asList(picture)), "homeworkNoticeId", recite.s("id"),
                    "importTime", now - 2 * HOUR, "homeworkAudio", "", "homeworkAudioDuration", "", "openFlag", 1,
                    "submitUserName", student.parentDisplayName, "submitUserAvatar", student.parentAvatar,
                    "studentId", student.id));
        }
        List<String> parents102 = new ArrayList<>();
        List<String> students102 = new ArrayList<>();
        for (Student student : klass("102").students) {
            parents102.add(student.parentId);
            students102.add(student.id);
        }
        Rec exercise = rec("id", newId(), "publisherId", "1001", "title", "数学：练习册第12页", "content",
                "完成练习册第12页全部习题。", "pic", new ArrayList<String>(), "homeworkAudio", "",
                "homeworkAudioDuration", "", "needSubmitFlag", 0, "deadLine", "0", "importTime", now - 2 * DAY,
                "parentIds", parents102, "studentIds", students102);
        // past its deadline: one submission on time with a voice note, one late
        Rec words = rec("id", newId(), "publisherId", "1001", "title", "英语：抄写第三单元单词", "content",
                "每个单词抄写三遍。", "pic", new ArrayList<String>(), "homeworkAudio", "", "homeworkAudioDuration", "",
                "needSubmitFlag", 1, "deadLine", String.valueOf((now - DAY) / 1000), "importTime", now - 3 * DAY,
                "parentIds", parents101, "studentIds", students101);
        for (int n = 0; n < 2; n++) {
            Student student = klass("101").students.get(n);
            words.items.add(rec("id", Integer.parseInt(newId()), "content", n == 0 ? "按时抄写完成。" : "补交作业。",
                    "homeworkImage", new ArrayList<String>(), "homeworkNoticeId", words.s("id"),
                    "importTime", n == 0 ? now - 2 * DAY : now - HOUR, "homeworkAudio", n == 0 ? url("seed/recite.m4a") : "",
                    "homeworkAudioDuration", n == 0 ? "12" : "", "openFlag", 1, "submitUserName", student.parentDisplayName,
                    "submitUserAvatar", student.parentAvatar, "studentId", student.id));
        }
        homework.addAll(Arrays.asList(recite, exercise, words));

        // ---- school notices, system messages, school news and the other reading lists ----
        String[][] notices = {{"关于举行春季运动会的通知", "学校定于下周三举行春季运动会，请各班做好准备。"},
            {"清明节放假通知", "清明节放假三天，请同学们注意假期安全。"},
            {"期中考试安排", "期中考试将于下月十日开始，具体安排见附件。"},
            {"校园开放日", "本周六为校园开放日，欢迎家长来校参观。"},
            {"食堂卫生检查结果", "本月食堂卫生检查全部合格。"}};
        for (int n = 0; n < notices.length; n++) {
            schoolNotices.add(rec("id", newId(), "schoolId", SCHOOL_ID, "title", notices[n][0],
                    "content", notices[n][1], "pic", n % 2 == 0 ? picture + "," + banner : "",
                    "importTime", now - n * DAY - HOUR));
        }
        String[][] messages = {{"系统升级通知", "系统将于今晚十点升级，期间暂停服务。"},
            {"欢迎使用智慧校园", "请在个人中心完善您的资料。"}, {"隐私政策更新", "我们更新了隐私政策，请查阅。"}};
        for (int n = 0; n < messages.length; n++) {
            systemMsgs.add(rec("id", newId(), "sendTitle", messages[n][0], "sendContent", messages[n][1],
                    "sendImage", n == 0 ? banner : "", "importTime", now - n * DAY - 2 * HOUR));
        }
        String page = seedFile("seed/news.html", ("<html><body><h1>" + SCHOOL_NAME + "</h1><p>学校新闻</p></body></html>")
                .getBytes(StandardCharsets.UTF_8));
        String[][] news = {{"我校学生在市科技创新大赛中获奖", "我校学生在市科技创新大赛中获得一等奖两项。"},
            {"校园读书节开幕", "第五届校园读书节今天开幕。"}, {"新教学楼落成", "新教学楼正式投入使用。"},
            {"志愿者服务活动", "我校志愿者走进社区开展服务。"}};
        for (int n = 0; n < news.length; n++) {
            Rec dynamic = rec("id", newId(), "schoolId", SCHOOL_ID, "title", news[n][0], "content", news[n][1],
                    "pic", n == 3 ? "" : banner + "," + picture, "isReference", n == 1 ? 1 : 2,
                    "referenceUrl", n == 1 ? page : "", "importTime", now - n * DAY - 3 * HOUR);
            dynamics.add(dynamic);
        }
        dynamics.get(0).items.add(rec("userName", klass("101").students.get(0).parentDisplayName, "userAvatar", "",
                "content", "祝贺同学们！", "commentTime", now - HOUR));
        dynamics.get(0).likes.put("teacher02", like("李老师", ""));
        String[][] company = {{"智慧校园平台新版本发布", "新版本支持考勤与访客管理。"},
            {"平台服务全国千所学校", "智慧校园平台服务学校超过一千所。"}, {"数据安全承诺", "我们严格保护师生数据。"}};
        for (int n = 0; n < company.length; n++) {
            companyNews.add(rec("id", newId(), "title", company[n][0], "content", company[n][1], "pic", picture,
                    "importTime", now - n * DAY, "webPageUrl", page));
        }
        String[][] events = {{"校园歌手大赛", "报名截止到本月底，欢迎同学们踊跃参加。"}, {"数学竞赛", "年级数学竞赛将于下周举行。"},
            {"书法比赛", "书法比赛作品请交到教务处。"}};
        for (int n = 0; n < events.length; n++) {
            activities.add(rec("id", newId(), "title", events[n][0], "content", events[n][1], "pic", picture,
                    "importTime", now - n * DAY));
        }
        String[][] guide = {{"报到须知", "新生请于九月一日上午到校报到。"}, {"住宿指南", "住校生请携带生活用品。"},
            {"校园地图", "教学楼位于校园中部。"}};
        for (String[] item : guide) {
            freshmanGuide.add(rec("id", newId(), "title", item[0], "content", item[1], "schoolid", SCHOOL_ID,
                    "freshmanpic", picture));
        }
        String[][] faq = {{"忘记密码怎么办？", "在登录页点击“忘记密码”，通过手机验证码重置。"},
            {"如何切换班级？", "重新登录时可以选择其他班级。"}, {"如何发布通知？", "在首页进入“教师通知”，点击发布。"}};
        for (int n = 0; n < faq.length; n++) {
            questions.add(rec("id", newId(), "title", faq[n][0], "content", faq[n][1], "pic", "",
                    "importTime", now - n * DAY));
        }
        String[] videos = {"登录与班级选择", "发布通知与作业"};
        for (int n = 0; n < videos.length; n++) {
            String video = seedFile("seed/guide" + (n + 1) + ".mp4", ("guide video " + (n + 1)).getBytes(StandardCharsets.UTF_8));
            guideVideos.add(rec("id", newId(), "resourceTitle", videos[n], "resourceCover", banner,
                    "resourceDuration", "0" + (n + 2) + ":30", "resourceSize", (n + 3) + ".5M", "resourceUrl", video));
        }
        String[][][] templateTexts = {
            {{"recommendTemplate", "家长会通知", "各位家长：本周五下午召开家长会，请准时参加。"},
                {"recommendTemplate", "作业提醒", "请家长督促孩子按时完成作业。"}},
            {{"dailyRemind", "天气提醒", "近期气温变化大，请注意给孩子增减衣物。"},
                {"dailyRemind", "按时到校", "请孩子早上七点四十前到校。"}},
            {{"safeEnjoin", "交通安全", "上下学路上请注意交通安全。"}, {"safeEnjoin", "防溺水", "严禁私自下河游泳。"}},
            {{"holidayEnjoin", "假期安全", "假期请注意出行安全，按时完成假期作业。"},
                {"holidayEnjoin", "返校提醒", "假期结束请按时返校。"}},
            {{"activityNotice", "运动会", "学校将举行运动会，请做好准备。"}, {"activityNotice", "春游", "春游活动请带好午餐。"}}};
        for (String[][] group : templateTexts) {
            List<Rec> items = new ArrayList<>();
            for (String[] item : group) {
                items.add(rec("templateTitle", item[1], "templateContent", item[2]));
            }
            templates.put(group[0][0], items);
        }

        // ---- exams: two per grade, each with a score per student and subject ----
        String[][] examNames = {{"第一次月考", "3"}, {"期中考试", "1"}};
        for (Grade grade : grades) {
            for (int e = 0; e < examNames.length; e++) {
                Rec exam = rec("id", grade.id + (e + 1), "gradeId", grade.id, "name", examNames[e][0],
                        "level", Integer.parseInt(examNames[e][1]), "isPublic", 1, "importTime", now - (30 - 20 * e) * DAY);
                exams.add(0, exam);
                for (Klass klass : grade.classes) {
                    for (Student student : klass.students) {
                        int sid = Integer.parseInt(student.id);
                        for (Rec subject : subjects) {
                            int subjectNo = Integer.parseInt(subject.s("id"));
                            User who = subjectNo <= 2 ? teacher : teacher2;
                            scores.add(rec("id", newId(), "examId", exam.s("id"), "studentId", student.id,
                                    "subjectId", subject.s("id"), "subjectName", subject.s("subjectName"),
                                    "subjectPic", subject.s("subjectPic"),
                                    "subjectScore", String.valueOf(60 + (sid * 7 + subjectNo * 13 + e * 11) % 41),
                                    "teacherId", who.id, "teacherComment", ""));
                        }
                    }
                }
            }
        }

        // ---- attendance: two gates; yesterday everyone came and left, today every fourth student is missing ----
        signAddresses.add(rec("addressNo", "1", "addressName", "东门"));
        signAddresses.add(rec("addressNo", "2", "addressName", "西门"));
        String snapshot = image("snapshot.jpg", 0x9B9B9B);
        for (Student student : allStudents()) {
            int sid = Integer.parseInt(student.id);
            Rec gate = signAddresses.get(sid % 2);
            // the first two students have six days of records (more than a page), the others yesterday's
            int days = sid <= 2 ? 6 : 1;
            for (int d = days; d >= 1; d--) {
                sign(student, 1, at(now - d * DAY, 7, 20 + sid), gate, snapshot, false);
                sign(student, 2, at(now - d * DAY, 17, 10 + sid), gate, snapshot, false);
            }
            if (sid % 4 != 0) {
                sign(student, 1, at(now, 7, 20 + sid), gate, snapshot, false);
            }
            if (student.dorm != null) {
                Rec door = rec("addressNo", "9", "addressName", student.dorm + "门禁");
                for (int d = days; d >= 1; d--) {
                    sign(student, 1, at(now - d * DAY, 21, sid), door, snapshot, true);
                    if (d > 1 || sid % 4 == 2) {
                        sign(student, 2, at(now - (d - 1) * DAY, 6, 40 + sid), door, snapshot, true);
                    }
                }
            }
            for (int d = 1; d >= 0; d--) {
                String temp = sid % 4 == 3 && d == 0 ? "37.8" : "36." + (sid % 8 + 1);
                bodyTemps.add(rec("id", bodyTemps.size() + 1, "studentId", student.id, "studentName", student.name,
                        "headImage", student.facialPicture, "temp", temp, "ioTime", at(now - d * DAY, 7, 30),
                        "classId", student.klass.id));
            }
        }
        for (Grade grade : grades) {
            dorms.add(rec("name", grade.id + "号宿舍楼", "updateTime", now - HOUR));
        }
        // the newest records of the first two students were filmed (device type 2); student 1's exit before it
        // was filmed but has no video, and student 1's oldest entry has no snapshot
        String video = "{\"videoPath\":\"" + seedFile("seed/sign.mp4", "sign video".getBytes(StandardCharsets.UTF_8)) + "\"}";
        List<Rec> records1 = Routes.where(signRecords, "studentId", "1");
        List<Rec> records2 = Routes.where(signRecords, "studentId", "2");
        records1.get(records1.size() - 1).with("deviceType", 2, "extraInfo", video);
        records1.get(records1.size() - 2).with("deviceType", 2);
        records1.get(0).put("baseImage", "");
        records2.get(records2.size() - 1).with("deviceType", 2, "extraInfo", video);

        // ---- time off, visitors and visit appointments ----
        Object[][] leaves = {{"1", 1, "感冒发烧，需要在家休息。"}, {"2", 2, "家中有事。"}, {"5", 1, "去医院复查。"}};
        for (int n = 0; n < leaves.length; n++) {
            Student student = student((String) leaves[n][0]);
            timeOff.add(rec("id", newId(), "studentId", student.id, "studentName", student.name,
                    "studentAvatar", student.facialPicture, "className", student.klass.fullName(),
                    "classId", student.klass.id, "createTime", time(now - (n + 1) * HOUR), "approveState", leaves[n][1],
                    "startDate", day(now + DAY), "endDate", day(now + 2 * DAY), "timeOffReason", leaves[n][2],
                    "remark", (Integer) leaves[n][1] == 2 ? "同意，注意休息。" : "", "relationName", student.parentName,
                    "relationPhone", student.parentPhone));
        }
        String[][] visitorData = {{"刘先生", "13700000001", "家访沟通"}, {"陈女士", "13700000002", "咨询入学"},
            {"周先生", "13700000003", "送教材"}};
        for (int n = 0; n < 12; n++) {
            String[] visitor = visitorData[n % visitorData.length];
            visitors.add(rec("id", newId(), "name", visitor[0], "phone", visitor[1],
                    "visitDate", day(now + n * DAY), "objectiv", visitor[2], "teacherId", "1001"));
        }
        String[][] visits = {{"家长", "已预约", "张家长", "13900000001", "了解孩子在校情况"},
            {"家长", "已同意", "李家长", "13900000002", "送衣物"},
            {"社会人士", "已预约", "赵师傅", "13600000001", "维修教学设备"},
            {"社会人士", "已拒绝", "钱先生", "13600000002", "推销产品"},
            {"社会人士", "已预约", "孙女士", "13600000003", "参观校园"}};
        for (int n = 0; n < visits.length; n++) {
            appointments.add(rec("id", newId(), "type", visits[n][0], "visitType", visits[n][1], "name", visits[n][2],
                    "phone", visits[n][3], "idCard", "11010119800101" + String.format("%04d", n), "address", "本市东城区",
                    "sex", n % 2 == 0 ? "男" : "女", "nation", "汉族", "birthday", "1980-01-01", "visitEvent", visits[n][4],
                    "visitTime", String.valueOf(now + (n + 1) * HOUR), "importTime", String.valueOf(now - n * HOUR),
                    "teacherId", "1001", "schoolId", SCHOOL_ID, "reason", n == 3 ? "无预约事由" : ""));
        }

        // ---- course files, regions ----
        String doc = seedFile("seed/courseware.txt", "课件：第一单元复习提纲".getBytes(StandardCharsets.UTF_8));
        String lessonVideo = seedFile("seed/lesson.mp4", "lesson video".getBytes(StandardCharsets.UTF_8));
        Object[][] courses = {{"101", "1", "第一单元复习", 2, doc, 1}, {"101", "2", "函数入门", 3, doc, 1},
            {"102", "2", "几何初步", 2, doc, 1}, {"201", "3", "英语语法", 4, doc, 1}, {"101", "1", "课堂图片", 2, picture, 4},
            {"101", "2", "实验视频", 2, lessonVideo, 2}};
        for (int n = 0; n < courses.length; n++) {
            Klass klass = klass((String) courses[n][0]);
            Rec subject = subjects.get(Integer.parseInt((String) courses[n][1]) - 1);
            courseFiles.add(rec("id", newId(), "name", courses[n][2], "classId", klass.id, "className", klass.fullName(),
                    "subjectId", subject.s("id"), "subjectName", subject.s("subjectName"),
                    "subjectPic", subject.s("subjectPic"), "teacherId", n == 3 ? "1002" : "1001",
                    "publisherName", n == 3 ? teacher2.name : teacher.name, "filepath", courses[n][4], "type", courses[n][5],
                    "sharedScope", courses[n][3], "schoolId", SCHOOL_ID, "importTime", now - n * DAY,
                    "regionList", new ArrayList<String>()));
        }
        String[][][] tree = {{{"110000", "北京市"}, {"110100", "北京市"}, {"110101", "东城区"}, {"110102", "西城区"}},
            {{"310000", "上海市"}, {"310100", "上海市"}, {"310101", "黄浦区"}, {"310104", "徐汇区"}}};
        for (String[][] province : tree) {
            List<Rec> counties = new ArrayList<>();
            for (int n = 2; n < province.length; n++) {
                counties.add(rec("code", province[n][0], "name", province[n][1]));
            }
            List<Rec> cities = new ArrayList<>();
            cities.add(rec("code", province[1][0], "name", province[1][1], "list", counties));
            regions.add(rec("code", province[0][0], "name", province[0][1], "list", cities));
        }

        // ---- consumption (seeded per user on first use), recharge ways, feedback, organization ----
        rechargeWays.add(rec("id", 1, "pic", image("wechat", 0x1AAD19), "name", "微信支付"));
        rechargeWays.add(rec("id", 2, "pic", image("alipay", 0x1677FF), "name", "支付宝"));
        Rec advice = rec("id", newId(), "questionType", 1, "suggestContent", "希望增加夜间模式。",
                "suggestUserId", "1001", "suggestUserPhone", teacher.phone, "suggestUserType", "2",
                "questionImages", "", "importTime", now - 3 * DAY);
        advice.items.add(rec("replyType", 1, "replyContent", "感谢您的反馈，我们会尽快处理。", "replyTime", now - 3 * DAY));
        advice.items.add(rec("replyType", 2, "replyContent", "夜间模式已列入下个版本的计划。", "replyTime", now - DAY));
        feedback.add(advice);
        String[][] registered = {{"孙明", "13500000001"}, {"周红", "13500000002"}, {"吴刚", "13500000003"}};
        for (int n = 0; n < registered.length; n++) {
            orgRegister.add(rec("id", newId(), "orgId", "9001", "real_name", registered[n][0],
                    "phone_num", registered[n][1], "face_image", n == 0 ? face : "", "import_time", now - n * DAY));
        }
        for (int n = 0; n < 12; n++) {
            Rec person = orgRegister.get(n % 3);
            orgTemps.add(0, rec("orgId", "9001", "realName", person.s("real_name"), "faceImage", person.s("face_image"),
                    "tempData", n == 4 ? "37.6" : "36." + (n % 9), "tempState", n == 4 ? 2 : 1,
                    "ioTime", time(now - (12 - n) * HOUR)));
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

    private Rec notice(String publisherId, String content, List<String> pics, int needConfirm, long importTime,
                       List<String> teacherIds, List<String> parentIds, List<String> studentIds) {
        return rec("id", newId(), "publisherId", publisherId, "content", content, "pic", new ArrayList<>(pics),
                "noticeAudio", "", "noticeAudioDuration", "", "needConfirmFlag", needConfirm, "importTime", importTime,
                "teacherIds", new ArrayList<>(teacherIds), "parentIds", new ArrayList<>(parentIds),
                "studentIds", new ArrayList<>(studentIds));
    }

    private void sign(Student student, int direction, String time, Rec address, String snapshot, boolean dormitory) {
        signRecords.add(rec("studentId", student.id, "ioDirection", direction, "ioTime", time,
                "addressNo", address.s("addressNo"), "addressName", address.s("addressName"),
                "facialPicture", student.facialPicture, "baseImage", snapshot, "deviceType", 1, "extraInfo", "",
                "dormitory", dormitory));
    }

    static Rec rec(Object... keysAndValues) {
        return new Rec().with(keysAndValues);
    }

    static Map<String, Object> like(String name, String avatar) {
        Map<String, Object> like = new LinkedHashMap<>();
        like.put("name", name);
        like.put("avatar", avatar);
        return like;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm:00" on the day of {@code millis}. */
    static String at(long millis, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return time(calendar.getTimeInMillis());
    }

    /** A plain one-colour 64x64 PNG (JPEG when the name ends in .jpg) stored under seed/, by its URL. */
    private String image(String name, int rgb) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, name.endsWith(".jpg") ? "jpg" : "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return seedFile("seed/" + (name.endsWith(".jpg") ? name : name + ".png"), out.toByteArray());
    }

    private String seedFile(String relativePath, byte[] bytes) {
        files.put(relativePath, bytes);
        return url(relativePath);
    }

    /** The URL the server serves a stored file at. */
    public String url(String relativePath) {
        return baseUrl + FILE_ROOT + relativePath;
    }

    /** Rewrites the fixed upload hosts the app builds URLs on (http://*.example:8888/smart-campus-tool/) to this server. */
    public String ownUrls(String value) {
        return value == null ? null : value.replaceAll("https?://[\\w.-]+\\.example:8888/smart-campus-tool/", baseUrl + FILE_ROOT);
    }

    // ---- what tests use ----

    /** The last verification code "sent" (no SMS here) to that phone, or null. */
    public synchronized String lastVerifyCode(String phone) {
        return verifyCodes.get(phone);
    }

    /**
     * Makes the version check offer this build (force 0 = forced update, 1 = optional, as the app reads it) and
     * serves the APK at app/smartcampus_t.apk.
     */
    public synchronized void offerUpdate(int versionCode, int force, byte[] apk) {
        newestVersionCode = versionCode;
        forceUpdate = force;
        files.put(APK, apk);
    }

    /** Makes, stores and returns a new 6-digit verification code for the phone. */
    synchronized String newVerifyCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(phone, code);
        System.out.println("[school server] verification code for " + phone + ": " + code);
        return code;
    }

    // ---- accounts and tokens ----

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

    // ---- the directory ----

    public Klass klass(String classId) {
        for (Klass klass : allClasses()) {
            if (klass.id.equals(classId)) {
                return klass;
            }
        }
        return null;
    }

    public List<Klass> allClasses() {
        List<Klass> classes = new ArrayList<>();
        for (Grade grade : grades) {
            classes.addAll(grade.classes);
        }
        return classes;
    }

    public List<Student> allStudents() {
        List<Student> students = new ArrayList<>();
        for (Klass klass : allClasses()) {
            students.addAll(klass.students);
        }
        return students;
    }

    public Student student(String id) {
        for (Student student : allStudents()) {
            if (student.id.equals(id)) {
                return student;
            }
        }
        return null;
    }

    public Student studentOfParent(String parentId) {
        for (Student student : allStudents()) {
            if (student.parentId.equals(parentId)) {
                return student;
            }
        }
        return null;
    }

    /** Seeds a user's card account (twelve meals and two recharges) the first time it is asked for. */
    void ensureAccount(String userId) {
        if (!accounts.add(userId)) {
            return;
        }
        long now = System.currentTimeMillis();
        String shop = url("seed/picture.png");
        String[][] meals = {{"米饭", "1", "1.00"}, {"红烧肉", "1", "8.00"}, {"青菜", "1", "3.00"}};
        for (int n = 0; n < 12; n++) {
            Rec record = rec("id", newId(), "userId", userId, "orderNumber", "XF" + (20240000 + nextId), "pic", shop,
                    "addressName", n % 2 == 0 ? "第一食堂" : "第二食堂", "createTime", time(now - n * DAY - 6 * HOUR),
                    "paymentNumber", "12.00");
            for (String[] meal : meals) {
                record.items.add(rec("commodityName", meal[0], "numberCount", meal[1], "unitPrice", meal[2],
                        "paymentNumber", meal[2]));
            }
            consumptions.add(record);
        }
        for (int n = 0; n < 2; n++) {
            recharges.add(rec("id", newId(), "userId", userId, "rechargeValue", "微信支付", "rechargeAmount", "200.00",
                    "createTime", time(now - (10 + n * 10) * DAY), "accountBalance", ""));
        }
    }

    /** Stores an uploaded file and returns its path relative to the file root. */
    public synchronized String storeFile(String fileName, byte[] bytes) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String extension = dot < 0 ? "" : fileName.substring(dot).replaceAll("[^.\\w]", "");
        String path = "upload/" + UUID.randomUUID().toString().replace("-", "").substring(0, 12) + extension;
        files.put(path, bytes);
        return path;
    }

    public synchronized SchoolServer.Raw file(String relativePath) throws SchoolServer.Fail {
        byte[] bytes = files.get(relativePath);
        if (bytes == null) {
            throw new SchoolServer.Fail(404, "文件不存在");
        }
        String name = relativePath.toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : name.endsWith(".txt") ? "text/plain; charset=utf-8"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        return new SchoolServer.Raw(bytes, type);
    }
}
