package com.zenvetia.core;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a page the backend names: a web page in the app's browser (by default, or type 1) or a
 * private class's detail page (type 2). The web page can be given a title, hidden title bar,
 * full screen, a share button and the learning unit it belongs to.
 */
public class PageJumper {
    public static final String WEB_PATH = "/app/ZenvetiaWebActivity";
    public static final String PRIVATE_CLASS_PATH = "/ko/KoClassDetailActivity";

    private String url;
    private String title = "";
    private boolean titleVisible = true;
    private boolean fullScreen;
    private boolean shareEnabled;
    private int type = 1;
    private String unitType;
    private long teachUnitId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PageJumper withUrl(String url) {
        this.url = url;
        return this;
    }

    public void setJumpUrl(String url) {
        this.url = url;
    }

    /**
     * The page's target as the backend gives it: the web address, or the class number for type 2.
     */
    public void setParam(String param) {
        this.url = param;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleVisible(boolean visible) {
        this.titleVisible = visible;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setShareEnabled(boolean enabled) {
        this.shareEnabled = enabled;
    }

    /**
     * The learning unit the page belongs to: the web page gets it in its address.
     */
    public void setUnit(String unitType, long teachUnitId) {
        this.unitType = unitType;
        this.teachUnitId = teachUnitId;
    }

    /**
     * The route to the page, for a caller that adds extras or a request code.
     */
    public Postcard buildPostcard() {
        if (type == 2) {
            return ARouter.getInstance().build(PRIVATE_CLASS_PATH).withString("bundleData", url);
        }
        String address = url == null ? "" : url;
        if (unitType != null) {
            address = Uri.parse(address).buildUpon().appendQueryParameter("unitType", unitType)
                    .appendQueryParameter("teachUnitId", String.valueOf(teachUnitId)).build().toString();
        }
        return ARouter.getInstance().build(WEB_PATH)
                .withString("url", address)
                .withString("title", title)
                .withBoolean("isShowShareBtn", shareEnabled)
                .withInt("isShowTitle", fullScreen ? 1 : titleVisible ? 0 : 2);
    }

    public Postcard toPostcard() {
        return buildPostcard();
    }

    public Postcard build() {
        return buildPostcard();
    }

    /**
     * Opens the page; nothing happens without an address.
     */
    public void jump() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        buildPostcard().navigation();
    }

    public void navigate() {
        jump();
    }

    public void open() {
        jump();
    }
}
