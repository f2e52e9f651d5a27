package com.zenvetia.core.style;

import android.widget.TextView;

/**
 * A text view's look (colour, size, link colour), set up and applied at once.
 */
public class TextStyle {

    public static class Builder {
        private final TextView textView;
        private Integer textColor;
        private Float textSize;
        private Integer linkColor;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        /**
         * The size in sp.
         */
        public Builder setTextSize(float size) {
            textSize = size;
            return this;
        }

        public Builder setLinkColor(int color) {
            linkColor = color;
            return this;
        }

        public void apply() {
            if (textColor != null) {
                textView.setTextColor(textColor);
            }
            if (textSize != null) {
                textView.setTextSize(textSize);
            }
            if (linkColor != null) {
                textView.setLinkTextColor(linkColor);
            }
        }
    }
}
