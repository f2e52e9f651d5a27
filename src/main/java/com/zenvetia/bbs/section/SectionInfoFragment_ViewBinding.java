/*
 * Binds the fragment's four view fields by id from the inflated layout and sets them back to null
 * on unbind. ButterKnife.bind in onViewCreated creates this binding, and onDestroy unbinds it.
 */
package com.zenvetia.bbs.section;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.bbs.ViewIds;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;

public class SectionInfoFragment_ViewBinding implements Unbinder {
	private SectionInfoFragment target;

	@UiThread
	public SectionInfoFragment_ViewBinding(SectionInfoFragment target, View source) {
		this.target = target;

		// ButterKnife throws if a required id is absent or has the wrong type, so the layout must
		// contain all four views.
		target.listView = Utils.findRequiredViewAsType(source, ViewIds.fragment_section_info_listview, "field 'listView'", PostRecyclerView.class);
		target.btn2Top = Utils.findRequiredViewAsType(source, ViewIds.fragment_section_info_btn_backToTop, "field 'btn2Top'", Button.class);
		target.layoutOutter = Utils.findRequiredViewAsType(source, ViewIds.fragment_section_info_layout_outter, "field 'layoutOutter'", LinearLayout.class);
		target.noNetworkLayout = Utils.findRequiredViewAsType(source, ViewIds.section_info_no_network, "field 'noNetworkLayout'", ZenvetiaNoNetworkLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SectionInfoFragment target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.listView = null;
		target.btn2Top = null;
		target.layoutOutter = null;
		target.noNetworkLayout = null;
	}
}
