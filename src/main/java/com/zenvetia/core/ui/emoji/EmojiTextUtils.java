package com.zenvetia.core.ui.emoji;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The app's emoji codes ("[name]") in texts and input fields. The app ships no emoji pictures, so
 * a code shows as its text; deleting removes a whole code at once.
 */
public class EmojiTextUtils {

    /**
     * The text as the view shows it, emoji codes included.
     */
    public static SpannableStringBuilder parseEmoji(TextView textView, CharSequence text) {
        return text instanceof SpannableStringBuilder ? (SpannableStringBuilder) text
                : new SpannableStringBuilder(text == null ? "" : text);
    }

    /**
     * Readies an input field for emoji: the codes are plain text, so a field needs nothing more.
     */
    public static void initEditView(EditText editText) {
    }

    /**
     * The delete key of the emoji panel: removes the emoji code or the character before the cursor.
     */
    public static void deleteClick(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int end = editText.getSelectionStart();
        if (text == null || end <= 0) {
            return;
        }
        int start = end - 1;
        if (text.charAt(start) == ']') {
            int open = text.toString().lastIndexOf('[', start);
            if (open >= 0) {
                start = open;
            }
        } else if (Character.isLowSurrogate(text.charAt(start)) && start > 0) {
            start--;
        }
        text.delete(start, end);
    }
}
