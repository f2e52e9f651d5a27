package com.zenvetia.core.span.at;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Patterns;

import com.zenvetia.core.ui.customView.weiboview.MentionSpan;
import com.zenvetia.core.ui.customView.weiboview.SpanClickListener;
import com.zenvetia.core.ui.customView.weiboview.SpanSpec;

import java.util.List;
import java.util.regex.Matcher;

/**
 * Makes a post's text clickable: each "@name" of a mentioned user, each web address and each
 * phone number in brackets tell the listener what was tapped.
 */
public class AtSpanParser {
    private static final int LINK_COLOR = Color.parseColor("#0D7AFF");

    public static Spannable parse(CharSequence text, List<AtUserEntity> users, SpanClickListener listener) {
        SpannableStringBuilder ssb = text instanceof SpannableStringBuilder
                ? (SpannableStringBuilder) text : new SpannableStringBuilder(text == null ? "" : text);
        String plain = ssb.toString();
        if (users != null) {
            for (AtUserEntity user : users) {
                if (user == null || user.nickName == null || user.nickName.isEmpty()) {
                    continue;
                }
                String mention = "@" + user.nickName;
                for (int at = plain.indexOf(mention); at >= 0; at = plain.indexOf(mention, at + mention.length())) {
                    ssb.setSpan(new MentionSpan(new AtUserSpan(user), listener, LINK_COLOR), at, at + mention.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        Matcher url = Patterns.WEB_URL.matcher(plain);
        while (url.find()) {
            if (!url.group().startsWith("http")) {
                continue;
            }
            ssb.setSpan(new MentionSpan(new SpanSpec(SpanSpec.TYPE_URL, url.group()), listener, LINK_COLOR),
                    url.start(), url.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher phone = java.util.regex.Pattern.compile("[(（]1[3-9]\\d{9}[)）]").matcher(plain);
        while (phone.find()) {
            ssb.setSpan(new MentionSpan(new SpanSpec(SpanSpec.TYPE_PHONE, phone.group()), listener, LINK_COLOR),
                    phone.start(), phone.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
