/*
 * Builds a post's share URL from the NetEnv API base and the post's master id. The context is not
 * used.
 */
package com.zenvetia.core.utils;

import android.content.Context;

import com.zenvetia.core.greendao.entity.PostDetailEntity;
import com.zenvetia.core.net.NetEnv;

/**
 * The web addresses shared posts open.
 */
public class MlinkUtils {

    public static String getPostUrl(Context context, PostDetailEntity post) {
        return NetEnv.getZenvetiaApi() + "/bbs/share/post?postId=" + post.getPostMasterId();
    }
}
