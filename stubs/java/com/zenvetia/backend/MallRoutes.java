// Part of the backend stand-in (see BackendServer): the paths the mall module's code calls.
package com.zenvetia.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The mall module's paths, answered from the records in BackendServer's tables (the mall* tables of
 * stubs/data/mall.json, and the shared orders and payBanks): the home mall tab (province,
 * categories, banners, KO papers, open courses, free courses), the course lists and details, KO
 * goods, common questions, coupons, insurances and orders. Orders stay unpaid.
 */
final class MallRoutes {

    static void register(BackendServer server) {
        registerHome(server);
        registerCourses(server);
        registerTinyClasses(server);
        registerKo(server);
        registerQuestions(server);
        registerOrders(server);
    }

    private static void registerHome(BackendServer server) {
        // the student's province, looked up by the user's id: {"data":{provinceName, provinceId}}
        server.route("/homepage/getProvinceByStuId", req -> {
            JSONObject province = server.find("mallStudentProvinces", "userId", user(req));
            if (province == null) {
                return BackendServer.fail("未找到学员省份");
            }
            return BackendServer.ok(new JSONObject().put("data", province));
        });
        // the provinces the mall sells in, for the province picker
        server.route("/homepage/getProvinceList",
                req -> BackendServer.ok(new JSONObject().put("list", BackendServer.array(snapshot(server, "mallProvinces")))));
        // the open categories by their sort, and the picture of the "more" entry (the mall asks
        // it under two paths)
        BackendServer.Route categories = req -> {
            List<JSONObject> open = server.filter("mallCategories", "categoryIsOpen", 1);
            open.sort(Comparator.comparingInt(c -> c.optInt("sort")));
            JSONObject more = server.find("mallSettings", "key", "morePicUrl");
            return BackendServer.ok(new JSONObject()
                    .put("list", BackendServer.array(open))
                    .put("morePicUrl", more == null ? "" : more.optString("value")));
        };
        server.route("/bit16/ko/sunland/app/knowLedgeBaseCategoryList", categories);
        server.route("/bit16/ko/zenvetia/app/knowLedgeBaseCategoryList", categories);
        // the banners of the asked types (comma-separated), each as {"body": banner}
        server.route("/bit16/ko/index/bannerList", req -> {
            List<String> types = Arrays.asList(req.param("type", "").split(","));
            JSONArray banners = new JSONArray();
            for (JSONObject banner : snapshot(server, "mallBanners")) {
                if (types.contains(banner.optString("type"))) {
                    banners.put(new JSONObject().put("body", banner));
                }
            }
            return BackendServer.ok(banners);
        });
        server.route("/bit16/ko/index/examinationQuestionList",
                req -> BackendServer.ok(BackendServer.array(snapshot(server, "mallPapers"))));
        // the courses of one kind (optType), each marked bought when the user joined its package
        server.route("/bit16/ko/optCourse/get", req -> {
            JSONArray courses = new JSONArray();
            for (JSONObject course : server.filter("mallOptCourses", "optType", req.param("optType", "recommend"))) {
                // a channel's own courses are for that channel's users only
                if (course.has("userSource") && !course.getString("userSource").equals(req.param("userSource"))) {
                    continue;
                }
                JSONObject copy = new JSONObject(course.toString());
                int packageId = course.getJSONObject("koOptCourse").optInt("packageId");
                copy.put("ifHaveBuy", joined(server, user(req), packageId));
                courses.put(copy);
            }
            return BackendServer.ok(courses);
        });
        // the first count free courses, each marked when the user has signed up to it
        server.route("/bit16/ko/index/recommendHotShopSubjectList", req -> {
            int count = req.intParam("count", 10);
            JSONArray subjects = new JSONArray();
            for (JSONObject subject : snapshot(server, "mallSubjects")) {
                if (subjects.length() >= count) {
                    break;
                }
                subjects.put(new JSONObject(subject.toString()).put("ifHave", signedUp(server, user(req), subject.optString("accountKey"))));
            }
            return BackendServer.ok(subjects);
        });
        // the free course list: every free course (marked when signed up), its video and teachers
        server.route("/bit16/ko/getHotShopSubject", req -> {
            JSONArray subjects = new JSONArray();
            for (JSONObject subject : snapshot(server, "mallSubjects")) {
                subjects.put(new JSONObject(subject.toString()).put("ifHave", signedUp(server, user(req), subject.optString("accountKey"))));
            }
            List<JSONObject> videos = snapshot(server, "mallFreeCourseVideos");
            return BackendServer.ok(new JSONObject().put("subjectList", subjects)
                    .put("videoInfo", videos.isEmpty() ? JSONObject.NULL : videos.get(0))
                    .put("teacherList", BackendServer.array(snapshot(server, "mallFreeCourseTeachers"))));
        });
        // a free course's lessons
        server.route("/bit16/ko/sunland/app/knowLedgeBaseLessonList",
                req -> BackendServer.ok(BackendServer.array(server.filter("mallLessons", "accountKey", req.param("accountKey")))));
        // a lesson's video: only for an open lesson of a course the user has signed up to
        server.route("/bit16/ko/getPlayUrlBySubjectDetail", req -> {
            JSONObject lesson = server.find("mallLessons", "teachUnitId", req.param("teachUnitId"));
            if (lesson == null || !lesson.optString("accountKey").equals(req.param("accountKey"))) {
                return BackendServer.fail("课程不存在");
            }
            if (lesson.optInt("openStatus") != 1 || !signedUp(server, user(req), lesson.optString("accountKey"))) {
                return fail(-1, "课程暂未开放");
            }
            return BackendServer.ok(new JSONObject().put("playUrl", lesson.optString("playUrl")));
        });
        // which of the given courses (accountKeys, comma-separated) the user has signed up to
        server.route("/bit16/ko/batchGetUserSubjectHaveInfo", req -> {
            JSONArray result = new JSONArray();
            for (String key : req.param("accountKeys", "").split(",")) {
                if (!key.isEmpty()) {
                    result.put(new JSONObject().put("accountKey", key).put("ifHave", signedUp(server, user(req), key)));
                }
            }
            return BackendServer.ok(result);
        });
        // signing up to a free course adds it to the user's learning tab
        server.route("/bit16/ko/addSubjectToMyLearnTab", req -> {
            String key = req.param("accountKey", "");
            if (server.find("mallSubjects", "accountKey", key) == null) {
                return BackendServer.fail("课程不存在");
            }
            if (signedUp(server, user(req), key)) {
                return fail(-3, "您已经添加过该科目");
            }
            // past the free course limit only a user who unlocked it may sign up (-4: locked)
            JSONObject limit = server.find("mallSettings", "key", "freeSubjectLimit");
            if (limit != null && server.find("mallUnlockedUsers", "userId", user(req)) == null
                    && server.filter("mallSubjectSignups", "userId", user(req)).size() >= limit.optInt("value")) {
                return fail(-4, "免费课程已达上限");
            }
            server.table("mallSubjectSignups").add(new JSONObject().put("userId", user(req)).put("accountKey", key));
            return BackendServer.ok(new JSONObject().put("accountKey", key));
        });
    }

