/*
 * Binds a category entity to a home-mall list row. An image view gets the category icon, falling
 * back to a square placeholder drawable, and a text view gets the category name. A click on the
 * root row is passed to the view model together with the row index and the category. Setters and
 * observable-field callbacks OR bits into mDirtyFlags under the object's lock and request a
 * rebind. executeBindings later takes those bits and refreshes only the views they cover. Index
 * and view model are read only when a click happens, so setting them alone changes no view.
 */
package com.zenvetia.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.DrawableIds;
import com.zenvetia.mall.generated.callback.ViewClickListener;

public class ItemHomeMallBindingImpl extends ItemHomeMallBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Click listener created with this object and source id 1; it is attached to the root row only
     * in a binding pass that carries the invalidate bit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // views
    @NonNull
    private final android.widget.RelativeLayout mRoot;

    public ItemHomeMallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views are located in the layout: index 0 is the root RelativeLayout, 1 the
        // image view and 2 the name text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomeMallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, which holds the category so that its
        // property changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags that were used to locate the views leaves each view's tag free for
        // other code.
        this.icon.setTag(null);
        this.nameText.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ViewClickListener(this, 1);
        // Marks everything dirty at construction, so the first pass binds the icon and name and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already lies in every mask used by
                // executeBindings (0x39, 0x29, 0x31 and 0x20), so all views refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one for index or view model that refreshes no view, counts as
            // a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this row does not use, so the caller can tell that
        // nothing was set.
        boolean variableSet = true;
        if (BindingVariables.category == variableId) {
            setCategory((com.zenvetia.mall.entity.CategoryEntity) variable);
        }
        else if (BindingVariables.index == variableId) {
            // The value is cast to Integer and then unboxed into setIndex's int parameter, so
            // passing null here throws a NullPointerException.
            setIndex((java.lang.Integer) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((com.zenvetia.mall.home.HomeMallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable com.zenvetia.mall.entity.CategoryEntity Category) {
        // Moves the observer in slot 0 from the old category to the new one, so later icon or name
        // changes on it mark the row dirty; passing null only drops the old observer.
        updateRegistration(0, Category);
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.category);
        super.requestRebind();
    }
    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.index);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zenvetia.mall.home.HomeMallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable registered here; any other slot reports no change, and no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeCategory((com.zenvetia.mall.entity.CategoryEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into a dirty bit: a whole-object change (_all) gives 0x1, the icon gives
     * 0x8 and the name gives 0x10; any other id returns false.
     */
    private boolean onChangeCategory(com.zenvetia.mall.entity.CategoryEntity Category, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.categoryIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.categoryName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them in one locked step means a change that arrives while
        // views are being set leaves fresh bits behind for another pass, instead of being wiped
        // out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryIcon = null;
        com.zenvetia.mall.entity.CategoryEntity category = mCategory;
        java.lang.String categoryName = null;

        // 0x39 joins the category, icon, name and invalidate bits; only these lead to reading the
        // category.
        if ((dirtyFlags & 0x39L) != 0) {


            // 0x29 is category, icon or invalidate. For example, a name-only change (0x10) gives
            // 0x10 & 0x29 = 0, so the image is not reloaded.
            if (((dirtyFlags & 0x29L) != 0)) {

                    if (category != null) {
                        // read category.categoryIcon
                        categoryIcon = category.getCategoryIcon();
                    }
            }
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (category != null) {
                        // read category.categoryName
                        categoryName = category.getCategoryName();
                    }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

                // A null category or icon still reaches loadImage with a null URL, together with
                // the square placeholder drawable.
                VisibilityUtils.loadImage(this.icon, categoryIcon, 0.0f, 0.0f, getDrawableFromResource(this.icon, DrawableIds.avatar_square));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, categoryName);
        }
        // The listener is attached only on a full invalidation, since it never depends on the
        // bound values.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mRoot.setOnClickListener(mCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.zenvetia.mall.home.HomeMallViewModel viewModel = mViewModel;
        // index
        int index = mIndex;
        // category
        com.zenvetia.mall.entity.CategoryEntity category = mCategory;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The fields are read when the click happens, not when binding runs, so the latest index
        // and view model are used even if no rebind has taken place.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a click does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.onCategoryClick(index, category);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): index
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): category.categoryIcon
        flag 4 (0x10L): category.categoryName
        flag 5 (0x20L): null (invalidateAll)
    flag mapping end*/
}
