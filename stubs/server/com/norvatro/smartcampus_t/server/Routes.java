package com.norvatro.smartcampus_t.server;

import com.norvatro.smartcampus_t.server.SchoolData.Grade;
import com.norvatro.smartcampus_t.server.SchoolData.Klass;
import com.norvatro.smartcampus_t.server.SchoolData.Rec;
import com.norvatro.smartcampus_t.server.SchoolData.User;
import com.norvatro.smartcampus_t.server.SchoolServer.Fail;
import com.norvatro.smartcampus_t.server.SchoolServer.Req;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the school server stand-in: its answers, one route per call the app makes (paths from the app's
 * RestfulApiService, legacy types from ApiParams). This file registers every group and holds the start, account,
 * home page, upload, organization and feedback routes, and the helpers the groups share (paging, filtering, likes).
 * Each route reads and writes {@link SchoolData}.
 */
final class Routes {

    private Routes() {
    }

    static void register(final SchoolServer server) {
        final SchoolData data = server.data;
        NoticeRoutes.register(server);
        HomeworkRoutes.register(server);
        ClassRoutes.register(server);
        AttendanceRoutes.register(server);
        VisitorRoutes.register(server);
        CourseFileRoutes.register(server);
        PaymentRoutes.register(server);

        // ---- start, login and account ----
        server.openRoute("smart-campus-base/app/version/checkVersion", req -> {
            int versionCode = req.i("versionCode", 0);
            Map<String, Object> version = new LinkedHashMap<>();
            boolean newer = data.newestVersionCode > versionCode;
            version.put("updateIf", newer ? 0 : 1);
            version.put("isForceUpdate", data.forceUpdate);
            version.put("versionNum", String.valueOf(Math.max(data.newestVersionCode, versionCode)));
            version.put("updateNotes", newer ? "修复已知问题" : "");
            version.put("downloadAddress", newer ? data.url(SchoolData.APK) : "");
            version.put("softwareSize", newer ? data.files.get(SchoolData.APK).length / 1024 + "KB" : "");
            return version;
        });
        server.openRoute("smart-campus-base/system/user/getPublicKey", req -> map("publicKey", data.publicKey()));
        server.openRoute("smart-campus-teach/teacher/login", req -> {
            User user = data.userByAccount(req.need("account"));
            if (user == null || user.organization || !user.password.equals(data.decrypt(req.need("password")))) {
                throw new Fail(1001, "账号或密码错误");
            }
            return map("id", user.id, "name", user.name, "account", user.account, "phone", user.phone,
                    "userAvatar", user.avatar, "userType", user.userType, "jimusername", user.jimUsername(),
                    "jimpassword", user.password, "schoolId", SchoolData.SCHOOL_ID, "schoolName", SchoolData.SCHOOL_NAME,
                    "token", data.issueToken(user));
        });
        server.openRoute("smart-campus-base/organization/login", req -> {
            // serves both the organization login and its register list (same path and parameters)
            User user = data.userByAccount(req.need("orgAccount"));
            if (user == null || !user.organization || !user.password.equals(req.need("orgPassword"))) {
                throw new Fail(1001, "账号或密码错误");
            }
            return map("orgId", user.id, "orgName", user.name, "orgRegisterList", where(data.orgRegister, "orgId", user.id));
        });
        server.openRoute("smart-campus-teach/app/api/teacher/logout", req -> {
            if (req.token != null) {
                data.tokens.remove(req.token);
            }
            return null;
        });
        server.route("smart-campus-teach/app/api/teacher/getTeacherInGradeClassList", req -> {
            String teacherId = req.need("teacherId");
            List<Object> result = new ArrayList<>();
            for (Grade grade : data.grades) {
                List<Object> classes = new ArrayList<>();
                for (Klass klass : grade.classes) {
                    if (klass.teachers.containsKey(teacherId)) {
                        classes.add(classItem(klass, teacherId));
                    }
                }
                if (!classes.isEmpty()) {
                    result.add(map("gradeId", grade.id, "gradeName", grade.name, "classList", classes));
                }
            }
            return result;
        });
        server.openRoute("smart-campus-teach/app/api/teacher/findbackPassFirstStep", req -> {
            User user = data.userByAccount(req.need("loginNumber"));
            if (user == null || user.organization) {
                throw new Fail(1002, "该账号不存在");
            }
            return map("teacherId", user.id, "teacherUsername", user.name, "teacherPhone", user.phone,
                    "teacherAvatar", user.avatar);
        });
        server.openRoute("smart-campus-base/sms/sendMsgVerifyCode", req -> {
            String phone = req.need("phoneNum");
            if ("6".equals(req.p("verifyType")) && data.userByAccount(phone) == null) {
                throw new Fail(1003, "该手机号未绑定账号");
            }
            data.newVerifyCode(phone);
            return null;
        });
        server.openRoute("smart-campus-teach/app/api/teacher/findbackPassSecondStep", req -> {
            User user = data.users.get(req.need("userId"));
            String phone = req.need("phone");
            if (user == null || !phone.equals(user.phone)) {
                throw new Fail(1002, "该账号不存在");
            }
            checkCode(data, phone, req.need("verifyCode"));
            user.password = req.need("password");
            return null;
        });
        server.route("smart-campus-teach/app/api/parent/updatePassword", req -> {
            User user = user(req, data.userByAccount(req.p("account")));
            if (!user.password.equals(req.need("oldPassword"))) {
                throw new Fail(1004, "原密码错误");
            }
            user.password = req.need("newPassword");
            return null;
        });
        server.route("smart-campus-teach/app/api/teacher/updatePhoneBefore", req -> {
            checkPhoneFree(data, req.need("newPhone"), req.user);
            return null;
        });
        server.route("smart-campus-teach/app/api/teacher/updatePhone", req -> {
            User user = user(req, data.userByAccount(req.p("account")));
            String phone = req.need("newPhone");
            if (!user.password.equals(data.decrypt(req.need("oldPassword")))) {
                throw new Fail(1004, "密码错误");
            }
            checkPhoneFree(data, phone, user);
            checkCode(data, phone, req.need("verifyCode"));
            user.phone = phone;
            return null;
        });
        server.route("smart-campus-teach/app/api/teacher/updateUserData", req -> {
            User user = user(req, data.users.get(req.p("teacherId")));
            if (req.p("headImage") != null) {
                user.avatar = req.p("headImage");
            }
            if (req.p("name") != null) {
                user.name = req.need("name");
            }
            return null;
        });

        // ---- home page ----
        server.route("smart-campus-base/app/api/parent/homePage", req -> {
            List<Object> base = new ArrayList<>();
            String[][] modules = {{"1", "教师通知"}, {"2", "学校通知"}, {"3", "学校信息"}, {"4", "班级圈"},
                {"5", "课程表"}, {"6", "考试成绩"}, {"7", "考勤"}, {"8", "请假"}, {"9", "课件"}, {"10", "作业"},
                {"11", "访客预约"}, {"13", "一卡通"}, {"27", "宿舍"}, {"23", "疫情防控"}};
            for (String[] module : modules) {
                base.add(module(module[0], module[1], data.url("seed/banner.png")));
            }
            List<Object> other = new ArrayList<>();
            other.add(module("30", "智慧食堂", data.url("seed/picture.png")));
            return map("baseApplication", base, "otherApplication", other);
        });
        server.route("smart-campus-teach/app/api/parent/homePageSchoolInfo", req -> {
            String account = account(req);
            List<Object> dynamics = new ArrayList<>();
            for (Rec dynamic : slice(data.dynamics, 0, 5)) {
                dynamics.add(map("id", dynamic.s("id"), "pic", split(dynamic.s("pic")).isEmpty() ? ""
                        : split(dynamic.s("pic")).get(0)));
            }
            List<Object> notices = new ArrayList<>();
            for (Rec notice : slice(data.schoolNotices, 0, 5)) {
                notices.add(map("id", notice.s("id"), "title", notice.s("title"),
                        "newsType", notice.readBy.contains(account) ? 1 : 0));
            }
            return map("schoolDynamic", dynamics, "schoolNotice", notices);
        });
        server.route("smart-campus-teach/app/api/parent/unreadMsgAmountNew", req -> {
            String userId = user(req, data.users.get(req.p("userId"))).id;
            return map("systemMsgUnreadAmount", unread(data.systemMsgs, account(req)),
                    "schoolNoticeUnreadAmount", unread(data.schoolNotices, account(req)),
                    "teacherNoticeUnreadAmount", unread(NoticeRoutes.received(data, userId), userId));
        });
        server.openRoute("smart-campus-base/system/resource/systemIntroductionRes", req -> data.guideVideos);

        // ---- files ----
        server.openRoute("smart-campus-tool/upload/uploadManyFile", req -> {
            if (req.files.isEmpty()) {
                throw new Fail(400, "没有上传文件");
            }
            List<String> paths = new ArrayList<>();
            for (SchoolServer.Upload upload : req.files) {
                paths.add(data.storeFile(upload.fileName, upload.bytes));
            }
            return map("fileUrlList", paths);
        });

        // ---- organization ----
        server.openRoute("smart-campus-base/organization/register/updateFaceImage", req -> {
            find(data.orgRegister, "id", req.need("id")).put("face_image", req.need("faceImage"));
            return null;
        });
        server.openRoute("smart-campus-base/organization/record/getList",
            req -> page(where(data.orgTemps, "orgId", req.p("orgId")), req));

        // ---- feedback ----
        server.route("smart-campus-base/app/suggest/addOrUpdate", req -> {
            long now = System.currentTimeMillis();
            Rec advice = SchoolData.rec("id", data.newId(), "questionType", req.i("questionType", 1),
                    "suggestContent", req.need("suggestContent"), "suggestUserId", userId(req),
                    "suggestUserPhone", str(req.p("suggestUserPhone")), "suggestUserType", str(req.p("suggestUserType")),
                    "questionImages", str(req.p("questionImages")), "importTime", now);
            data.feedback.add(0, advice);
            return null;
        });
        server.route("smart-campus-base/app/suggest/getList",
            req -> page(where(data.feedback, "suggestUserId", req.p("suggestUserId")), req));
        server.route("smart-campus-base/app/suggest/adviceFeedbackDetail", req -> {
            Rec advice = find(data.feedback, "id", req.need("id"));
            return map("baseInfo", advice, "questionPicsList", split(advice.s("questionImages")),
                    "customerReplyList", advice.items);
        });
    }

