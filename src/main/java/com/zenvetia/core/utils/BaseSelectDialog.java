/*
 * Builds a choice list that sits at the bottom of the screen, made in code rather than from a
 * layout. It has one centered text row per item, then a cancel row, in a white vertical
 * LinearLayout stretched to full width. Picking an item dismisses the dialog and then reports the
 * item's index. Every close, whether from a pick, the cancel row or the back key, ends in
 * onDismiss.
 */
package com.zenvetia.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A choice of items from the bottom of the screen, with a cancel row: the listener hears the
 * chosen position, and that the dialog closed.
 */
public class BaseSelectDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDismiss();
    }

    BaseSelectDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to no items, which leaves only the cancel row; setItems maps null to the same.
         */
        private String[] items = new String[0];
        /**
         * The cancel row's default label; setCancelText replaces it.
         */
        private CharSequence cancelText = "取消";
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItems(String[] items) {
            this.items = items == null ? new String[0] : items;
            return this;
        }

        public Builder setCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BaseSelectDialog build() {
            final BaseSelectDialog dialog = new BaseSelectDialog(context);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            for (int i = 0; i < items.length; i++) {
                // i is copied into a final local so each row's lambda reports its own index.
                final int position = i;
                list.addView(row(items[i], v -> {
                    // The dialog is dismissed before onItemClick. onDismiss comes from the dismiss
                    // listener once the dialog has closed, so it can arrive after onItemClick.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }));
            }
            list.addView(row(cancelText, v -> dialog.dismiss()));
            dialog.setContentView(list);
            dialog.setOnDismissListener(d -> {
                if (listener != null) {
                    listener.onDismiss();
                }
            });
            // Sizing is applied after setContentView so the window spans the screen width, takes
            // its content's height and sits at the bottom.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private TextView row(CharSequence text, View.OnClickListener click) {
            TextView row = new TextView(context);
            row.setText(text);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(Color.parseColor("#333333"));
            // 14 dp is converted to pixels for the screen density, and the cast drops any
            // fraction.
            int padding = (int) DensityUtils.dp2px(context, 14);
            row.setPadding(0, padding, 0, padding);
            row.setOnClickListener(click);
            return row;
        }
    }
}
