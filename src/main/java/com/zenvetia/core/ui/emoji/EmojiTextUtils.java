package com.zenvetia.core.ui.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.ImageEmojiEntity;
import com.zenvetia.core.utils.BbsConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.interfaces.EmoticonClickListener;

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
            if (open >= 0 && Arrays.asList(DEFAULT_CODES).contains(text.subSequence(open, end).toString())) {
                start = open;
            }
        } else if (Character.isLowSurrogate(text.charAt(start)) && start > 0) {
            start--;
        }
        text.delete(start, end);
    }

    /**
     * The text emoji codes the input bar's panel offers by default, in panel order.
     */
    public static final String[] DEFAULT_CODES = {
            "[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]", "[害羞]", "[闭嘴]",
            "[睡]", "[大哭]", "[尴尬]", "[发怒]", "[调皮]", "[呲牙]", "[惊讶]", "[难过]",
            "[酷]", "[冷汗]", "[抓狂]", "[吐]", "[偷笑]", "[愉快]", "[白眼]", "[傲慢]",
            "[困]", "[惊恐]", "[流汗]", "[憨笑]", "[悠闲]", "[奋斗]", "[咒骂]", "[疑问]",
            "[嘘]", "[晕]", "[衰]", "[再见]", "[擦汗]", "[鼓掌]", "[坏笑]", "[哈欠]",
            "[委屈]", "[快哭了]", "[亲亲]", "[可怜]", "[强]", "[弱]", "[握手]", "[胜利]",
            "[抱拳]", "[OK]", "[玫瑰]", "[爱心]", "[心碎]", "[蛋糕]", "[太阳]", "[月亮]"
    };

    /**
     * The text emoji of the input bar's panel (EmojiItem each, actionType
     * BbsConfig.EMOJI_TYPE_TEXT); a tap on one goes to listener.
     */
    public static PageSetAdapter getDefaultAdapter(Context context, EmoticonClickListener listener) {
        List<EmojiItem> items = new ArrayList<>();
        for (String code : DEFAULT_CODES) {
            items.add(new EmojiItem(code));
        }
        return new PageSetAdapter(Collections.unmodifiableList(items), BbsConfig.EMOJI_TYPE_TEXT, listener);
    }

    /**
     * The picture emoji of the input bar's panel (ImageEmojiEntity each, actionType
     * BbsConfig.EMOJI_TYPE_IMAGE; a tap sends the picture); a tap on one goes to listener.
     */
    public static PageSetAdapter getImageEmojiAdapter(List<ImageEmojiEntity> emojis, EmoticonClickListener listener) {
        List<ImageEmojiEntity> items = emojis == null ? new ArrayList<ImageEmojiEntity>() : new ArrayList<>(emojis);
        return new PageSetAdapter(Collections.unmodifiableList(items), BbsConfig.EMOJI_TYPE_IMAGE, listener);
    }
}
