/*
 * Registers the routes for teacher notices, school notices, system messages, class messages,
 * school news and reading lists, all working on the shared SchoolData. Teacher notices keep read
 * and confirmation marks per user id, while school notices and system messages keep read marks per
 * account. noticeView and the confirm-people route both count confirmations when needConfirmFlag
 * is 1, and reads otherwise. received and people are also called from other route classes. School
 * news likes are keyed by account, and comments are added at the front of a news item's items
 * list.
 */
package com.norvatro.smartcampus_t.server;

import static com.norvatro.smartcampus_t.server.Routes.account;
import static com.norvatro.smartcampus_t.server.Routes.find;
import static com.norvatro.smartcampus_t.server.Routes.map;
import static com.norvatro.smartcampus_t.server.Routes.page;
import static com.norvatro.smartcampus_t.server.Routes.pageCurrent;
import static com.norvatro.smartcampus_t.server.Routes.split;
import static com.norvatro.smartcampus_t.server.Routes.str;
import static com.norvatro.smartcampus_t.server.Routes.unread;
import static com.norvatro.smartcampus_t.server.Routes.userId;
import static com.norvatro.smartcampus_t.server.Routes.view;

import com.norvatro.smartcampus_t.server.SchoolData.Rec;
import com.norvatro.smartcampus_t.server.SchoolData.Student;
import com.norvatro.smartcampus_t.server.SchoolData.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the school server stand-in: teacher notices (publish, lists, read marks, likes, confirmations), school
 * notices, system messages, class messages, school news with likes and comments, and the reading lists (company news, activities,
 * freshman guide, usual questions).
 */
final class NoticeRoutes {

    private NoticeRoutes() {
    }

