package com.norvatro.smartcampus_t.server;

import static com.norvatro.smartcampus_t.server.Routes.find;
import static com.norvatro.smartcampus_t.server.Routes.map;
import static com.norvatro.smartcampus_t.server.Routes.pageOffset;
import static com.norvatro.smartcampus_t.server.Routes.where;

import com.norvatro.smartcampus_t.server.SchoolData.Rec;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Part of the school server stand-in: the campus card (legacy calls). The balance is worked out from the stored
 * recharges and meals; a recharge only creates an unpaid order, as no payment can happen here.
 */
final class PaymentRoutes {

    private PaymentRoutes() {
    }

    static void register(SchoolServer server) {
        final SchoolData data = server.data;
        server.legacy("getAccountBalance", req -> {
            String userId = req.need("studentId");
            data.ensureAccount(userId);
            return map("id", userId, "accountBalance", balance(data, userId, "9999"),
                    "reachargeAmount", money(sum(where(data.recharges, "userId", userId), "rechargeAmount", "9999")),
                    "paymentNumber", money(sum(where(data.consumptions, "userId", userId), "paymentNumber", "9999")));
        });
        server.legacy("getRecordsList", req -> {
            data.ensureAccount(req.need("userId"));
            String from = Routes.str(req.p("startDate"));
            String to = req.p("endDate") == null || req.p("endDate").isEmpty() ? "9999" : req.p("endDate") + " 99";
            List<Rec> found = new ArrayList<>();
            for (Rec record : where(data.consumptions, "userId", req.need("userId"))) {
                if (record.s("createTime").compareTo(from) >= 0 && record.s("createTime").compareTo(to) <= 0) {
                    found.add(record);
                }
            }
            return pageOffset(found, req);
        });
        server.legacy("getRecordsDetailList", req -> find(data.consumptions, "id", req.need("id")).items);
        server.legacy("getRechargeType", req -> data.rechargeWays);
        server.legacy("getRechargeRecordList", req -> {
            String userId = req.need("userId");
            data.ensureAccount(userId);
            List<Object> found = new ArrayList<>();
            for (Rec recharge : where(data.recharges, "userId", userId)) {
                found.add(Routes.view(recharge, "accountBalance", balance(data, userId, recharge.s("createTime"))));
            }
            return pageOffset(found, req);
        });
        server.legacy("saveRechargeRecord", req -> {
            String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
            data.orders.add(0, SchoolData.rec("id", data.newId(), "userId", req.need("userId"),
                    "relativeId", Routes.str(req.p("relativeId")), "rechargeType", req.i("rechargeType", 1),
                    "rechargeAmount", req.need("rechargeAmount"), "prepayId", prepayId, "paid", false));
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            return map("appId", "wx0000000000000000", "partner", "1900000000", "prepayId", prepayId,
                    "nonceStr", UUID.randomUUID().toString().replace("-", ""), "timeStamp", timeStamp,
                    "packageX", "Sign=WXPay", "package", "Sign=WXPay", "signType", "MD5");
        });
    }

    /** The balance after everything up to that time: recharges minus meals. */
    private static String balance(SchoolData data, String userId, String upTo) {
        return money(sum(where(data.recharges, "userId", userId), "rechargeAmount", upTo)
                - sum(where(data.consumptions, "userId", userId), "paymentNumber", upTo));
    }

    private static double sum(List<Rec> records, String key, String upTo) {
        double sum = 0;
        for (Rec record : records) {
            if (record.s("createTime").compareTo(upTo) <= 0) {
                sum += Double.parseDouble(record.s(key));
            }
        }
        return sum;
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }
}
