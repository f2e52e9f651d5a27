/*
 * A ViewPager whose adapter builds one GridLayout page per PER_PAGE emoji from the EMOJI table,
 * with a delete key added after them. Each key's click goes to the EmojiClickListener: the delete
 * key calls deleteLastChar and any other key calls insertEmoji.
 */
package com.zenvetia.bbs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The emoji keyboard: pages of emoji with a delete key at the end of each page.
 */
public class KeyboardEmojiPager extends ViewPager {

    /**
     * Holds 20 entries. Since that equals PER_PAGE, the keyboard has exactly one page.
     */
    private static final String[] EMOJI = {"😀", "😂", "😊", "😍", "😘", "😭", "😡", "👍", "👏", "🙏", "💪", "🎉",
            "❤", "🌹", "☕", "📚", "✏", "💯", "🤔", "😴"};
    private static final int PER_PAGE = 20;
    /**
     * Keys are told apart by text, so this symbol must not also appear in EMOJI, or that emoji
     * would delete.
     */
    private static final String DELETE = "⌫";

    private EmojiClickListener listener;

    public KeyboardEmojiPager(Context context) {
        this(context, null);
    }

    public KeyboardEmojiPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Ceiling division: (20 + 20 - 1) / 20 = 1 page. With 21 emoji the count would be
                // 2.
                return (EMOJI.length + PER_PAGE - 1) / PER_PAGE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so the object and the view are the
                // same.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                GridLayout page = new GridLayout(getContext());
                page.setColumnCount(7);
                // Page p covers indices p*20 up to but not including min(length, (p+1)*20). For
                // page 0 that is indices 0 through 19.
                for (int i = position * PER_PAGE; i < Math.min(EMOJI.length, (position + 1) * PER_PAGE); i++) {
                    page.addView(key(EMOJI[i]));
                }
                // The delete key goes after each page's emoji; with 20 emoji plus delete, the
                // 7-column grid fills 3 rows exactly.
                page.addView(key(DELETE));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    private TextView key(final String text) {
        TextView key = new TextView(getContext());
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(22);
        // The listener is read at click time, so a listener set after the pages exist still
        // receives clicks. Until one is set, taps do nothing.
        key.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (DELETE.equals(text)) {
                listener.deleteLastChar();
            } else {
                // insertEmoji's default passes the emoji on to onImageInserted unless the listener
                // overrides it.
                listener.insertEmoji(text);
            }
        });
        return key;
    }

    public void setEmojiClickListner(EmojiClickListener listener) {
        this.listener = listener;
    }
}
