/*
 * Stacks three children and splits the height at a movable pixel position: the top child fills
 * from 0 to the split, the middle child sits just above the split and the bottom child fills from
 * the split down. setupViews must run once the children are added and before the first layout,
 * because onLayout reads the three child fields without checks. The first measure turns splitRatio
 * into a pixel split and keeps it as the reset value. Drags on the handle view move the split
 * within the minimums, and lifting the finger reports top, bottom or middle.
 */
package com.zenvetia.questionbank.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.zenvetia.questionbank.Styleables;
import com.zenvetia.questionbank.listener.SlidingListener;

/**
 * 垂直方向的ViewGroup，由三个View组成。
 * 上、中、下 三个区域，中间可拖动调节上下区域大小。
 * 配置属性：
 *   splitRatio  中间作为分割线的View的初始化位置，0~1
 *   minSplitTop  上面View的最小可设置高度
 *   minSplitBottom 下面View的最小可设置高度
 */
public class SplitView extends ViewGroup implements View.OnTouchListener {


    private View topView;
    private View middleView;
    private View bottomView;

    /**
     * Pixel offset of the split from the top; 0 means not computed yet, so the next measure
     * derives it from splitRatio.
     */
    private int splitPosition;//touch后需要改变
    private float splitRatio;
    private int defaultSplitPosition;//重置默认值

    private int minSplitTop;
    private int minSplitBottom;
    private int touchDownY = 0;
    private int touchSlop;//最小滑动像素

    private SlidingListener slidingListener;


    public SplitView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    /**
     * 通过配置属性来定义初始化参数。
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.SplitView);
        // Defaults put the split at 0.382 of the height with no minimum heights; touchSlop is the
        // platform's scaled slop, used to ignore small finger jitter.
        splitRatio = typedArray.getFloat(Styleables.SplitView_splitRatio, 0.382f);
        minSplitTop = typedArray.getDimensionPixelSize(Styleables.SplitView_minSplitTop, 0);
        minSplitBottom = typedArray.getDimensionPixelSize(Styleables.SplitView_minSplitBottom, 0);
        typedArray.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    /**
     * The middle child ends at the split, so it overlaps the lower edge of the top child instead
     * of pushing the bottom child down.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //上
        topView.layout(0, 0, topView.getMeasuredWidth(), topView.getMeasuredHeight());
        //中
        middleView.layout(0, splitPosition - middleView.getMeasuredHeight(), middleView.getMeasuredWidth(), splitPosition);
        //下
        bottomView.layout(0, splitPosition, bottomView.getMeasuredWidth(), splitPosition + bottomView.getMeasuredHeight());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 必须实现ViewGroup需要测量其子View的大小。
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Unless there are exactly three children and setupViews has run, the children are left
        // unmeasured.
        if (getChildCount() != 3 || topView == null || middleView == null || bottomView == null) {
            return;
        }
        // Example: height 1000 with ratio 0.382 gives 382. A split clamped to 0, which is possible
        // only when minSplitTop and the middle height are both 0, is recomputed here.
        if (splitPosition == 0) {
            splitPosition = (int) (MeasureSpec.getSize(heightMeasureSpec) * splitRatio);
            defaultSplitPosition = splitPosition;
        }

        //top
        measureChild(topView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(splitPosition, MeasureSpec.EXACTLY));
        //middle
        measureChild(middleView, widthMeasureSpec, heightMeasureSpec);
        //bottom
        measureChild(bottomView, widthMeasureSpec, MeasureSpec.makeMeasureSpec( getMeasuredHeight() - splitPosition, MeasureSpec.EXACTLY));
    }

    /**
     * 中间区域的touch监听实现拖动，拖动限制在用户设置的最小可视区域之内。
     * up状态下，需要有回调。
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded in the touched view's own coordinates and kept for the whole gesture;
                // move and up both compare against it.
                touchDownY = (int) motionEvent.getY();
                break;

            case MotionEvent.ACTION_UP:
                // With no listener the lift is left unconsumed, and the tap reset below is skipped
                // as well.
                if (slidingListener == null) return false;
                // These are the same bounds the move clamp uses, so only a split pushed fully to
                // an end counts as top or bottom.
                if (splitPosition == Math.max(minSplitTop, middleView.getHeight())) {
                    Log.e("splitview", "top");
                    slidingListener.onTopReached();
                } else if (splitPosition == getHeight() - minSplitBottom) {
                    Log.e("splitview", "bottom");
                    slidingListener.onBottomReached();
                } else {
                    Log.e("splitview", "mid");
                    slidingListener.onMiddleReached();
                }
                // A lift at exactly the Y of the press counts as a tap and restores the default
                // split.
                if (touchDownY == (int)motionEvent.getY()) {
                    resetSplitPosition();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int)(motionEvent.getY() - touchDownY);
                // Example with a slop of 8: moveY 20 adds 12, moveY -20 subtracts 12, and moveY 5
                // changes nothing.
                if (Math.abs(moveY) > touchSlop) {
                    // 扣除TouchSlop，使滑动更平滑
                    if (moveY > 0) {
                        splitPosition += (moveY - touchSlop);
                    } else {
                        splitPosition += (moveY + touchSlop);
                    }

                    // The split is kept between max(minSplitTop, middle height) and height minus
                    // minSplitBottom. For example, height 1000, minSplitTop 100, middle 40 and
                    // minSplitBottom 200 keep it within 100 to 800.
                    if (splitPosition < minSplitTop || splitPosition < middleView.getHeight()) {
                        splitPosition = Math.max(minSplitTop, middleView.getHeight());
                    } else if (splitPosition > getHeight() || splitPosition > (getHeight() - minSplitBottom)) {
                        splitPosition = Math.min(getHeight(), (getHeight()-minSplitBottom));
                    }

                    requestLayout();
                }
                break;
            default:
                // Cancel and any other action are reported as not consumed.
                return false;
        }
        return true;
    }

    public void setSplitViewSlidingListener(SlidingListener slidingListener) {
        this.slidingListener = slidingListener;
    }

    /**
     * Children are taken by index 0, 1 and 2 as top, middle and bottom. A non-null child becomes
     * the drag handle in place of the middle view.
     */
    public void setupViews(View child) {
        topView = getChildAt(0);
        middleView = getChildAt(1);
        bottomView = getChildAt(2);

        // child非必须设置，没有则在中间的view上做touch监听
        View dragViewTemp = middleView;
        if (child != null) {
            dragViewTemp = child;
        }
        dragViewTemp.setOnTouchListener(this);

    }

    /**
     * Restores the split taken from the first measure. Called before any measure it sets 0, which
     * the next measure recomputes.
     */
    public void resetSplitPosition() {
        splitPosition = defaultSplitPosition;
        requestLayout();
    }
}
