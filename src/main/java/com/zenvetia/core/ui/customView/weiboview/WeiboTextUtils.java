package com.zenvetia.core.ui.customView.weiboview;

/**
 * The length of a community text as the community counts it: a Chinese (or other wide)
 * character is one unit, two narrow (ASCII) characters are one.
 */
public class WeiboTextUtils {

    public static int getTextLength(CharSequence text) {
        if (text == null) {
            return 0;
        }
        int narrow = 0;
        int wide = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < 128) {
                narrow++;
            } else {
                wide++;
            }
        }
        return wide + (narrow + 1) / 2;
    }
}
