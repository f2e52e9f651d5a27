/*
 * Reserves a live lesson when the subscribe button of the status dialog is tapped, using the
 * repository and activity held by the LiveEnterCallback that showed the dialog.
 */
package com.melsanor.sdjg.lite.ui.main;

import com.zenvetia.core.greendao.entity.HomeLiveEnterEntity;
import com.zenvetia.core.utils.UserUtils;
import com.melsanor.sdjg.lite.ui.customview.VerticalLiveStatusDialog;

class LiveStatusDialogCallback extends VerticalLiveStatusDialog.CallbackAdapter {

    private final LiveEnterCallback parent;
    private final boolean isH5;
    private final HomeLiveEnterEntity entity;

    LiveStatusDialogCallback(LiveEnterCallback parent, boolean isH5, HomeLiveEnterEntity entity) {
        this.parent = parent;
        this.isH5 = isH5;
        this.entity = entity;
    }

    /**
     * H5 entries reserve with lesson id "0"; others send the entry's id.
     */
    @Override
    public void onSubscribeClick() {
        parent.repository.reserve(UserUtils.getUserId(parent.activity), isH5 ? "0" : entity.getId());
    }
}
