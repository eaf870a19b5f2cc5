package com.norvatro.smartcampus_t.server;

import static com.norvatro.smartcampus_t.server.Routes.find;
import static com.norvatro.smartcampus_t.server.Routes.map;
import static com.norvatro.smartcampus_t.server.Routes.where;

import com.norvatro.smartcampus_t.server.SchoolData.Rec;
import com.norvatro.smartcampus_t.server.SchoolServer.Bare;

/**
 * Part of the school server stand-in: visitors addressed to a teacher, visit invitations, and visit appointments
 * (parents online, the public on site) that the teacher agrees to or refuses.
 */
final class VisitorRoutes {

    private VisitorRoutes() {
    }

    static void register(SchoolServer server) {
        final SchoolData data = server.data;
        server.openRoute("visitor/visitor/tlist",
            req -> Routes.pageOffset(where(data.visitors, "teacherId", Routes.user(req,
                    data.users.get(req.p("teacherId"))).id), req));
        server.openRoute("visitor/parent/pushRandom/", req -> {
            data.invitations.add(req.need("pathTail"));
            return null;
        });
        server.route("smart-campus-visitor/visit/getVisitList", req -> {
            String teacherId = Routes.user(req, data.users.get(req.p("teacherId"))).id;
            return new Bare(SchoolServer.envelope(0, "成功",
                    map("list", where(where(data.appointments, "teacherId", teacherId), "type", req.need("type")))));
        });
        server.route("smart-campus-visitor/visit/getById",
            req -> new Bare(SchoolServer.envelope(0, "成功", map("info", find(data.appointments, "id", req.need("id"))))));
        server.route("smart-campus-visitor/visit/agree", req -> {
            find(data.appointments, "id", req.need("id")).put("visitType", "已同意");
            return null;
        });
        server.route("smart-campus-visitor/visit/noAgree", req -> {
            Rec visit = find(data.appointments, "id", req.need("id"));
            visit.put("visitType", "已拒绝");
            visit.put("reason", Routes.str(req.p("reason")));
            return null;
        });
    }
}