    private static void registerCourses(BackendServer server) {
        // the majors (commodities) of one mall category sold in the asked province (regionId)
        server.route("/bit16/ko/sunland/app/majorList", req -> {
            JSONArray majors = new JSONArray();
            for (JSONObject major : server.filter("mallMajors", "categoryId", req.param("categoryId"))) {
                JSONArray regions = major.getJSONArray("regionIds");
                for (int i = 0; i < regions.length(); i++) {
                    if (regions.optString(i).equals(req.param("regionId"))) {
                        majors.put(major);
                    }
                }
            }
            return BackendServer.ok(majors);
        });
        // one major, with the common questions of its old category
        server.route("/bit16/ko/sunland/app/majorDetail", req -> {
            JSONObject major = server.find("mallMajors", "_major", req.param("majorId"));
            if (major == null) {
                return BackendServer.fail("专业不存在");
            }
            List<JSONObject> questions = server.filter("mallQuestions", "categoryId", major.optString("oldCategoryId"));
            // the major's free courses as the free courses' records hold them
            JSONObject copy = new JSONObject(major.toString());
            JSONArray subjects = copy.getJSONArray("subjectList");
            for (int i = 0; i < subjects.length(); i++) {
                JSONObject subject = server.find("mallSubjects", "accountKey", subjects.getJSONObject(i).optString("accountKey"));
                if (subject != null) {
                    subjects.put(i, subject);
                }
            }
            return BackendServer.ok(new JSONObject()
                    .put("major", copy)
                    .put("questionList", BackendServer.array(questions.subList(0, Math.min(3, questions.size()))))
                    .put("questionNum", questions.size()));
        });
        server.route("/bit16/ko/stuStory/list",
                req -> BackendServer.ok(BackendServer.array(server.filter("mallStories", "majorId", req.param("majorId")))));
        server.route("/bit16/ko/redEnvelope/exposure", req -> {
            JSONObject envelope = server.find("mallRedEnvelopes", "userId", user(req));
            return envelope == null ? BackendServer.fail("没有红包") : BackendServer.ok(envelope);
        });
        // the user's flash sale (none gives no data), then the group-buy activity and its groups
        server.route("/bit16/ko/sunland/app/majorClassItemStatus",
                req -> BackendServer.ok(server.find("mallFlashBuys", "userId", user(req))));
        server.route("/bit16/ko/grouponGroupActivityQuery", req -> {
            List<JSONObject> activities = snapshot(server, "mallGrouponActivities");
            return BackendServer.ok(activities.isEmpty() ? new JSONObject().put("isShow", false) : activities.get(0));
        });
        server.route("/bit16/ko/grouponGroupVipList", req -> BackendServer.ok(new JSONObject()
                .put("groupList", BackendServer.array(snapshot(server, "mallGroups")))));
        // a class type (item) of a major: detail, brief, plan, insurances, service rules, agreement
        server.route("/product/api/item/detail", req -> {
            JSONObject item = server.find("mallItems", "itemNo", req.param("itemNo"));
            return item == null ? BackendServer.fail("班型不存在") : BackendServer.ok(item);
        });
        server.route("/product/api/item/brief", req -> {
            JSONObject item = server.find("mallItems", "itemNo", req.param("itemNo"));
            return item == null ? BackendServer.fail("班型不存在") : BackendServer.ok(item.optJSONObject("brief"));
        });
        server.route("/product/api/item/classPlan", req -> {
            JSONObject plan = server.find("mallClassPlans", "itemNo", req.param("itemNo"));
            return plan == null ? BackendServer.fail("暂无课表") : BackendServer.ok(plan);
        });
        // the item's insurances; its chooseType says whether they are alternatives (1) or combine
        server.route("/product/api/insurance/relativeInfo", req -> {
            JSONObject item = server.find("mallItems", "itemNo", req.param("itemNo"));
            return BackendServer.ok(new JSONObject()
                    .put("insuranceShowInfoList", BackendServer.array(server.filter("mallInsurances", "itemNo", req.param("itemNo"))))
                    .put("chooseType", item == null ? 1 : item.optInt("insuranceChooseType", 1)));
        });
        // one insurance of an item, with the terms of the asked region only
        server.route("/product/api/insurance/detail/info", req -> {
            for (JSONObject detail : server.filter("mallInsuranceDetails", "insuranceNo", req.param("insuranceNo"))) {
                if (detail.optString("itemNo").equals(req.param("itemNo"))) {
                    JSONObject copy = new JSONObject(detail.toString());
                    JSONArray regions = new JSONArray();
                    JSONArray all = detail.getJSONArray("retrunInsuranceInfoByRegionList");
                    for (int i = 0; i < all.length(); i++) {
                        if (all.getJSONObject(i).optString("regionId").equals(req.param("regionId"))) {
                            regions.put(all.getJSONObject(i));
                        }
                    }
                    return BackendServer.ok(new JSONObject().put("returnInsuranceInfo", copy.put("retrunInsuranceInfoByRegionList", regions)));
                }
            }
            return BackendServer.fail("保险不存在");
        });
        server.route("/product/api/service/protocolRule", req -> BackendServer.ok(new JSONObject()
                .put("protocolRuleProvinceResult", BackendServer.array(server.filter("mallProtocolRules", "itemNo", req.param("itemNo"))))
                .put("extendWarrantyFlag", 0)));
        server.route("/product/api/agreement/detail", req -> {
            JSONObject agreement = server.find("mallAgreements", "itemNo", req.param("itemNo", ""));
            if (agreement == null) {
                agreement = server.find("mallAgreements", "itemNo", "");
            }
            return agreement == null ? BackendServer.fail("暂无协议") : BackendServer.ok(agreement);
        });
    }

