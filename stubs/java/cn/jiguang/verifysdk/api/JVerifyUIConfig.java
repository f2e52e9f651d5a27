// Stand-in for JVerification (cn.jiguang.verifysdk): see JVerificationInterface. The auth page's
// settings, kept as given; no auth page is shown here.
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    public final Map<String, Object> settings;
    public final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        settings = Collections.unmodifiableMap(builder.settings);
        customViews = Collections.unmodifiableList(builder.customViews);
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setNavColor(int value) { return put("NavColor", value); }
        public Builder setNavText(String value) { return put("NavText", value); }
        public Builder setNavTextColor(int value) { return put("NavTextColor", value); }
        public Builder setNavTransparent(boolean value) { return put("NavTransparent", value); }
        public Builder setNavHidden(boolean value) { return put("NavHidden", value); }
        public Builder setNavReturnImgPath(String value) { return put("NavReturnImgPath", value); }
        public Builder setLogoHidden(boolean value) { return put("LogoHidden", value); }
        public Builder setNumberColor(int value) { return put("NumberColor", value); }
        public Builder setNumberSize(Number value) { return put("NumberSize", value); }
        public Builder setNumberFieldOffsetBottomY(int value) { return put("NumberFieldOffsetBottomY", value); }
        public Builder setLogBtnText(String value) { return put("LogBtnText", value); }
        public Builder setLogBtnTextColor(int value) { return put("LogBtnTextColor", value); }
        public Builder setLogBtnImgPath(String value) { return put("LogBtnImgPath", value); }
        public Builder setLogBtnBottomOffsetY(int value) { return put("LogBtnBottomOffsetY", value); }
        public Builder setLogBtnHeight(int value) { return put("LogBtnHeight", value); }
        public Builder setLogBtnWidth(int value) { return put("LogBtnWidth", value); }
        public Builder setPrivacyOffsetY(int value) { return put("PrivacyOffsetY", value); }
        public Builder setPrivacyTextSize(int value) { return put("PrivacyTextSize", value); }
        public Builder setPrivacyState(boolean value) { return put("PrivacyState", value); }
        public Builder setUncheckedImgPath(String value) { return put("UncheckedImgPath", value); }
        public Builder setCheckedImgPath(String value) { return put("CheckedImgPath", value); }
        public Builder setSloganTextColor(int value) { return put("SloganTextColor", value); }
        public Builder setSloganBottomOffsetY(int value) { return put("SloganBottomOffsetY", value); }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("AppPrivacyOne", name + " " + url);
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("AppPrivacyColor", new int[]{baseColor, linkColor});
        }

        public Builder setPrivacyText(String before, String and, String separator, String after) {
            return put("PrivacyText", new String[]{before, and, separator, after});
        }

        /**
         * This stub drops finishFlag and the callback, so a custom view never reports clicks; in
         * the SDK the callback fires when the view is tapped, and finishFlag closes the auth page.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            if (view != null) {
                customViews.add(view);
            }
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
