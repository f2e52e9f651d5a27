/*
 * Concrete binding for the choose-section layout. The public constructor maps the inflated
 * hierarchy into an array, and the private one hands the toolbar and list entries to the parent
 * and marks the binding dirty. With no variables or observed fields, a rebind only clears the
 * dirty flag, so this class never writes to the views after construction.
 */
package com.zenvetia.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.ViewIds;
import com.zenvetia.core.PostRecyclerView;

public class ActivityChooseSectionBindingImpl extends ActivityChooseSectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The values are slots in the array that mapBindings fills; slot 0 is the root, so 3 slots are
    // requested.
    sViewsWithIds.put(ViewIds.toolbar, 1);
    sViewsWithIds.put(ViewIds.recyclerView, 2);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityChooseSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityChooseSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order: recyclerView sits in slot 2 and toolbar in slot 1,
    // yet the parent takes recyclerView first. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
      , (PostRecyclerView) bindings[2]
      , (View) bindings[1]
      );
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
