package com.zenvetia.core.utils;

import android.content.Context;

/**
 * Records that a post was shared.
 */
public class PostShareUtils {

    public static void recordShare(Context context, int postId) {
        StatisticsUtils.record(context, "share_post", "community", postId);
    }
}