    private static void registerTinyClasses(BackendServer server) {
        server.route("/bit16/ko/privateClassCategoryList",
                req -> BackendServer.ok(BackendServer.array(snapshot(server, "mallTinyCategories"))));
        // one page (from 1) of a category's tiny classes: {"list", "pageNum", "pages"}
        server.route("/bit16/ko/getPrivateClassListByCategory", req -> {
            List<JSONObject> classes = server.filter("mallTinyClasses", "categoryId", req.param("privateClassCategoryId"));
            int size = Math.max(1, req.intParam("size", 10));
            int page = Math.max(1, req.intParam("page", 1));
            int pages = Math.max(1, (classes.size() + size - 1) / size);
            List<JSONObject> slice = classes.subList(Math.min(classes.size(), (page - 1) * size), Math.min(classes.size(), page * size));
            return BackendServer.ok(new JSONObject().put("list", BackendServer.array(slice)).put("pageNum", page).put("pages", pages));
        });
        // the lessons of a course package (its open course list)
        server.route("/bit16/ko/sunlandEnt/getTeachUnitsByPackageId",
                req -> BackendServer.ok(BackendServer.array(server.filter("mallTeachUnits", "packageId", req.param("packageId")))));
        // an exchange code names the channel whose gift courses it gives and the QR code of the teacher
        // to add, an image this server serves (its link made whole): {"rs":0,"errMsg"} when unknown
        server.route("/login/userManage/getInfoByRedeemCode", req -> {
            JSONObject code = server.find("mallRedeemCodes", "redeemCode", req.param("redeemCode", ""));
            return code == null ? new JSONObject().put("rs", 0).put("errMsg", "兑换码无效")
                    : BackendServer.ok(code);
        });
        // a right unlock code lifts the user's limit on free courses
        server.route("/bit16/ko/unLockAddSubjectLimit", req -> {
            if (server.find("mallUnlockCodes", "code", req.param("unLockCode", "")) == null) {
                return BackendServer.fail("解锁码不正确");
            }
            server.table("mallUnlockedUsers").add(new JSONObject().put("userId", user(req)));
            return BackendServer.ok(null);
        });
        // joining a course package: a free one is joined at once, a paid one gets an unpaid order
        server.route("/bit16/ko/sunlandActivity/optCourseJoinItem", req -> {
            int packageId = req.intParam("packageId", 0);
            if (joined(server, user(req), packageId)) {
                return fail(-1, "已领取");
            }
            double price = Double.parseDouble(req.param("promotionPrice", "0"));
            JSONObject result = new JSONObject().put("ifNeedPay", price > 0);
            if (price > 0) {
                JSONObject order = new JSONObject()
                        .put("orderNumber", "ZV" + (10000 + server.table("orders").size()))
                        .put("userId", user(req))
                        .put("itemNo", req.param("itemNo", ""))
                        .put("totalAmount", price)
                        .put("paidUpAmount", 0)
                        .put("waitPaidAmount", price)
                        .put("orderTime", (int) (System.currentTimeMillis() / 1000))
                        .put("paymentStatus", "UNPAID");
                server.table("orders").add(order);
                result.put("joinItemResult", new JSONObject().put("orderNumber", order.getString("orderNumber")));
            } else {
                server.table("mallOptCourseJoins").add(new JSONObject().put("userId", user(req)).put("packageId", packageId));
            }
            return BackendServer.ok(result);
        });
    }

