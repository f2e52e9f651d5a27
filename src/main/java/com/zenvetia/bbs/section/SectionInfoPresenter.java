/*
 * Issues a section page's requests and pushes the answers into SectionInfoFragment. The post list
 * is the stateful part: select records the section and label, bumps requestSerial and loads page
 * 1, while refresh and loadMore reuse the recorded section. The loading flag allows one post
 * request at a time, and answers tagged with an old serial are dropped. The head loads go through
 * SectionCallback. destroy clears fragment, and every callback checks for that before touching the
 * page.
 */
package com.zenvetia.bbs.section;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvetia.core.greendao.dao.ConcernedAlbumsEntity;
import com.zenvetia.core.greendao.entity.AlbumChildDetailEntity;
import com.zenvetia.core.greendao.entity.AlbumParentDetailEntity;
import com.zenvetia.core.greendao.entity.PostDetailEntity;
import com.zenvetia.core.net.ApiConfig;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads a section page for SectionInfoFragment: the user's followed colleges, the college or
 * section head, its pinned posts and its posts a page at a time (optionally only those with a
 * label), and sends praises.
 */
public class SectionInfoPresenter {
    private final Context context;
    /**
     * Cleared by destroy; each callback checks it before use.
     */
    private SectionInfoFragment fragment;
    /**
     * The section the post list shows. select sets these fields, and refresh and loadMore reuse
     * them.
     */
    private int albumParentId;
    private int albumChildId;
    /**
     * Never null, because select turns a null label into an empty one.
     */
    private String label = "";
    /**
     * The last post page received; loadMore asks for the one after it.
     */
    private int pageIndex;
    /**
     * The number of pages the server reported, kept at 1 or more.
     */
    private int pageCount = 1;
    /**
     * True while a post request is out; loadPosts returns early while it is set.
     */
    private boolean loading;
    /**
     * Bumped by each select. A post answer carrying an older value is dropped, so a slow answer
     * for a section the page has left cannot fill the new one.
     */
    private int requestSerial;

