/*
 * Binds a subject-detail dialog's title and its left, right and confirm buttons to seven plain
 * variables. The title and button texts become view text, listeners become click handlers, and
 * each of the three buttons is visible only when its text is non-empty. Every setter stores its
 * value, sets one dirty bit and requests a rebind. executeBindings clears the mask and updates
 * only the views whose bit, or the 0x80 bit set by invalidateAll, is present. None of the
 * variables is observed, so views change only after a setter call or invalidateAll.
 */
package com.zenvetia.mall.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.ViewIds;

public class DialogSubjectDetailBindingImpl extends DialogSubjectDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views looked up by id go to slots 5, 6 and 7; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.head, 5);
        sViewsWithIds.put(ViewIds.layout_button, 6);
        sViewsWithIds.put(ViewIds.close, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public DialogSubjectDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus indices 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogSubjectDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields because no variable is observable; index 7 (close) comes first to match
        // the superclass parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (TextView) bindings[1]
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (Button) bindings[4]
            );
        this.title.setTag(null);
        this.left.setTag(null);
        this.right.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings (0x88, 0x90, 0xc0, 0xa0, 0x84,
                // 0x81, 0x82), so the first pass sets every text, listener and visibility.
                mDirtyFlags = 0x80L;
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
        // Unknown ids return false; a known id with a value of the wrong type fails with a
        // ClassCastException.
        if (BindingVariables.rightClickListener == variableId) {
            setRightClickListener((View.OnClickListener) variable);
        }
        else if (BindingVariables.confirmClickListener == variableId) {
            setConfirmClickListener((View.OnClickListener) variable);
        }
        else if (BindingVariables.leftClickListener == variableId) {
            setLeftClickListener((View.OnClickListener) variable);
        }
        else if (BindingVariables.confirmText == variableId) {
            setConfirmText((String) variable);
        }
        else if (BindingVariables.rightText == variableId) {
            setRightText((String) variable);
        }
        else if (BindingVariables.title == variableId) {
            setTitle((CharSequence) variable);
        }
        else if (BindingVariables.leftText == variableId) {
            setLeftText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfirmClickListener(@Nullable View.OnClickListener confirmClickListener) {
        this.mConfirmClickListener = confirmClickListener;
        synchronized(this) {
            // Each setter owns one bit from the mapping below; here 0x2 later matches 0x82, so the
            // confirm listener is attached again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.confirmClickListener);
        super.requestRebind();
    }
    @Override
    public void setConfirmText(@Nullable String confirmText) {
        this.mConfirmText = confirmText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.confirmText);
        super.requestRebind();
    }
    @Override
    public void setRightClickListener(@Nullable View.OnClickListener rightClickListener) {
        this.mRightClickListener = rightClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.rightClickListener);
        super.requestRebind();
    }
    @Override
    public void setRightText(@Nullable String rightText) {
        this.mRightText = rightText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.rightText);
        super.requestRebind();
    }
    @Override
    public void setLeftText(@Nullable String leftText) {
        this.mLeftText = leftText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.leftText);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable CharSequence title) {
        this.mTitle = title;
        synchronized(this) {
            // Bit 0x20 matches 0xa0, so only the title text is refreshed.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }
    @Override
    public void setLeftClickListener(@Nullable View.OnClickListener leftClickListener) {
        this.mLeftClickListener = leftClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.leftClickListener);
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
        // Variables are read into locals once, before any view is changed.
        View.OnClickListener rightClickListener = mRightClickListener;
        View.OnClickListener confirmClickListener = mConfirmClickListener;
        View.OnClickListener leftClickListener = mLeftClickListener;
        String confirmText = mConfirmText;
        String rightText = mRightText;
        CharSequence title = mTitle;
        String leftText = mLeftText;

        // These remain false unless their mask matches, but each is read only under that same
        // mask, so the default never reaches a view.
        boolean confirmTextJavaLangObjectNullIsEmptyConfirmTextBoolean = false;
        boolean rightTextJavaLangObjectNullIsEmptyRightTextBoolean = false;
        boolean leftTextJavaLangObjectNullIsEmptyLeftTextBoolean = false;

        // 0x88 is confirmText 0x8 plus 0x80; for example, setConfirmText("") sets 0x8,
        // TextUtils.isEmpty("") is true, so the flag is false, and null text gives the same
        // result.
        if ((dirtyFlags & 0x88L) != 0) {
                    // read !TextUtils.isEmpty(confirmText)
                    confirmTextJavaLangObjectNullIsEmptyConfirmTextBoolean = !TextUtils.isEmpty(confirmText);
        }
        // 0x90 is rightText 0x10 plus 0x80.
        if ((dirtyFlags & 0x90L) != 0) {
                    // read !TextUtils.isEmpty(rightText)
                    rightTextJavaLangObjectNullIsEmptyRightTextBoolean = !TextUtils.isEmpty(rightText);
        }
        // 0xc0 is leftText 0x40 plus 0x80.
        if ((dirtyFlags & 0xc0L) != 0) {
                    // read !TextUtils.isEmpty(leftText)
                    leftTextJavaLangObjectNullIsEmptyLeftTextBoolean = !TextUtils.isEmpty(leftText);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // Title is a CharSequence, so it is handed to the view as given rather than as a
            // String.
            TextViewBindingAdapter.setText(this.title, title);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // A null listener removes the button's click handler.
            this.left.setOnClickListener(leftClickListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.left, leftText);
            // Text and visibility share one bit, so the button's visibility always follows the
            // text it is showing.
            this.left.setVisibility(VisibilityUtils.toVisibility(leftTextJavaLangObjectNullIsEmptyLeftTextBoolean));
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.right.setOnClickListener(rightClickListener);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.right, rightText);
            this.right.setVisibility(VisibilityUtils.toVisibility(rightTextJavaLangObjectNullIsEmptyRightTextBoolean));
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // Matched by confirmClickListener 0x2 or by the initial 0x80.
            this.confirm.setOnClickListener(confirmClickListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.confirm, confirmText);
            this.confirm.setVisibility(VisibilityUtils.toVisibility(confirmTextJavaLangObjectNullIsEmptyConfirmTextBoolean));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rightClickListener
        flag 1 (0x2L): confirmClickListener
        flag 2 (0x4L): leftClickListener
        flag 3 (0x8L): confirmText
        flag 4 (0x10L): rightText
        flag 5 (0x20L): title
        flag 6 (0x40L): leftText
        flag 7 (0x80L): null
    flag mapping end*/
}
