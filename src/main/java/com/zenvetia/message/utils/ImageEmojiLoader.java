package com.zenvetia.message.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zenvetia.core.greendao.entity.ImageEmojiEntity;
import com.zenvetia.core.utils.JsonUtils;

import java.util.List;

/**
 * The picture emoji of the chat input bar, as the app keeps them (a JSON list in the
 * "image_emoji" settings); none means the bar shows the default emoji.
 */
public class ImageEmojiLoader {
    private static final String PREFS = "image_emoji";
    private static final String KEY_LIST = "list";

    public static List<ImageEmojiEntity> loadImageEmojis(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LIST, null);
        if (json == null) {
            return null;
        }
        return JsonUtils.fromJsonList(json, new TypeToken<List<ImageEmojiEntity>>() {
        });
    }
}
