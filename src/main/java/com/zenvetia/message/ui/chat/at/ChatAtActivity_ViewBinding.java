/*
 * Binds ChatAtActivity's eight view fields by id from its content view and nulls them on unbind.
 * The constructor must run before the activity uses these fields. unbind may run only once: a
 * second call throws because the target reference has already been cleared.
 */
package com.zenvetia.message.ui.chat.at;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.widget.stickylist.IndexBar;

public class ChatAtActivity_ViewBinding implements Unbinder {
  private ChatAtActivity target;

  @UiThread
  public ChatAtActivity_ViewBinding(ChatAtActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different class,
    // so the layout must contain all eight ids.
    target.mSearchView = Utils.findRequiredViewAsType(source, ViewIds.m_searchView, "field 'mSearchView'", SearchView.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, ViewIds.m_cancel_btn, "field 'mCancelBtn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.m_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, ViewIds.m_indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mCenterTv = Utils.findRequiredViewAsType(source, ViewIds.m_center_tv, "field 'mCenterTv'", TextView.class);
    target.allMemAvatar = Utils.findRequiredViewAsType(source, ViewIds.all_mem_avatar, "field 'allMemAvatar'", SimpleDraweeView.class);
    target.allMemLayout = Utils.findRequiredViewAsType(source, ViewIds.all_mem_layout, "field 'allMemLayout'", RelativeLayout.class);
    target.filterResultNoData = Utils.findRequiredViewAsType(source, ViewIds.filter_result_no_data, "field 'filterResultNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound view fields are cleared; other activity state, such as the adapter, presenter
    // and searchText, is left as it is.
    target.mSearchView = null;
    target.mCancelBtn = null;
    target.mRecyclerView = null;
    target.mIndexBar = null;
    target.mCenterTv = null;
    target.allMemAvatar = null;
    target.allMemLayout = null;
    target.filterResultNoData = null;
  }
}
