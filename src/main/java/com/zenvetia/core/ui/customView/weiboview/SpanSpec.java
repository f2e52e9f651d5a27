package com.zenvetia.core.ui.customView.weiboview;

/**
 * What a clickable piece of text stands for: type 1 a web address (target/url), 3 a phone number
 * (text) or, with its topic set, a "#topic#", 5 a user (value/url hold the user id).
 */
public class SpanSpec {
    public static final int TYPE_URL = 1;
    public static final int TYPE_PHONE = 3;
    public static final int TYPE_USER = 5;

    public int type;
    public String target;
    public String text;
    public String url;
    public String value;
    /** A topic span's text, "#name#". */
    public String topic;

    public SpanSpec() {
    }

    public SpanSpec(int type, String value) {
        this.type = type;
        this.value = value;
        this.url = value;
        this.target = value;
        this.text = value;
    }

    /**
     * A user's name: value and url hold the user's id.
     */
    public static SpanSpec create(String userId) {
        return new SpanSpec(TYPE_USER, userId);
    }

    public static SpanSpec ofUser(String userId) {
        return create(userId);
    }
}