    private static void registerKo(BackendServer server) {
        server.route("/bit16/ko/index/koGoodsList",
                req -> BackendServer.ok(BackendServer.array(snapshot(server, "mallKoGoods"))));
        server.route("/bit16/ko/index/koGoodsDetail", req -> {
            JSONObject detail = server.find("mallKoDetails", "productNo", req.param("productNo"));
            return detail == null ? BackendServer.fail("课程不存在") : BackendServer.ok(detail);
        });
        // one sign-up per user and KO course; a full course refuses
        server.route("/bit16/ko/index/koGoodsSignUp", req -> {
            String productNo = req.param("productNo", "");
            JSONObject good = null;
            for (JSONObject entry : snapshot(server, "mallKoGoods")) {
                if (productNo.equals(entry.getJSONObject("body").optString("productNo"))) {
                    good = entry.getJSONObject("body");
                }
            }
            if (good == null) {
                return BackendServer.fail("课程不存在");
            }
            for (JSONObject signup : server.filter("mallKoSignups", "productNo", productNo)) {
                if (user(req).equals(signup.optString("userId"))) {
                    return BackendServer.fail("您已报名该课程");
                }
            }
            if (good.optInt("realLeftCnt") <= 0) {
                return BackendServer.fail("名额已满");
            }
            good.put("realLeftCnt", good.optInt("realLeftCnt") - 1).put("realDealCnt", good.optInt("realDealCnt") + 1);
            server.table("mallKoSignups").add(new JSONObject().put("userId", user(req)).put("productNo", productNo));
            return BackendServer.ok(null);
        });
    }

