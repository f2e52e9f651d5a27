package com.zenvetia.bbs;

/**
 * What the emoji keyboard asks of its input: insert an emoji (a screen whose input takes emoji as
 * images gets it as onImageInserted), or delete the character before the cursor.
 */
public interface EmojiClickListener {
    default void insertEmoji(String emoji) {
        onImageInserted(emoji);
    }

    default void onImageInserted(String url) {
    }

    void deleteLastChar();
}
