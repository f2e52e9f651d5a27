/*
 * Concrete binding for the location layout that finds its three id-bearing views once at
 * construction and keeps them for the life of the instance. A single dirty flag, guarded by this
 * object's monitor, tracks whether a rebind is pending. invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching any view, since nothing else is bound
 * here.
 */
package com.zenvetia.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.bbs.homefreecourse.QuickIndexView;
import com.zenvetia.bbs.ViewIds;

public class ActivityHomeFcLocationBindingImpl extends ActivityHomeFcLocationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 1);
    sViewsWithIds.put(ViewIds.rv_location, 2);
    sViewsWithIds.put(ViewIds.quickIndexView, 3);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityHomeFcLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root in slot 0 plus the three ids mapped above in slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityHomeFcLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 holds the quick-index view and slot 1 the toolbar, the reverse of the parent's
    // parameter list. Each cast must therefore name the slot from the map, not the argument
    // position.
    super(bindingComponent, root, 0
      , (QuickIndexView) bindings[3]
      , (RecyclerView) bindings[2]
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
