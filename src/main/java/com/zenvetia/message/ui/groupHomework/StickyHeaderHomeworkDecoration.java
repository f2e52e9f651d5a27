/*
 * Draws creation-time group headers for a LinearLayoutManager list. Adjacent entities with equal
 * getCreateTs strings form a group: getItemOffsets opens a headerHeight gap above each group's
 * first row, and onDraw paints the header band and text into that gap. onDrawOver then paints a
 * pinned header for the first visible row at the list top, sliding it up as the next group's
 * header arrives. The items list is the activity's own list, so positions are matched against its
 * current contents on every pass, and positions past its end, such as the footer, get no header.
 */
package com.zenvetia.message.ui.groupHomework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.CoreColors;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.FeatureFlags;
import com.zenvetia.message.entity.GroupHomeworkEntity;
import com.melsanor.internal.imsdk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class StickyHeaderHomeworkDecoration extends RecyclerView.ItemDecoration{

    /**
     * RecyclerView layout positions are used directly as indexes into this list.
     */
    private List<? extends GroupHomeworkEntity> items = new ArrayList<>();

    private Paint linePaint;
    private Paint textPaint;
    /**
     * Header band height in pixels; defaults to 22dp and is replaced by setHeaderHeight.
     */
    private int headerHeight;
    private Rect textBounds;
    //悬浮栏背景色
    private int headerBackgroundColor = Color.parseColor("#DFDFDF");
    //悬浮栏文字颜色
    private int headerTextColor = Color.parseColor("#999999");
    private int textSize;
    private Context context;

    public StickyHeaderHomeworkDecoration(@NonNull Context context, List<? extends GroupHomeworkEntity> items) {
        this.context = context;
        textBounds = new Rect();
        this.items = items;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setColor(FeatureFlags.getColor(context, CoreColors.color_gray_e5e5e5));

        headerHeight = (int) DensityUtils.dpToPx(context, 22f);
        // The text size defaults to 12sp; setTextSize replaces both this field and the paint's
        // size.
        textSize = (int) DensityUtils.spToPx(context, 12f);
        textPaint.setTextSize(textSize);
    }

    //是否为同一日期分组中的第一项
    private boolean isFirstInGroup(int position){
        // For example, createTs values [a, a, b] make positions 0 and 2 group starts.
        // TextUtils.equals treats two nulls as equal, so consecutive null timestamps share a
        // group.
        if (position == 0){
            return true;
        }else {
            String preCreateTs = items.get(position -1).getCreateTs();
            String currentCreateTs = items.get(position).getCreateTs();
            return !TextUtils.equals(preCreateTs, currentCreateTs);
        }
    }
    /**
     * Only swaps the reference; a redraw still has to be triggered, which the activity does
     * through the adapter's notify.
     */
    public void setItems(List<? extends GroupHomeworkEntity> groupHomeworkEntities){
        this.items = groupHomeworkEntities;
    }

    public StickyHeaderHomeworkDecoration setHeaderTextColor(int color){
        this.headerTextColor = color;
        return this;
    }
    public StickyHeaderHomeworkDecoration setHeaderHeight(int height){
        this.headerHeight = height;
        return this;
    }
    public StickyHeaderHomeworkDecoration setTextSize(int size){
        this.textSize = size;
        textPaint.setTextSize(size);
        return this;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewLayoutPosition();

        // Nothing is reserved when the list is empty or the position lies past its end; the gap is
        // reserved whether or not isShowStickyHeader is set.
        if (!CollectionUtils.isEmpty(items)){
            if (position > items.size() - 1){
                return;
            }
            if (this.isFirstInGroup(position)){
                outRect.set(0,headerHeight,0,0);
            }
        }
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Header bands span the parent's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            Log.e("zhangsan", "onDraw: "+child.getTop());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();

            if (!CollectionUtils.isEmpty(items)){
                if (position > items.size() - 1 || position < 0){
                    continue;
                }
                // Bands are drawn only for group starts whose entity opts in through
                // isShowStickyHeader.
                if (!items.get(position).isShowStickyHeader()){
                    continue;
                }
                if (isFirstInGroup(position)){
                    drawStickyHeader(c, left, right, child, params, position);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int top = parent.getPaddingTop();
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            // The pinned header follows the first visible row's entity; nothing is drawn when that
            // position falls outside the list or the entity does not show headers.
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            if (!CollectionUtils.isEmpty(items)){
                if (firstVisibleItemPosition > items.size() - 1 || firstVisibleItemPosition < 0){
                    return;
                }
                if(!items.get(firstVisibleItemPosition).isShowStickyHeader()){
                    return;
                }

                String preIndex = items.get(firstVisibleItemPosition).getCreateTs();
                String tag = items.get(firstVisibleItemPosition).getCreateTs();

                View preItemView = parent.findViewHolderForLayoutPosition(firstVisibleItemPosition).itemView;
                boolean isChanged = false;

                // When the first visible row is the last of its group and its bottom (top plus
                // height) is above headerHeight, the canvas shifts up by the difference. For
                // example, headerHeight 66, top -100 and height 140 give a bottom of 40 and a 26px
                // upward shift, so the next group's header seems to push this one out.
                if (firstVisibleItemPosition + 1 < items.size()){
                    if (preIndex != null && !preIndex.equals(items.get(firstVisibleItemPosition + 1).getCreateTs())) {
                        if (preItemView.getHeight() + preItemView.getTop() < headerHeight) {
                            c.save();
                            isChanged = true;
                            c.translate(0, preItemView.getHeight() + preItemView.getTop() - headerHeight);
                        }
                    }
                }
                // textPaint doubles as the fill paint: its colour is set to the background for the
                // band, then to the text colour.
                textPaint.setColor(headerBackgroundColor);
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top +headerHeight,textPaint);
                //draw text
                textPaint.setColor(headerTextColor);
                if (!TextUtils.isEmpty(tag)) {
                    textPaint.getTextBounds(tag, 0, tag.length(), textBounds);
                    // Text starts 10dp right of the row's left padding. Its baseline is top +
                    // headerHeight - (headerHeight/2 - textHeight/2) in integer math; for example,
                    // 66 and 24 give top + 66 - (33 - 12) = top + 45, roughly centring the glyphs.
                    float tx = preItemView.getPaddingLeft() + DensityUtils.dpToPx(context, 10f);

                    //将文字绘制位置调整在中心
                    c.drawText(tag, tx, top + headerHeight - (headerHeight / 2 - textBounds.height() / 2), textPaint);
                }

                // Restores only when save was called, keeping save and restore paired.
                if (isChanged) {
                    c.restore();
                }
            }

        }else {
            // With any other layout manager, every over-draw pass throws.
            throw new IllegalArgumentException("StickyHeaderDecoration only use for vertical LinearLayoutManager");
        }
    }

    public StickyHeaderHomeworkDecoration setHeaderBackgroundColor(int color){
        headerBackgroundColor = color;
        return this;
    }

    /**
     * Paints the band into the gap that getItemOffsets reserved, from headerHeight above the
     * child's top-margin edge down to that edge.
     */
    private void drawStickyHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        // head背景颜色
        textPaint.setColor(headerBackgroundColor);
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, textPaint);

        // 绘制文字
        textPaint.setColor(headerTextColor);

        if (!CollectionUtils.isEmpty(items) && isFirstInGroup(position)){
            GroupHomeworkEntity groupHomeworkEntity = items.get(position);
            if (groupHomeworkEntity == null){
                return;
            }
            String text = groupHomeworkEntity.getCreateTs();
            if (TextUtils.isEmpty(text)){
                return;
            }
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Uses the same baseline rule as the pinned header, measured from the child's
            // top-margin edge: child top minus topMargin minus (headerHeight/2 - textHeight/2).
            c.drawText(text, child.getPaddingLeft() + DensityUtils.dpToPx(context, 10f), child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), textPaint);
        }
    }
}
