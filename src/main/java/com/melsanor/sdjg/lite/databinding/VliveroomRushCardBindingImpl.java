/*
 * Fills the rush-buy card from a RushBuyCourseEntity and wires the card's click to a
 * VerticalLiveRoomActivity. Each setter ORs its bit into mDirtyFlags and requests a rebind.
 * executeBindings then copies and clears the bits and refreshes only what they cover: the title,
 * deposit and remaining-count texts for the course bit, the root click listener for the activity
 * bit, and both on a full refresh. No observable fields are watched, so a change inside the entity
 * appears only after the entity is set again or invalidateAll runs.
 */
package com.melsanor.sdjg.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.core.greendao.entity.RushBuyCourseEntity;
import com.zenvetia.core.greendao.entity.RushExtraEntity;
import com.zenvetia.core.ui.customView.NoScrollByTouchList;
import com.zenvetia.core.ui.customView.timer.TextCountdownTextView;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity;

public class VliveroomRushCardBindingImpl extends VliveroomRushCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Bits: 0x1 means the course was set, 0x2 the activity was set, and 0x4 a full refresh. The
     * value is -1 until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Kept across passes, so each rebind re-points one listener object instead of creating a new
     * one. It is null until an activity is first bound.
     */
    private RushBuyClickListener listener;

    static {
        sIncludes = null;
        // Three views without expressions are located by id into slots 4 to 6. Slots 0 to 3 are
        // the root and the three text views, giving seven slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rush_card_count_list, 4);
        sViewsWithIds.put(R.id.vlive_rush_card_arrow, 5);
        sViewsWithIds.put(R.id.count_down_text_view, 6);
    }

    public VliveroomRushCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VliveroomRushCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextCountdownTextView) bindings[6]
            , (NoScrollByTouchList) bindings[4]
            , (ImageView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 32 routes to setRushBuyCourse and 2 to setActivity; any other id returns false.
        if (32 == variableId) {
            setRushBuyCourse((RushBuyCourseEntity) variable);
        }
        else if (2 == variableId) {
            setActivity((VerticalLiveRoomActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRushBuyCourse(@Nullable RushBuyCourseEntity RushBuyCourse) {
        this.rushBuyCourse = RushBuyCourse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable VerticalLiveRoomActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RushBuyCourseEntity rushBuyCourse = this.rushBuyCourse;
        VerticalLiveRoomActivity activity = this.activity;
        String remains = null;
        RushExtraEntity rushBuyCourseExtra = null;
        String rushBuyCourseTitle = null;
        String mRushBuyCourseExtraDepositAmount = null;
        String textView3AndroidStringLiveroomRemainingCountRushBuyCourseRemains = null;
        String textView2AndroidStringLiveroomRushDepositAmountRushBuyCourseExtraDepositAmount = null;
        RushBuyClickListener activityRushBuyClickListener = null;

        // 0x5 means the course was set or a full refresh is due. The texts are formatted from the
        // values read. For example, a course whose remains is "3" formats liveroom_remaining_count
        // with "3" as its argument.
        if ((dirtyFlags & 0x5L) != 0) {

                if (rushBuyCourse != null) {
                    // read RushBuyCourse.extra
                    rushBuyCourseExtra = rushBuyCourse.getExtra();
                    // read RushBuyCourse.title
                    rushBuyCourseTitle = rushBuyCourse.getTitle();
                    // read RushBuyCourse.remains
                    remains = rushBuyCourse.getRemains();
                }

                // depositAmount comes from the nested extra entity, which is read separately and
                // may be null even when the course is present.
                if (rushBuyCourseExtra != null) {
                    // read RushBuyCourse.extra.depositAmount
                    mRushBuyCourseExtraDepositAmount = rushBuyCourseExtra.getDepositAmount();
                }

                    // read @string/liveroom_remaining_count
                    textView3AndroidStringLiveroomRemainingCountRushBuyCourseRemains = mboundView3.getResources().getString(R.string.liveroom_remaining_count, remains);
                    // read @string/liveroom_rush_deposit_amount
                    textView2AndroidStringLiveroomRushDepositAmountRushBuyCourseExtraDepositAmount = mboundView2.getResources().getString(R.string.liveroom_rush_deposit_amount, mRushBuyCourseExtraDepositAmount);
        }
        // 0x6 means the activity was set or a full refresh is due. With no activity this block is
        // skipped and the listener stays null, so the setOnClickListener call below removes any
        // earlier handler. For example, setActivity(null) sets 0x2 and the root loses its click
        // handler.
        if ((dirtyFlags & 0x6L) != 0 && activity != null) {
            RushBuyClickListener listener = this.listener;
            if (listener == null) {
                listener = new RushBuyClickListener();
                this.listener = listener;
            }
            activityRushBuyClickListener = listener.bind(activity);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(activityRushBuyClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, rushBuyCourseTitle);
            TextViewBindingAdapter.setText(this.mboundView2, textView2AndroidStringLiveroomRushDepositAmountRushBuyCourseExtraDepositAmount);
            TextViewBindingAdapter.setText(this.mboundView3, textView3AndroidStringLiveroomRemainingCountRushBuyCourseRemains);
        }
    }

    /**
     * Click adapter that holds the activity it forwards to. onClick calls activity.onRushBuyCourse
     * with the clicked view.
     */
    public static class RushBuyClickListener implements View.OnClickListener{
        private VerticalLiveRoomActivity activity;
        @Override
        public void onClick(View arg0) {
            activity.onRushBuyCourse(arg0);
        }

        /**
         * Stores the activity and returns this, or returns null for a null activity so the caller
         * installs no listener.
         */
        public RushBuyClickListener bind(VerticalLiveRoomActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
    }
}