    public SectionInfoPresenter(Context context, SectionInfoFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /** The page opened without a section: the user's followed colleges, the first one shown. */
    public void loadDefault() {
        RequestFactory.newRequest().url("bbs/album/concerned")
                .put("userId", UserUtils.getUserId(context))
                .build().execute(new JsonArrayCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (fragment != null) {
                            fragment.showNoNetwork();
                        }
                    }

                    @Override
                    public void onResponse(JSONArray response, int id) {
                        if (fragment != null) {
                            // A null array passes null to the fragment, not an empty list.
                            fragment.showConcernedAlbums(response == null ? null : JsonUtils.fromJson(response.toString(),
                                    new TypeToken<List<ConcernedAlbumsEntity>>() {
                                    }));
                        }
                    }
                });
    }

    public void loadParentSection(int albumParentId) {
        RequestFactory.newRequest().url("bbs/album/parentDetail")
                .putInt("albumParentId", albumParentId)
                .put("userId", UserUtils.getUserId(context))
                .build().execute(new SectionCallback() {
                    @Override
                    void onAnswer(JSONObject answer) {
                        fragment.bindParentDetail(JsonUtils.fromJson(answer, AlbumParentDetailEntity.class));
                    }
                });
    }

    public void loadChildSection(int albumChildId) {
        RequestFactory.newRequest().url("bbs/album/childDetail")
                .putInt("albumChildId", albumChildId)
                .put("userId", UserUtils.getUserId(context))
                .build().execute(new SectionCallback() {
                    @Override
                    void onAnswer(JSONObject answer) {
                        fragment.bindChildDetail(JsonUtils.fromJson(answer, AlbumChildDetailEntity.class));
                    }
                });
    }

    public void loadTopPosts(int albumParentId, int albumChildId) {
        RequestFactory.newRequest().url("bbs/post/top")
                .putInt("albumParentId", albumParentId)
                .putInt("albumChildId", albumChildId)
                .build().execute(new JsonArrayCallback() {
                    @Override
                    public void onResponse(JSONArray response, int id) {
                        // Without an answer, nothing changes. Each element is read with
                        // optJSONObject, which gives null for an element that is not an object.
                        if (fragment == null || response == null) {
                            return;
                        }
                        List<PostDetailEntity> posts = new ArrayList<>();
                        for (int i = 0; i < response.length(); i++) {
                            posts.add(PostDetailEntity.parseJsonObject(response.optJSONObject(i)));
                        }
                        fragment.showTopPosts(posts);
                    }
                });
    }

    /** The posts of the page's section (the college when albumChildId is 0), from the first page. */
    public void loadConcernedAlbums(int albumParentId, int albumChildId) {
        select(albumParentId, albumChildId, "");
    }

    /**
     * Like loadConcernedAlbums, but with the given label as a filter.
     */
    public void loadParentPosts(int albumParentId, int albumChildId, String label) {
        select(albumParentId, albumChildId, label);
    }

    public void loadChildPosts(int albumChildId, String label) {
        // Keeps the parent id recorded by the last select; only the child and the label change.
        select(albumParentId, albumChildId, label);
    }

    /** A followed college was picked: the page turns to it. */
    public void onAlbumClick(ConcernedAlbumsEntity album) {
        if (fragment == null || album == null) {
            return;
        }
        fragment.setAlbumInfo(album);
        fragment.showLoading();
        // The college's head, pinned posts and post list load in parallel, all with child 0 and no
        // label.
        loadParentSection(album.getAlbumParentId());
        loadTopPosts(album.getAlbumParentId(), 0);
        select(album.getAlbumParentId(), 0, "");
    }

    /**
     * Does not bump requestSerial. If a post request is already out, the page-1 load is skipped
     * while the pinned posts still reload.
     */
    public void refresh() {
        loadTopPosts(albumParentId, albumChildId);
        loadPosts(1);
    }

    public void loadMore() {
        // For example, after page 3 of 3 the footer shows the end, and no request goes out.
        if (pageIndex >= pageCount) {
            if (fragment != null) {
                fragment.showFooterEnd();
            }
            return;
        }
        loadPosts(pageIndex + 1);
    }

    public PullToRefreshBase.OnRefreshListener<RecyclerView> createRefreshListener() {
        // The pull-to-refresh gesture runs refresh.
        return refreshView -> refresh();
    }

    /**
     * isPraise 1 praises the post, -1 takes the praise back; source is the user (a praise) or the
     * share channel the post went out on.
     */
    public void praise(int postMasterId, int isPraise, String source) {
        // Sent with a null callback, so a failure is not reported.
        RequestFactory.newRequest().url(ApiConfig.PRAISE_POST)
                .putInt("postMasterId", postMasterId)
                .put("userId", UserUtils.getUserId(context))
                .putInt("isPraise", isPraise)
                .put("source", source)
                .build().execute(null);
    }

    public void destroy() {
        // Answers still arriving afterwards no longer reach the page.
        fragment = null;
    }

    private void select(int albumParentId, int albumChildId, String label) {
        this.albumParentId = albumParentId;
        this.albumChildId = albumChildId;
        // A null label is stored as empty, so every request sends a string.
        this.label = label == null ? "" : label;
        // Bumping the serial marks any running post request as stale. Clearing loading lets page 1
        // go out now instead of waiting for that request.
        requestSerial++;
        loading = false;
        loadPosts(1);
    }

    private void loadPosts(final int page) {
        // One post request at a time: a refresh or loadMore while one is out is dropped, not
        // queued.
        if (loading) {
            return;
        }
        loading = true;
        // Section and serial as they are at send time, to be compared when the answer arrives.
        final int parentId = albumParentId;
        final int childId = albumChildId;
        final int serial = requestSerial;
        RequestFactory.newRequest().url("bbs/post/album")
                .put("userId", UserUtils.getUserId(context))
                .putInt("albumParentId", albumParentId)
                .putInt("albumChildId", albumChildId)
                .put("label", label)
                .putInt("pageNo", page)
                .build().execute(new ResultMessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A stale answer leaves loading alone, because the flag now belongs to the
                        // newer request.
                        if (serial != requestSerial) {
                            return;
                        }
                        loading = false;
                        if (fragment == null) {
                            return;
                        }
                        fragment.finishRefresh();
                        // A failed later page offers a retry in the footer; a failed first page
                        // shows the no-network state.
                        if (page > 1) {
                            fragment.showLoadMoreRetry();
                        } else {
                            fragment.showNoNetwork();
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (serial != requestSerial) {
                            return;
                        }
                        loading = false;
                        // An answer for a section the page has left is dropped.
                        if (fragment == null || response == null || parentId != albumParentId || childId != albumChildId) {
                            return;
                        }
                        JSONArray array = response.optJSONArray("resultList");
                        List<JSONObject> posts = new ArrayList<>();
                        // A missing resultList gives an empty page. Elements that are not objects
                        // go into the list as null.
                        for (int i = 0; array != null && i < array.length(); i++) {
                            posts.add(array.optJSONObject(i));
                        }
                        pageIndex = page;
                        // Math.max keeps pageCount at 1 or more even when the server sends 0 or a
                        // negative count.
                        pageCount = Math.max(1, response.optInt("pageCount", 1));
                        // Page 1 replaces the list, as on a refresh or a new section; later pages
                        // append.
                        if (page == 1) {
                            fragment.clearPosts();
                        }
                        fragment.addPosts(posts);
                        fragment.finishRefresh();
                        // For example, page 2 of 2 shows the end footer, while page 1 of 3 shows
                        // the loading footer for more.
                        if (pageIndex >= pageCount) {
                            fragment.showFooterEnd();
                        } else {
                            fragment.showLoadingMore();
                        }
                    }
                });
    }

    /** Answers only while the page is there; the loading dialog closes either way. */
    private abstract class SectionCallback extends ResultMessageCallback {
        /**
         * Called only with a non-null answer, and only while the page is there.
         */
        abstract void onAnswer(JSONObject answer);

        @Override
        public void onError(Call call, Exception e, int id) {
            if (fragment != null) {
                fragment.dismissLoading();
                fragment.showNoNetwork();
            }
        }

        @Override
        public void onResponse(JSONObject response, int id) {
            if (fragment == null) {
                return;
            }
            fragment.dismissLoading();
            // A successful head load also clears an earlier no-network state, even when the body
            // is null.
            fragment.hideNoNetwork();
            if (response != null) {
                onAnswer(response);
            }
        }
    }
}
