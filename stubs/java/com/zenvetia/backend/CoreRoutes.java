// Part of the backend stand-in (see BackendServer): the paths the core module's code calls.
package com.zenvetia.backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The core module's paths, answered from the records in BackendServer's tables: coupons turned
 * into orders, the checkout of an order (billing stays unpaid), a user's config, a user's unread
 * community messages, a user's avatar, error reports and file uploads.
 */
final class CoreRoutes {

    static void register(BackendServer server) {
        // upgrading a red-envelope coupon becomes an order for its course, of what the coupon asks to be paid
        server.route("/bit16/ko/upgradeSkyCoupon", req -> {
            JSONObject coupon = server.find("skyCoupons", "couponNumber", req.param("couponNumber"));
            if (coupon == null) {
                return BackendServer.fail("优惠券不存在");
            }
            double total = coupon.optDouble("totalAmount", 0);
            JSONObject order = new JSONObject()
                    .put("orderNumber", "ZV" + (10000 + server.table("orders").size()))
                    .put("userId", req.param("zenvetiaUserId", ""))
                    .put("itemTitle", coupon.optString("itemTitle"))
                    .put("totalAmount", total)
                    .put("paidUpAmount", 0)
                    .put("waitPaidAmount", coupon.optDouble("orderValue", 0))
                    .put("orderTime", (int) (System.currentTimeMillis() / 1000))
                    .put("paymentStatus", "UNPAID");
            server.table("orders").add(order);
            return BackendServer.ok(new JSONObject().put("orderNo", order.getString("orderNumber")));
        });
        // opening an activity's red envelope hands the user a coupon of the activity's own (its record
        // names what paying upgrades it to), once: the user's coupon is kept as the join, with when it was opened
        server.route("/bit16/ko/joinSkyCoupon", req -> {
            JSONObject activity = server.find("skyCoupons", "activityId", req.param("activityId"));
            if (activity == null) {
                return BackendServer.fail("红包活动已结束");
            }
            String userId = req.param("zenvetiaUserId", "-");
            for (JSONObject joined : server.filter("skyCoupons", "userId", userId)) {
                if (joined.optInt("activityId") == activity.optInt("activityId")) {
                    return BackendServer.fail("红包已领取");
                }
            }
            JSONObject coupon = new JSONObject(activity.toString()).put("userId", userId)
                    .put("couponNumber", activity.getString("couponNumber") + "-" + userId).put("openedAt", System.currentTimeMillis());
            server.table("skyCoupons").add(coupon);
            return BackendServer.ok(coupon);
        });
        server.route("/tradeApi/trade/loadCheckout", req -> {
            JSONObject order = server.find("orders", "orderNumber", req.param("orderNumber"));
            if (order == null) {
                return BackendServer.fail("订单不存在");
            }
            JSONObject checkout = new JSONObject(order.toString());
            return BackendServer.ok(checkout.put("payBankList", BackendServer.array(server.table("payBanks"))));
        });
        // a user's config (coupon function, IM heartbeat, ...): the names and values of their record
        server.route("/tradeApi/coupon/queryCouponConfig", req -> {
            JSONObject config = server.find("couponConfigs", "userId", req.param("userId", "-"));
            JSONObject answer = new JSONObject(config == null ? "{}" : config.toString());
            answer.remove("userId");
            return BackendServer.ok(answer);
        });
        // the user's post messages (the replies and likes they received) not read in their lists yet, each
        // with its own text (BbsRoutes.text) as the content that the new-messages bar shows
        server.route("/bbs/message/unread", req -> {
            JSONArray unread = new JSONArray();
            for (JSONObject message : server.filter("bbs_post_messages", "userId", req.param("userId", "-"))) {
                if (!message.optBoolean("read")) {
                    unread.put(new JSONObject(message.toString()).put("userNickname", message.optString("fromNickName"))
                            .put("content", BbsRoutes.text(message)));
                }
            }
            return BackendServer.ok(new JSONObject().put("resultList", unread).put("totalCount", unread.length()));
        });
        // a known user's avatar (a placeholder picture); an unknown user's is refused
        server.route("/user/avatar", req -> {
            String userId = req.param("userId", "-");
            boolean known = server.find("users", "userId", userId) != null || server.find("im_users", "userId", userId) != null
                    || server.find("bbs_users", "userId", userId) != null;
            return known ? java.nio.file.Files.readAllBytes(new java.io.File(server.data, "images/avatar.png").toPath())
                    : BackendServer.fail("no such user");
        });
        server.route("/log/errorReport", req -> {
            server.table("errorReports").add(new JSONObject(req.params));
            return BackendServer.ok(null);
        });
        // uploads (pictures, audio) are kept as records and their bytes served at the stored file's link,
        // which the answer lists
        server.route("/upload/file", req -> {
            byte[] data = req.param("data", "").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            JSONObject file = new JSONObject()
                    .put("linkUrl", "/files/" + (server.table("files").size() + 1))
                    .put("size", data.length);
            server.table("files").add(file);
            server.route(file.getString("linkUrl"), get -> data);
            return BackendServer.ok(new JSONArray().put(file));
        });
    }

    private CoreRoutes() {
    }
}
