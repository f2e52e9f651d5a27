// Part of the backend stand-in (see BackendServer): the paths the learning screens' code (learn tab, quiz, live room) calls.
package com.zenvetia.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The learning screens' paths, answered from the records in BackendServer's tables: the learn tab's
 * course tabs and today's live lessons, each tab's lessons and play URLs, the reminder settings, the
 * achievement and join cards (config values), the entrance test, the private class's teacher QR code
 * and quiz report, and the vertical live room (entry, detail, course list, room list, flash sale and
 * lottery).
 */
final class LearnRoutes {

    static void register(BackendServer server) {
        // learn tab: the asking user's course tabs
        server.route("/bit16/ko/sunland/app/learnPageTab", req -> BackendServer.ok(ofTypes(req, mine(req, "learn_tabs", "zenvetiaUserId"))));
        server.route("/bit16/ko/myTodayLiveCourse", LearnRoutes::todayLiveCourses);
        server.route("/bit16/thor/sunland/app/getPlayUrl", LearnRoutes::playUrl);
        server.route("/bit16/thor/zenvetia/app/getPlayUrl", LearnRoutes::playUrl);
        server.route("/bit16/ko/getPlayUrlByMyLearnTab", req -> {
            JSONObject answer = playUrl(req);
            // this caller reads the status under an empty key
            return answer.put("", answer.optInt("rs"));
        });
        // course lists of the tabs
        server.route("/bit16/ko/trialCourse/getByOrder", req ->
                BackendServer.ok(BackendServer.array(req.server.filter("teach_units", "orderNumber", req.param("orderNumber", "")))));
        server.route("/bit16/ko/getMySubjectTeachUnits", req ->
                BackendServer.ok(BackendServer.array(req.server.filter("teach_units", "accountKey", req.param("accountKey", "")))));
        server.route("/bit16/ko/getMyLearnCourse", req -> BackendServer.ok(BackendServer.array(mine(req, "free_courses", "zenvetiaUserId"))));
        server.route("/bit16/thor/sunland/app/getKoUserCourseList", req ->
                BackendServer.ok(BackendServer.array(mine(req, "ko_courses", "zenvetiaUid"))).put("", 1));
        server.route("/bit16/ko/subjectTeachUnit/subscribeDetail", req -> {
            JSONObject subscription = req.server.find("subject_subscriptions", "userId", req.param("zenvetiaUserId", ""));
            return BackendServer.ok(subscription == null ? new JSONObject() : subscription);
        });
        server.route("/bit16/ko/subjectTeachUnit/subscribe", LearnRoutes::subscribeSubject);
        server.route("/bit16/ko/config/get", req -> {
            JSONObject values = new JSONObject();
            for (String key : req.param("keys", "").split("[,;]")) {
                JSONObject config = req.server.find("configs", "key", key);
                if (config != null) {
                    // a path (of several, ';' between) is a picture the stand-in serves: at its own address
                    values.put(key, config.optString("value").replaceAll("(^|;)/", "$1" + req.server.url + "/"));
                }
            }
            return BackendServer.ok(values);
        });
        // entrance test and quiz
        server.route("/bit16/entranceTest/get", req -> BackendServer.ok(first(req.server.table("entrance_papers"))));
        server.route("/bit16/entranceTest/submit", req -> BackendServer.ok(record(req, "entrance_answers")));
        server.route("/bit16/quiz/submitAnswer", LearnRoutes::quizAnswer);
        server.route("/bit16/quiz/report", req -> {
            JSONObject report = req.server.find("quiz_reports", "paperId", req.param("paperId", ""));
            return report == null ? BackendServer.fail("no report") : BackendServer.ok(report);
        });
        server.route("/bit16/quiz/payInfo", req -> BackendServer.ok(first(req.server.table("quiz_pay_info"))));
        // the private class (the mall's tiny class) the user picked, with its class teacher's WeChat QR code
        server.route("/bit16/ko/privateClassDetail", req -> {
            JSONObject privateClass = req.server.find("mallTinyClasses", "id", req.param("privateClassId", ""));
            return privateClass == null ? BackendServer.fail("no such private class") : BackendServer.ok(privateClass);
        });
        // vertical live room
        server.route("/bit16/ko/sunland/app/liveRoomEnter", LearnRoutes::enterLiveRoom);
        server.route("/bit16/ko/sunland/app/liveRoomDetail", req -> byLesson(req, "live_rooms"));
        server.route("/bit16/ko/sunland/app/liveRoomKoList", req -> {
            List<JSONObject> courses = req.server.filter("live_ko_courses", "lessonId", req.param("lessonId", ""));
            return BackendServer.ok(new JSONObject().put("total", String.valueOf(courses.size()))
                    .put("list", BackendServer.array(courses)));
        });
        server.route("/bit16/ko/sunland/app/liveRoomHot", req -> {
            JSONObject room = req.server.find("live_rooms", "id", req.param("sourceId", ""));
            return BackendServer.ok(new JSONObject().put("hot", room == null ? "0" : room.optString("hot")));
        });
        server.route("/bit16/ko/sunland/app/liveRoomList", LearnRoutes::liveRoomList);
        server.route("/bit16/ko/sunland/app/liveRoomReport", req -> BackendServer.ok(record(req, "live_reports")));
        server.route("/bit16/ko/sunland/app/liveRoomReserve", req -> BackendServer.ok(record(req, "live_reservations")));
        server.route("/bit16/ko/sunland/app/livePurchaseLesson", req -> byLesson(req, "live_flash_sales"));
        server.route("/promotion/api/activity/join/deposit", LearnRoutes::deposit);
        server.route("/bit16/ko/sunland/app/liveLessonPrizeRoundInfo", LearnRoutes::lotteryRound);
        server.route("/bit16/ko/sunland/app/liveLessonPrizeUserAdd", LearnRoutes::joinLottery);
        server.route("/bit16/ko/sunland/app/liveLessonPrizeTodayList", req ->
                BackendServer.ok(BackendServer.array(req.server.filter("lottery_rounds", "lessonId", req.param("lessonId", "")))));
        server.route("/bit16/ko/sunland/app/liveLessonPrizeUserWinnerList", req ->
                BackendServer.ok(BackendServer.array(req.server.filter("lottery_winners", "lessonId", req.param("lessonId", "")))));
        server.route("/bit16/ko/sunland/app/liveLessonPrizeUserResult", LearnRoutes::lotteryResult);
    }

