/*
 * Fills BaseChatActivity's six view fields by looking up their ids in the given source view.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, so the chosen layout
 * must contain all six. unbind clears the fields and can succeed only once per binding.
 */
package com.zenvetia.message.ui.chat.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.message.ViewIds;

import sj.keyboard.XhsEmoticonsKeyBoard;

public class BaseChatActivity_ViewBinding implements Unbinder {
    private BaseChatActivity target;

    @UiThread
    public BaseChatActivity_ViewBinding(BaseChatActivity target, View source) {
        this.target = target;

        // Each lookup is given a field description, which appears in the error when that view is
        // absent.
        target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
        target.mChatListView = Utils.findRequiredViewAsType(source, ViewIds.chat_listView, "field 'mChatListView'", PullToRefreshListView.class);
        target.messageTipsTv = Utils.findRequiredViewAsType(source, ViewIds.message_tips_tv, "field 'messageTipsTv'", TextView.class);
        target.contentLayoutLl = Utils.findRequiredViewAsType(source, ViewIds.content_layout_ll, "field 'contentLayoutLl'", LinearLayout.class);
        target.guideRootFl = Utils.findRequiredViewAsType(source, ViewIds.guide_root_fl, "field 'guideRootFl'", FrameLayout.class);
        target.mSunEkBar = Utils.findRequiredViewAsType(source, ViewIds.sun_ek_bar, "field 'mSunEkBar'", XhsEmoticonsKeyBoard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseChatActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.mChatListView = null;
        target.messageTipsTv = null;
        target.contentLayoutLl = null;
        target.guideRootFl = null;
        target.mSunEkBar = null;
    }
}
