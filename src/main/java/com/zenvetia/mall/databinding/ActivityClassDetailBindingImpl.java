/*
 * Data-binding implementation for the class detail screen that only locates views: it has no
 * variables and observes no fields, so its binding pass just clears the dirty flags. The static
 * table gives each view that has an id a slot number. mapBindings walks the inflated hierarchy to
 * fill an array with those slots, and the private constructor passes each slot, cast to its view
 * type, to the superclass fields. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock to tell whether a rebind is still due.
 */
package com.zenvetia.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.mall.ViewIds;

public class ActivityClassDetailBindingImpl extends ActivityClassDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Index 0 is kept for the root, so
        // the 43 ids here fill slots 1 to 43.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.ll_guide_class_detail, 2);
        sViewsWithIds.put(ViewIds.rl_brief_class_detail, 3);
        sViewsWithIds.put(ViewIds.tv_brief_class_detail, 4);
        sViewsWithIds.put(ViewIds.v_brief_class_detail, 5);
        sViewsWithIds.put(ViewIds.rl_plan_class_detail, 6);
        sViewsWithIds.put(ViewIds.tv_plan_class_detail, 7);
        sViewsWithIds.put(ViewIds.v_plan_class_detail, 8);
        sViewsWithIds.put(ViewIds.sv_class_detail, 9);
        sViewsWithIds.put(ViewIds.rl_player_class_detail, 10);
        sViewsWithIds.put(ViewIds.ll_no_wifi_class_detail, 11);
        sViewsWithIds.put(ViewIds.tv_continue_play_school, 12);
        sViewsWithIds.put(ViewIds.jc_video_class_detail, 13);
        sViewsWithIds.put(ViewIds.tv_name_class_detail, 14);
        sViewsWithIds.put(ViewIds.tv_m_icon_class_detail, 15);
        sViewsWithIds.put(ViewIds.tv_price_class_detail, 16);
        sViewsWithIds.put(ViewIds.tv_people_num_class_detail, 17);
        sViewsWithIds.put(ViewIds.rl_loan_class_detail, 18);
        sViewsWithIds.put(ViewIds.tv_loan_class_detail, 19);
        sViewsWithIds.put(ViewIds.v_divider_insurance, 20);
        sViewsWithIds.put(ViewIds.recycler_insurance, 21);
        sViewsWithIds.put(ViewIds.rl_jieshao_class_detail, 22);
        sViewsWithIds.put(ViewIds.v_jieshao_class_detail, 23);
        sViewsWithIds.put(ViewIds.iv_jieshao_class_detail, 24);
        sViewsWithIds.put(ViewIds.tv_jieshao_class_detail, 25);
        sViewsWithIds.put(ViewIds.rl_introduce_class_detail, 26);
        sViewsWithIds.put(ViewIds.v_introduce_class_detail, 27);
        sViewsWithIds.put(ViewIds.iv_introduce_class_detail, 28);
        sViewsWithIds.put(ViewIds.rv_introduce_class_detail, 29);
        sViewsWithIds.put(ViewIds.rl_people_class_detail, 30);
        sViewsWithIds.put(ViewIds.v_people_class_detail, 31);
        sViewsWithIds.put(ViewIds.iv_people_class_detail, 32);
        sViewsWithIds.put(ViewIds.rv_people_class_detail, 33);
        sViewsWithIds.put(ViewIds.rl_aim_class_detail, 34);
        sViewsWithIds.put(ViewIds.v_aim_class_detail, 35);
        sViewsWithIds.put(ViewIds.iv_aim_class_detail, 36);
        sViewsWithIds.put(ViewIds.tv_aim_class_detail, 37);
        sViewsWithIds.put(ViewIds.v_pic_class_detail, 38);
        sViewsWithIds.put(ViewIds.iv_pic_class_detail, 39);
        sViewsWithIds.put(ViewIds.v_2_pic_class_detail, 40);
        sViewsWithIds.put(ViewIds.fl_calendar_class_detail, 41);
        sViewsWithIds.put(ViewIds.rl_sign_up_class_detail, 42);
        sViewsWithIds.put(ViewIds.iv_sign_up_class_detail, 43);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with every bit set, which counts as pending. invalidateAll in the constructor narrows
     * it to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityClassDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the array size: the root at slot 0 plus the 43 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityClassDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The arguments follow the superclass
        // constructor's parameter order, not slot order. Each cast must match the view type at
        // that id, or it throws during construction.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[32]
            , (com.zenvetia.core.ui.customView.WrapContentDraweeView) bindings[39]
            , (android.widget.ImageView) bindings[43]
            , (cn.jzvd.JzvdStd) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (com.zenvetia.core.ui.customView.NoConflicScrollView) bindings[9]
            , (View) bindings[1]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (View) bindings[40]
            , (View) bindings[35]
            , (View) bindings[5]
            , (View) bindings[20]
            , (View) bindings[27]
            , (View) bindings[23]
            , (View) bindings[31]
            , (View) bindings[38]
            , (View) bindings[8]
            );
        // Slot 0 is the root RelativeLayout. Its tag is cleared, and setRootTag marks the root so
        // the binding can later be found from the view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding sets. It marks a rebind as due, and
                // requestRebind schedules the pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every variable id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
}
