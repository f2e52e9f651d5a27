package com.zenvetia.core.utils;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * An input filter that drops the system's emoji (characters outside the basic plane, the
 * pictographs of U+2600..U+27BF, joiners and variation selectors) from what is typed or pasted,
 * since the backend cannot store them; other text passes unchanged.
 */
public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean hasEmoji = false;
        for (int i = start; i < end; i++) {
            if (isEmojiChar(source.charAt(i))) {
                hasEmoji = true;
                break;
            }
        }
        if (!hasEmoji) {
            return null; // keep the input as it is
        }
        SpannableStringBuilder kept = new SpannableStringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!isEmojiChar(c)) {
                kept.append(c);
            }
        }
        return kept;
    }

    static boolean isEmojiChar(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0x200D || c == 0xFE0F;
    }
}