    /** The records of a table that belong to the user the parameter names. */
    private static List<JSONObject> mine(BackendServer.Request req, String table, String userParam) {
        return req.server.filter(table, "userId", req.param(userParam, "-"));
    }

    /** The records whose type is one of the ";"-separated types asked for (all of them when none is asked). */
    private static JSONArray ofTypes(BackendServer.Request req, List<JSONObject> records) {
        List<String> types = Arrays.asList(req.param("types", "").split(";"));
        JSONArray found = new JSONArray();
        synchronized (records) {
            for (JSONObject record : records) {
                if (req.param("types", "").isEmpty() || types.contains(record.optString("type"))) {
                    found.put(record);
                }
            }
        }
        return found;
    }

    /** Today's live lessons of the user's tabs asked for: each lesson runs daily at its clock times. */
    private static Object todayLiveCourses(BackendServer.Request req) throws JSONException {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        JSONArray lessons = ofTypes(req, mine(req, "today_live_courses", "zenvetiaUserId"));
        JSONArray answer = new JSONArray();
        for (int i = 0; i < lessons.length(); i++) {
            JSONObject lesson = new JSONObject(lessons.getJSONObject(i).toString());
            JSONObject unit = lesson.getJSONObject("teachUnit");
            unit.put("lessonStartTime", today + " " + unit.optString("startClock"))
                    .put("lessonEndTime", today + " " + unit.optString("endClock"));
            answer.put(lesson);
        }
        return BackendServer.ok(answer);
    }

