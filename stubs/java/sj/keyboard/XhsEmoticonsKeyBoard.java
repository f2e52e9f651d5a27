// Stand-in for the XhsEmoticonsKeyboard library (sj.keyboard, not served by any registry): the
// emoticon input bar of the chat screens, with the members they call.
package sj.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * The input bar: an emoticon button, the text field, an add button and the send button, over a
 * function panel that holds the emoticon grid and any added function view.
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {
    private final EmoticonsEditText etChat;
    private final Button btnSend;
    private final ImageView btnFace;
    private final ImageView btnMultimedia;
    private final FuncLayout funcLayout;
    private final GridView emotionKbLayout;
    private View funcView;
    private int specialId;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        btnFace = new ImageView(context);
        btnFace.setContentDescription("表情");
        btnFace.setImageDrawable(picture(0xFFE65100, "表情"));
        etChat = new EmoticonsEditText(context);
        btnMultimedia = new ImageView(context);
        btnMultimedia.setContentDescription("更多");
        btnMultimedia.setImageDrawable(picture(0xFF005DF1, "更多"));
        btnSend = new Button(context);
        btnSend.setText("发送");
        bar.addView(btnFace, new LayoutParams(dp(36), dp(36)));
        bar.addView(etChat, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnMultimedia, new LayoutParams(dp(36), dp(36)));
        bar.addView(btnSend);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        funcLayout = new FuncLayout(context);
        emotionKbLayout = new GridView(context);
        emotionKbLayout.setNumColumns(7);
        funcLayout.addView(emotionKbLayout);
        addView(funcLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));
        btnFace.setOnClickListener(v -> funcLayout.toggle(emotionKbLayout));
        btnMultimedia.setOnClickListener(v -> {
            if (funcView != null) funcLayout.toggle(funcView);
        });
    }

    /** A button's placeholder picture: a round spot of that colour with the button's word on it. */
    private static Drawable picture(int color, String word) {
        GradientDrawable spot = new GradientDrawable() {
            private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                text.setColor(Color.WHITE);
                text.setTextAlign(Paint.Align.CENTER);
                text.setTextSize(getBounds().height() / 3f);
                canvas.drawText(word, getBounds().exactCenterX(), getBounds().exactCenterY() + text.getTextSize() / 3, text);
            }
        };
        spot.setShape(GradientDrawable.OVAL);
        spot.setColor(color);
        return spot;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    public View getEmotionKbLayout() {
        return emotionKbLayout;
    }

    /** Fills the emoticon grid; a tap hands the emoticon to the adapter's listener. */
    @SuppressWarnings("unchecked")
    public void setAdapter(final PageSetAdapter adapter) {
        emotionKbLayout.setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_1, (java.util.List<Object>) adapter.getEmoticons()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Object item = getItem(position);
                if (item instanceof EmoticonEntity) {
                    ((android.widget.TextView) view).setText(((EmoticonEntity) item).getContent());
                }
                return view;
            }
        });
        emotionKbLayout.setOnItemClickListener((parent, view, position, id) -> {
            if (adapter.getListener() != null) {
                adapter.getListener().onEmoticonClick(adapter.getEmoticons().get(position), adapter.getActionType(), false);
            }
        });
    }

    /** Adds a function view (shown by the add button). */
    public void addFuncView(View view) {
        funcView = view;
        view.setVisibility(GONE);
        funcLayout.addView(view);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        funcLayout.addOnKeyBoardListener(listener);
    }

    /** The chat the bar belongs to (its peer id). */
    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    /** Closes the function panel. */
    public void reset() {
        funcLayout.hide();
    }
}
