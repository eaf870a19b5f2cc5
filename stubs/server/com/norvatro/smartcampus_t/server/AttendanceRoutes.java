package com.norvatro.smartcampus_t.server;

import static com.norvatro.smartcampus_t.server.Routes.find;
import static com.norvatro.smartcampus_t.server.Routes.map;
import static com.norvatro.smartcampus_t.server.Routes.where;

import com.norvatro.smartcampus_t.server.SchoolData.Klass;
import com.norvatro.smartcampus_t.server.SchoolData.Rec;
import com.norvatro.smartcampus_t.server.SchoolData.Student;
import com.norvatro.smartcampus_t.server.SchoolServer.Bare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the school server stand-in: attendance from the gate and dormitory sign records (who has arrived today,
 * per class or per gate), dormitories, body temperatures and time-off requests with the teacher's decision.
 */
final class AttendanceRoutes {

    private AttendanceRoutes() {
    }

    static void register(SchoolServer server) {
        final SchoolData data = server.data;

        // ---- sign records; "arrived" = the student's last gate record today is an entry ----
        server.route("smart-campus-teach/app/api/teacher/getSignAddressList", req -> data.signAddresses);
        server.route("smart-campus-teach/app/api/teacher/getSignStatisNew",
            req -> statis(arrived(data, ClassRoutes.klass(data, req).students, null)));
        server.route("smart-campus-teach/app/api/teacher/getSignStudentListNew", req -> {
            List<Object> students = new ArrayList<>();
            for (Student student : arrived(data, ClassRoutes.klass(data, req).students, null).get(req.i("ioType", 1) == 2 ? 1 : 0)) {
                students.add(map("id", student.id, "studentName", student.name, "facialPicture", student.facialPicture,
                        "nameFirstLetter", ""));
            }
            return students;
        });
        server.route("smart-campus-teach/app/api/teacher/getSignStatisAll",
            req -> statis(arrived(data, data.allStudents(), req.p("addressId"))));
        server.route("smart-campus-teach/app/api/teacher/getSignStudentListAll", req -> {
            List<Object> students = new ArrayList<>();
            for (Student student : arrived(data, data.allStudents(), req.p("addressId")).get(req.i("ioType", 1) == 2 ? 1 : 0)) {
                students.add(stu(student));
            }
            return students;
        });
        server.route("smart-campus-teach/app/api/teacher/signList", req -> signs(data, req, false));
        server.route("smart-campus-teach/app/api/teacher/signListDormitory", req -> signs(data, req, true));

        // ---- dormitories; a boarder is in when the last dormitory record is an entry ----
        server.route("smart-campus-visitor/dormitory/build/getListWithApp", req -> {
            List<Object> buildings = new ArrayList<>();
            for (Rec dorm : data.dorms) {
                List<Student> boarders = new ArrayList<>();
                for (Student student : data.allStudents()) {
                    if (dorm.s("name").equals(student.dorm)) {
                        boarders.add(student);
                    }
                }
                Map<String, Object> split = dormSplit(data, boarders);
                split.putAll(map("name", dorm.s("name"), "studentCount", boarders.size(), "updateTime", dorm.get("updateTime")));
                buildings.add(split);
            }
            return new Bare(SchoolServer.envelope(0, "成功", map("list", buildings)));
        });
        server.route("smart-campus-teach/app/api/teacher/getDormitorySignStudentList", req -> {
            List<Student> boarders = new ArrayList<>();
            for (Student student : ClassRoutes.klass(data, req).students) {
                if (student.dorm != null) {
                    boarders.add(student);
                }
            }
            return new Bare(SchoolServer.envelope(0, "成功", dormSplit(data, boarders)));
        });

        // ---- body temperatures of a class on a day ----
        server.openRoute("smart-campus-device/getTemperatureByClassIdAndTime", req -> {
            List<Object> normal = new ArrayList<>();
            List<Object> abnormal = new ArrayList<>();
            for (Rec reading : where(data.bodyTemps, "classId", req.need("classId"))) {
                if (reading.s("ioTime").startsWith(req.need("currentTime"))) {
                    (Double.parseDouble(reading.s("temp")) >= 37.3 ? abnormal : normal).add(reading);
                }
            }
            return map("normal", normal, "abnormal", abnormal);
        });

        // ---- time off ----
        server.openRoute("teacher/smartleave/getTimeOffApproveList",
            req -> Routes.pageCurrent(where(data.timeOff, "classId", req.need("classId")), req, "records", "total"));
        server.openRoute("teacher/smartleave/getTimeOffDetail", req -> find(data.timeOff, "id", req.need("leaveId")));
        server.openRoute("teacher/smartleave/handleTimeOff", req -> {
            Rec leave = find(data.timeOff, "id", req.need("leaveId"));
            leave.put("approveState", req.i("status", 2));
            leave.put("remark", Routes.str(req.p("remark")));
            return map("messageType", 0, "unreadAmount",
                    where(where(data.timeOff, "classId", leave.s("classId")), "approveState", "1").size());
        });
        server.legacy("saveSmartLeave", req -> {
            // the app sends its own user id as studentId; a request for an unknown student keeps that id
            Student student = data.student(req.need("studentId"));
            data.timeOff.add(0, SchoolData.rec("id", data.newId(), "studentId", req.need("studentId"),
                    "studentName", student == null ? req.user.name : student.name,
                    "studentAvatar", student == null ? req.user.avatar : student.facialPicture,
                    "className", student == null ? "" : student.klass.fullName(),
                    "classId", student == null ? "" : student.klass.id,
                    "createTime", SchoolData.time(System.currentTimeMillis()), "approveState", 1,
                    "startDate", req.need("startDate"), "endDate", req.need("endDate"),
                    "timeOffReason", Routes.str(req.p("content")), "remark", "",
                    "relationName", student == null ? req.user.name : student.parentName,
                    "relationPhone", student == null ? req.user.phone : student.parentPhone));
            return null;
        });
    }

