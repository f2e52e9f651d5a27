package com.zenvetia.core.span.at;

import com.zenvetia.core.ui.customView.weiboview.SpanSpec;

/**
 * A mentioned user ("@name") in a post's text.
 */
public class AtUserSpan extends SpanSpec {
    public final AtUserEntity userInfo;

    public AtUserSpan(AtUserEntity userInfo) {
        super(TYPE_USER, String.valueOf(userInfo.userId));
        this.userInfo = userInfo;
        this.text = "@" + userInfo.nickName;
    }
}
