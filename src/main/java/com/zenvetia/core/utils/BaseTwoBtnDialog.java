/*
 * Builds a two-button question dialog on the same dialog_base layout as BaseDialog, but with a
 * theme the caller gives and the message view hidden. The layout's negative button becomes the
 * left answer and its positive button the right one. bind gives both the same behavior: dismiss
 * the dialog, then run the button's listener.
 */
package com.zenvetia.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenvetia.core.Ids;
import com.zenvetia.core.Layouts;

/**
 * A question with a left and a right answer, in the caller's dialog style; either button runs
 * its listener and closes the dialog.
 */
public class BaseTwoBtnDialog extends Dialog {

    BaseTwoBtnDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layouts.dialog_base);
    }

    public static class Builder {
        private final Context context;
        private final int themeResId;
        private CharSequence title;
        private CharSequence leftText;
        private CharSequence rightText;
        private View.OnClickListener leftListener;
        private View.OnClickListener rightListener;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setLeftText(CharSequence text) {
            this.leftText = text;
            return this;
        }

        public Builder setRightText(CharSequence text) {
            this.rightText = text;
            return this;
        }

        public Builder setLeftListener(View.OnClickListener listener) {
            this.leftListener = listener;
            return this;
        }

        public Builder setRightListener(View.OnClickListener listener) {
            this.rightListener = listener;
            return this;
        }

        public BaseTwoBtnDialog build() {
            final BaseTwoBtnDialog dialog = new BaseTwoBtnDialog(context, themeResId);
            TextView titleView = dialog.findViewById(Ids.base_dialog_title);
            titleView.setText(title);
            // A null or empty title hides the title row.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            // Only the title and the two buttons are shown; the message row is hidden.
            dialog.findViewById(Ids.base_dialog_message).setVisibility(View.GONE);
            // bind never changes a button's visibility, so both buttons keep the layout's state
            // even without text or listener.
            bind(dialog, dialog.findViewById(Ids.base_dialog_negative), leftText, leftListener);
            bind(dialog, dialog.findViewById(Ids.base_dialog_positive), rightText, rightListener);
            return dialog;
        }

        private static void bind(Dialog dialog, Button button, CharSequence text, View.OnClickListener listener) {
            // An empty text leaves the layout's own label on the button.
            if (!TextUtils.isEmpty(text)) {
                button.setText(text);
            }
            button.setOnClickListener(v -> {
                // Dismisses before running the listener, unlike BaseDialog's buttons, which run
                // the listener first; the listener therefore runs after this dialog was told to
                // close.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
        }
    }
}
