package com.zenvetia.core.ui.emoji;

import com.zenvetia.core.utils.DensityUtils;

/**
 * Whether a text holds the system's emoji, which the chat cannot send.
 */
public class EmojiChecker {

    public static boolean containsSystemEmoji(CharSequence text) {
        return DensityUtils.containsEmoji(text);
    }
}
