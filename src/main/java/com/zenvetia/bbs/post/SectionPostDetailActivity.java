/*
 * Drives a post's detail screen. onCreate wires the header, list and bottom bar, then loads the
 * post and its first page of floors independently. The post field gates praise and share until it
 * arrives. replyTo sets the target fields that send reads, and is called by rows or after a send.
 * Those fields choose between answering the post and answering a floor. Every request goes through
 * request, which adds the user's id. The adapter switches between floors and praises, and the
 * header's indicator follows it.
 */
package com.zenvetia.bbs.post;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.bbs.share.ZenvetiaShareDialog;
import com.zenvetia.core.ChatLauncher;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.greendao.entity.FloorReplyEntity;
import com.zenvetia.core.greendao.entity.PostDetailEntity;
import com.zenvetia.core.greendao.entity.PostDetailPraiseEntity;
import com.zenvetia.core.greendao.entity.PostFloorEntity;
import com.zenvetia.core.net.ApiConfig;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A post's page ("/bbs/postdetail"): the post (SectionPostDetailHeaderView) above its floors
 * (SectionPostDetailAdapter), with a box that answers the post, or the floor or reply a row asked
 * to answer. The bar's praise praises the post (or takes it back) and lists who liked it; the
 * header's comment count lists the floors again; the bar's share opens the share dialog.
 */
@Route(path = "/bbs/postdetail")
public class SectionPostDetailActivity extends BaseActivity implements PostActionListener {

    /**
     * Every request of this screen names the post by this id.
     */
    @Autowired
    int postMasterId;

