/*
 * Gives typed access to nine views of the activity_tiktok_postdetail layout, held in final fields:
 * the root edit layout, a main container, an empty-state group and its image, an input row, a like
 * view, the post list, a toolbar view and a no-network layout. The concrete subclass fills the
 * fields once through the protected constructor. The static factories reach that subclass only
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * LayoutIds.activity_tiktok_postdetail, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.EditLayout;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.customView.LikeView;

public abstract class ActivityTiktokPostdetailBinding extends ViewDataBinding {
  @NonNull
  public final EditLayout fragmentSectionPostDetailEditlayout;

  @NonNull
  public final RelativeLayout fragmentSectionPostDetailMain;

  @NonNull
  public final LinearLayout fragmentSectionPostDetailNull;

  @NonNull
  public final ImageView fragmentSectionPostDetailNullIv;

  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final PostRecyclerView recyclerView;

  /**
   * Typed only as View, so callers that need a more specific class must cast it themselves.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final ZenvetiaNoNetworkLayout viewNoNetwork;

  /**
   * Parameters come in alphabetical field order, not layout order; the subclass picks each one
   * from its own slot in the mapped array.
   */
  protected ActivityTiktokPostdetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditLayout fragmentSectionPostDetailEditlayout,
      RelativeLayout fragmentSectionPostDetailMain, LinearLayout fragmentSectionPostDetailNull,
      ImageView fragmentSectionPostDetailNullIv, RelativeLayout layoutInput, LikeView likeView,
      PostRecyclerView recyclerView, View toolbar, ZenvetiaNoNetworkLayout viewNoNetwork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentSectionPostDetailEditlayout = fragmentSectionPostDetailEditlayout;
    this.fragmentSectionPostDetailMain = fragmentSectionPostDetailMain;
    this.fragmentSectionPostDetailNull = fragmentSectionPostDetailNull;
    this.fragmentSectionPostDetailNullIv = fragmentSectionPostDetailNullIv;
    this.layoutInput = layoutInput;
    this.likeView = likeView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.viewNoNetwork = viewNoNetwork;
  }

  @NonNull
  public static ActivityTiktokPostdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root at once; when it is false, root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTiktokPostdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTiktokPostdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTiktokPostdetailBinding)ViewDataBinding.<ActivityTiktokPostdetailBinding>inflateInternal(inflater, LayoutIds.activity_tiktok_postdetail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTiktokPostdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null parent and attachToRoot false, but with the given component.
    return (ActivityTiktokPostdetailBinding)ViewDataBinding.<ActivityTiktokPostdetailBinding>inflateInternal(inflater, LayoutIds.activity_tiktok_postdetail, null, false, component);
  }

  public static ActivityTiktokPostdetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTiktokPostdetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_tiktok_postdetail.
    return (ActivityTiktokPostdetailBinding)ViewDataBinding.<ActivityTiktokPostdetailBinding>bind(component, view, LayoutIds.activity_tiktok_postdetail);
  }
}
