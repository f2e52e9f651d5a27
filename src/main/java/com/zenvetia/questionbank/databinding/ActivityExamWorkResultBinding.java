/*
 * Abstract binding for the exam result screen. It holds a bindable isCorrect flag and exposes the
 * header, the content container, the answer-state images and the score texts that the subclass
 * restyles. The subclass implements setIsCorrect, while getIsCorrect returns whatever was last
 * stored, which may be null.
 */
package com.zenvetia.questionbank.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.questionbank.baseview.MyScrollView;

public abstract class ActivityExamWorkResultBinding extends ViewDataBinding {
    @Bindable
    protected Boolean isCorrect;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivRightError;

    @NonNull
    public final ImageView ivHalfRight;

    @NonNull
    public final ImageView ivRightAnswer;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final TextView tvRightUnit;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTips;

    /**
     * Views arrive in a fixed parameter order, and only the nine that the bindings write to are
     * stored. The others, such as the scroll view, the result list and the no-network layout, are
     * taken and dropped. Some names appear twice in different spellings, such as tvRight and
     * tv_right or tvTips and tv_tips, and only the camel-case parameter is stored. Callers must
     * therefore pass views in exactly the subclass's argument order.
     */
    protected ActivityExamWorkResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ImageView ivHead, ImageView ivRightError,
                                            ImageView ivHalfRight, ImageView ivSpare1,
                                            ImageView ivRightAnswer, MyScrollView nest, ZenvetiaNoNetworkLayout no_data,
                                            LinearLayout llContent, ConstraintLayout root, RelativeLayout rl_header,
                                            RecyclerView rv_result_list, TextView tvRightUnit, TextView tvError, TextView tvHalfError,
                                            TextView tvRight, TextView tv_right, TextView tv_right_label,
                                            TextView tv_right_unit, TextView tv_tips, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.ivRightError = ivRightError;
        this.ivHalfRight = ivHalfRight;
        this.ivRightAnswer = ivRightAnswer;
        this.llContent = llContent;
        this.rlHeader = rl_header;
        this.tvRightUnit = tvRightUnit;
        this.tvRight = tvRight;
        this.tvTips = tvTips;
    }

    /**
     * The subclass's version stores the flag and requests a rebind.
     */
    public abstract void setIsCorrect(@Nullable Boolean isCorrect);

    @Nullable
    public Boolean getIsCorrect() {
        return isCorrect;
    }
}