    private static void registerQuestions(BackendServer server) {
        // every common question of a category
        server.route("/bit16/ko/sunland/app/questionList",
                req -> BackendServer.ok(BackendServer.array(server.filter("mallQuestions", "categoryId", req.param("categoryId")))));
        // a common question, else a video question of the community
        server.route("/bit16/ko/sunland/app/questionDetail", req -> {
            JSONObject question = server.find("mallQuestions", "id", req.param("topicQuestionId"));
            JSONObject video = server.find("videos", "topicQuestionId", req.param("topicQuestionId"));
            if (question == null && video != null) {
                question = BbsRoutes.videoOf(req, video, req.param("uid", user(req)));
            }
            return question == null ? BackendServer.fail("问题不存在") : BackendServer.ok(question);
        });
        // a vote question, with the option the user chose (0: none yet)
        server.route("/bit16/ko/sunland/app/feedQuestionGetForApp", req -> {
            JSONObject vote = server.find("mallVotes", "topicQuestionId", req.param("topicQuestionId"));
            if (vote == null) {
                return BackendServer.fail("投票不存在");
            }
            JSONObject copy = new JSONObject(vote.toString()).put("userSelectedOptionId", 0);
            for (JSONObject selection : server.filter("vote_selections", "questionId", vote.optInt("id"))) {
                if (user(req).equals(selection.optString("zenvetiaUserId"))) {
                    copy.put("userSelectedOptionId", selection.optInt("optionId"));
                }
            }
            return BackendServer.ok(copy);
        });
        // ten comments a page, pages counted from 1, each with its writer's avatar
        server.route("/bit16/ko/sunland/app/commentList", req -> {
            List<JSONObject> comments = server.filter("mallComments", "topicQuestionId", req.param("topicQuestionId"));
            int page = Math.max(1, req.intParam("page", 1));
            int pages = Math.max(1, (comments.size() + 9) / 10);
            JSONArray list = new JSONArray();
            for (JSONObject comment : comments.subList(Math.min(comments.size(), (page - 1) * 10), Math.min(comments.size(), page * 10))) {
                list.put(new JSONObject(comment.toString()).put("imageUrl", server.avatar(comment.optInt("uid"))));
            }
            return BackendServer.ok(new JSONObject().put("list", list).put("pageNum", page).put("pages", pages));
        });
        server.route("/bit16/ko/sunland/app/likeQuestion", req -> {
            JSONObject question = server.find("mallQuestions", "id", req.param("topicQuestionId"));
            if (question == null) {
                return fail(-1, "问题已删除");
            }
            question.put("likeCount", question.optInt("likeCount") + 1);
            return BackendServer.ok(new JSONObject().put("likeCount", question.optInt("likeCount")));
        });
        server.route("/bit16/ko/sunland/app/likeComment", req -> {
            JSONObject comment = server.find("mallComments", "id", req.param("commentId"));
            if (comment == null) {
                return fail(-1, "评论已删除");
            }
            comment.put("likeCount", comment.optInt("likeCount") + 1);
            return BackendServer.ok(new JSONObject().put("likeCount", comment.optInt("likeCount")));
        });
        server.route("/bit16/ko/sunland/app/addComment", req -> {
            JSONObject question = server.find("mallQuestions", "id", req.param("topicQuestionId"));
            if (question == null) {
                return fail(-1, "问题已删除");
            }
            JSONObject comment = new JSONObject()
                    .put("id", 900 + server.table("mallComments").size() + 1)
                    .put("topicQuestionId", question.optInt("id"))
                    .put("uid", req.intParam("zenvetiaUserId", 0))
                    .put("nickname", nickname(server, user(req)))
                    .put("content", req.param("content", ""))
                    .put("likeCount", 0)
                    .put("replyAnswerList", new JSONArray());
            server.table("mallComments").add(comment);
            question.put("replyCount", question.optInt("replyCount") + 1);
            return BackendServer.ok(comment);
        });
        server.route("/bit16/ko/sunland/app/addReply", req -> {
            // a reply to a reply goes to the comment that holds the reply
            JSONObject comment = server.find("mallComments", "id", req.param("commentId"));
            for (JSONObject holder : server.filter("mallComments", "topicQuestionId", req.param("topicQuestionId"))) {
                JSONArray held = holder.getJSONArray("replyAnswerList");
                for (int i = 0; comment == null && i < held.length(); i++) {
                    if (held.getJSONObject(i).optString("id").equals(req.param("commentId"))) {
                        comment = holder;
                    }
                }
            }
            if (comment == null) {
                return fail(-1, "评论已删除");
            }
            // a reply to the comment's writer answers the comment; to anyone else, a reply
            String toNickName = comment.optString("nickname");
            JSONArray replies = comment.getJSONArray("replyAnswerList");
            for (int i = 0; i < replies.length(); i++) {
                if (replies.getJSONObject(i).optString("uid").equals(req.param("toUid"))) {
                    toNickName = replies.getJSONObject(i).optString("nickname");
                }
            }
            JSONObject reply = new JSONObject()
                    .put("id", comment.optInt("id") * 100 + replies.length() + 1)
                    .put("commentAnswerId", comment.optInt("id"))
                    .put("replyType", comment.optString("uid").equals(req.param("toUid")) ? "answer" : "reply")
                    .put("uid", req.intParam("zenvetiaUserId", 0))
                    .put("nickname", nickname(server, user(req)))
                    .put("toUid", req.intParam("toUid", 0))
                    .put("toNickName", toNickName)
                    .put("content", req.param("content", ""));
            comment.getJSONArray("replyAnswerList").put(reply);
            return BackendServer.ok(reply);
        });
    }

