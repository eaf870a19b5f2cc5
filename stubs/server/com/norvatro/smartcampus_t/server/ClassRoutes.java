package com.norvatro.smartcampus_t.server;

import static com.norvatro.smartcampus_t.server.Routes.find;
import static com.norvatro.smartcampus_t.server.Routes.map;
import static com.norvatro.smartcampus_t.server.Routes.view;
import static com.norvatro.smartcampus_t.server.Routes.where;

import com.google.gson.JsonElement;
import com.norvatro.smartcampus_t.server.SchoolData.Klass;
import com.norvatro.smartcampus_t.server.SchoolData.Rec;
import com.norvatro.smartcampus_t.server.SchoolData.Student;
import com.norvatro.smartcampus_t.server.SchoolData.User;
import com.norvatro.smartcampus_t.server.SchoolServer.Fail;
import com.norvatro.smartcampus_t.server.SchoolServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the school server stand-in: classes and their members, contacts, subjects, the class circle, periods
 * and the timetable, exams and grades with teachers' comments, screen-lock photos and face data.
 */
final class ClassRoutes {

    private ClassRoutes() {
    }

    static void register(SchoolServer server) {
        final SchoolData data = server.data;

        // ---- classes, members and contacts ----
        server.route("smart-campus-teach/app/api/teacher/getTeacherInClassList", req -> {
            List<Object> classes = new ArrayList<>();
            for (Klass klass : classesOf(data, teacher(data, req).id)) {
                Map<String, Object> item = Routes.classItem(klass, teacher(data, req).id);
                item.put("className", klass.fullName());
                classes.add(item);
            }
            return classes;
        });
        server.route("smart-campus-teach/app/api/teacher/getTeacherInClassSubjectList", req -> {
            User teacher = teacher(data, req);
            List<Rec> subjects = new ArrayList<>();
            if (klass(data, req).teachers.containsKey(teacher.id)) {
                for (String id : teacher.subjectIds) {
                    subjects.add(find(data.subjects, "id", id));
                }
            }
            return subjects;
        });
        server.route("smart-campus-teach/app/api/teacher/teacherInClassMemberList", req -> {
            String teacherId = teacher(data, req).id;
            List<Object> result = new ArrayList<>();
            for (Klass klass : classesOf(data, teacherId)) {
                List<Object> teachers = new ArrayList<>();
                for (String id : klass.teachers.keySet()) {
                    User teacher = data.users.get(id);
                    teachers.add(map("teacherId", teacher.id, "teacherAccount", teacher.account,
                            "teacherName", teacher.name, "teacherAvatar", teacher.avatar));
                }
                List<Object> parents = new ArrayList<>();
                List<Object> students = new ArrayList<>();
                for (Student student : klass.students) {
                    parents.add(map("parentId", student.parentId, "parentAccount", student.parentPhone,
                            "parentName", student.parentName, "parentAvatar", student.parentAvatar,
                            "displayName", student.parentDisplayName));
                    students.add(map("studentId", student.id, "studentAccount", student.account,
                            "studentName", student.name, "studentFacePicture", student.facialPicture));
                }
                Map<String, Object> item = Routes.classItem(klass, teacherId);
                item.put("className", klass.fullName());
                item.putAll(map("teacherList", teachers, "parentList", parents, "studentList", students));
                result.add(item);
            }
            return result;
        });
        server.route("smart-campus-teach/app/api/teacher/teacherContactsList", req -> {
            List<Object> teachers = new ArrayList<>();
            for (String id : klass(data, req).teachers.keySet()) {
                User teacher = data.users.get(id);
                teachers.add(map("id", teacher.id, "name", teacher.name, "phone", teacher.phone,
                        "headImage", teacher.avatar, "jimusername", teacher.jimUsername(), "nameFirstLetter", ""));
            }
            return teachers;
        });
        SchoolServer.Handler parentContacts = req -> {
            List<Object> students = new ArrayList<>();
            for (Student student : klass(data, req).students) {
                List<Object> parents = new ArrayList<>();
                parents.add(map("id", student.parentId, "parentName", student.parentName,
                        "parentPhone", student.parentPhone, "headImage", student.parentAvatar,
                        "jimusername", student.parentJimUsername(), "relationshipId", student.relationshipId,
                        "displayName", student.parentDisplayName));
                students.add(map("id", student.id, "studentName", student.name, "headImage", student.facialPicture,
                        "studentPhone", "", "jimusername", student.jimUsername(), "nameFirstLetter", "", "parent", parents));
            }
            return students;
        };
        server.route("smart-campus-teach/app/api/teacher/parentContactsList", parentContacts);
        server.route("smart-campus-teach/app/api/teacher/parentContactsListJust", parentContacts);
        server.route("smart-campus-teach/app/api/teacher/getClassStudent", req -> {
            List<Object> students = new ArrayList<>();
            for (Student student : klass(data, req).students) {
                students.add(studentInfo(student));
            }
            return students;
        });
        server.route("smart-campus-teach/student/getStudentInfo", req -> studentInfo(student(data, req.need("id"))));
        server.route("smart-campus-teach/student/updateFacialPicture", req -> {
            student(data, req.need("studentId")).facialPicture = req.need("facialPictureUrl");
            return null;
        });

        // ---- class circle and the legacy class info ----
        server.route("smart-campus-teach/app/api/parent/classCircle", req -> {
            Klass klass = klass(data, req);
            String leader = "";
            List<Object> subjectTeachers = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : klass.teachers.entrySet()) {
                User teacher = data.users.get(entry.getKey());
                leader = entry.getValue() == 1 ? teacher.name : leader;
                for (String id : teacher.subjectIds) {
                    subjectTeachers.add(map("subjectName", find(data.subjects, "id", id).s("subjectName"),
                            "teacherName", teacher.name));
                }
            }
            List<Object> committee = new ArrayList<>();
            for (Student student : klass.students) {
                if (!student.classPost.isEmpty()) {
                    committee.add(map("classCommitteeName", student.name, "positionName", student.classPost));
                }
            }
            return map("commonInfo", map("className", klass.fullName(), "classLeaderName", leader,
                    "classSendWord", klass.sendWord, "studentTotal", String.valueOf(klass.students.size()),
                    "teacherTotal", String.valueOf(klass.teachers.size())),
                    "subjectTeacherList", subjectTeachers, "classCommitteeList", committee);
        });
        server.route("smart-campus-teach/app/api/teacher/publishClassSendWord", req -> {
            klass(data, req).sendWord = req.need("classMessage");
            return null;
        });
        server.legacy("classInfo", req -> {
            Klass klass = klass(data, req);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : klass.teachers.entrySet()) {
                User teacher = data.users.get(entry.getKey());
                list.add(map("id", list.size() + 1, "userId", Integer.parseInt(teacher.id),
                        "classid", Integer.parseInt(klass.id), "type", entry.getValue(), "name", teacher.name,
                        "classPost", entry.getValue() == 1 ? "班主任" : "任课老师", "content", klass.sendWord));
            }
            for (Student student : klass.students) {
                if (!student.classPost.isEmpty()) {
                    list.add(map("id", list.size() + 1, "userId", Integer.parseInt(student.id),
                            "classid", Integer.parseInt(klass.id), "type", 3, "name", student.name,
                            "classPost", student.classPost, "content", ""));
                }
            }
            return map("studenttotal", klass.students.size(), "list", list);
        });

        // ---- periods and timetable ----
        server.route("smart-campus-teach/app/api/teacher/getClassTimeList", req -> data.periods);
        server.route("smart-campus-teach/app/api/teacher/teacherClassSchedule", req -> {
            List<Rec> lessons = where(data.lessons, "teacherId", teacher(data, req).id);
            return where(lessons, "weekValue", String.valueOf(req.i("weekValue", 1)));
        });

        // ---- exams ----
        server.route("smart-campus-teach/exam/getList",
            req -> Routes.page(where(data.exams, "gradeId", klass(data, req).grade.id), req));
        server.route("smart-campus-teach/app/api/parent/examGradeList", req -> {
            Klass klass = klass(data, req);
            Rec exam = find(data.exams, "id", req.need("examId"));
            Rec previous = null;
            for (Rec other : where(data.exams, "gradeId", exam.s("gradeId"))) {
                if (((Number) other.get("importTime")).longValue() < ((Number) exam.get("importTime")).longValue()
                        && previous == null) {
                    previous = other;
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Student student : klass.students) {
                int classRank = rank(data, exam, student, klass.students);
                int gradeRank = rank(data, exam, student, gradeStudents(klass));
                rows.add(map("examId", exam.s("id"), "studentId", student.id, "studentName", student.name,
                        "studentAvatar", student.facialPicture, "level", exam.i("level"),
                        "totalScore", String.valueOf(total(data, exam, student)), "classRank", String.valueOf(classRank),
                        "gradeRank", String.valueOf(gradeRank),
                        // the app shows a positive change as a fall in rank
                        "classRankChange", previous == null ? 0 : classRank - rank(data, previous, student, klass.students),
                        "gradeRankChange", previous == null ? 0
                                : gradeRank - rank(data, previous, student, gradeStudents(klass))));
            }
            rows.sort((a, b) -> Integer.parseInt((String) ((Map<?, ?>) a).get("classRank"))
                    - Integer.parseInt((String) ((Map<?, ?>) b).get("classRank")));
            return rows;
        });
        server.route("smart-campus-teach/app/api/parent/examGradeDetail", req -> {
            List<Object> rows = new ArrayList<>();
            for (Rec score : where(where(data.scores, "examId", req.need("examId")), "studentId", req.need("studentId"))) {
                User teacher = data.users.get(score.s("teacherId"));
                rows.add(view(score, "teacherName", teacher.name, "teacherAvatar", teacher.avatar));
            }
            return rows;
        });
        server.route("smart-campus-teach/app/api/teacher/publishGradeComment", req -> {
            find(data.scores, "id", req.need("examScoreId")).put("teacherComment", req.need("comment"));
            return null;
        });

        // ---- screen-lock photos and face data ----
        server.openRoute("teacher/student/getLockStudentInfo", req -> {
            List<Object> students = new ArrayList<>();
            for (Student student : klass(data, req).students) {
                if (student.ifLockInfo == req.i("lockHeadPic", 0)) {
                    students.add(map("studentId", student.id, "studentName", student.name,
                            "studentAvatar", student.facialPicture, "ifLockInfo", student.ifLockInfo));
                }
            }
            return students;
        });
        server.openRoute("teacher/student/editStudentLockInfo", req -> {
            // each listed student takes the lock state sent (the app sends the state it toggled the row to)
            for (JsonElement item : req.json.getAsJsonObject().getAsJsonArray("lockList")) {
                Student student = student(data, item.getAsJsonObject().get("studentId").getAsString());
                student.ifLockInfo = item.getAsJsonObject().get("lockHeadPic").getAsInt();
            }
            return null;
        });
        server.openRoute("teacher/class/faceFeatureStudentList", req -> {
            // the class's students (all students when no class is given)
            List<Object> collected = new ArrayList<>();
            List<Object> notCollected = new ArrayList<>();
            String classId = req.p("classId");
            for (Student student : classId == null ? data.allStudents() : klass(data, req).students) {
                (student.faceFeatures ? collected : notCollected).add(map("id", student.id,
                        "studentName", student.name, "pic", student.facialPicture, "nameFirstLetter", ""));
            }
            return map("collected", collected, "notCollected", notCollected);
        });
        server.openRoute("api/face/batchAdd", req -> {
            student(data, req.need("userId")).faceFeatures = true;
            return null;
        });
    }

    static Klass klass(SchoolData data, Req req) throws Fail {
        Klass klass = data.klass(req.need("classId"));
        if (klass == null) {
            throw new Fail(404, "班级不存在");
        }
        return klass;
    }

    static Student student(SchoolData data, String id) throws Fail {
        Student student = data.student(id);
        if (student == null) {
            throw new Fail(404, "学生不存在");
        }
        return student;
    }

    /** A student with no picture yet gets none (null) for it, as the app's student list reads it. */
    static Map<String, Object> studentInfo(Student student) {
        String picture = student.facialPicture.isEmpty() ? null : student.facialPicture;
        return map("id", student.id, "account", student.account, "studentName", student.name,
                "studentSex", student.sex, "facialPicture", picture, "classId", student.klass.id,
                "gradeId", student.klass.grade.id, "schoolId", SchoolData.SCHOOL_ID, "nameFirstLetter", "",
                "studentType", student.dorm == null ? 1 : 2);
    }

    private static User teacher(SchoolData data, Req req) {
        return Routes.user(req, data.users.get(req.p("teacherId")));
    }

    private static List<Klass> classesOf(SchoolData data, String teacherId) {
        List<Klass> classes = new ArrayList<>();
        for (Klass klass : data.allClasses()) {
            if (klass.teachers.containsKey(teacherId)) {
                classes.add(klass);
            }
        }
        return classes;
    }

    private static List<Student> gradeStudents(Klass klass) {
        List<Student> students = new ArrayList<>();
        for (Klass other : klass.grade.classes) {
            students.addAll(other.students);
        }
        return students;
    }

    private static int total(SchoolData data, Rec exam, Student student) {
        int total = 0;
        for (Rec score : where(where(data.scores, "examId", exam.s("id")), "studentId", student.id)) {
            total += Integer.parseInt(score.s("subjectScore"));
        }
        return total;
    }

    /** 1 + the number of students in the group with a higher total. */
    private static int rank(SchoolData data, Rec exam, Student student, List<Student> group) {
        int mine = total(data, exam, student);
        int rank = 1;
        for (Student other : group) {
            if (total(data, exam, other) > mine) {
                rank++;
            }
        }
        return rank;
    }
}
