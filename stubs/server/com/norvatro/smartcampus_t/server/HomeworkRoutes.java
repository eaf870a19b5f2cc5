/*
 * Registers the homework routes on the shared SchoolData. publishHomework adds records at the
 * front of data.homework. The list and detail routes keep only the homework whose publisherId
 * equals the caller's id, and the detail route also marks it read. submitHomeworkPeopleList counts
 * both the student and the parent of each submission as done, then hands the split by role to
 * NoticeRoutes.people.
 */
package com.norvatro.smartcampus_t.server;

import static com.norvatro.smartcampus_t.server.Routes.find;
import static com.norvatro.smartcampus_t.server.Routes.page;
import static com.norvatro.smartcampus_t.server.Routes.split;
import static com.norvatro.smartcampus_t.server.Routes.str;
import static com.norvatro.smartcampus_t.server.Routes.unread;
import static com.norvatro.smartcampus_t.server.Routes.userId;
import static com.norvatro.smartcampus_t.server.Routes.view;

import com.norvatro.smartcampus_t.server.SchoolData.Rec;
import com.norvatro.smartcampus_t.server.SchoolData.Student;
import com.norvatro.smartcampus_t.server.SchoolData.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the school server stand-in: homework a teacher publishes to parents and students, its read marks and
 * likes, and the families' submissions (seeded; this app submits none).
 */
final class HomeworkRoutes {

    private HomeworkRoutes() {
    }

    static void register(SchoolServer server) {
        final SchoolData data = server.data;
        server.route("smart-campus-teach/app/api/teacher/publishHomework", req -> {
            String deadLine = str(req.p("deadLine"));
            data.homework.add(0, SchoolData.rec("id", data.newId(), "publisherId", req.user.id,
                    "title", str(req.p("title")), "content", str(req.p("content")), "pic", split(req.p("homeworkImage")),
                    "homeworkAudio", str(req.p("homeworkAudio")), "homeworkAudioDuration", str(req.p("homeworkAudioDuration")),
                    "needSubmitFlag", req.i("needSubmitFlag", 0), "deadLine", deadLine.isEmpty() ? "0" : deadLine,
                    "importTime", System.currentTimeMillis(), "parentIds", split(req.p("homeworkParentIds")),
                    "studentIds", split(req.p("homeworkStudentIds"))));
            return null;
        });
        server.route("smart-campus-teach/app/api/parent/homeworkListNew", req -> {
            String userId = userId(req);
            List<Object> views = new ArrayList<>();
            for (Rec work : Routes.where(data.homework, "publisherId", userId)) {
                views.add(homeworkView(data, work, userId).with("newsType", work.readBy.contains(userId) ? 1 : 0));
            }
            return page(views, req);
        });
        server.route("smart-campus-teach/app/api/parent/homeworkDetailNew", req -> {
            String userId = userId(req);
            Rec work = find(data.homework, "id", req.need("homeworkId"));
            work.readBy.add(userId);
            List<String> names = new ArrayList<>();
            for (Rec submission : work.items) {
                names.add(submission.s("submitUserName"));
            }
            return homeworkView(data, work, userId).with("submitHomework", work.items, "alreadySubmitPeopleName", names,
                    "unreadAmount", unread(Routes.where(data.homework, "publisherId", userId), userId));
        });
        server.route("smart-campus-teach/app/api/parent/favorHomework", req -> {
            User user = Routes.user(req, data.users.get(req.p("userId")));
            return Routes.toggleLike(find(data.homework, "id", req.need("homeworkId")), user.id, user.name,
                    req.p("homeworkFavorUserImages"));
        });
        server.route("smart-campus-teach/app/api/parent/favorHomeworkPeopleList",
            req -> Routes.likers(find(data.homework, "id", req.need("homeworkId"))));
        server.route("smart-campus-teach/app/api/parent/submitHomeworkPeopleList", req -> {
            Rec work = find(data.homework, "id", req.need("homeworkId"));
            // a family has submitted when its student's submission is there: both parent and student count
            Set<String> submitted = new HashSet<>();
            for (Rec submission : work.items) {
                Student student = data.student(submission.s("studentId"));
                submitted.add(student.id);
                submitted.add(student.parentId);
            }
            return NoticeRoutes.people(data, work, submitted, "1".equals(req.p("type")));
        });
    }

    private static Rec homeworkView(SchoolData data, Rec work, String userId) {
        User publisher = data.users.get(work.s("publisherId"));
        Set<String> families = new LinkedHashSet<>(work.list("studentIds"));
        for (String parentId : work.list("parentIds")) {
            Student child = data.studentOfParent(parentId);
            if (child != null) {
                families.add(child.id);
            }
        }
        return view(work, "publisherName", publisher.name, "publisherAvatar", publisher.avatar,
                "sendPeopleAmount", String.valueOf(families.size()), "submitAmount", String.valueOf(work.items.size()),
                "favor", Routes.favor(work, userId));
    }
}
