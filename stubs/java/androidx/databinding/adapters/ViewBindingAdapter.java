// Stand-in for androidx.databinding's runtime (not served by any registry), written for this project's callers.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** View attributes the generated bindings set: background, padding and click handling. */
public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setPaddingLeft(View view, float paddingLeft) {
        view.setPadding(pixels(paddingLeft), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingRight(View view, float paddingRight) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), pixels(paddingRight), view.getPaddingBottom());
    }

    /** android:onClick together with android:clickable: the listener is set first, then the clickable flag. */
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }

    /** A dimension rounded to whole pixels, keeping anything non-zero at least one pixel. */
    private static int pixels(float size) {
        int rounded = Math.round(size);
        if (rounded == 0 && size != 0) {
            return size > 0 ? 1 : -1;
        }
        return rounded;
    }
}
