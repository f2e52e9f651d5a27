// Stand-in for the XhsEmoticonsKeyboard library (sj.keyboard, not served by any registry): the
// emoticon input bar of the chat screens, with the members they call.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** The panel under the input bar that shows one function view (emoticons, photos) at a time. */
public class FuncLayout extends FrameLayout {
    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    private final List<OnFuncKeyBoardListener> listeners = new ArrayList<>();

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        listeners.add(listener);
    }

    /** Shows the given child alone; hides the panel when it is already the one shown. */
    public void toggle(View child) {
        boolean shown = getVisibility() == VISIBLE && child.getVisibility() == VISIBLE;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == child ? VISIBLE : GONE);
        }
        if (shown) {
            hide();
        } else {
            setVisibility(VISIBLE);
            for (OnFuncKeyBoardListener listener : listeners) listener.OnFuncPop(getHeight());
        }
    }

    public void hide() {
        if (getVisibility() != VISIBLE) return;
        setVisibility(GONE);
        for (OnFuncKeyBoardListener listener : listeners) listener.OnFuncClose();
    }
}