    static void register(SchoolServer server) {
        final SchoolData data = server.data;

        // ---- teacher notices ----
        server.route("smart-campus-teach/app/api/teacher/publishTeacherNotice", req -> {
            data.teacherNotices.add(0, SchoolData.rec("id", data.newId(), "publisherId", req.user.id,
                    "content", str(req.p("content")), "pic", split(req.p("noticeImage")),
                    "noticeAudio", str(req.p("noticeAudio")), "noticeAudioDuration", str(req.p("noticeAudioDuration")),
                    "needConfirmFlag", req.i("needConfirmFlag", 0), "importTime", System.currentTimeMillis(),
                    "teacherIds", split(req.p("noticeTeacherIds")), "parentIds", split(req.p("noticeParentIds")),
                    "studentIds", split(req.p("noticeStudentIds"))));
            return null;
        });
        server.route("smart-campus-teach/app/api/parent/teacherNoticeListNew", req -> {
            String userId = userId(req);
            List<Rec> notices = "1".equals(req.p("type")) ? Routes.where(data.teacherNotices, "publisherId", userId)
                    : received(data, userId);
            List<Object> views = new ArrayList<>();
            for (Rec notice : notices) {
                views.add(noticeView(data, notice, userId).with("newsType", notice.readBy.contains(userId) ? 1 : 0));
            }
            return page(views, req);
        });
        server.route("smart-campus-teach/app/api/parent/teacherNoticeDetailNew", req -> {
            String userId = userId(req);
            Rec notice = find(data.teacherNotices, "id", req.need("teacherNoticeId"));
            notice.readBy.add(userId);
            return noticeView(data, notice, userId).with("confirmReadFlag", notice.confirmedBy.contains(userId) ? 1 : 0,
                    "unreadAmount", unread(received(data, userId), userId));
        });
        server.route("smart-campus-teach/app/api/parent/favorTeacherNotice", req -> {
            User user = Routes.user(req, data.users.get(req.p("userId")));
            return Routes.toggleLike(find(data.teacherNotices, "id", req.need("teacherNoticeId")), user.id, user.name,
                    req.p("noticeFavorUserImages"));
        });
        server.route("smart-campus-teach/app/api/parent/favorTeacherNoticePeopleList",
            req -> Routes.likers(find(data.teacherNotices, "id", req.need("teacherNoticeId"))));
        server.route("smart-campus-teach/app/api/parent/confirmTeacherNoticeRead", req -> {
            Rec notice = find(data.teacherNotices, "id", req.need("teacherNoticeId"));
            notice.readBy.add(userId(req));
            notice.confirmedBy.add(userId(req));
            return null;
        });
        server.route("smart-campus-teach/app/api/teacher/teacherNoticeConfirmReadPeopleList", req -> {
            Rec notice = find(data.teacherNotices, "id", req.need("teacherNoticeId"));
            // a notice that asks for confirmation counts confirmations, any other counts reads
            return people(data, notice, notice.i("needConfirmFlag") == 1 ? notice.confirmedBy : notice.readBy,
                    "1".equals(req.p("type")));
        });
        server.route("smart-campus-base/app/api/teacher/teacherNoticeTemplateList", req -> data.templates);

        // ---- school notices and system messages, read marks per account ----
        server.route("smart-campus-teach/app/api/parent/schoolNoticeList", req -> {
            List<Object> views = new ArrayList<>();
            for (Rec notice : Routes.where(data.schoolNotices, "schoolId", req.p("schoolId"))) {
                views.add(view(notice, "newsType", notice.readBy.contains(account(req)) ? 1 : 0));
            }
            return page(views, req);
        });
        server.route("smart-campus-teach/app/api/parent/schoolNoticeDetail", req -> {
            Rec notice = find(data.schoolNotices, "id", req.need("schoolNoticeId"));
            notice.readBy.add(account(req));
            return view(notice, "unreadTotal", unread(data.schoolNotices, account(req)));
        });
        server.route("smart-campus-teach/app/api/parent/systemMsgList", req -> {
            List<Object> views = new ArrayList<>();
            for (Rec message : data.systemMsgs) {
                views.add(view(message, "newsType", message.readBy.contains(account(req)) ? 1 : 0));
            }
            return page(views, req);
        });
        server.route("smart-campus-teach/app/api/parent/systemMsgDetail", req -> {
            Rec message = find(data.systemMsgs, "id", req.need("id"));
            message.readBy.add(account(req));
            return view(message, "unreadTotal", unread(data.systemMsgs, account(req)));
        });

        server.legacy("classworkmsgsave", req -> {
            List<String> files = new ArrayList<>();
            for (SchoolServer.Upload upload : req.files) {
                files.add(data.storeFile(upload.fileName, upload.bytes));
            }
            data.classMessages.add(0, SchoolData.rec("id", data.newId(), "classId", req.need("classId"),
                    "teacherId", req.need("teacherId"), "title", req.need("title"), "content", req.need("content"),
                    "files", files, "importTime", System.currentTimeMillis()));
            return null;
        });

        // ---- school news: published by teachers, liked and commented per account ----
        server.route("smart-campus-teach/app/api/teacher/publishSchoolNotice", req -> {
            data.dynamics.add(0, SchoolData.rec("id", data.newId(), "schoolId", str(req.p("schoolId")),
                    "title", req.need("title"), "content", str(req.p("content")), "pic", str(req.p("pic")),
                    "noticeAudio", str(req.p("noticeAudio")), "noticeAudioDuration", str(req.p("noticeAudioDuration")),
                    "isReference", 2, "referenceUrl", "", "importTime", System.currentTimeMillis(),
                    "publisherId", req.user.id));
            return null;
        });
        server.route("smart-campus-teach/app/api/parent/schoolDynamicList", req -> {
            List<Object> views = new ArrayList<>();
            for (Rec dynamic : Routes.where(data.dynamics, "schoolId", req.p("schoolId"))) {
                List<String> pics = split(dynamic.s("pic"));
                views.add(view(dynamic, "pic", pics.isEmpty() ? "" : pics.get(0)));
            }
            return page(views, req);
        });
        server.route("smart-campus-teach/app/api/parent/schoolDynamicDetail", req -> {
            Rec dynamic = find(data.dynamics, "id", req.need("schoolNewsId"));
            return view(dynamic, "favorStatus", dynamic.likes.containsKey(req.p("favorAccount")) ? 1 : 0,
                    "favorTotal", String.valueOf(dynamic.likes.size()));
        });
        server.route("smart-campus-teach/app/api/parent/updateSchoolDynamicFavor", req -> {
            User user = accountUser(data, req, req.p("favorAccount"));
            return Routes.toggleLike(find(data.dynamics, "id", req.need("schoolNewsId")), user.account, user.name,
                    user.avatar);
        });
        server.route("smart-campus-teach/app/api/parent/schoolDynamicComment", req -> {
            User user = accountUser(data, req, req.p("commentAccount"));
            find(data.dynamics, "id", req.need("schoolNewsId")).items.add(0, SchoolData.rec("userName", user.name,
                    "userAvatar", user.avatar, "content", req.need("content"), "commentTime", System.currentTimeMillis()));
            return null;
        });
        server.route("smart-campus-teach/app/api/parent/schoolDynamicCommentList",
            req -> page(find(data.dynamics, "id", req.need("schoolNewsId")).items, req));

        // ---- reading lists ----
        server.openRoute("teacher/schoolDynamic/getCompanyDynamicList",
            req -> pageCurrent(data.companyNews, req, "list", "totalCount"));
        server.openRoute("teacher/schoolDynamic/companyDynamicDetail",
            req -> find(data.companyNews, "id", req.need("dynamicId")));
        server.route("smart-campus-teach/school/activities/getList", req -> page(data.activities, req));
        server.openRoute("teacher/freshmanguide/newStudentDirectList",
            req -> pageCurrent(data.freshmanGuide, req, "records", "total"));
        server.route("smart-campus-teach/question/getList", req -> page(data.questions, req));
    }

