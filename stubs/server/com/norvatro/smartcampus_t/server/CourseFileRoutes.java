/*
 * Registers the course-file routes on the server, all working on the shared SchoolData.
 * getPushFlowAddress adds a draft record at the front of courseFiles. submitCourseFile fills in
 * the record with the given id, or adds a new one when none matches. The two list routes go
 * through published, which drops drafts, and deleteCourseFile removes a record by id.
 */
package com.norvatro.smartcampus_t.server;

import static com.norvatro.smartcampus_t.server.Routes.find;
import static com.norvatro.smartcampus_t.server.Routes.map;
import static com.norvatro.smartcampus_t.server.Routes.page;
import static com.norvatro.smartcampus_t.server.Routes.where;

import com.norvatro.smartcampus_t.server.SchoolData.Klass;
import com.norvatro.smartcampus_t.server.SchoolData.Rec;
import com.norvatro.smartcampus_t.server.SchoolData.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the school server stand-in: course files. A recording starts as a draft (getPushFlowAddress), is filled
 * in by submitCourseFile, listed per sharing scope or per teacher, and deleted; plus the region tree for sharing.
 */
final class CourseFileRoutes {

    private CourseFileRoutes() {
    }

    static void register(SchoolServer server) {
        final SchoolData data = server.data;
        server.openRoute("teacher/smartcourseware/getPushFlowAddress", req -> {
            String id = data.newId();
            data.files.put("course/" + id + ".mp4", ("course recording " + id).getBytes(StandardCharsets.UTF_8));
            data.courseFiles.add(0, SchoolData.rec("id", id, "name", "", "teacherId", req.user.id,
                    "publisherName", req.user.name, "filepath", data.url("course/" + id + ".mp4"), "type", 2,
                    "sharedScope", 1, "schoolId", SchoolData.SCHOOL_ID, "importTime", System.currentTimeMillis(),
                    "regionList", new ArrayList<String>(), "draft", true));
            return map("id", id, "path", "rtmp://127.0.0.1/live/" + id);
        });
        server.route("smart-campus-teach/app/api/teacher/submitCourseFile", req -> {
            Rec file;
            try {
                file = find(data.courseFiles, "id", req.need("id"));
            } catch (SchoolServer.Fail missing) {
                file = SchoolData.rec("id", data.newId(), "teacherId", req.user.id, "publisherName", req.user.name,
                        "filepath", "", "type", 1, "schoolId", SchoolData.SCHOOL_ID,
                        "importTime", System.currentTimeMillis(), "regionList", new ArrayList<String>());
                data.courseFiles.add(0, file);
            }
            Klass klass = ClassRoutes.klass(data, req);
            Rec subject = find(data.subjects, "id", req.need("subjectId"));
            file.with("name", req.need("name"), "classId", klass.id, "className", klass.fullName(),
                    "subjectId", subject.s("id"), "subjectName", subject.s("subjectName"),
                    "subjectPic", subject.s("subjectPic"), "sharedScope", req.i("sharedScope", 1), "draft", false,
                    "regionList", Routes.split(req.p("regionList")));
            return null;
        });
        server.route("smart-campus-teach/app/api/parent/courseFileList", req -> {
            List<Rec> found = new ArrayList<>();
            String name = Routes.str(req.p("name"));
            for (Rec file : published(data)) {
                if (file.s("name").contains(name) && (req.i("sharedScope", 0) == 0
                        || file.i("sharedScope") == req.i("sharedScope", 0))) {
                    found.add(file);
                }
            }
            found = where(where(where(found, "classId", req.p("classId")), "schoolId", req.p("schoolId")),
                    "subjectId", req.p("subjectId"));
            return page(found, req);
        });
        server.route("smart-campus-teach/app/api/teacher/myCourseFileList", req -> {
            User teacher = Routes.user(req, data.users.get(req.p("teacherId")));
            return page(where(published(data), "teacherId", teacher.id), req);
        });
        server.route("smart-campus-teach/app/api/teacher/deleteCourseFile", req -> {
            data.courseFiles.remove(find(data.courseFiles, "id", req.need("id")));
            return null;
        });
        server.openRoute("teacher/smartcourseware/getCourseRegionList",
            req -> find(data.courseFiles, "id", req.need("id")).get("regionList"));
        server.openRoute("teacher/county/getCountyEdition", req -> map("id", "1", "editionNum", 1));
        server.openRoute("teacher/county/getProvincesList", req -> data.regions);
    }

    private static List<Rec> published(SchoolData data) {
        List<Rec> files = new ArrayList<>();
        for (Rec file : data.courseFiles) {
            if (!Boolean.TRUE.equals(file.get("draft"))) {
                files.add(file);
            }
        }
        return files;
    }
}
