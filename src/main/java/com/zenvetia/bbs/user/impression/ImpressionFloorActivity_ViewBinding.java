/*
 * Connects ImpressionFloorActivity's view fields to the views in its layout and disconnects them
 * again. The constructor looks up ten views by id in source and assigns them straight into the
 * activity's fields; unbind clears those same ten fields, so any activity code that runs after
 * onDestroy finds them null. The activity creates this through ButterKnife.bind in onCreate and
 * calls unbind from onDestroy.
 */
package com.zenvetia.bbs.user.impression;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.bbs.EditLayout;
import com.zenvetia.core.ui.customView.weiboview.KeyBoardEdittext;
import com.zenvetia.bbs.ViewIds;

public class ImpressionFloorActivity_ViewBinding implements Unbinder {
  private ImpressionFloorActivity activity;

  @UiThread
  public ImpressionFloorActivity_ViewBinding(ImpressionFloorActivity activity, View source) {
    this.activity = activity;
    // Each lookup throws if source lacks the id or the view has another type, so a layout that
    // drops one of these ids fails at bind time rather than later.
    activity.btnSend = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_btn_send, "field 'btnSend'", Button.class);
    activity.rlBottom = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    activity.listView = Utils.findRequiredViewAsType(source, ViewIds.fragment_post_floor_layout_listview, "field 'listView'", PullToRefreshListView.class);
    activity.ivMore = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_iv_more, "field 'ivMore'", ImageView.class);
    activity.tvCount = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_tv_count, "field 'tvCount'", TextView.class);
    activity.editText = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_edittext, "field 'editText'", KeyBoardEdittext.class);
    activity.editLayout = Utils.findRequiredViewAsType(source, ViewIds.fragment_post_floor_editlayout, "field 'editLayout'", EditLayout.class);
    activity.viewStubEmoji = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_emoji_viewstub, "field 'viewStubEmoji'", ViewStub.class);
    activity.ivEmoji = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_iv_emoji, "field 'ivEmoji'", ImageView.class);
    activity.layoutBottom = Utils.findRequiredViewAsType(source, ViewIds.fragment_post_floor_layout_edit, "field 'layoutBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImpressionFloorActivity activity = this.activity;
    // A second unbind throws, because the first one nulled the activity reference; that reference
    // is cleared before the fields so this binding stops holding the activity.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.btnSend = null;
    activity.rlBottom = null;
    activity.listView = null;
    activity.ivMore = null;
    activity.tvCount = null;
    activity.editText = null;
    activity.editLayout = null;
    activity.viewStubEmoji = null;
    activity.ivEmoji = null;
    activity.layoutBottom = null;
  }
}
