/*
 * Supplies six observable icon Uris for the entries of the home header. initDynamicIcon checks the
 * shared static cache entity. If it is null, every field gets a local drawable as a res-scheme
 * Uri. Otherwise each field takes the URL stored in the cache under its key, and a field keeps its
 * current value when that URL is empty. Two getUri overloads turn either a drawable id or a URL
 * string into a Uri.
 */
package com.zenvetia.bbs.homefragment;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.facebook.common.util.UriUtil;

import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.core.IViewModel;
import com.zenvetia.core.greendao.entity.DynamicIconCacheEntity;
import com.zenvetia.core.utils.DensityUtils;

public class HomepageHeaderViewDynamicViewModel implements IViewModel {

    /**
     * Static, so one cache entity assigned elsewhere applies to every instance. initDynamicIcon
     * reads it at call time, so setting it later affects only later calls.
     */
    public static DynamicIconCacheEntity dynamicIconCacheEntity;

    /**
     * Observable fields, so bound views update as soon as initDynamicIcon sets them.
     */
    public ObservableField<Uri> schoolDraw = new ObservableField<>();
    public ObservableField<Uri> lectureDraw = new ObservableField<>();
    public ObservableField<Uri> quizzDraw = new ObservableField<>();
    public ObservableField<Uri> mateDraw = new ObservableField<>();
    public ObservableField<Uri> courseDraw = new ObservableField<>();
    public ObservableField<Uri> askDraw = new ObservableField<>();

    private Context context;
    private Resources res;

    public HomepageHeaderViewDynamicViewModel(Context context) {
        this.context = context;
        this.res = context.getResources();
    }

    /**
     * Builds a Uri with scheme "res" and path "/" plus the id, with no authority. For example, id
     * 123 gives res:/123.
     */
    public Uri getUri(int drawableId) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("res");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("/").append(drawableId);
        return uriBuilder.path(stringBuilder.toString()).build();
    }

    /**
     * Parses a remote icon URL through Fresco's UriUtil.
     */
    public Uri getUri(String url) {
        return UriUtil.parseUriOrNull(url);
    }

    public void initDynamicIcon() {
        if (dynamicIconCacheEntity == null) {
            this.schoolDraw.set(this.getUri(DrawableIds.view_homepage_header_drawable_ask));
            this.lectureDraw.set(this.getUri(DrawableIds.homepage_headerview_out_look));
            this.quizzDraw.set(this.getUri(DrawableIds.view_homepage_header_drawable_quizz_enter));
            this.mateDraw.set(this.getUri(DrawableIds.homepage_headerview_school_mate));
            this.courseDraw.set(this.getUri(DrawableIds.view_homepage_header_drawable_vip));
            this.askDraw.set(this.getUri(DrawableIds.view_homepage_header_drawable_ask));
        } else {
            // Each key fills exactly one field, so an empty or missing URL for one key leaves only
            // that field unchanged. On a new instance, such a field stays unset.
            String url = DensityUtils.getIconUrl(dynamicIconCacheEntity, "homepage_school");
            if (!TextUtils.isEmpty(url)) {
                this.schoolDraw.set(getUri(url));
            }
            url = DensityUtils.getIconUrl(dynamicIconCacheEntity, "homepage_course");
            if (!TextUtils.isEmpty(url)) {
                this.courseDraw.set(getUri(url));
            }
            url = DensityUtils.getIconUrl(dynamicIconCacheEntity, "homepage_tiku");
            if (!TextUtils.isEmpty(url)) {
                this.quizzDraw.set(getUri(url));
            }
            url = DensityUtils.getIconUrl(dynamicIconCacheEntity, "homepage_schoolmate");
            if (!TextUtils.isEmpty(url)) {
                this.mateDraw.set(getUri(url));
            }
            url = DensityUtils.getIconUrl(dynamicIconCacheEntity, "homepage_jiangzuo");
            if (!TextUtils.isEmpty(url)) {
                this.lectureDraw.set(getUri(url));
            }
            url = DensityUtils.getIconUrl(dynamicIconCacheEntity, "homepage_question");
            if (!TextUtils.isEmpty(url)) {
                this.askDraw.set(getUri(url));
            }
        }
    }

}
