/*
 * Concrete binding for the new-bag layout. Its public constructor asks mapBindings to walk the
 * root hierarchy and place each view whose id appears in sViewsWithIds into its listed slot. The
 * private constructor then casts those slots and passes them to the parent. After that the binding
 * holds no data, and rebinding only clears a dirty flag kept under this object's lock.
 */
package com.zenvetia.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.ViewIds;
import com.zenvetia.core.ui.customView.ContentScrollView;

public class ActivityNewBagBindingImpl extends ActivityNewBagBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 1);
    sViewsWithIds.put(ViewIds.scrollView, 2);
    sViewsWithIds.put(ViewIds.container, 3);
    sViewsWithIds.put(ViewIds.btn_middle, 4);
    sViewsWithIds.put(ViewIds.layout_bottom, 5);
    sViewsWithIds.put(ViewIds.btn_bottom, 6);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityNewBagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root at 0 plus the six ids, whose highest slot is 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityNewBagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example of the reordering: btnBottom comes from slot 6 and btnMiddle from slot 4, while the
    // container in slot 3 and layoutBottom in slot 5 follow them in the argument list.
    super(bindingComponent, root, 0
      , (Button) bindings[6]
      , (Button) bindings[4]
      , (LinearLayout) bindings[3]
      , (RelativeLayout) bindings[5]
      , (ContentScrollView) bindings[2]
      , (View) bindings[1]
      );
    // The cast throws ClassCastException if the layout root is not a RelativeLayout.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
