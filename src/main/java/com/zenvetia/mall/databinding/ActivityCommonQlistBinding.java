/*
 * Abstract data-binding base for a list screen. It exposes its PostRecyclerView as the list field
 * for subclasses and callers.
 */
package com.zenvetia.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.PostRecyclerView;

public abstract class ActivityCommonQlistBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the value the subclass passes in.
   */
  @NonNull
  public final PostRecyclerView list;

  protected ActivityCommonQlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PostRecyclerView list, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }
}