    private SectionPostDetailHeaderView headerView;
    private SectionPostDetailAdapter adapter;
    private EditText editText;
    private ImageView praiseView;
    /**
     * Null until loadPost's first answer; praise and share do nothing before then.
     */
    private PostDetailEntity post;
    /** The floor the box answers (0: the post itself), the user and reply it answers there. */
    private int replySlaveId;
    private int replyUserId;
    private int replyId;
    /**
     * Set only when a row asks to be answered. send reads it at send time, and a successful send
     * clears it through replyTo.
     */
    private ReplyCallback replyCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_section_post_detail);
        setToolbarTitle("帖子详情");
        headerView = new SectionPostDetailHeaderView(this);
        adapter = new SectionPostDetailAdapter(this);
        adapter.setListener(this);
        ListView listView = findViewById(ViewIds.section_post_detail_list);
        // The header goes in before setAdapter, as older Android versions require, and it scrolls
        // with the floors.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        editText = findViewById(ViewIds.section_post_detail_edit);
        findViewById(ViewIds.section_post_detail_send).setOnClickListener(v -> send());
        praiseView = findViewById(ViewIds.include_section_post_editlayout_iv_praise);
        praiseView.setOnClickListener(v -> praise());
        findViewById(ViewIds.include_section_post_editlayout_iv_share).setOnClickListener(v -> share());
        // The comment count lives inside the header view, so it is looked up there rather than in
        // the activity's layout.
        headerView.findViewById(ViewIds.headerview_section_post_detail_tv_comment).setOnClickListener(v -> showFloors());
        // The two loads are independent, so the floors can appear before the post.
        loadPost();
        loadFloors();
    }

    private void loadPost() {
        request("bbs/post/detail").putInt("postMasterId", postMasterId).build().execute(new ResultMessageCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(SectionPostDetailActivity.this, "帖子加载失败");
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                // A null answer keeps the previous post, which is null on the first load.
                post = object == null ? post : PostDetailEntity.parseJsonObject(object);
                headerView.setPostDetail(post);
                showPraiseState();
            }
        });
    }

    private void showPraiseState() {
        // The filled thumb shows only for isPraise 1; any other value, or no post yet, gets the
        // plain thumb.
        praiseView.setImageResource(post != null && post.getIsPraise() == 1
                ? DrawableIds.include_section_post_editlayout_iv_praise_1_new : DrawableIds.include_section_post_editlayout_iv_praise_new);
    }

    /** Sends the post's praise (or takes it back), then shows who liked the post. */
    private void praise() {
        if (post == null) {
            return;
        }
        // A praised post (isPraise 1) sends -1 to take the praise back; anything else sends 1.
        int action = post.getIsPraise() == 1 ? -1 : 1;
        // The header flips before the request, and showPraiseState redraws the thumb from post.
        // onError repeats both calls to undo the flip.
        headerView.togglePraise();
        showPraiseState();
        request(ApiConfig.PRAISE_POST).putInt("postMasterId", postMasterId).putInt("isPraise", action).build().execute(new ResultMessageCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                headerView.togglePraise();
                showPraiseState();
                ToastUtils.showShort(SectionPostDetailActivity.this, "点赞失败");
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                // After either a praise or a take-back, the list switches to the praise list.
                showPraises();
            }
        });
    }

    private void showPraises() {
        // The indicator and praise mode switch before the list arrives. On error they stay
        // switched, and the adapter keeps its old rows.
        headerView.setIndicatorUi(1);
        adapter.setPraiseMode(true);
        request("bbs/post/praiseList").putInt("postMasterId", postMasterId).build().execute(new JsonArrayCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                // String.valueOf turns a null array into the text "null" before parsing.
                List<PostDetailPraiseEntity> praises = JsonUtils.fromJsonList(String.valueOf(response), new TypeToken<List<PostDetailPraiseEntity>>() {
                });
                // The adapter is cleared right before adding, so a repeated answer replaces the
                // earlier praises instead of stacking on them.
                adapter.clear();
                adapter.addPraises(praises);
            }
        });
    }

    private void showFloors() {
        headerView.setIndicatorUi(0);
        // Switching back reloads page 1 of the floors rather than keeping earlier rows.
        adapter.setPraiseMode(false);
        loadFloors();
    }

    /** The share dialog for the post; a channel the user picks (WeChat, moments, group) is recorded. */
    private void share() {
        if (post == null) {
            return;
        }
        new ZenvetiaShareDialog.Builder(this).fromPost(post, channel -> {
            // Maps each known channel to its recorded source. Any other channel gives null, and
            // nothing is recorded.
            String source = channel == ZenvetiaShareDialog.CHANNEL_WECHAT ? "Share_weixin" : channel == ZenvetiaShareDialog.CHANNEL_TIMELINE ? "Share_friends" : channel == ZenvetiaShareDialog.CHANNEL_MESSAGE ? "Share_group" : null;
            if (source != null) {
                // Sent with a null callback, so its outcome is not observed.
                request(ApiConfig.SHARE_RECORD).putInt("serviceId", postMasterId).putInt("serviceType", 3)
                        .putInt("operateType", 1).put("shareSource", source).build().execute(null);
            }
        }).build().show();
    }

    private void loadFloors() {
        // Only the first page of floors is requested here.
        request("bbs/post/floorList").putInt("postMasterId", postMasterId).putInt("pageNo", 1).build().execute(new ResultMessageCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                JSONArray list = object == null ? null : object.optJSONArray("resultList");
                // A missing answer or list reaches the parser as the text "null" through
                // String.valueOf.
                List<PostFloorEntity> floors = JsonUtils.fromJsonList(String.valueOf(list), new TypeToken<List<PostFloorEntity>>() {
                });
                adapter.setFloors(floors);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void send() {
        String content = editText.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        // replySlaveId 0 answers the post through bbs/post/reply. Any other value answers that
        // floor, together with the user and reply ids from replyTo. For example, replyTo(name, 12,
        // 0, 0, cb) sends postSlaveId 12, replyUserId 0 and replyPostReplyId 0.
        RequestBuilder builder = replySlaveId == 0
                ? request("bbs/post/reply").putInt("postMasterId", postMasterId)
                : request("bbs/floor/reply").putInt("postSlaveId", replySlaveId)
                .putInt("replyUserId", replyUserId).putInt("replyPostReplyId", replyId);
        // The callback is captured now because replyTo in onResponse resets the field. A replyTo
        // during the request also cannot redirect this answer.
        final ReplyCallback callback = replyCallback;
        builder.put("content", content).build().execute(new ResultMessageCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(SectionPostDetailActivity.this, "回复失败");
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                editText.setText("");
                // Resets the box to answer the post itself, with the "写评论" hint.
                replyTo("", 0, 0, 0, null);
                // An answer to the post (no callback) reloads the floors. A floor answer goes to
                // the row's callback, but only when the answer has a body.
                if (callback == null) {
                    showFloors();
                } else if (object != null) {
                    callback.onReplied(JsonUtils.fromJson(object.toString(), FloorReplyEntity.class));
                }
            }
        });
    }

    private RequestBuilder request(String path) {
        // Every request built here carries the user's id as "userId".
        return RequestFactory.newRequest().url(path).put("userId", UserUtils.getUserId(this));
    }

    @Override
    public void toFloorDetail(int postSlaveId) {
        // Opens the floor screen through the router with the floor's id.
        ARouter.getInstance().build(ChatLauncher.POST_FLOOR).withInt("postSlaveId", postSlaveId).navigation();
    }

    @Override
    public void replyTo(String nickname, int postSlaveId, int userId, int replyId, ReplyCallback callback) {
        this.replySlaveId = postSlaveId;
        this.replyUserId = userId;
        this.replyId = replyId;
        this.replyCallback = callback;
        // The hint names the person being answered; postSlaveId 0 returns the box to answering the
        // post.
        editText.setHint(postSlaveId == 0 ? "写评论" : "回复" + nickname + ":");
        editText.requestFocus();
    }

    @Override
    public void toUser(int userId) {
        UserNavigator.openUserProfile(userId);
    }
}