    private static JSONObject playUrl(BackendServer.Request req) throws JSONException {
        JSONObject unit = req.server.find("teach_units", "teachUnitId", req.param("teachUnitId", ""));
        if (unit == null) {
            unit = req.server.find("ko_courses", "teachUnitId", req.param("teachUnitId", ""));
        }
        return unit == null ? BackendServer.fail("no such lesson")
                : BackendServer.ok(new JSONObject().put("playUrl", unit.optString("playUrl")));
    }

    /** The reminder can be changed once a day: rs -1 when it was changed today already. */
    private static Object subscribeSubject(BackendServer.Request req) throws JSONException {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String userId = req.param("zenvetiaUserId", "");
        JSONObject subscription = req.server.find("subject_subscriptions", "userId", userId);
        if (subscription == null) {
            subscription = new JSONObject().put("userId", userId);
            req.server.table("subject_subscriptions").add(subscription);
        } else if (today.equals(subscription.optString("changedOn"))) {
            return new JSONObject().put("rs", -1).put("rsdesp", "changed today");
        }
        subscription.put("frequency", req.param("frequency", "")).put("tipTime", req.param("tipTime", ""))
                .put("changedOn", today);
        return BackendServer.ok(null);
    }

    /** The chosen option's analysis: whether it is right, its risk grade and the paper's running grade. */
    private static Object quizAnswer(BackendServer.Request req) throws JSONException {
        JSONObject option = req.server.find("quiz_options", "id", req.param("optionId", ""));
        if (option == null) {
            return BackendServer.fail("no such option");
        }
        String key = req.param("zenvetiaUserId", "") + "/" + req.param("paperId", "");
        JSONObject progress = req.server.find("quiz_progress", "key", key);
        if (progress == null) {
            progress = new JSONObject().put("key", key).put("grade", 0);
            req.server.table("quiz_progress").add(progress);
        }
        int grade = progress.optInt("grade") + option.optInt("questionGrade");
        progress.put("grade", grade);
        String level = grade >= 60 ? "high" : grade >= 30 ? "middle" : "low";
        return BackendServer.ok(new JSONObject().put("isCorrect", option.optBoolean("isCorrect"))
                .put("questionGrade", option.optInt("questionGrade")).put("grade", grade).put("riskLevel", level)
                .put("content", option.optString("analysis")));
    }

    /** rs 1 with the live to enter (or to wait for), 0 when there is none; a lesson id asks for that lesson. */
    private static Object enterLiveRoom(BackendServer.Request req) throws JSONException {
        JSONObject live = req.param("lessonId", "").isEmpty() ? first(req.server.table("live_enter"))
                : req.server.find("live_enter", "id", req.param("lessonId"));
        if (live == null) {
            return new JSONObject().put("rs", 0).put("rsdesp", "").put("resultMessage", new JSONObject());
        }
        JSONObject reservation = req.server.find("live_reservations", "lessonId", live.optString("id"));
        return BackendServer.ok(new JSONObject(live.toString()).put("reserveStatus", reservation == null ? "0" : "1"));
    }

    private static Object liveRoomList(BackendServer.Request req) throws JSONException {
        List<JSONObject> rooms = req.server.table("live_rooms");
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int page = Math.max(1, req.intParam("pageNo", 1));
        List<JSONObject> list = new ArrayList<>();
        synchronized (rooms) {
            for (int i = (page - 1) * pageSize; i < Math.min(rooms.size(), page * pageSize); i++) {
                list.add(rooms.get(i));
            }
        }
        return BackendServer.ok(new JSONObject().put("total", rooms.size()).put("list", BackendServer.array(list)));
    }

