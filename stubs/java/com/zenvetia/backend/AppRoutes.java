// Part of the backend stand-in (see BackendServer): the paths the app module's code calls.
package com.zenvetia.backend;

import org.json.JSONObject;

import java.util.List;
import java.util.Random;

/**
 * The app module's paths, answered from the records in BackendServer's tables: the launch (device
 * registration, the splash picture, the user's token renewal), the login (SMS code, login by phone
 * and code, WeChat, guest mode), and what the home screen and its "mine" tab load for the user.
 */
final class AppRoutes {
    private static final Random RANDOM = new Random();

    static void register(BackendServer server) {
        // a device keeps its uuid: a known device number (or uuid) answers the one it was given
        server.route("/login/userManage/registerDeviceUUID.action", req -> {
            JSONObject device = server.find("devices", "deviceNo", req.param("deviceNo", "-"));
            if (device == null) {
                device = server.find("devices", "uuid", req.param("deviceUUID", "-"));
            }
            if (device == null) {
                device = new JSONObject().put("deviceNo", req.param("deviceNo", ""))
                        .put("uuid", 100000 + server.table("devices").size() + 1)
                        .put("appVersion", req.param("appVersion", ""));
                server.table("devices").add(device);
            }
            return BackendServer.ok(new JSONObject().put("data", new JSONObject().put("uuid", device.getLong("uuid"))));
        });
        server.route("/login/userManage/extendUserAuth.action", req -> {
            JSONObject user = server.find("users", "userAuth", req.param("userAuth", "-"));
            if (user == null) {
                return BackendServer.fail("登录已过期");
            }
            user.put("userAuth", "auth-" + user.getString("userId") + "-" + Long.toHexString(RANDOM.nextLong()));
            return BackendServer.ok(new JSONObject().put("userAuth", user.getString("userAuth")));
        });
        server.route("/bit16/ko/launchPicture/top", req -> BackendServer.ok(first(server, "launchPictures")));
        server.route("/bit16/ko/loginBanner/top", req -> BackendServer.ok(first(server, "loginBanners")));
        server.route("/login/util/touristMode", req ->
                BackendServer.ok(new JSONObject().put("open", first(server, "appSettings").optBoolean("touristMode"))));

        // the code goes out by SMS on a real backend; here it is kept in "smsCodes" for whoever
        // stands in the user's place (a test, the start command)
        server.route("/login/userManage/sendSmsCode.action", req -> {
            String mobile = req.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                return BackendServer.fail("手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            String smsToken = Long.toHexString(RANDOM.nextLong());
            server.table("smsCodes").add(new JSONObject().put("mobile", mobile).put("code", code).put("smsToken", smsToken));
            return BackendServer.ok(new JSONObject().put("smsToken", smsToken));
        });
        // a phone logs in with the last code sent to it (rs 2: wrong code); a new phone registers, with
        // an id above every seeded one (users, profiles, IM ids), and its IM user
        server.route("/login/userManage/loginByCode.action", req -> {
            String mobile = req.param("mobile", "");
            List<JSONObject> sent = server.filter("smsCodes", "mobile", mobile);
            if (sent.isEmpty() || !sent.get(sent.size() - 1).getString("code").equals(req.param("code"))) {
                return BackendServer.fail("验证码错误").put("rs", 2);
            }
            JSONObject user = server.find("users", "mobile", mobile);
            if (user == null) {
                String userId = String.valueOf(100000 + server.table("users").size());
                user = new JSONObject().put("userId", userId).put("userAccount", mobile).put("mobile", mobile)
                        .put("nickName", "学员" + mobile.substring(7)).put("avatar", "").put("imId", userId);
                server.table("users").add(user);
                server.table("im_users").add(new JSONObject().put("userId", Integer.parseInt(userId)).put("im_user_id", Integer.parseInt(userId))
                        .put("userNickname", user.getString("nickName")).put("avatar", "").put("userType", 1));
            }
            // a WeChat code this device brought unbound is bound to the phone that logs in
            for (JSONObject pending : server.filter("wxCodes", "deviceUUID", req.param("deviceUUID", "-"))) {
                user.put("wxCode", pending.getString("code"));
            }
            server.table("wxCodes").removeIf(pending -> pending.optString("deviceUUID").equals(req.param("deviceUUID", "-")));
            user.put("userAuth", "auth-" + user.getString("userId") + "-" + Long.toHexString(RANDOM.nextLong()));
            return BackendServer.ok(new JSONObject(user.toString()));
        });
        // WeChat login: the user a code is bound to logs in; a code bound to no one answers rs 3 (bind a phone),
        // kept for the device's next phone login (a device without a uuid keeps none); no code is refused
        server.route("/login/userManage/wxLogin.action", req -> {
            if (req.param("code", "").isEmpty()) {
                return BackendServer.fail("微信授权失败");
            }
            JSONObject user = server.find("users", "wxCode", req.param("code"));
            if (user == null) {
                if (!req.param("deviceUUID", "").isEmpty()) {
                    server.table("wxCodes").add(new JSONObject().put("code", req.param("code")).put("deviceUUID", req.param("deviceUUID")));
                }
                return BackendServer.fail("请绑定手机号").put("rs", 3);
            }
            user.put("userAuth", "auth-" + user.getString("userId") + "-" + Long.toHexString(RANDOM.nextLong()));
            return BackendServer.ok(new JSONObject(user.toString()));
        });

        // the home screen's loads for the user
        server.route("/mobile_uc/my_lesson/queryIsTeacherByUserId", req -> {
            JSONObject user = server.find("users", "userId", req.param("userId", "-"));
            return BackendServer.ok(new JSONObject().put("isTeacher", user == null ? 0 : user.optInt("isTeacher"))
                    .put("identity", user == null ? 0 : user.optInt("identity")));
        });
        server.route("/im/notice/setting", req -> BackendServer.ok(first(server, "noticeSettings")));
        server.route("/login/util/degreeReport", req -> BackendServer.ok(new JSONObject()
                .put("show", server.filter("degreeReports", "userId", req.param("userId", "-")).isEmpty() ? 0 : 1)));
        server.route("/login/util/checkZeroOrder", req -> BackendServer.ok(new JSONObject()
                .put("orderSum", server.filter("orders", "userId", req.param("userId", "-")).size())));
        server.route("/mobile_uc/my_lesson/getUserPackages.action", req -> BackendServer.ok(null)
                .put("isHavedCourse", server.filter("userPackages", "userId", req.param("userId", "-")).isEmpty() ? "0" : "1"));
        // a launch from a link reports it once (the app sends it again until it is answered)
        server.route("/activity/mlink_upgrade/addAppReportRecord", req -> {
            server.table("appReportRecords").add(new JSONObject(req.params));
            return BackendServer.ok(null);
        });
        server.route("/device/upload", req -> {
            server.table("deviceReports").add(new JSONObject(req.params));
            return BackendServer.ok(null);
        });
        // the operations popup (advisor dialog): the newest activity, its picture at the stand-in's address;
        // none gives an empty answer
        server.route("/bit16/thor/sunland/app/getIndexActivity", req -> {
            List<JSONObject> activities = server.table("indexActivities");
            JSONObject activity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
            return BackendServer.ok(activity == null ? new JSONObject()
                    : new JSONObject(activity.toString()).put("imgUrl", server.url + activity.optString("imgUrl")));
        });
        server.route("/bit16/ko/sunland/app/orderUrl", req -> BackendServer.ok(first(server, "orderPages")));
        server.route("/bit16/ko/sunland/app/learnCoin", req -> {
            JSONObject coins = server.find("learnCoins", "userId", req.param("userId", "-"));
            return BackendServer.ok(coins == null ? new JSONObject().put("show", false) : coins);
        });
        server.route("/bit16/ko/sunland/app/address", req -> {
            JSONObject address = server.find("addresses", "userId", req.param("userId", "-"));
            return BackendServer.ok(address == null ? new JSONObject() : address);
        });
        server.route("/bit16/ko/sunland/app/saveAddress", req -> {
            JSONObject address = server.find("addresses", "userId", req.param("userId", "-"));
            if (address == null) {
                address = new JSONObject().put("userId", req.param("userId", ""));
                server.table("addresses").add(address);
            }
            address.put("name", req.param("name", "")).put("phone", req.param("phone", "")).put("address", req.param("address", ""))
                    .put("provinceId", req.intParam("provinceId", 0)).put("cityId", req.intParam("cityId", 0));
            return BackendServer.ok(null);
        });
        server.route("/bit16/ko/sunland/app/feedbackAdd", req -> {
            server.table("feedback").add(new JSONObject().put("userId", req.param("zenvetiaUserId", ""))
                    .put("content", req.param("content", "")));
            return BackendServer.ok(null);
        });
    }

    /** The first record of a table, or an empty one. */
    private static JSONObject first(BackendServer server, String table) {
        List<JSONObject> records = server.table(table);
        return records.isEmpty() ? new JSONObject() : records.get(0);
    }

    private AppRoutes() {
    }
}