    private static Map<String, Object> module(String id, String name, String icon) {
        return map("appModuleId", Integer.parseInt(id), "moduleName", name, "moduleIcon", icon,
                "moduleIntro", name + "功能即将开放");
    }

    static Map<String, Object> classItem(Klass klass, String teacherId) {
        Integer teacherType = klass.teachers.get(teacherId);
        return map("classId", klass.id, "className", klass.name, "classThemePic", klass.themePic,
                "teacherType", teacherType == null ? 2 : teacherType);
    }

    private static void checkCode(SchoolData data, String phone, String code) throws Fail {
        if (code == null || !code.equals(data.verifyCodes.get(phone))) {
            throw new Fail(1005, "验证码错误");
        }
        data.verifyCodes.remove(phone);
    }

    private static void checkPhoneFree(SchoolData data, String phone, User self) throws Fail {
        User owner = data.userByAccount(phone);
        if (owner != null && owner != self) {
            throw new Fail(1006, "该手机号已被其他账号使用");
        }
    }

    // ---- helpers the route groups share ----

    /** A JSON object from alternating keys and values. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            map.put((String) keysAndValues[k], keysAndValues[k + 1]);
        }
        return map;
    }

    static <T> List<T> slice(List<T> all, int from, int count) {
        from = Math.max(0, Math.min(from, all.size()));
        return new ArrayList<>(all.subList(from, Math.max(from, Math.min(all.size(), from + count))));
    }

    /** start/count paging: {list, totalCount}. */
    static Map<String, Object> page(List<?> all, Req req) {
        return map("list", slice(all, req.i("start", 0), req.i("count", 10)), "totalCount", all.size());
    }