    /**
     * A flash-sale deposit order: data.flag 2 when this user already holds one, 1 when the sale has no seat
     * left, else the new order's depositNo, an unpaid order of the deposit that the checkout finds.
     */
    private static Object deposit(BackendServer.Request req) throws JSONException {
        JSONObject sale = req.server.find("live_flash_sales", "activityId", req.param("activityId", ""));
        String key = req.param("stuId", "") + "/" + req.param("activityId", "");
        JSONObject data = new JSONObject();
        if (req.server.find("orders", "depositKey", key) != null) {
            data.put("flag", 2);
        } else if (sale == null || sale.optInt("remains") <= 0) {
            data.put("flag", 1);
        } else {
            String depositNo = "D" + (req.server.table("orders").size() + 1000);
            double amount = sale.getJSONObject("extra").optDouble("depositAmount", 0);
            req.server.table("orders").add(new JSONObject().put("orderNumber", depositNo).put("depositKey", key)
                    .put("userId", req.param("stuId", "")).put("stuMobile", req.param("stuMobile", "")).put("itemTitle", sale.optString("title"))
                    .put("totalAmount", amount).put("paidUpAmount", 0).put("waitPaidAmount", amount)
                    .put("orderTime", (int) (System.currentTimeMillis() / 1000)).put("paymentStatus", "UNPAID"));
            sale.put("remains", String.valueOf(sale.optInt("remains") - 1));
            data.put("flag", 0).put("depositNo", depositNo);
        }
        return new JSONObject().put("rs", 1).put("data", data);
    }

    /** The lesson's running lottery round, with whether this user joined it. */
    private static Object lotteryRound(BackendServer.Request req) throws JSONException {
        JSONObject round = req.server.find("lottery_rounds", "lessonId", req.param("lessonId", ""));
        if (round == null) {
            return BackendServer.ok(new JSONObject().put("status", -1));
        }
        String key = req.param("zenvetiaUserId", "") + "/" + round.optString("id");
        return BackendServer.ok(new JSONObject(round.toString())
                .put("isSignUp", req.server.find("lottery_entries", "key", key) != null));
    }

    /** rs 1 when the user may join the round (they are enrolled), 0 otherwise. */
    private static Object joinLottery(BackendServer.Request req) throws JSONException {
        JSONObject round = req.server.find("lottery_rounds", "id", req.param("lessonRoundId", ""));
        if (round == null || req.param("zenvetiaUserId", "").isEmpty()) {
            return new JSONObject().put("rs", 0).put("rsdesp", "");
        }
        String key = req.param("zenvetiaUserId") + "/" + round.optString("id");
        if (req.server.find("lottery_entries", "key", key) == null) {
            req.server.table("lottery_entries").add(new JSONObject().put("key", key));
        }
        return BackendServer.ok(null);
    }

    /** rs -1 while the round is not drawn, 1 with this user's result once it is, 0 for no such round. */
    private static Object lotteryResult(BackendServer.Request req) throws JSONException {
        JSONObject round = req.server.find("lottery_rounds", "id", req.param("lessonRoundId", ""));
        if (round == null) {
            return new JSONObject().put("rs", 0).put("rsdesp", "");
        }
        if (round.optInt("status") != -1) {
            return new JSONObject().put("rs", -1).put("rsdesp", "");
        }
        List<JSONObject> winners = req.server.filter("lottery_winners", "prizeRoundId", round.optString("id"));
        boolean won = false;
        for (JSONObject winner : winners) {
            won |= winner.optString("userId").equals(req.param("zenvetiaUserId"));
        }
        return BackendServer.ok(new JSONObject().put("isWinner", won)
                .put("prizeIntroduction", round.optString("prizeIntroduction"))
                .put("winnerUserList", BackendServer.array(winners)));
    }

    private static Object byLesson(BackendServer.Request req, String table) throws JSONException {
        JSONObject record = req.server.find(table, "lessonId", req.param("lessonId", ""));
        return record == null ? BackendServer.fail("no such lesson") : BackendServer.ok(record);
    }

    /** Stores the request's parameters as a new record of the table and returns it. */
    private static JSONObject record(BackendServer.Request req, String table) {
        JSONObject record = new JSONObject(req.params);
        req.server.table(table).add(record);
        return record;
    }

    private static JSONObject first(List<JSONObject> records) {
        synchronized (records) {
            return records.isEmpty() ? null : records.get(0);
        }
    }

    private LearnRoutes() {
    }
}
