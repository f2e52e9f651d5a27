/*
 * executeBindings registers codeInput as observed field 0 and copies its value into the EditText.
 * A text watcher, installed only on the full bind, sends each edit back through
 * passwordInputAttrChanged. The three views listed in sViewsWithIds get no bindings and are only
 * looked up and passed to the base class with the input. Three dirty bits record what changed, so
 * a pass can skip work it does not need.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.ViewIds;
import com.zenvetia.mall.mall.SubjectPwdViewModel;

/**
 * Binds the code input both ways to viewModel.codeInput: the field's value is shown, and every
 * edit is written back to it.
 */
public class DialogSubjectPwdBindingImpl extends DialogSubjectPwdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding indexes so mapBindings can find views that carry an id but no
        // binding tag. The input at index 4 is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.btn_close, 1);
        sViewsWithIds.put(ViewIds.btn_getcode, 2);
        sViewsWithIds.put(ViewIds.btn_unlock, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Called by the text watcher after each edit. It reads the input's current text and writes it
     * into codeInput; with no view model or no codeInput, the edit stays only in the view.
     */
    private final InverseBindingListener passwordInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            SubjectPwdViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getCodeInput() != null) {
                viewModel.getCodeInput().set(text);
            }
        }
    };
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogSubjectPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: root 0, the three id-mapped views 1 to 3, and the input 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogSubjectPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (EditText) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the only bit that installs the text watcher, so the input reports no edits
            // until a bind with it set has run.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BindingVariables.viewModel == variableId) {
            setViewModel((SubjectPwdViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SubjectPwdViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // A new view model sets 0x2. That bit re-reads codeInput and moves the registration to
            // the new model's field, but does not reinstall the watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SubjectPwdViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-field notice from slot 0, the codeInput field, counts. Any other notice
        // returns false, so no rebind follows.
        if (localFieldId == 0 && fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubjectPwdViewModel viewModel = mViewModel;
        // 0x1 the code changed, 0x2 a new view model, 0x4 a full rebind
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> codeInput = viewModel != null ? viewModel.getCodeInput() : null;
            // Registering on each pass keeps slot 0 on the codeInput just read. Passing null drops
            // the previous registration.
            updateRegistration(0, codeInput);
            String code = codeInput != null ? codeInput.get() : null;
            // Comparing first keeps an edit's echo from resetting the input. When an edit has
            // written "123" to codeInput, the input already reads "123" and setText is skipped,
            // leaving the cursor alone. A null code compares as the empty string.
            if (!TextViewBindingAdapter.getTextString(passwordInput).equals(code == null ? "" : code)) {
                TextViewBindingAdapter.setText(passwordInput, code);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher's before-change and on-change hooks are null; only the after-change
            // listener is used.
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordInputAttrChanged);
        }
    }
}
