/*
 * Declares the binding contract for a home-mall category entry. It exposes an icon and a name text
 * view and holds three bindable variables: a category entity, an int index and the
 * HomeMallViewModel. Callers inflate it without a parent, set the variables through the abstract
 * setters and read them back through the getters, while the concrete subclass decides how they
 * reach the views.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.mall.entity.CategoryEntity;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.home.HomeMallViewModel;

public abstract class ItemHomeMallBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected CategoryEntity mCategory;

  @Bindable
  protected int mIndex;

  @Bindable
  protected HomeMallViewModel mViewModel;

  protected ItemHomeMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView icon, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.nameText = nameText;
  }

  public abstract void setCategory(@Nullable CategoryEntity category);

  public abstract void setViewModel(@Nullable HomeMallViewModel viewModel);

  @NonNull
  public static ItemHomeMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Both inflate overloads pass no parent and do not attach, so the caller must add the returned
    // root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates the category item layout detached and casts the binding built for it.
    return ((ItemHomeMallBinding)inflateInternal(inflater, LayoutIds.item_home_mall, null, false, _bindingComponent));
  }

  /**
   * mIndex is a plain int, so it cannot raise change events of its own, and new values arrive
   * through this setter.
   */
  public abstract void setIndex(int index);

    @Nullable
    public CategoryEntity getCategory() {
        return mCategory;
    }

    @Nullable
    public HomeMallViewModel getViewModel() {
        return mViewModel;
    }

    public int getIndex() {
        // Returns 0 until setIndex is called, since the field is an int.
        return mIndex;
    }
}
