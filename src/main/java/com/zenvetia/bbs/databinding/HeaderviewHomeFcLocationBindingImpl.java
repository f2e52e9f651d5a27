/*
 * Finds the six text views of the location header by id and stores them through the parent
 * constructor, keeping the root LinearLayout in slot 0. It has no variables and no observed
 * fields, so the binding pass has nothing to write and only clears the dirty mask. setVariable
 * accepts any id.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.ViewIds;

public class HeaderviewHomeFcLocationBindingImpl extends HeaderviewHomeFcLocationBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers start at 1 because slot 0 holds the root view.
    sViewsWithIds.put(ViewIds.tv_current_location, 1);
    sViewsWithIds.put(ViewIds.tv_beijing_hot, 2);
    sViewsWithIds.put(ViewIds.tv_guangdong_hot, 3);
    sViewsWithIds.put(ViewIds.tv_hebei_hot, 4);
    sViewsWithIds.put(ViewIds.tv_jiangsu_hot, 5);
    sViewsWithIds.put(ViewIds.tv_zhejiang_hot, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public HeaderviewHomeFcLocationBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private HeaderviewHomeFcLocationBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: slot 2 goes first as
    // tvBeijingHot, and slot 1 goes second as tvCurrentLocation.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag; it keeps hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x1L;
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
      // Reports every variable as set, though nothing is stored.
      return true;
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
}
