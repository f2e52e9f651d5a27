/*
 * Binds the group detail screen's views into GroupDetailActivity fields and wires its click
 * handlers, and unbind undoes both. The constructor looks up each view by id in the inflated
 * source; if a required id is missing, the ButterKnife lookup throws. For each clickable view it
 * also keeps the View in a private field so unbind can later detach the listener. Four views
 * (owner avatar, owner name, owner label and owner intro) all route to onGroupOwnInfoClicked.
 * unbind works only once: it clears target first, so a second call throws instead of nulling
 * fields again.
 */
package com.zenvetia.message.ui.chat.group;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenvetia.core.ui.customView.switchbutton.SwitchButton;
import com.zenvetia.message.ViewIds;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is the "already cleared" marker
   * checked on a second unbind.
   */
  private GroupDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the delete button; the same holds for
   * the other View fields below.
   */
  private View deleteBtnView;

  private View groupOwnerSdvView;

  private View groupOwnerNameView;

  private View groupMemMoreView;

  private View groupBulletinView;

  private View groupNickView;

  private View groupOwnerView;

  private View groupOwnerIntroView;

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view by id and casts it to GridView in one step; the quoted text names the field
    // in the error raised when the id is absent or has another type.
    target.mGridView = Utils.findRequiredViewAsType(source, ViewIds.m_grid_view, "field 'mGridView'", GridView.class);
    target.disturbSb = Utils.findRequiredViewAsType(source, ViewIds.disturb_sb, "field 'disturbSb'", SwitchButton.class);
    target.teacherSb = Utils.findRequiredViewAsType(source, ViewIds.teacher_sb, "field 'teacherSb'", SwitchButton.class);
    // The description names both the field and the method because this one view feeds the
    // deleteBtn field and also carries the onDeleteBtnClicked handler.
    view = Utils.findRequiredView(source, ViewIds.delete_btn, "field 'deleteBtn' and method 'onDeleteBtnClicked'");
    target.deleteBtn = Utils.castView(view, ViewIds.delete_btn, "field 'deleteBtn'", Button.class);
    deleteBtnView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a quick double tap calls onDeleteBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteBtnClicked();
      }
    });
    target.bulletinTipTv = Utils.findRequiredViewAsType(source, ViewIds.bulletin_tip_tv, "field 'bulletinTipTv'", TextView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, ViewIds.nick_name_tv, "field 'nickNameTv'", TextView.class);
    target.mGroupToolbar = Utils.findRequiredViewAsType(source, ViewIds.group_detail_toolbar, "field 'mGroupToolbar'", Toolbar.class);
    target.mGroupClassIntroWtv = Utils.findRequiredViewAsType(source, ViewIds.m_group_class_intro_wtv, "field 'mGroupClassIntroWtv'", TextView.class);
    // The owner avatar and the owner name below share onGroupOwnInfoClicked, so tapping either
    // opens the same owner action.
    view = Utils.findRequiredView(source, ViewIds.m_group_owner_sdv, "field 'mGroupOwnSdv' and method 'onGroupOwnInfoClicked'");
    target.mGroupOwnSdv = Utils.castView(view, ViewIds.m_group_owner_sdv, "field 'mGroupOwnSdv'", SimpleDraweeView.class);
    groupOwnerSdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupOwnInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.m_group_owner_name_tv, "field 'mGroupOwnNameTv' and method 'onGroupOwnInfoClicked'");
    target.mGroupOwnNameTv = Utils.castView(view, ViewIds.m_group_owner_name_tv, "field 'mGroupOwnNameTv'", TextView.class);
    groupOwnerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupOwnInfoClicked();
      }
    });
    target.mGroupMemsTv = Utils.findRequiredViewAsType(source, ViewIds.m_group_numbers_tv, "field 'mGroupMemsTv'", TextView.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar_layout, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, ViewIds.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mGroupClassTv = Utils.findRequiredViewAsType(source, ViewIds.m_group_class_tv, "field 'mGroupClassTv'", TextView.class);
    // This view is bound only for its click; the activity has no field for it, so only
    // groupMemMoreView holds a reference.
    view = Utils.findRequiredView(source, ViewIds.m_group_mem_more_tv, "method 'onGroupMoreTvClicked'");
    groupMemMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupMoreTvClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.group_bulletin_rl, "method 'onGroupBulletinRlClicked'");
    groupBulletinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupBulletinRlClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.group_nick_rl, "method 'onGroupNickRlClicked'");
    groupNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupNickRlClicked();
      }
    });
    // The owner label and the owner intro text below also call onGroupOwnInfoClicked.
    view = Utils.findRequiredView(source, ViewIds.m_group_owner_tv, "method 'onGroupOwnInfoClicked'");
    groupOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupOwnInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.m_group_owner_intro_tv, "method 'onGroupOwnInfoClicked'");
    groupOwnerIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupOwnInfoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // A second unbind throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.disturbSb = null;
    target.teacherSb = null;
    target.deleteBtn = null;
    target.bulletinTipTv = null;
    target.nickNameTv = null;
    target.mGroupToolbar = null;
    target.mGroupClassIntroWtv = null;
    target.mGroupOwnSdv = null;
    target.mGroupOwnNameTv = null;
    target.mGroupMemsTv = null;
    target.mCollapsingToolbar = null;
    target.mAppBarLayout = null;
    target.mGroupClassTv = null;

    // Each anonymous listener captures target, so removing the listeners stops these views from
    // keeping the activity reachable after unbind.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    groupOwnerSdvView.setOnClickListener(null);
    groupOwnerSdvView = null;
    groupOwnerNameView.setOnClickListener(null);
    groupOwnerNameView = null;
    groupMemMoreView.setOnClickListener(null);
    groupMemMoreView = null;
    groupBulletinView.setOnClickListener(null);
    groupBulletinView = null;
    groupNickView.setOnClickListener(null);
    groupNickView = null;
    groupOwnerView.setOnClickListener(null);
    groupOwnerView = null;
    groupOwnerIntroView.setOnClickListener(null);
    groupOwnerIntroView = null;
  }
}