    /** current/size paging (1-based page): {listKey, totalKey}. */
    static Map<String, Object> pageCurrent(List<?> all, Req req, String listKey, String totalKey) {
        int size = req.i("size", 10);
        return map(listKey, slice(all, (Math.max(1, req.i("current", 1)) - 1) * size, size), totalKey, all.size());
    }

    /** offset/limit paging of the legacy calls, where offset is the 1-based page number: a bare list. */
    static <T> List<T> pageOffset(List<T> all, Req req) {
        int limit = req.i("limit", 10);
        return slice(all, (Math.max(1, req.i("offset", 1)) - 1) * limit, limit);
    }

    /** The records whose {@code key} equals {@code value}; all of them when value is null or empty. */
    static List<Rec> where(List<Rec> all, String key, String value) {
        List<Rec> found = new ArrayList<>();
        for (Rec rec : all) {
            if (value == null || value.isEmpty() || value.equals(rec.s(key))) {
                found.add(rec);
            }
        }
        return found;
    }

    static Rec find(List<Rec> all, String key, String value) throws Fail {
        for (Rec rec : all) {
            if (rec.s(key).equals(value)) {
                return rec;
            }
        }
        throw new Fail(404, "记录不存在");
    }

    /** A copy of a record to answer with, plus the given entries. */
    static Rec view(Rec rec, Object... keysAndValues) {
        Rec view = new Rec();
        view.putAll(rec);
        return view.with(keysAndValues);
    }

