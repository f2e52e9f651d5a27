/*
 * Builds the app's confirmation dialog from the dialog_base layout. The Builder collects texts,
 * message gravity and listeners through many alias setters that each forward to one main setter,
 * and create() builds the dialog, fills its views and wires the buttons. The positive button
 * prefers an OnButtonClickListener, which gets the dialog and must close it itself. Otherwise it
 * runs the View listener and then dismisses. The negative button is hidden unless a text or a
 * listener was set, and a tap on it always dismisses.
 */
package com.zenvetia.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenvetia.core.Ids;
import com.zenvetia.core.Layouts;

/**
 * The app's confirmation dialog: a title, a message and a confirm button, with a cancel button
 * when it has a text. A button's listener runs and the dialog closes; an
 * {@link OnButtonClickListener} gets the dialog and closes it itself.
 */
public class BaseDialog extends Dialog {

    /**
     * A confirm listener that decides itself when the dialog closes.
     */
    public abstract static class OnButtonClickListener {
        public abstract void onClick(Dialog dialog);
    }

    BaseDialog(Context context) {
        super(context);
        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layouts.dialog_base);
        if (getWindow() != null) {
            // The transparent window background lets the layout's own background show instead of
            // the default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Sets the dialog up; each setter has the names the screens use for it.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        /**
         * Messages are centered unless a gravity is given.
         */
        private int messageGravity = Gravity.CENTER;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private View.OnClickListener positiveListener;
        /**
         * When set, this takes over the positive button and the View listener is ignored.
         */
        private OnButtonClickListener positiveDialogListener;
        private View.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleText(CharSequence title) {
            return setTitle(title);
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Resolves a string resource through the builder's context.
         */
        public Builder setMessage(int messageRes) {
            return setMessage(context.getString(messageRes));
        }

        public Builder setContent(CharSequence message) {
            return setMessage(message);
        }

        public Builder setContentText(CharSequence message) {
            return setMessage(message);
        }

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setContentGravity(int gravity) {
            return setMessageGravity(gravity);
        }

        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveButton(CharSequence text) {
            return setPositiveText(text);
        }

        public Builder setConfirmText(CharSequence text) {
            return setPositiveText(text);
        }

        public Builder setRightButtonText(CharSequence text) {
            return setPositiveText(text);
        }

        public Builder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder setCancelText(CharSequence text) {
            return setNegativeText(text);
        }

        public Builder setLeftButtonText(CharSequence text) {
            return setNegativeText(text);
        }

        public Builder setPositiveListener(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        /**
         * OnButtonClickListener is an abstract class, so a lambda cannot target it. Lambdas
         * therefore always go to the View.OnClickListener overload, and this one needs an
         * anonymous subclass.
         */
        public Builder setPositiveListener(OnButtonClickListener listener) {
            this.positiveDialogListener = listener;
            return this;
        }

        public Builder setPositiveClick(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public Builder setPositiveClickListener(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public Builder setConfirmListener(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public Builder setRightButtonListener(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        /**
         * Sets the positive button's listener only; the negative one is set through
         * setNegativeListener.
         */
        public Builder setButtonClickListener(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public Builder setNegativeListener(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public BaseDialog create() {
            // Each call builds a new dialog from the builder's values at that moment.
            final BaseDialog dialog = new BaseDialog(context);
            TextView titleView = dialog.findViewById(Ids.base_dialog_title);
            titleView.setText(title);
            // A null or empty title hides the title row instead of leaving a blank line.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            TextView messageView = dialog.findViewById(Ids.base_dialog_message);
            messageView.setText(message);
            messageView.setGravity(messageGravity);
            Button positive = dialog.findViewById(Ids.base_dialog_positive);
            // Without a text, the button keeps the label from the layout.
            if (!TextUtils.isEmpty(positiveText)) {
                positive.setText(positiveText);
            }
            // The lambda reads the builder's listener fields at tap time, not at create() time. A
            // listener set on this builder after create() still changes what this dialog's button
            // does.
            positive.setOnClickListener(v -> {
                if (positiveDialogListener != null) {
                    positiveDialogListener.onClick(dialog);
                    // Returns before dismissing, because this listener owns closing; a dialog it
                    // does not dismiss stays open.
                    return;
                }
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                // Dismisses after the listener, so the listener runs while the dialog is still
                // showing.
                dialog.dismiss();
            });
            Button negative = dialog.findViewById(Ids.base_dialog_negative);
            // A cancel button shows when it has a text or a listener; "" keeps its own word.
            if (negativeText == null && negativeListener == null) {
                negative.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(negativeText)) {
                negative.setText(negativeText);
            }
            // The listener is set even on a hidden button. Its listener runs before the dialog
            // closes.
            negative.setOnClickListener(v -> {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dialog.dismiss();
            });
            return dialog;
        }

        public BaseDialog build() {
            return create();
        }
    }
}