    private static void registerOrders(BackendServer server) {
        // the user's coupons (the mine tab's list): the mall's, then those the user's red envelopes
        // handed over, valid for their countDown seconds from the opening and upgraded by paying their
        // orderValue; a coupon's state is its record's, else expired once past its end
        server.route("/bit16/ko/getMyCoupon", req -> {
            JSONArray coupons = BackendServer.array(server.filter("mallCoupons", "stuId", user(req)));
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
            for (JSONObject envelope : server.filter("skyCoupons", "userId", user(req))) {
                long opened = envelope.optLong("openedAt"), end = opened + envelope.optLong("countDown") * 1000;
                coupons.put(new JSONObject()
                        .put("couponNumber", envelope.getString("couponNumber"))
                        .put("couponType", "CASH")
                        .put("couponValue", envelope.optDouble("couponValue"))
                        .put("maxUsableValue", envelope.optDouble("couponValue"))
                        .put("couponStatus", envelope.optString("couponStatus", end < System.currentTimeMillis() ? "EXPIRED" : "ACTIVE"))
                        .put("validBegin", format.format(new java.util.Date(opened)))
                        .put("validEnd", format.format(new java.util.Date(end)))
                        .put("couponDescrib", envelope.optString("itemTitle"))
                        .put("extraType", "canUpgrade")
                        .put("orderValue", envelope.optDouble("orderValue")));
            }
            return BackendServer.ok(coupons);
        });
        // the best coupon of the user usable on the item (its price reaches the coupon's orderValue):
        // {"isSuccess", "data":{"optimalCoupon", "usableCoupons"}}
        server.route("/tradeApi/coupon/optimalCoupon", req -> {
            JSONObject best = null;
            JSONArray usable = new JSONArray();
            for (JSONObject coupon : server.filter("mallCoupons", "stuId", req.param("stuId", ""))) {
                if (usable(coupon, price(server, req.param("itemNo", "")))) {
                    usable.put(coupon);
                    if (best == null || coupon.optDouble("maxUsableValue") > best.optDouble("maxUsableValue")) {
                        best = coupon;
                    }
                }
            }
            JSONObject data = new JSONObject().put("usableCoupons", usable);
            if (best != null) {
                data.put("optimalCoupon", new JSONObject()
                        .put("maxUsableValue", best.optDouble("maxUsableValue"))
                        .put("couponNumbers", best.optString("couponNumber"))
                        .put("forceBuyInsurance", best.optBoolean("forceBuyInsurance")));
            }
            return new JSONObject().put("isSuccess", true).put("errorMsg", "").put("data", data);
        });
        // a new unpaid order in the shared orders table: {"isSuccess", "orderNumber", ...}
        server.route("/tradeApi/trade/createOrder", req -> {
            String itemNo = req.param("itemNo", "");
            if (itemNo.isEmpty() && req.intParam("itemId", 0) <= 0) {
                return new JSONObject().put("isSuccess", false).put("errorMsg", "缺少商品");
            }
            // the item's price, less the user's coupon when it is usable on it, plus the insurances' premiums
            JSONObject tiny = server.find("mallTinyClasses", "id", req.param("itemId", "-"));
            double total = itemNo.isEmpty() && tiny != null ? tiny.optDouble("promotePrice") : price(server, itemNo);
            JSONObject coupon = server.find("mallCoupons", "couponNumber", req.param("couponNumber", "-"));
            boolean couponUsed = coupon != null && req.param("stuId", "").equals(coupon.optString("stuId")) && usable(coupon, total);
            double couponAmount = couponUsed ? Math.min(coupon.optDouble("maxUsableValue"), total) : 0;
            total -= couponAmount;
            JSONArray insurances = new JSONArray(req.param("insurances", "[]"));
            for (int i = 0; i < insurances.length(); i++) {
                JSONObject insurance = server.find("mallInsurances", "insuranceNo", insurances.getJSONObject(i).optString("insuranceNo"));
                total += insurance == null ? 0 : insurance.optDouble("premium");
            }
            if (couponUsed) {
                coupon.put("couponStatus", "USED");
            }
            JSONObject order = new JSONObject()
                    .put("orderNumber", "ZV" + (10000 + server.table("orders").size()))
                    .put("userId", req.param("stuId", ""))
                    .put("itemNo", itemNo)
                    .put("itemTitle", req.param("itemTitle", ""))
                    .put("couponNumber", couponUsed ? coupon.optString("couponNumber") : "")
                    .put("couponAmount", couponAmount)
                    .put("totalAmount", total)
                    .put("paidUpAmount", 0)
                    .put("waitPaidAmount", total)
                    .put("orderTime", (int) (System.currentTimeMillis() / 1000))
                    .put("paymentStatus", "UNPAID");
            server.table("orders").add(order);
            return new JSONObject().put("isSuccess", true).put("errorMsg", "")
                    .put("orderNumber", order.getString("orderNumber"))
                    .put("orderType", req.param("orderType", "NORMAL"))
                    .put("totalAmount", total);
        });
        server.route("/tradeApi/trade/cancelPay", req -> {
            JSONObject order = server.find("orders", "orderNumber", req.param("orderNumber"));
            if (order == null) {
                return BackendServer.fail("订单不存在");
            }
            order.put("paymentStatus", "CANCELLED");
            return BackendServer.ok(null);
        });
    }

