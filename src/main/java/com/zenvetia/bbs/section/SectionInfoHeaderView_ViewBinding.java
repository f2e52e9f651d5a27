/*
 * Connects SectionInfoHeaderView's package-private view fields to views in the inflated header
 * layout and clears them again on unbind. The constructor looks up one view per field by id, and
 * unbind nulls the same fields.
 */
package com.zenvetia.bbs.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;

public class SectionInfoHeaderView_ViewBinding implements Unbinder {
  private SectionInfoHeaderView target;

  @UiThread
  public SectionInfoHeaderView_ViewBinding(SectionInfoHeaderView target, View source) {
    this.target = target;

    target.upLayout = Utils.findRequiredViewAsType(source, ViewIds.view_section_info_header_layout_up, "field 'upLayout'", SectionInfoUpPostLayout.class);
    target.albumLayout = Utils.findRequiredViewAsType(source, ViewIds.view_section_info_header_layout_tab, "field 'albumLayout'", SectionSubAlbumLayout.class);
    target.layoutInner = Utils.findRequiredViewAsType(source, ViewIds.view_section_info_header_layout_innernav, "field 'layoutInner'", LinearLayout.class);
    target.dividerNav = Utils.findRequiredView(source, ViewIds.view_section_info_header_layout_navdivider, "field 'dividerNav'");
    target.viewNoNetwork = Utils.findRequiredViewAsType(source, ViewIds.view_no_network, "field 'viewNoNetwork'", ZenvetiaNoNetworkLayout.class);
    target.tvAllAlbum = Utils.findRequiredViewAsType(source, ViewIds.tv_all_album_section_info_header, "field 'tvAllAlbum'", ImageView.class);
    target.btnAgency = Utils.findRequiredViewAsType(source, ViewIds.ll_agency_section_info_header, "field 'btnAgency'", TextView.class);
    target.btnCount = Utils.findRequiredViewAsType(source, ViewIds.tv_num_section_info_header, "field 'btnCount'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, ViewIds.siv_avater_section_info_header, "field 'ivIcon'", SimpleDraweeView.class);
    target.rvSchoolName = Utils.findRequiredViewAsType(source, ViewIds.rv_school_section_info_header, "field 'rvSchoolName'", RecyclerView.class);
    target.tvNewMsg = Utils.findRequiredViewAsType(source, ViewIds.tv_newmsg, "field 'tvNewMsg'", TextView.class);
  }

  /**
   * Works only once: target is cleared first, so a second call throws IllegalStateException. After
   * this the header's view fields are null, and only setCount and setIcon check for that.
   */
  @Override
  @CallSuper
  public void unbind() {
    SectionInfoHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upLayout = null;
    target.albumLayout = null;
    target.layoutInner = null;
    target.dividerNav = null;
    target.viewNoNetwork = null;
    target.tvAllAlbum = null;
    target.btnAgency = null;
    target.btnCount = null;
    target.ivIcon = null;
    target.rvSchoolName = null;
    target.tvNewMsg = null;
  }
}
