/*
 * Binds the views of a PostFloorActivity's content to its fields and later releases them. The
 * constructor looks up fifteen views by id inside the given source view and assigns each to the
 * matching field of the target. unbind sets those same fields back to null. The binding holds the
 * target only between these two calls, so each binding can be unbound once.
 */
package com.zenvetia.bbs.floor;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class PostFloorActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks a binding that has already been
   * released.
   */
  private PostFloorActivity target;

  @UiThread
  public PostFloorActivity_ViewBinding(PostFloorActivity target, View source) {
    this.target = target;

    target.btnSend = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_btn_send, "field 'btnSend'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, ViewIds.fragment_post_floor_layout_listview, "field 'listView'", PullToRefreshListView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_iv_more, "field 'ivMore'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_tv_count, "field 'tvCount'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_edittext, "field 'editText'", KeyBoardEdittext.class);
    target.editLayout = Utils.findRequiredViewAsType(source, ViewIds.fragment_post_floor_editlayout, "field 'editLayout'", EditLayout.class);
    target.viewStubEmoji = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_emoji_viewstub, "field 'viewStubEmoji'", ViewStub.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.ivEmoji2 = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_iv_emoji2, "field 'ivEmoji2'", ImageView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, ViewIds.fragment_post_floor_layout_edit, "field 'layoutBottom'", RelativeLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_iv_share, "field 'ivShare'", ImageView.class);
    target.llBottom2 = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_rl_bottom2, "field 'llBottom2'", LinearLayout.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_iv_praise, "field 'ivPraise'", ImageView.class);
    target.ivAt = Utils.findRequiredViewAsType(source, ViewIds.include_section_post_editlayout_iv_at, "field 'ivAt'", ImageView.class);
  }

  /**
   * Subclasses that override this must call through to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostFloorActivity target = this.target;
    // A second call finds the target already null and throws IllegalStateException instead of
    // returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; nulling the fields below then stops the activity
    // from holding on to the views.
    this.target = null;

    target.btnSend = null;
    target.rlBottom = null;
    target.listView = null;
    target.ivMore = null;
    target.tvCount = null;
    target.editText = null;
    target.editLayout = null;
    target.viewStubEmoji = null;
    target.ivEmoji = null;
    target.ivEmoji2 = null;
    target.layoutBottom = null;
    target.ivShare = null;
    target.llBottom2 = null;
    target.ivPraise = null;
    target.ivAt = null;
  }
}
