/*
 * A dialog anchored to the bottom of the screen where the user picks the section a new post goes
 * to. On construction it binds its views, attaches a SectionChooseAdapter and starts two requests
 * in a chain. The first asks for the sections the user follows, and once it answers, the second
 * asks for the full list; the adapter then gets both. Tapping a row chooses it in the adapter.
 * Done routes to the post-writing page with the chosen section's ids, its name and the topic text,
 * then closes. Cancel only closes.
 */
package com.zenvetia.bbs.send;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.core.ChatLauncher;
import com.zenvetia.core.greendao.dao.ConcernedAlbumsEntity;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.core.utils.UserUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * Where a new post goes: the sections from the backend (the user's followed ones, then all), one
 * chosen; done opens the page for writing the post in that section, with the topic it was opened
 * for (null: none).
 */
public class SectionChooseDialog extends Dialog {
    TextView tvCancel;
    TextView tvDone;
    ListView listView;

    private final Context context;
    private final String topicContent;
    private final SectionChooseAdapter adapter;
    private List<ConcernedAlbumsEntity> common;

    public SectionChooseDialog(Context context) {
        this(context, null);
    }

    /**
     * topicContent is not read here; it is passed on as the topicContent extra when done is
     * pressed.
     */
    public SectionChooseDialog(Context context, String topicContent) {
        super(context);
        this.context = context;
        this.topicContent = topicContent;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_section_select);
        // Set on the window after setContentView: full width, its own height, gravity bottom, so
        // it shows as a sheet along the lower edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Fills tvCancel, tvDone and listView from the layout; this must happen before the
        // listeners below are attached to them.
        ButterKnife.bind(this);
        adapter = new SectionChooseAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> adapter.choose(position));
        tvCancel.setOnClickListener(v -> dismiss());
        tvDone.setOnClickListener(v -> openSendPage());
        loadSections();
    }

    private void loadSections() {
        RequestFactory.newRequest().url("bbs/album/concerned").put("userId", UserUtils.getUserId(getContext()))
                .build().execute(new SectionsCallback() {
                    @Override
                    void onSections(List<ConcernedAlbumsEntity> sections) {
                        // Stored in a field so the second request's callback can hand it to the
                        // adapter. After a failed first request this is null, and the chain still
                        // goes on.
                        common = sections;
                        RequestFactory.newRequest().url("bbs/album/list").build().execute(new SectionsCallback() {
                            @Override
                            void onSections(List<ConcernedAlbumsEntity> sections) {
                                // Either list may be null after an error. With no followed
                                // sections the adapter leaves out the 常用 block, and with no full
                                // list only the 全部 title shows.
                                adapter.setSections(common, sections);
                            }
                        });
                    }
                });
    }

    private void openSendPage() {
        ConcernedAlbumsEntity section = adapter.getChosen();
        // With no section chosen, done does nothing and the dialog stays open.
        if (section == null) {
            return;
        }
        ARouter.getInstance().build(ChatLauncher.SEND_POST)
                .withInt("albumParentId", section.getAlbumParentId())
                .withInt("albumChildId", section.getAlbumChildId())
                .withString("albumName", section.getAlbumParentName())
                .withString("topicContent", topicContent)
                .navigation(context instanceof Activity ? context : null);
        // Dismissed only after navigation has been started.
        dismiss();
    }

    /**
     * Turns success and failure alike into one onSections call: an error or a null body gives
     * null, and a body gives the parsed list. Because of this, the chain in loadSections always
     * reaches its second step.
     */
    private abstract static class SectionsCallback extends JsonArrayCallback {
        abstract void onSections(List<ConcernedAlbumsEntity> sections);

        @Override
        public void onError(Call call, Exception e, int id) {
            onSections(null);
        }

        @Override
        public void onResponse(JSONArray response, int id) {
            onSections(response == null ? null : JsonUtils.fromJson(response.toString(),
                    new TypeToken<List<ConcernedAlbumsEntity>>() {
                    }));
        }
    }
}