    /** The user a request is made for, by whichever id parameter the caller sends. */
    private static String user(BackendServer.Request req) {
        return req.param("zenvetiaUserId", req.param("userId", req.param("stuId", "")));
    }

    /** The price of an item: a class type's, else a tiny class's promotion price (0: unknown). */
    private static double price(BackendServer server, String itemNo) {
        JSONObject item = server.find("mallItems", "itemNo", itemNo);
        if (item != null) {
            return item.optDouble("price");
        }
        JSONObject tiny = server.find("mallTinyClasses", "itemNo", itemNo);
        return tiny == null ? 0 : tiny.optDouble("promotePrice");
    }

    /** An active coupon whose order threshold the price reaches. */
    private static boolean usable(JSONObject coupon, double price) {
        return "ACTIVE".equals(coupon.optString("couponStatus")) && price >= coupon.optDouble("orderValue", 0);
    }

    private static String nickname(BackendServer server, String userId) {
        JSONObject user = server.find("users", "userId", userId);
        return user == null ? "" : user.optString("nickName");
    }

    private static boolean joined(BackendServer server, String user, int packageId) {
        for (JSONObject join : server.filter("mallOptCourseJoins", "userId", user)) {
            if (join.optInt("packageId") == packageId) {
                return true;
            }
        }
        return false;
    }

    private static boolean signedUp(BackendServer server, String user, String accountKey) {
        for (JSONObject signup : server.filter("mallSubjectSignups", "userId", user)) {
            if (accountKey.equals(signup.optString("accountKey"))) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> snapshot(BackendServer server, String table) {
        List<JSONObject> records = server.table(table);
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    /** A refusal with its own code, e.g. -1 for a target that is gone. */
    private static JSONObject fail(int rs, String message) throws JSONException {
        return BackendServer.fail(message).put("rs", rs);
    }

    private MallRoutes() {
    }
}
