/*
 * Builds a row of up to four tabs from an inflated layout, keeps one of them highlighted and
 * reports taps to an OnTabClickListener. Callers trim the row with setTabsVisible and
 * setMajorStudentVisible, which remove views from tabContainer. Every later index (selectedIndex,
 * selectTab, getTabIndex) is a position inside that container, so indexes shift as tabs are
 * removed. A tap first notifies the listener by view id and then moves the highlight to the tapped
 * view's current position.
 */
package com.zenvetia.mall.mall.detail;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenvetia.mall.ColorIds;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.ViewIds;

final class CardTabLayout extends LinearLayout implements View.OnClickListener {

    private TextView majorIntroduceView;
    private LinearLayout questionView;
    private TextView teacherView;
    private TextView majorStudentView;
    private ViewGroup tabContainer;

    /**
     * Position of the highlighted tab inside tabContainer, or -1 while none is highlighted.
     */
    private int selectedIndex;

    private OnTabClickListener listener;

    public interface OnTabClickListener {
        void onMajorIntroduceClick();
        void onTeacherClick();
        void onQuestionClick();
        void onMajorStudentClick();
    }

    public CardTabLayout(Context context) {
        this(context, null);
    }

    public CardTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String[] tabTitles = {"\u4e13\u4e1a\u4ecb\u7ecd", "\u5b66\u5458\u6545\u4e8b", "\u5e38\u89c1\u95ee\u9898",
                "\u6559\u5e08\u98ce\u91c7"};

        // -1 lets the first selectTab call go through: it never equals a real index, and the old
        // view it looks up is null.
        selectedIndex = -1;

        LayoutInflater.from(context).inflate(LayoutIds.layout_mall_detail_tab, this, true);
        majorIntroduceView = findViewById(ViewIds.major_introduce);
        questionView = findViewById(ViewIds.question);
        teacherView = findViewById(ViewIds.teacher);
        majorStudentView = findViewById(ViewIds.major_student);
        tabContainer = findViewById(ViewIds.rootView);

        // Only this tab is made clickable here; the other three get the listener in
        // setTabsVisible, and only if they are kept.
        this.majorStudentView.setOnClickListener(this);
    }

    /**
     * Removed tabs are never added back by any method here, so hiding is one-way. Position 0 is
     * highlighted afterwards, whichever tab ends up there.
     */
    public void setTabsVisible(boolean majorIntroduceVisible, boolean questionVisible, boolean teacherVisible) {
        if (!majorIntroduceVisible) {
            tabContainer.removeView(majorIntroduceView);
        } else {
            majorIntroduceView.setOnClickListener(this);
        }
        if (!questionVisible) {
            tabContainer.removeView(questionView);
        } else {
            questionView.setOnClickListener(this);
        }
        if (!teacherVisible) {
            tabContainer.removeView(teacherView);
        } else {
            teacherView.setOnClickListener(this);
        }
        selectFirstTab();
    }

    /**
     * Only the first ViewGroup child is changed, searching all but the last child. Its second
     * child must be a TextView, and the loop stops after it.
     */
    public void setTabText(CharSequence text) {
        int childCount = this.tabContainer.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            View view = this.tabContainer.getChildAt(i);
            if (view instanceof ViewGroup) {
                TextView textView = (TextView) ((ViewGroup) view).getChildAt(1);
                textView.setText(text);
                break;
            }
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * Hiding keeps selectedIndex on the same tab. With selectedIndex 3 and this tab at 1, removal
     * shifts the selection to 2. If this tab was the highlighted one, the index is reset to -1 so
     * selectFirstTab restyles position 0. Passing true does nothing.
     */
    public void setMajorStudentVisible(boolean visible) {
        if (!visible) {
            int removedIndex = tabContainer.indexOfChild(this.majorStudentView);
            tabContainer.removeView(this.majorStudentView);
            if (removedIndex >= 0 && removedIndex < this.selectedIndex) {
                this.selectedIndex--;
            } else if (removedIndex >= 0 && removedIndex == this.selectedIndex) {
                this.selectedIndex = -1;
                selectFirstTab();
            }
        }
    }

    private void selectFirstTab() {
        if (tabContainer.getChildCount() > 0) {
            selectTab(0);
        }
    }

    /**
     * An equal index and -1 both return early, so a tap on the highlighted tab, or on a view
     * outside the container, changes nothing. Other out-of-range values are clamped: -5 becomes 0,
     * and 9 with four children becomes 3.
     */
    public void selectTab(int index) {
        if (this.selectedIndex == index) {
            return;
        }
        if (index == -1) {
            return;
        }
        if (index < 0) {
            index = 0;
        }
        if (index > tabContainer.getChildCount() - 1) {
            index = tabContainer.getChildCount() - 1;
        }
        int lastSelectIndex = this.selectedIndex;
        this.selectedIndex = index;
        View selectView = tabContainer.getChildAt(index);
        updateTabStyle(selectView, true);
        // With lastSelectIndex -1, getChildAt returns null, which updateTabStyle skips.
        View oldView = tabContainer.getChildAt(lastSelectIndex);
        updateTabStyle(oldView, false);
    }

    /**
     * Accepts a bare TextView or a ViewGroup whose first child is the TextView; anything else,
     * including null, is skipped. Sizes are in sp.
     */
    private void updateTabStyle(View view, boolean isSelect) {
        Resources resources = getResources();
        TextView tv = null;
        if (view instanceof TextView) {
            tv = (TextView) view;
        } else if (view instanceof ViewGroup) {
            tv = (TextView) ((ViewGroup) view).getChildAt(0);
        }

        if (tv != null) {
            if (isSelect) {
                tv.setTextSize(20);
                tv.setTextColor(resources.getColor(ColorIds.color_value_005df1));
            } else {
                tv.setTextSize(15);
                tv.setTextColor(resources.getColor(ColorIds.color_value_c5c5c5));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (this.listener != null) {
            if (id == ViewIds.major_introduce) {
                this.listener.onMajorIntroduceClick();
            } else if (id == ViewIds.question) {
                this.listener.onQuestionClick();
            } else if (id == ViewIds.teacher) {
                this.listener.onTeacherClick();
            } else if (id == ViewIds.major_student) {
                this.listener.onMajorStudentClick();
            }
        }
        // indexOfChild gives the tapped view's position after any removals.
        selectTab(tabContainer.indexOfChild(v));
    }

    /**
     * Type codes map 0 to majorIntroduceView, 1 to majorStudentView, 2 to questionView and 3 to
     * teacherView. The result is that view's current position, or -1 for an unknown code or a
     * removed tab.
     */
    public int getTabIndex(int tabType) {
        int index = -1;

        if (tabType == 0) {
            index = tabContainer.indexOfChild(this.majorIntroduceView);
        } else if (tabType == 2) {
            index = tabContainer.indexOfChild(this.questionView);
        } else if (tabType == 3) {
            index = tabContainer.indexOfChild(this.teacherView);
        } else if(tabType == 1) {
            index = tabContainer.indexOfChild(this.majorStudentView);
        }
        return index;
    }

}
