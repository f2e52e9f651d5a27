package com.zenvetia.core.link;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.PageJumper;

/**
 * Opens a link a notice or push carries: a web address in the app's browser, else an app page by
 * its route, the link's query parameters handed on as extras (with the user's account).
 */
public class AppLinkLauncher {

    public static void launch(Context context, String link, String userAccount) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Uri uri = Uri.parse(link);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            PageJumper jumper = new PageJumper();
            jumper.setUrl(link);
            jumper.jump();
            return;
        }
        Postcard postcard = ARouter.getInstance().build(uri.getPath());
        for (String name : uri.getQueryParameterNames()) {
            postcard.withString(name, uri.getQueryParameter(name));
        }
        postcard.withString("userAccount", userAccount);
        postcard.navigation(context instanceof Activity ? context : null);
    }
}
