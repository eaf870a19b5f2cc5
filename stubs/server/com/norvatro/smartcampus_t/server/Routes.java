package com.norvatro.smartcampus_t.server;

import com.norvatro.smartcampus_t.server.SchoolData.Grade;
import com.norvatro.smartcampus_t.server.SchoolData.Klass;
import com.norvatro.smartcampus_t.server.SchoolData.User;
import com.norvatro.smartcampus_t.server.SchoolServer.Fail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's answers, one route per call the app makes (paths from the app's RestfulApiService,
 * legacy types from ApiParams). Each route reads and writes {@link SchoolData}.
 */
final class Routes {

    private Routes() {
    }

    static void register(final SchoolServer server) {
        final SchoolData data = server.data;

        // ---- start, login and account ----
        server.openRoute("smart-campus-base/app/version/checkVersion", req -> {
            int versionCode = req.i("versionCode", 0);
            Map<String, Object> version = new LinkedHashMap<>();
            boolean newer = data.newestVersionCode > versionCode;
            version.put("updateIf", newer ? 0 : 1);
            version.put("isForceUpdate", data.forceUpdate);
            version.put("versionNum", String.valueOf(Math.max(data.newestVersionCode, versionCode)));
            version.put("updateNotes", newer ? "修复已知问题" : "");
            version.put("downloadAddress", newer ? server.baseUrl() + SchoolData.FILE_ROOT + "app/smartcampus_t.apk" : "");
            version.put("softwareSize", newer ? data.files.get("app/smartcampus_t.apk").length / 1024 + "KB" : "");
            return version;
        });
        server.openRoute("smart-campus-base/system/user/getPublicKey", req -> map("publicKey", data.publicKey()));
        server.openRoute("smart-campus-teach/teacher/login", req -> {
            User user = data.userByAccount(req.need("account"));
            if (user == null || user.organization || !user.password.equals(data.decrypt(req.need("password")))) {
                throw new Fail(1001, "账号或密码错误");
            }
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("id", user.id);
            login.put("name", user.name);
            login.put("account", user.account);
            login.put("phone", user.phone);
            login.put("userAvatar", user.avatar);
            login.put("userType", user.userType);
            login.put("jimusername", user.account);
            login.put("jimpassword", user.password);
            login.put("schoolId", SchoolData.SCHOOL_ID);
            login.put("schoolName", SchoolData.SCHOOL_NAME);
            login.put("token", data.issueToken(user));
            return login;
        });
        server.openRoute("smart-campus-base/organization/login", req -> {
            User user = data.userByAccount(req.need("orgAccount"));
            if (user == null || !user.organization || !user.password.equals(req.need("orgPassword"))) {
                throw new Fail(1001, "账号或密码错误");
            }
            Map<String, Object> org = new LinkedHashMap<>();
            org.put("orgId", user.id);
            org.put("orgName", user.name);
            return org;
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
                    Integer teacherType = klass.teachers.get(teacherId);
                    if (teacherType != null) {
                        Map<String, Object> item = map("classId", klass.id);
                        item.put("className", klass.name);
                        item.put("classThemePic", "");
                        item.put("teacherType", teacherType);
                        classes.add(item);
                    }
                }
                if (!classes.isEmpty()) {
                    Map<String, Object> item = map("gradeId", grade.id);
                    item.put("gradeName", grade.name);
                    item.put("classList", classes);
                    result.add(item);
                }
            }
            return result;
        });

        // ---- home page ----
        server.route("smart-campus-base/app/api/parent/homePage", req -> {
            List<Object> base = new ArrayList<>();
            String[][] modules = {{"1", "教师通知"}, {"2", "学校通知"}, {"3", "学校信息"}, {"4", "班级圈"},
                {"5", "课程表"}, {"6", "考试成绩"}, {"7", "考勤"}, {"8", "请假"}, {"9", "课件"}, {"10", "作业"},
                {"11", "访客预约"}, {"13", "一卡通"}, {"27", "宿舍"}, {"23", "疫情防控"}};
            for (String[] module : modules) {
                base.add(module(module[0], module[1]));
            }
            List<Object> other = new ArrayList<>();
            other.add(module("30", "智慧食堂"));
            Map<String, Object> home = map("baseApplication", base);
            home.put("otherApplication", other);
            return home;
        });
    }

    private static Map<String, Object> module(String id, String name) {
        Map<String, Object> module = map("appModuleId", Integer.parseInt(id));
        module.put("moduleName", name);
        module.put("moduleIcon", "");
        module.put("moduleIntro", name + "功能即将开放");
        return module;
    }

    static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
