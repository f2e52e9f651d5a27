/*
 * Drives the question detail screen. The view model's observable whiteBack flag picks the back
 * arrow drawable, and the like view and input bar forward clicks to the view model. setViewModel
 * marks a bit and requests a rebind; executeBindings reads and clears the flags under the lock,
 * registers observation of whiteBack on the current view model, and applies only the parts whose
 * bits are set. Both click listeners share one callback that dispatches on their source id.
 */
package com.zenvetia.mall.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.entity.QuestionEntity;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.DrawableIds;
import com.zenvetia.mall.ViewIds;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.question.QuestionDetailLikeView;
import com.zenvetia.mall.question.QuestionDetailViewModel;

public class ActivityQuestionDetail1BindingImpl extends ActivityQuestionDetail1Binding implements ViewClickListener.ClickCallback {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views without expressions are found by id: the list lands in slot 4 and the toolbar in
        // slot 5 of the six-slot array.
        sViewsWithIds.put(ViewIds.listView, 4);
        sViewsWithIds.put(ViewIds.layout_toolbar, 5);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mInputClickListener;
    @Nullable
    private final View.OnClickListener mLikeClickListener;
    private long mDirtyFlags = -1;

    public ActivityQuestionDetail1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityQuestionDetail1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local-field slots: 0 for whiteBack and 1 for the question entity, matching
        // onFieldChange.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (RelativeLayout) bindings[3], (RelativeLayout) bindings[5], (QuestionDetailLikeView) bindings[2], (PostRecyclerView) bindings[4]);
        // Clearing tags removes the binding markers mapBindings used to find these views.
        this.backImage.setTag(null);
        this.inputLayout.setTag(null);
        this.likeView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source ids 1 (like) and 2 (input) are the values _internalCallbackOnClick switches on.
        this.mInputClickListener = new ViewClickListener(this, 2);
        this.mLikeClickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit; assigning it alone is enough because both masks in
            // executeBindings include it.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((QuestionDetailViewModel) variable);
        } else if (BindingVariables.question == variableId) {
            setQuestion((QuestionEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable QuestionDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 marks a new view model; it falls within mask 13 and so refreshes the back
            // drawable.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void setQuestion(@Nullable QuestionEntity Question) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the framework schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelWhiteBack((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeQuestion((QuestionEntity) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelWhiteBack(ObservableBoolean ViewModelWhiteBack, int fieldId) {
        // Property-level notifications are ignored; only a whole-object change marks the flag.
        if (fieldId != BindingVariables._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeQuestion(QuestionEntity Question, int fieldId) {
        if (fieldId != BindingVariables._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        ObservableBoolean viewModelWhiteBack;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        QuestionDetailViewModel viewModel = this.mViewModel;
        Drawable viewModelWhiteBackInt0BackImageAndroidDrawableBackBlackBackImageAndroidDrawableBackWhite = null;
        // Mask 13 is a full rebind (8), a new view model (4) or a whiteBack change (1).
        if ((dirtyFlags & 13) != 0) {

            if (viewModel != null) {
                viewModelWhiteBack = viewModel.getWhiteBack();
            } else {
                viewModelWhiteBack = null;
            }
            // Moves slot 0 to the current view model's flag, so a replaced view model stops
            // driving the drawable; null unregisters.
            updateRegistration(0, viewModelWhiteBack);

            boolean viewModelWhiteBackBoolean = false;

            // Example: whiteBack true gives back_white; false, a null flag or a null view model
            // gives back_black.
            if (viewModelWhiteBack != null) {
                viewModelWhiteBackBoolean = viewModelWhiteBack.get();
            }
            if ((dirtyFlags & 13) != 0) {
                if (viewModelWhiteBackBoolean) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }


            // read viewModel.whiteBack ? @drawable/back_white : @drawable/back_black
            Drawable backImageDrawableFromResourceBackBlackBackImageDrawableFromResourceBackWhiteTemp = viewModelWhiteBackBoolean ? ViewDataBinding.getDrawableFromResource(this.backImage, DrawableIds.back_white) : ViewDataBinding.getDrawableFromResource(this.backImage, DrawableIds.back_black);
            viewModelWhiteBackInt0BackImageAndroidDrawableBackBlackBackImageAndroidDrawableBackWhite = backImageDrawableFromResourceBackBlackBackImageDrawableFromResourceBackWhiteTemp;
        }
        if ((dirtyFlags & 8) != 0) {
            // These listeners never change, so they are attached only on a full rebind.
            this.inputLayout.setOnClickListener(this.mInputClickListener);
            this.likeView.setOnClickListener(this.mLikeClickListener);
        }
        if ((dirtyFlags & 13) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.backImage, viewModelWhiteBackInt0BackImageAndroidDrawableBackBlackBackImageAndroidDrawableBackWhite);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean viewModelBoolean = false;
        QuestionDetailViewModel viewModel;
        // Source 1 likes the question and 2 opens the input dialog. Either does nothing while no
        // view model is set, and other ids are ignored.
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModelBoolean = true;
                }
                if (viewModelBoolean) {
                    viewModel.likeQuestion();
                }
                break;
            case 2:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModelBoolean = true;
                }
                if (viewModelBoolean) {
                    viewModel.showInputDialog();
                }
                break;
            default:
        }
    }
}
