/*
 * Declares the abstract binding for the fragment_video layout. It holds final references to the
 * content text view, the preview image view and the player view, plus two bindable variables: a
 * video entity and a TikTokViewModel. The static inflate and bind methods look the layout up by
 * its id through ViewDataBinding and DataBindingUtil, which build the concrete subclass. Callers
 * therefore get views already wired and then hand data in through setVideo and setVmodel.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.tiktok.TikTokViewModel;
import com.zenvetia.core.entity.VideoEntity;

public abstract class FragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final SimpleDraweeView playerPreview;

  @NonNull
  public final PlayerView playerView;

  /**
   * Assigned by the subclass setter, which also marks it dirty and schedules a rebind, so writing
   * the field directly would not refresh the views.
   */
  @Bindable
  protected VideoEntity mVideo;

  @Bindable
  protected TikTokViewModel mVmodel;

  protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, SimpleDraweeView playerPreview, PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.playerPreview = playerPreview;
    this.playerView = playerView;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; null is accepted and
   * yields zero counts in the views.
   */
  public abstract void setVideo(@Nullable VideoEntity video);

  @Nullable
  public VideoEntity getVideo() {
    return mVideo;
  }

  public abstract void setVmodel(@Nullable TikTokViewModel vmodel);

  @Nullable
  public TikTokViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; with attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, LayoutIds.fragment_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root view is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, LayoutIds.fragment_video, null, false, component);
  }

  public static FragmentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideoBinding)bind(component, view, LayoutIds.fragment_video);
  }
}
