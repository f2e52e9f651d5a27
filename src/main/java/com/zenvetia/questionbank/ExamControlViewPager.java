/*
 * A ViewPager that, for the current question, can withhold drags toward smaller x from the base
 * class while other touches still pass through. setQuestions supplies the list and a locked flag,
 * and isSwipeAllowed reads them on each intercept and touch event. When isSwipeAllowed is false,
 * leftward moves are not handed on and the gesture stays blocked until it ends. swipingLeft,
 * lastInterceptX and lastTouchX carry gesture state between events, and base-class calls go
 * through wrappers that turn an IllegalArgumentException into false.
 */
package com.zenvetia.questionbank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.questionbank.examentity.ExamQuestionEntity;

import java.util.List;

public final class ExamControlViewPager extends ViewPager {
    private float lastTouchX;
    private float lastInterceptX;
    private boolean locked;
    /**
     * Indexed by page position; isSwipeAllowed reads the entry at getCurrentItem(), so the list
     * needs an entry for every page.
     */
    private List<ExamQuestionEntity> questions;
    /**
     * Cleared on ACTION_DOWN and set again on UP or CANCEL, so within a gesture the direction
     * rules decide interception.
     */
    private boolean allowIntercept = true;
    /**
     * Once a gesture moves left, this stays true until the gesture ends, so a later rightward move
     * in the same gesture is withheld too.
     */
    private boolean swipingLeft = false;

    public ExamControlViewPager(@NonNull Context context) {
        super(context);
    }

    public ExamControlViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Prints the stack trace and reports false when the base ViewPager throws
     * IllegalArgumentException; other exceptions propagate. The intercept wrapper below works the
     * same way.
     */
    private boolean onTouchEventSafely(MotionEvent ev) {
        boolean dispatched;
        try {
            dispatched = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            dispatched = false;
        }
        return dispatched;
    }

    private boolean interceptTouchEventSafely(MotionEvent ev) {
        boolean onIntercept;
        try {
            onIntercept = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            onIntercept = false;
        }
        return onIntercept;
    }

    /**
     * May be called again to replace the list; locked true lifts every restriction regardless of
     * the questions.
     */
    public void setQuestions(List<ExamQuestionEntity> questions, boolean locked) {
        this.questions = questions;
        this.locked = locked;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_MASK strips the pointer-index bits, so multi-pointer variants of an action still
        // compare equal.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_UP) {
            // Cleared before the event reaches either handler, so every new gesture starts with
            // swipingLeft false, whichever handler saw the previous end.
            swipingLeft = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean allow = isSwipeAllowed();
        if (allow) {
            return interceptTouchEventSafely(ev);
        }
        //多指操作不拦截，向下传递
        if (ev.getPointerCount() > 1) {
            return false;
        }
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        int touchAction = 0;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                allowIntercept = false;
                lastInterceptX = ev.getX();
                return interceptTouchEventSafely(ev);
            case MotionEvent.ACTION_MOVE:
                // Direction is measured against the previous event, not the down point. Going from
                // x 300 to 290 gives -10, so touchAction becomes 2 and swipingLeft is set; a zero
                // delta counts as rightward (1).
                if (ev.getX() - lastInterceptX < 0) {
                    touchAction = 2;
                    swipingLeft = true;
                } else {
                    touchAction = 1;
                }
                break;
            case MotionEvent.ACTION_UP:
                touchAction = 0;
                swipingLeft = false;
                allowIntercept = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchAction = 0;
                swipingLeft = false;
                allowIntercept = true;
                break;
            default:
                touchAction = 0;
                break;
        }
        // Both positions are updated so that onTouchEvent's next ACTION_MOVE compares against this
        // event's x.
        lastInterceptX = ev.getX();
        lastTouchX = ev.getX();
        // True at gesture end, so UP and CANCEL reach the base class normally; it is also true
        // before the first ACTION_DOWN.
        if (allowIntercept) {
            return interceptTouchEventSafely(ev);
        }
        if (touchAction == 2) {
            return false;
        }
        // Rightward moves are handed to the base class only while the gesture has not yet moved
        // left.
        if (touchAction == 1 && !swipingLeft) {
            return interceptTouchEventSafely(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean allow = isSwipeAllowed();
        if (allow) {
            return onTouchEventSafely(ev);
        }
        //如果是多指触摸不处理
        if (ev.getPointerCount() > 1) {
            return false;
        }
        final float x = ev.getX();
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        // Starts true, so a move that never reaches the base class still reports the event as
        // handled.
        boolean dispatched = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                dispatched = onTouchEventSafely(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: lastTouchX 200 and x 180 gives -20, so this move is swallowed, and so
                // is every later move in the gesture until UP or CANCEL.
                if (x - lastTouchX < 0) {
                    swipingLeft = true;
                } else {
                    //不能向左滑动
                    if (!swipingLeft) {
                        dispatched = onTouchEventSafely(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                swipingLeft = false;
                dispatched = onTouchEventSafely(ev);
                break;
            case MotionEvent.ACTION_UP:
                swipingLeft = false;
                dispatched = onTouchEventSafely(ev);
                break;
            default:
                dispatched = onTouchEventSafely(ev);
                break;
        }
        // Updated on every action, so each move is compared with the event just before it.
        lastTouchX = x;
        return dispatched;
    }

    /**
     * Gives true with no list or when locked. A question without sub-questions allows swipes only
     * when correct is 1, 2 or 3. With sub-questions, any sub-question whose correct is 0 or 4
     * blocks them, so [1, 4] gives false and [1, 3] gives true. A value of 5 blocks a plain
     * question but not a sub-question.
     */
    private boolean isSwipeAllowed() {
        if (questions == null || locked) {
            return true;
        }
        // getCurrentItem() must be a valid index into questions, or get throws
        // IndexOutOfBoundsException.
        ExamQuestionEntity currentEntity = questions.get(getCurrentItem());
        boolean hasNoSubQuestion = com.zenvetia.core.utils.ListUtils.isEmpty(currentEntity.subQuestion);
        boolean allowed = false;
        //排除答案是0 和多选综合题的答案4
        if (hasNoSubQuestion) {
            if (currentEntity.correct <= 0 || currentEntity.correct >= 4) {
                allowed = false;
            } else {
                allowed = true;
            }
        } else {
            boolean hitNoAnswer = false;
            for (ExamQuestionEntity entity : currentEntity.subQuestion) {
                if (entity.correct == 0 || entity.correct == 4) {
                    hitNoAnswer = true;
                    break;
                }
            }
            allowed = !hitNoAnswer;
        }
        return allowed;
    }
}
