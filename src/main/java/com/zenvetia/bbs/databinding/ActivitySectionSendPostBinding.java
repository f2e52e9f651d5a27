/*
 * Abstract typed holder for the send-post-in-section layout: nine view fields, the binding of an
 * included bottom edit layout, and a bindable SendPostViewModel that a subclass stores through
 * setVmodel. The constructor fills every field from views the subclass has already located and
 * links the included binding as a child. The static bind and inflate overloads all resolve to
 * ViewDataBinding.bind or inflateInternal with the layout id activity_section_send_post. They use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.EditLayout;
import com.zenvetia.core.ui.customView.weiboview.KeyBoardEdittext;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.send.SectionSendPostImageLayout;
import com.zenvetia.bbs.send.SendPostViewModel;

public abstract class ActivitySectionSendPostBinding extends ViewDataBinding {
  @NonNull
  public final EditLayout activitySectionSendPostEditlayout;

  @NonNull
  public final KeyBoardEdittext etContent;

  @NonNull
  public final RelativeLayout fragmentSectionSendRlContent;

  /**
   * This is the binding of the included bottom layout, not a view; the subclass places the include
   * inside layoutBottom.
   */
  @NonNull
  public final IncludeSectionSendPostEditlayoutBinding includeBottom;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final SectionSendPostImageLayout layoutImage;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView toolbarBbsBtnSend;

  /**
   * getVmodel reads this field and the subclass's setVmodel writes it; it stays null until a model
   * is set.
   */
  @Bindable
  protected SendPostViewModel mVmodel;

  protected ActivitySectionSendPostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditLayout activitySectionSendPostEditlayout, KeyBoardEdittext etContent,
      RelativeLayout fragmentSectionSendRlContent,
      IncludeSectionSendPostEditlayoutBinding includeBottom, TextView ivBack,
      RelativeLayout layoutBottom, SectionSendPostImageLayout layoutImage,
      RelativeLayout layoutToolbar, TextView toolbarBbsBtnSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySectionSendPostEditlayout = activitySectionSendPostEditlayout;
    this.etContent = etContent;
    this.fragmentSectionSendRlContent = fragmentSectionSendRlContent;
    this.includeBottom = includeBottom;
    // Links the included binding to this one as its container, so rebind requests from the
    // included binding are routed through this binding.
    setContainedBinding(this.includeBottom);
    this.ivBack = ivBack;
    this.layoutBottom = layoutBottom;
    this.layoutImage = layoutImage;
    this.layoutToolbar = layoutToolbar;
    this.toolbarBbsBtnSend = toolbarBbsBtnSend;
  }

  public static ActivitySectionSendPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySectionSendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public SendPostViewModel getVmodel() {
    return mVmodel;
  }

  /**
   * Declared abstract so the subclass can mark the model dirty and schedule a rebind along with
   * storing it.
   */
  public abstract void setVmodel(@Nullable SendPostViewModel vmodel);

  @Deprecated
  public static ActivitySectionSendPostBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySectionSendPostBinding)bind(component, view, LayoutIds.activity_section_send_post);
  }

  @Deprecated
  @NonNull
  public static ActivitySectionSendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySectionSendPostBinding)inflateInternal(inflater, LayoutIds.activity_section_send_post, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySectionSendPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySectionSendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySectionSendPostBinding)inflateInternal(inflater, LayoutIds.activity_section_send_post, null, false, component);
  }
}