    static List<String> split(String commaList) {
        List<String> items = new ArrayList<>();
        if (commaList != null) {
            for (String item : commaList.split(",")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    static String str(String value) {
        return value == null ? "" : value;
    }

    static int unread(Collection<Rec> recs, String reader) {
        int count = 0;
        for (Rec rec : recs) {
            if (!rec.readBy.contains(reader)) {
                count++;
            }
        }
        return count;
    }

    /** The user named by a request parameter, else the token's (or last logged-in) user. */
    static User user(Req req, User named) {
        return named != null ? named : req.user;
    }

    static String userId(Req req) {
        String id = req.p("userId");
        return id == null || id.isEmpty() ? req.user.id : id;
    }

    static String account(Req req) {
        String account = req.p("userAccount");
        return account == null || account.isEmpty() ? req.user.account : account;
    }

    /** The favor object of notice and homework lists: {favorAmount, favorFlag, favorPeople}. */
    static Map<String, Object> favor(Rec rec, String userId) {
        return map("favorAmount", String.valueOf(rec.likes.size()), "favorFlag", rec.likes.containsKey(userId) ? 1 : 0,
                "favorPeople", avatars(rec));
    }

    /** Likes or unlikes: {favorStatus, favorTotal, favorPeople}. */
    static Map<String, Object> toggleLike(Rec rec, String key, String name, String avatar) {
        if (rec.likes.remove(key) == null) {
            rec.likes.put(key, SchoolData.like(name, str(avatar)));
        }
        return map("favorStatus", rec.likes.containsKey(key) ? 1 : 0, "favorTotal", String.valueOf(rec.likes.size()),
                "favorPeople", avatars(rec));
    }

    static Map<String, Object> likers(Rec rec) {
        return map("list", new ArrayList<>(rec.likes.values()));
    }

    private static List<Object> avatars(Rec rec) {
        List<Object> avatars = new ArrayList<>();
        for (Map<String, Object> like : rec.likes.values()) {
            avatars.add(like.get("avatar"));
        }
        return avatars;
    }
}