    /** The teacher notices addressed to a user (as teacher, parent or student). */
    static List<Rec> received(SchoolData data, String userId) {
        List<Rec> found = new ArrayList<>();
        for (Rec notice : data.teacherNotices) {
            if (notice.list("teacherIds").contains(userId) || notice.list("parentIds").contains(userId)
                    || notice.list("studentIds").contains(userId)) {
                found.add(notice);
            }
        }
        return found;
    }

    private static Rec noticeView(SchoolData data, Rec notice, String userId) {
        User publisher = data.users.get(notice.s("publisherId"));
        List<String> recipients = new ArrayList<>(notice.list("teacherIds"));
        recipients.addAll(notice.list("parentIds"));
        recipients.addAll(notice.list("studentIds"));
        // the recipients who confirmed (or, where no confirmation is asked, read), as the read-people list counts
        List<String> done = new ArrayList<>(recipients);
        done.retainAll(notice.i("needConfirmFlag") == 1 ? notice.confirmedBy : notice.readBy);
        return view(notice, "publisherName", publisher.name, "publisherAvatar", publisher.avatar,
                "sendPeopleAmount", String.valueOf(recipients.size()),
                "alreadyConfirmAmount", String.valueOf(done.size()),
                "favor", Routes.favor(notice, userId));
    }

    /**
     * The recipients of a notice or homework split by role ({teacherList, parentList, studentList}): those in
     * {@code done} when {@code wanted}, else the others.
     */
    static Map<String, Object> people(SchoolData data, Rec rec, java.util.Set<String> done, boolean wanted) {
        List<Object> teachers = new ArrayList<>();
        for (String id : rec.list("teacherIds")) {
            User teacher = data.users.get(id);
            if (teacher != null && done.contains(id) == wanted) {
                teachers.add(map("teacherName", teacher.name, "teacherAvatar", teacher.avatar, "phone", teacher.phone));
            }
        }
        List<Object> parents = new ArrayList<>();
        for (String id : rec.list("parentIds")) {
            Student child = data.studentOfParent(id);
            if (child != null && done.contains(id) == wanted) {
                parents.add(map("diplayName", child.parentDisplayName, "parentAvatar", child.parentAvatar,
                        "phone", child.parentPhone, "classId", child.klass.id, "className", child.klass.fullName()));
            }
        }
        List<Object> students = new ArrayList<>();
        for (String id : rec.list("studentIds")) {
            Student student = data.student(id);
            if (student != null && done.contains(id) == wanted) {
                students.add(map("studentName", student.name, "studentFacePicture", student.facialPicture,
                        "phone", student.parentPhone, "classId", student.klass.id, "className", student.klass.fullName()));
            }
        }
        return map("teacherList", teachers, "parentList", parents, "studentList", students);
    }

    private static User accountUser(SchoolData data, SchoolServer.Req req, String account) {
        User user = account == null ? null : data.userByAccount(account);
        return user != null ? user : req.user;
    }
}
