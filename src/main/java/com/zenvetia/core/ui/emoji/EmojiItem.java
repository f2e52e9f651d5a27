package com.zenvetia.core.ui.emoji;

/**
 * A text emoji of the input bar: the text it inserts.
 */
public class EmojiItem {
    public final String text;

    public EmojiItem(String text) {
        this.text = text;
    }
}