    /** A student's gate or dormitory records, newest first, with the student: {totalCount, studentInfo, list}. */
    private static Map<String, Object> signs(SchoolData data, SchoolServer.Req req, boolean dormitory)
            throws SchoolServer.Fail {
        Student student = ClassRoutes.student(data, req.need("studentId"));
        List<Rec> records = records(data, student, dormitory);
        Collections.reverse(records);
        Map<String, Object> page = Routes.page(records, req);
        page.put("studentInfo", map("studentName", student.name, "facialPicture", student.facialPicture));
        return page;
    }

    /** A student's gate or dormitory records, oldest first. */
    private static List<Rec> records(SchoolData data, Student student, boolean dormitory) {
        List<Rec> records = new ArrayList<>();
        for (Rec record : where(data.signRecords, "studentId", student.id)) {
            if (record.get("dormitory").equals(dormitory)) {
                records.add(record);
            }
        }
        records.sort((a, b) -> a.s("ioTime").compareTo(b.s("ioTime")));
        return records;
    }

    /** Students split into [0] not arrived and [1] arrived today (at that gate when addressNo is given). */
    private static List<List<Student>> arrived(SchoolData data, List<Student> students, String addressNo) {
        String today = SchoolData.day(System.currentTimeMillis());
        List<List<Student>> split = new ArrayList<>();
        split.add(new ArrayList<Student>());
        split.add(new ArrayList<Student>());
        for (Student student : students) {
            Rec last = null;
            for (Rec record : records(data, student, false)) {
                if (record.s("ioTime").startsWith(today)) {
                    last = record;
                }
            }
            boolean in = last != null && last.i("ioDirection") != 2
                    && (addressNo == null || addressNo.isEmpty() || addressNo.equals(last.s("addressNo")));
            split.get(in ? 1 : 0).add(student);
        }
        return split;
    }

    private static Map<String, Object> statis(List<List<Student>> split) {
        return map("studentTotal", String.valueOf(split.get(0).size() + split.get(1).size()),
                "inAmount", String.valueOf(split.get(1).size()), "outAmount", String.valueOf(split.get(0).size()));
    }

    /** Boarders split by their last dormitory record: {inList, inListCount, outList, outListCount}. */
    private static Map<String, Object> dormSplit(SchoolData data, List<Student> boarders) {
        List<Object> in = new ArrayList<>();
        List<Object> out = new ArrayList<>();
        for (Student student : boarders) {
            List<Rec> records = records(data, student, true);
            boolean inside = !records.isEmpty() && records.get(records.size() - 1).i("ioDirection") != 2;
            (inside ? in : out).add(stu(student));
        }
        return map("inList", in, "inListCount", in.size(), "outList", out, "outListCount", out.size());
    }

    private static Map<String, Object> stu(Student student) {
        Klass klass = student.klass;
        return map("id", student.id, "studentName", student.name, "facialPicture", student.facialPicture,
                "className", klass.fullName(), "gradeName", klass.grade.name);
    }
}
