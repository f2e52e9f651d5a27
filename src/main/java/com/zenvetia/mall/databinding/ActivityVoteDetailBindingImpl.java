/*
 * Maps the vote detail layout's root, post list and a text view into three slots, and wires that
 * text view's click to open the view model's input dialog. Both setters set the one dirty bit 0x1
 * and request a rebind, but the pass only attaches the click listener. Neither variable is written
 * into a view here, and no field is observed.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.entity.QuestionEntity;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.question.QuestionDetailViewModel;

public class ActivityVoteDetailBindingImpl extends ActivityVoteDetailBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVoteDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root RelativeLayout, 1 the post list and 2 the clickable
        // text view. All are found by their binding tags, since no ids or includes are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityVoteDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PostRecyclerView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Clears the tags that mapBindings matched on, now that these views are held in fields.
        this.listView.setTag(null);
        setRootTag(root);
        // Source id 1 is the id that case 1 of _internalCallbackOnClick handles.
        mCallback1 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // An unknown id returns false, and a value of the wrong type for viewModel or question
        // throws ClassCastException.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((QuestionDetailViewModel) variable);
            return true;
        }
        else if (BindingVariables.question == variableId) {
            setQuestion((QuestionEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable QuestionDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Uses the same single bit as setQuestion, so either change triggers the same pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void setQuestion(@Nullable QuestionEntity question) {
        this.mQuestion = question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.question);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock, so a setter that runs during the pass
            // leaves the binding dirty for the next one.
            mDirtyFlags = 0;
        }
        QuestionDetailViewModel viewModel = mViewModel;
        QuestionEntity question = mQuestion;
        if (dirtyFlags != 0) {
            // The listener reads the view model at click time, so attaching it once is enough even
            // if the view model changes later.
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                QuestionDetailViewModel viewModel = mViewModel;
                // With no view model set, the click is ignored.
                if (viewModel != null) viewModel.showInputDialog();
                break;
            }
        }
    }
}
