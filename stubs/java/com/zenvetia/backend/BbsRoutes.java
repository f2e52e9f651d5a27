// Part of the backend stand-in (see BackendServer): the paths the bbs module's code calls.
package com.zenvetia.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The bbs module's paths, answered from the records in BackendServer's tables: the community home
 * feed (hot, new and nearby posts, a page at a time), praise and follow, the colleges and their
 * section pages, users' profile pages, the home popup, the user's course packages, feed ads, votes
 * and the video questions with their comments.
 */
final class BbsRoutes {

    /** Posts per feed page. */
    static final int PAGE_SIZE = 10;

    /** How far away a nearby post's city may be. */
    static final double NEARBY_KM = 50;

    static void register(BackendServer server) {
        server.route("/bbs/post/hot", req -> feedPage(req, sorted(req.server.table("bbs_posts"), "praiseCount")));
        server.route("/bbs/feed/list", req -> feedPage(req, sorted(req.server.table("bbs_posts"), "postTime")));
        server.route("/bbs/post/nearby", req -> feedPage(req, sorted(nearby(req), "postTime")));
        server.route("/bbs/post/praise", BbsRoutes::praise);
        server.route("/bbs/user/addFollow", req -> {
            String key = req.param("userId", "") + ">" + req.param("attentUserId", "");
            List<JSONObject> follows = req.server.table("bbs_follows");
            JSONObject follow = req.server.find("bbs_follows", "key", key);
            if ("1".equals(req.param("attentFlag"))) {
                if (follow == null) {
                    follows.add(new JSONObject().put("key", key));
                }
            } else if (follow != null) {
                follows.remove(follow);
            }
            return BackendServer.ok(null);
        });
        // the colleges (parent albums) with their sections, and a section page's posts
        server.route("/bbs/album/list", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject album : req.server.table("bbs_albums")) {
                list.put(concerned(album));
            }
            return BackendServer.ok(list);
        });
        server.route("/bbs/album/concerned", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject follow : req.server.filter("bbs_album_follows", "userId", req.param("userId", "-"))) {
                JSONObject album = req.server.find("bbs_albums", "albumParentId", follow.optString("albumParentId"));
                if (album != null) {
                    list.put(concerned(album));
                }
            }
            return BackendServer.ok(list);
        });
        server.route("/bbs/album/parentDetail", req -> {
            JSONObject album = req.server.find("bbs_albums", "albumParentId", req.param("albumParentId"));
            return album == null ? BackendServer.fail("no such album") : BackendServer.ok(album);
        });
        server.route("/bbs/album/childDetail", req -> {
            int childId = req.intParam("albumChildId", -1);
            for (JSONObject album : req.server.table("bbs_albums")) {
                JSONArray children = album.optJSONArray("albumChilds");
                for (int i = 0; children != null && i < children.length(); i++) {
                    JSONObject child = children.getJSONObject(i);
                    if (childId > 0 && child.optInt("albumChildId") == childId) {
                        return BackendServer.ok(new JSONObject().put("albumChildId", childId)
                                .put("albumShortName", child.optString("albumName")).put("albumIcon", album.optString("albumIcon"))
                                .put("albumParentId", album.optInt("albumParentId")).put("albumParentName", album.optString("albumName"))
                                .put("parentAlbumIcon", album.optString("albumIcon")).put("parentIsAgencyShow", album.optInt("isAgencyShow"))
                                .put("parentAlbumConcernedPersonNum", album.optInt("albumConcernedPersonNum"))
                                .put("albumChilds", children));
                    }
                }
            }
            return BackendServer.fail("no such album");
        });
        server.route("/bbs/post/top", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject post : albumPosts(req)) {
                if (post.optInt("postTop") == 1) {
                    list.put(post);
                }
            }
            return BackendServer.ok(list);
        });
        server.route("/bbs/post/album", req -> {
            List<JSONObject> posts = new ArrayList<>();
            String label = req.param("label", "");
            for (JSONObject post : albumPosts(req)) {
                if (label.isEmpty() || label.equals(post.optString("postLabel"))) {
                    posts.add(post);
                }
            }
            return feedPage(req, sorted(posts, "postTime"));
        });
        // a user's profile page: the viewer's relation to the user, the profile, counts and posts
        server.route("/bbs/user/relation", req -> {
            String viewer = req.param("userId", "");
            String other = req.param("otherUserId", "");
            JSONObject consult = null;
            for (JSONObject record : req.server.filter("bbs_consults", "teacherId", other)) {
                if (viewer.equals(record.optString("userId"))) {
                    consult = record;
                }
            }
            boolean follows = req.server.find("bbs_follows", "key", viewer + ">" + other) != null;
            return BackendServer.ok(new JSONObject().put("relation", consult != null ? 2 : follows ? 1 : 0)
                    .put("statusCode", consult == null ? 0 : consult.optInt("statusCode")));
        });
        server.route("/bbs/user/detail", req -> {
            JSONObject user = req.server.find("bbs_users", "userId", req.param("otherUserId"));
            if (user != null && !user.optBoolean("showClasses", true) && !req.param("otherUserId").equals(req.param("userId"))) {
                user = new JSONObject(user.toString()).put("classNameAndCollege", new JSONObject());
            }
            return user == null ? BackendServer.fail("no such user") : BackendServer.ok(user);
        });
        // the user's own settings: whether others see their classes
        server.route("/bbs/user/setting", req -> {
            JSONObject user = req.server.find("bbs_users", "userId", req.param("userId"));
            return user == null ? BackendServer.fail("no such user")
                    : BackendServer.ok(user.put("showClasses", Boolean.parseBoolean(req.param("showClasses", "true"))));
        });
        server.route("/bbs/user/counts", req -> {
            JSONObject user = req.server.find("bbs_users", "userId", req.param("otherUserId"));
            return user == null ? BackendServer.fail("no such user") : BackendServer.ok(new JSONObject()
                    .put("classHour", user.optString("classHour", "0")).put("questionCount", user.optString("questionCount", "0")));
        });
        server.route("/bbs/user/posts", req -> {
            List<JSONObject> posts = new ArrayList<>();
            for (JSONObject post : sorted(req.server.filter("bbs_posts", "userId", req.param("otherUserId", "-")), "postTime")) {
                posts.add(new JSONObject(post.toString()).put("createTime", post.optString("postTime")));
            }
            return feedPage(req, posts);
        });
        // a new post in a section, and the users a post can mention
        server.route("/bbs/post/send", req -> {
            String content = req.param("content", "").trim();
            JSONArray links = new JSONArray(req.param("postLinkList", "null").equals("null") ? "[]" : req.param("postLinkList"));
            if (req.intParam("albumParentId", 0) == 0 && req.intParam("albumChildId", 0) == 0 || content.isEmpty() && links.length() == 0) {
                return BackendServer.fail("no section or no content");
            }
            List<JSONObject> posts = req.server.table("bbs_posts");
            int id = 1001;
            for (JSONObject post : sorted(posts, "postMasterId")) {
                id = Math.max(id, post.optInt("postMasterId") + 1);
            }
            posts.add(new JSONObject().put("postMasterId", id).put("contentType", 1).put("postSubject", "").put("content", content)
                    .put("richText", req.param("richText", "")).put("userId", req.intParam("userId", 0))
                    .put("userNickname", nickname(req, req.param("userId"))).put("praiseCount", 0).put("replyCount", 0)
                    .put("postTime", now()).put("postLinkList", links).put("albumParentId", req.intParam("albumParentId", 0))
                    .put("albumChildId", req.intParam("albumChildId", 0)).put("postTop", 0));
            // each user the post mentions gets a message of it (msgType 2: answered with a floor of the post)
            JSONArray mentioned = new JSONArray(req.param("atList", "null").equals("null") ? "[]" : req.param("atList"));
            for (int i = 0; i < mentioned.length(); i++) {
                List<JSONObject> messages = req.server.table("bbs_post_messages");
                messages.add(new JSONObject().put("userId", mentioned.getJSONObject(i).optString("userId")).put("listType", 0)
                        .put("messageId", messages.size() + 1).put("msgType", 2).put("itemType", "community").put("rootId", id)
                        .put("fromUserId", req.intParam("userId", 0)).put("fromServiceId", 0).put("toServiceId", 0)
                        .put("fromNickName", nickname(req, req.param("userId"))).put("content", content)
                        .put("msgContent", "").put("createTime", now()));
            }
            return BackendServer.ok(new JSONObject().put("postMasterId", id));
        });
        server.route("/bbs/user/search", req -> {
            List<JSONObject> users = new ArrayList<>();
            for (JSONObject user : req.server.table("bbs_users")) {
                if (user.optString("nickname").contains(req.param("key", ""))) {
                    users.add(new JSONObject().put("userId", user.optInt("userId")).put("nickName", user.optString("nickname"))
                            .put("avatar", req.server.avatar(user.optInt("userId"))).put("userType", ""));
                }
            }
            int page = Math.max(1, req.intParam("pageNo", 1));
            return BackendServer.ok(new JSONObject().put("pageIndex", page).put("pageCount", Math.max(1, (users.size() + PAGE_SIZE - 1) / PAGE_SIZE))
                    .put("resultList", BackendServer.array(page(users, page))));
        });
        // a post's page: the post, its floors (replies to the post) and the replies under a floor
        server.route("/bbs/post/detail", req -> {
            JSONObject post = req.server.find("bbs_posts", "postMasterId", req.param("postMasterId"));
            return post == null ? BackendServer.fail("no such post") : BackendServer.ok(new JSONObject(post.toString())
                    .put("isPraise", req.server.find("bbs_praises", "key", req.param("userId", "") + ">" + post.optString("postMasterId")) == null ? 0 : 1));
        });
        // who liked a post (with their avatars), and the share of a post a user made on a channel
        server.route("/bbs/post/praiseList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject praise : req.server.filter("bbs_praises", "postMasterId", req.param("postMasterId", "-"))) {
                JSONObject user = req.server.find("bbs_users", "userId", praise.optString("userId"));
                list.put(new JSONObject().put("nickname", user == null ? "" : user.optString("nickname"))
                        .put("imageUrl", req.server.avatar(praise.optInt("userId"))).put("isVip", user == null ? 0 : user.optInt("isVip")));
            }
            return BackendServer.ok(list);
        });
        server.route("/bbs/share/record", req -> record(req, "bbs_shares"));
        server.route("/bbs/post/floorList", req -> {
            List<JSONObject> floors = new ArrayList<>();
            for (JSONObject floor : req.server.filter("bbs_floors", "postMasterId", req.param("postMasterId", "-"))) {
                floors.add(floorOf(req, floor, 3));
            }
            return BackendServer.ok(new JSONObject().put("pageIndex", 1).put("pageCount", 1).put("resultList", new JSONArray(floors)));
        });
        server.route("/bbs/post/reply", req -> {
            JSONObject post = req.server.find("bbs_posts", "postMasterId", req.param("postMasterId"));
            if (post == null) {
                return BackendServer.fail("no such post");
            }
            List<JSONObject> floors = req.server.table("bbs_floors");
            JSONObject floor = new JSONObject().put("postSlaveId", 5001 + floors.size()).put("postMasterId", post.optInt("postMasterId"))
                    .put("postMasterUserId", post.optInt("userId")).put("userId", req.intParam("userId", 0))
                    .put("userNickname", nickname(req, req.param("userId"))).put("content", req.param("content", ""))
                    .put("createTime", now()).put("praiseCount", 0).put("replyCount", 0);
            floors.add(floor);
            post.put("replyCount", post.optInt("replyCount") + 1);
            return BackendServer.ok(floor);
        });
        server.route("/bbs/floor/detail", req -> {
            JSONObject floor = req.server.find("bbs_floors", "postSlaveId", req.param("postSlaveId"));
            return floor == null ? BackendServer.fail("no such floor") : BackendServer.ok(floorOf(req, floor, 0));
        });
        server.route("/bbs/floor/replyList", req -> {
            List<JSONObject> replies = req.server.filter("bbs_floor_replies", "postSlaveId", req.param("postSlaveId", "-"));
            int page = Math.max(1, req.intParam("pageNo", 1));
            return BackendServer.ok(new JSONObject().put("pageIndex", page).put("pageCount", Math.max(1, (replies.size() + PAGE_SIZE - 1) / PAGE_SIZE))
                    .put("resultList", BackendServer.array(page(replies, page))));
        });
        server.route("/bbs/floor/reply", req -> {
            JSONObject floor = req.server.find("bbs_floors", "postSlaveId", req.param("postSlaveId"));
            if (floor == null) {
                return BackendServer.fail("no such floor");
            }
            JSONObject reply = reply(req, "bbs_floor_replies", req.intParam("replyUserId", 0) == 0 ? floor.optString("userId") : req.param("replyUserId"))
                    .put("postSlaveId", floor.optInt("postSlaveId")).put("postMasterUserId", floor.optInt("postMasterUserId"));
            floor.put("replyCount", floor.optInt("replyCount") + 1);
            return BackendServer.ok(reply);
        });
        server.route("/bbs/floor/praise", req -> {
            JSONObject floor = req.server.find("bbs_floors", "postSlaveId", req.param("postSlaveId"));
            return floor == null ? BackendServer.fail("no such floor")
                    : BackendServer.ok(new JSONObject().put("praiseCount", toggle(req, floor, "floor" + floor.optString("postSlaveId"), "praiseCount")));
        });
        server.route("/bbs/floor/delete", req -> {
            JSONObject floor = req.server.find("bbs_floors", "postSlaveId", req.param("postSlaveId"));
            if (floor == null || !floor.optString("userId").equals(req.param("userId"))) {
                return BackendServer.fail("not your floor");
            }
            req.server.table("bbs_floors").remove(floor);
            JSONObject post = req.server.find("bbs_posts", "postMasterId", floor.optString("postMasterId"));
            if (post != null) {
                post.put("replyCount", Math.max(0, post.optInt("replyCount") - 1));
            }
            return BackendServer.ok(null);
        });
        // an impression (a comment on a user's page) with its replies
        server.route("/bbs/impression/detail", req -> {
            JSONObject impression = req.server.find("bbs_impressions", "id", req.param("id"));
            if (impression == null) {
                return BackendServer.fail("no such impression");
            }
            boolean praised = req.server.find("bbs_praises", "key", req.param("userId", "") + ">impression" + impression.optString("id")) != null;
            return BackendServer.ok(new JSONObject(impression.toString()).put("hasPraisedComment", praised ? 1 : 0)
                    .put("replyList", BackendServer.array(req.server.filter("bbs_impression_replies", "impressionId", impression.optString("id")))));
        });
        server.route("/bbs/impression/praise", req -> {
            JSONObject impression = req.server.find("bbs_impressions", "id", req.param("id"));
            return impression == null ? BackendServer.fail("no such impression")
                    : BackendServer.ok(new JSONObject().put("praiseCount", toggle(req, impression, "impression" + impression.optString("id"), "praiseCount")));
        });
        server.route("/bbs/impression/reply", req -> {
            JSONObject impression = req.server.find("bbs_impressions", "id", req.param("id"));
            return impression == null ? BackendServer.fail("no such impression") : BackendServer.ok(reply(req, "bbs_impression_replies",
                    req.intParam("replyUserId", 0) == 0 ? impression.optString("userId") : req.param("replyUserId")).put("impressionId", impression.optInt("id")));
        });
        server.route("/bbs/impression/deleteReply", req -> {
            JSONObject reply = req.server.find("bbs_impression_replies", "replyId", req.param("replyId"));
            if (reply == null || !reply.optString("userId").equals(req.param("userId"))) {
                return BackendServer.fail("not your reply");
            }
            req.server.table("bbs_impression_replies").remove(reply);
            return BackendServer.ok(reply);
        });
        server.route("/bbs/impression/delete", req -> {
            JSONObject impression = req.server.find("bbs_impressions", "id", req.param("id"));
            String userId = req.param("userId", "");
            if (impression == null || !(userId.equals(impression.optString("userId")) || userId.equals(impression.optString("ownerUserId")))) {
                return BackendServer.fail("not your impression");
            }
            req.server.table("bbs_impressions").remove(impression);
            return BackendServer.ok(impression);
        });
        // the replies (type 0) and likes (type 1) the user received, each with its sender's avatar, and answers to them
        server.route("/bbs/message/list", req -> {
            List<JSONObject> messages = new ArrayList<>();
            for (JSONObject message : req.server.filter("bbs_post_messages", "userId", req.param("userId", "-"))) {
                if (message.optString("listType").equals(req.param("type", "0"))) {
                    messages.add(message);
                }
            }
            int page = Math.max(1, req.intParam("pageNo", 1));
            JSONArray list = new JSONArray();
            for (JSONObject message : page(messages, page)) {
                message.put("read", true);
                list.put(new JSONObject(message.toString()).put("fromImageUrl", req.server.avatar(message.optInt("fromUserId"))));
            }
            return BackendServer.ok(new JSONObject().put("pageIndex", page).put("pageCount", Math.max(1, (messages.size() + PAGE_SIZE - 1) / PAGE_SIZE))
                    .put("resultList", list));
        });
        server.route("/bbs/message/replyCommunity", req -> {
            // an answer to a floor goes under it (to the user it answers), else it is a new floor of the post
            JSONObject floor = req.server.find("bbs_floors", "postSlaveId", req.param("toServiceId", "-"));
            JSONObject post = req.server.find("bbs_posts", "postMasterId", req.param("rootId"));
            if (floor == null && post == null) {
                return BackendServer.fail("no such post");
            }
            if (floor != null) {
                floor.put("replyCount", floor.optInt("replyCount") + 1);
                return BackendServer.ok(reply(req, "bbs_floor_replies", req.param("toUserId", "0")).put("postSlaveId", floor.optInt("postSlaveId")));
            }
            List<JSONObject> floors = req.server.table("bbs_floors");
            JSONObject added = new JSONObject().put("postSlaveId", 5001 + floors.size()).put("postMasterId", post.optInt("postMasterId"))
                    .put("userId", req.intParam("userId", 0)).put("userNickname", nickname(req, req.param("userId")))
                    .put("content", req.param("content", "")).put("createTime", now());
            floors.add(added);
            post.put("replyCount", post.optInt("replyCount") + 1);
            return BackendServer.ok(added);
        });
        server.route("/bbs/message/replyQa", req -> {
            JSONObject comment = req.server.find("video_comments", "id", req.param("toServiceId", "-"));
            if (comment == null) {
                return BackendServer.fail("no such comment");
            }
            JSONObject reply = new JSONObject().put("uid", req.intParam("serviceId", 0)).put("toUid", req.intParam("toUserId", 0))
                    .put("content", req.param("content", ""));
            comment.getJSONArray("replyAnswerList").put(reply);
            return BackendServer.ok(reply);
        });
        // a teacher's profile (answered bare, as the profile reads it) and the questions they answered
        server.route("/bit16/ko/example/app/getTeacherInfo", req -> {
            JSONObject teacher = req.server.find("bbs_teachers", "teacher263", req.param("teacher263", "-"));
            return teacher == null ? BackendServer.fail("no such teacher") : teacher;
        });
        server.route("/bit16/ko/example/app/getTeacherQaList", req -> {
            List<JSONObject> answers = req.server.filter("bbs_teacher_qa", "teacher263", req.param("teacher263", "-"));
            int page = Math.max(1, req.intParam("pageNo", 1));
            return BackendServer.ok(new JSONObject().put("pageIndex", page).put("pageCount", Math.max(1, (answers.size() + PAGE_SIZE - 1) / PAGE_SIZE))
                    .put("resultList", BackendServer.array(page(answers, page))));
        });
        server.route("/bbs/consult/subscribe", req -> record(req, "bbs_consult_subscriptions"));
        server.route("/bit16/ko/indexPopup/top", req -> {
            JSONObject popup = req.server.find("index_popups", "userId", req.param("zenvetiaUserId", ""));
            return BackendServer.ok(popup == null ? new JSONObject() : popup);
        });
        server.route("/bit16/ko/feedAd/feedback", req -> record(req, "feed_ad_feedback"));
        // the user's vote counts for the chosen option
        server.route("/bit16/ko/sunland/app/feedQuestionUserSelect", req -> {
            JSONObject vote = req.server.find("mallVotes", "id", req.param("questionId"));
            JSONArray options = vote == null ? new JSONArray() : vote.getJSONArray("optionList");
            for (int i = 0; i < options.length(); i++) {
                if (options.getJSONObject(i).optString("id").equals(req.param("optionId"))) {
                    options.getJSONObject(i).put("selectedCount", options.getJSONObject(i).optInt("selectedCount") + 1);
                }
            }
            return record(req, "vote_selections");
        });
        server.route("/bit16/ko/feedAdVideo/list", req -> {
            List<JSONObject> videos = req.server.table("videos");
            int index = 0;
            for (int i = 0; i < videos.size(); i++) {
                if (videos.get(i).optString("topicQuestionId").equals(req.param("currentTopicQuestionId"))) {
                    index = i;
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject video : videos) {
                list.put(videoOf(req, video, req.param("zenvetiaUserId", "")));
            }
            return BackendServer.ok(new JSONObject().put("currentTopicQuestionIdIndex", index).put("videoList", list));
        });
        server.route("/bit16/ko/sunland/app/questionLikeAdd", req -> {
            JSONObject video = req.server.find("videos", "topicQuestionId", req.param("topicQuestionId"));
            if (video == null) {
                return BackendServer.fail("no such question");
            }
            // one like a user, kept as the post praises are
            if (!videoOf(req, video, req.param("uid", "")).optBoolean("likeIt")) {
                req.server.table("bbs_praises").add(new JSONObject().put("key", req.param("uid", "") + ">video" + video.optString("topicQuestionId")));
                video.put("praiseCount", video.optInt("praiseCount") + 1);
            }
            return BackendServer.ok(new JSONObject().put("likeIt", true).put("likeCount", video.optInt("praiseCount")));
        });
        server.route("/bit16/ko/sunland/app/questionCommentList", req -> {
            List<JSONObject> comments = req.server.filter("video_comments", "topicQuestionId", req.param("topicQuestionId"));
            int page = Math.max(1, req.intParam("pageNum", 1));
            int pages = Math.max(1, (comments.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            // each with its writer's avatar; likeIt tells whether the asking user liked the comment
            JSONArray list = new JSONArray();
            for (JSONObject comment : page(comments, page)) {
                list.put(new JSONObject(comment.toString()).put("imageUrl", req.server.avatar(comment.optInt("uid"))).put("likeIt",
                        req.server.find("bbs_praises", "key", req.param("uid", "") + ">comment" + comment.optString("id")) != null));
            }
            return BackendServer.ok(new JSONObject().put("pageNum", page).put("pages", pages).put("pageSize", PAGE_SIZE)
                    .put("total", comments.size()).put("list", list));
        });
        server.route("/bit16/ko/sunland/app/questionCommentAdd", req -> {
            JSONObject video = req.server.find("videos", "topicQuestionId", req.param("topicQuestionId"));
            if (video == null) {
                return BackendServer.fail("no such question");
            }
            JSONObject comment = new JSONObject().put("id", nextVideoCommentId(req)).put("topicQuestionId", video.optInt("topicQuestionId"))
                    .put("uid", req.intParam("uid", 0)).put("nickname", nickname(req, req.param("uid"))).put("content", req.param("content", ""))
                    .put("addTime", now()).put("replyAnswerList", new JSONArray());
            req.server.table("video_comments").add(comment);
            video.put("commentCount", video.optInt("commentCount") + 1);
            return BackendServer.ok(comment);
        });
        // parentId names the comment answered, or a reply under it (then the reply answers that reply's author)
        server.route("/bit16/ko/sunland/app/questionReplyAdd", req -> {
            JSONObject comment = req.server.find("video_comments", "id", req.param("parentId"));
            JSONObject answered = comment;
            for (JSONObject record : new ArrayList<>(req.server.table("video_comments"))) {
                JSONArray replies = record.getJSONArray("replyAnswerList");
                for (int i = 0; answered == null && i < replies.length(); i++) {
                    if (replies.getJSONObject(i).optString("id").equals(req.param("parentId"))) {
                        comment = record;
                        answered = replies.getJSONObject(i);
                    }
                }
            }
            if (comment == null) {
                return BackendServer.ok(new JSONObject().put("deleted", 1));
            }
            JSONObject reply = new JSONObject().put("id", nextVideoCommentId(req)).put("commentAnswerId", comment.optInt("id"))
                    .put("replyAnswerId", answered.optInt("id")).put("replyType", answered == comment ? "answer" : "reply")
                    .put("uid", req.intParam("uid", 0)).put("nickname", nickname(req, req.param("uid")))
                    .put("toUid", answered.optInt("uid")).put("toNickName", answered.optString("nickname"))
                    .put("content", req.param("content", "")).put("addTime", now());
            comment.getJSONArray("replyAnswerList").put(reply);
            return BackendServer.ok(reply);
        });
        server.route("/bit16/ko/sunland/app/commentLikeAdd", req -> {
            JSONObject comment = req.server.find("video_comments", "id", req.param("commentId"));
            if (comment == null) {
                return BackendServer.ok(new JSONObject().put("deleted", 1));
            }
            // one like a user, kept as the video praises are
            String key = req.param("uid", "") + ">comment" + comment.optString("id");
            if (req.server.find("bbs_praises", "key", key) == null) {
                req.server.table("bbs_praises").add(new JSONObject().put("key", key));
                comment.put("likeCount", comment.optInt("likeCount") + 1);
            }
            return BackendServer.ok(new JSONObject().put("likeCount", comment.optInt("likeCount")));
        });
    }

    /** A video question as the user sees it, with its author's avatar: likeIt tells whether they liked it. */
    static JSONObject videoOf(BackendServer.Request req, JSONObject video, String userId) throws JSONException {
        return new JSONObject(video.toString()).put("createUserImageUrl", req.server.avatar(video.optInt("createUserId")))
                .put("likeIt", req.server.find("bbs_praises", "key", userId + ">video" + video.optString("topicQuestionId")) != null);
    }

    /**
     * The messages tab's notices with, for the user behind the asked IM id, the newest comment (type 5) and
     * like (type 4) of their post messages, with how many of each they have not opened yet.
     */
    static List<JSONObject> postSummaries(BackendServer.Request req, List<JSONObject> notices) throws JSONException {
        JSONObject user = req.server.find("im_users", "im_user_id", req.param("im_id", "-"));
        for (int listType = 0; user != null && listType < 2; listType++) {
            JSONObject newest = null;
            int unread = 0;
            for (JSONObject message : req.server.filter("bbs_post_messages", "userId", user.optString("userId"))) {
                if (message.optInt("listType") == listType) {
                    newest = newest == null || message.optString("createTime").compareTo(newest.optString("createTime")) >= 0 ? message : newest;
                    unread += message.optBoolean("read") ? 0 : 1;
                }
            }
            if (newest != null) {
                String remark = newest.optString("fromNickName") + (listType == 0 ? " 评论了你：" : "") + text(newest);
                long time = java.sql.Timestamp.valueOf(newest.optString("createTime")).getTime();
                notices.add(new JSONObject().put("type", listType == 0 ? 5 : 4).put("remark", remark).put("time", time).put("unread", unread));
            }
        }
        return notices;
    }

    /** A post message's own text: the comment (msgContent), or the post's text (content) for a mention that has none. */
    static String text(JSONObject message) {
        String comment = message.optString("msgContent");
        return comment.isEmpty() ? message.optString("content") : comment;
    }

    /** One page of a feed: {pageIndex, pageCount, reqTime, resultList}. */
    private static JSONObject feedPage(BackendServer.Request req, List<JSONObject> posts) throws JSONException {
        int page = Math.max(1, req.intParam("pageNo", 1));
        int pageCount = Math.max(1, (posts.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        String userId = req.param("userId", "");
        JSONArray list = new JSONArray();
        for (JSONObject post : page(posts, page)) {
            boolean praised = req.server.find("bbs_praises", "key", userId + ">" + post.optString("postMasterId")) != null;
            list.put(new JSONObject(post.toString()).put("isPraise", praised ? 1 : 0));
        }
        return BackendServer.ok(new JSONObject().put("pageIndex", page).put("pageCount", pageCount)
                .put("reqTime", req.param("reqTime", "")).put("resultList", list));
    }

    /** The posts of the cities within NEARBY_KM of the position the request sends, each with its distance. */
    private static List<JSONObject> nearby(BackendServer.Request req) throws JSONException {
        double latitude = Double.parseDouble(req.param("latitude", "0"));
        double longitude = Double.parseDouble(req.param("longitude", "0"));
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject post : new ArrayList<>(req.server.table("bbs_posts"))) {
            JSONObject city = req.server.find("bbs_cities", "cityCode", post.optString("cityCode"));
            if (city == null) {
                continue;
            }
            // the great-circle distance to the city's centre
            double dLat = Math.toRadians(city.optDouble("latitude") - latitude);
            double dLon = Math.toRadians(city.optDouble("longitude") - longitude);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(latitude))
                    * Math.cos(Math.toRadians(city.optDouble("latitude"))) * Math.pow(Math.sin(dLon / 2), 2);
            double km = 2 * 6371 * Math.asin(Math.sqrt(a));
            if (km <= NEARBY_KM) {
                posts.add(new JSONObject(post.toString()).put("distance", String.format(java.util.Locale.US, "%.1f", km)));
            }
        }
        return posts;
    }

    /** isPraise 1 praises a post, -1 takes the user's praise back; a share channel's source ("Share...") records the share only. */
    private static JSONObject praise(BackendServer.Request req) throws JSONException {
        JSONObject post = req.server.find("bbs_posts", "postMasterId", req.param("postMasterId"));
        if (post == null) {
            return BackendServer.fail("no such post");
        }
        String key = req.param("userId", "") + ">" + post.optString("postMasterId");
        JSONObject praised = req.server.find("bbs_praises", "key", key);
        int count = req.intParam("isPraise", 1);
        if (req.param("source", "").startsWith("Share")) {
            req.server.table("bbs_shares").add(new JSONObject(req.params));
        } else if (count > 0 && praised == null) {
            req.server.table("bbs_praises").add(new JSONObject().put("key", key).put("userId", req.intParam("userId", 0))
                    .put("postMasterId", post.optInt("postMasterId")));
            post.put("praiseCount", post.optInt("praiseCount") + 1);
        } else if (count < 0 && praised != null) {
            req.server.table("bbs_praises").remove(praised);
            post.put("praiseCount", Math.max(0, post.optInt("praiseCount") - 1));
        }
        return BackendServer.ok(new JSONObject().put("praiseCount", post.optInt("praiseCount")));
    }

    /** A floor with its time (postTime, as its page reads it), the asker's praise and its first replies (up to the given count). */
    private static JSONObject floorOf(BackendServer.Request req, JSONObject floor, int replies) throws JSONException {
        List<JSONObject> list = req.server.filter("bbs_floor_replies", "postSlaveId", floor.optString("postSlaveId"));
        boolean praised = req.server.find("bbs_praises", "key", req.param("userId", "") + ">floor" + floor.optString("postSlaveId")) != null;
        return new JSONObject(floor.toString()).put("postTime", floor.optString("createTime")).put("isPraise", praised ? 1 : 0).put("replyCount", list.size())
                .put("replyDTOList", BackendServer.array(list.subList(0, Math.min(replies, list.size()))));
    }

    /** A new reply of the asking user to the given user, kept in the table. */
    private static JSONObject reply(BackendServer.Request req, String table, String toUserId) throws JSONException {
        List<JSONObject> replies = req.server.table(table);
        JSONObject reply = new JSONObject().put("replyId", 7001 + replies.size()).put("userId", req.intParam("userId", 0))
                .put("userNickname", nickname(req, req.param("userId"))).put("replyToUserId", Integer.parseInt(toUserId))
                .put("replyToUserNickname", nickname(req, toUserId)).put("content", req.param("content", ""));
        replies.add(reply);
        return reply;
    }

    /** isPraise 1 praises a record once per user, -1 takes it back; the record's count follows. */
    private static int toggle(BackendServer.Request req, JSONObject record, String what, String countField) throws JSONException {
        String key = req.param("userId", "") + ">" + what;
        JSONObject praised = req.server.find("bbs_praises", "key", key);
        if (req.intParam("isPraise", 1) > 0 && praised == null) {
            req.server.table("bbs_praises").add(new JSONObject().put("key", key));
            record.put(countField, record.optInt(countField) + 1);
        } else if (req.intParam("isPraise", 1) < 0 && praised != null) {
            req.server.table("bbs_praises").remove(praised);
            record.put(countField, Math.max(0, record.optInt(countField) - 1));
        }
        return record.optInt(countField);
    }

    /** An id above every video comment's and reply's id. */
    private static int nextVideoCommentId(BackendServer.Request req) throws JSONException {
        int id = 0;
        for (JSONObject comment : new ArrayList<>(req.server.table("video_comments"))) {
            id = Math.max(id, comment.optInt("id"));
            JSONArray replies = comment.getJSONArray("replyAnswerList");
            for (int i = 0; i < replies.length(); i++) {
                id = Math.max(id, replies.getJSONObject(i).optInt("id"));
            }
        }
        return id + 1;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date());
    }

    private static String nickname(BackendServer.Request req, String userId) {
        JSONObject user = req.server.find("bbs_users", "userId", userId);
        return user == null ? "" : user.optString("nickname");
    }

    /** A college as the section lists show it. */
    private static JSONObject concerned(JSONObject album) throws JSONException {
        return new JSONObject().put("albumParentId", album.optInt("albumParentId")).put("albumChildId", 0)
                .put("albumParentName", album.optString("albumName")).put("albumIcon", album.optString("albumIcon"));
    }

    /** The posts of the asked college, or of one of its sections (albumChildId other than 0). */
    private static List<JSONObject> albumPosts(BackendServer.Request req) {
        int childId = req.intParam("albumChildId", 0);
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject post : req.server.filter("bbs_posts", "albumParentId", req.param("albumParentId", "-"))) {
            if (childId == 0 || post.optInt("albumChildId") == childId) {
                posts.add(post);
            }
        }
        return posts;
    }

    private static JSONObject record(BackendServer.Request req, String table) throws JSONException {
        req.server.table(table).add(new JSONObject(req.params));
        return BackendServer.ok(null);
    }

    private static List<JSONObject> sorted(List<JSONObject> records, String field) {
        List<JSONObject> copy;
        synchronized (records) {
            copy = new ArrayList<>(records);
        }
        copy.sort((a, b) -> b.optString(field).compareTo(a.optString(field)));
        if ("praiseCount".equals(field)) {
            copy.sort((a, b) -> Integer.compare(b.optInt(field), a.optInt(field)));
        }
        return copy;
    }

    private static List<JSONObject> page(List<JSONObject> records, int page) {
        int from = Math.min(records.size(), (page - 1) * PAGE_SIZE);
        return records.subList(from, Math.min(records.size(), from + PAGE_SIZE));
    }

    private BbsRoutes() {
    }
}
