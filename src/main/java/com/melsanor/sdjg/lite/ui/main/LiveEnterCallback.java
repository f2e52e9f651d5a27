/*
 * Handles the reply to a live-room lookup started by HomeActivity.loadLiveEnter. It hides the
 * loading indicator and restyles the tab bar's live button when the status changed. It then shows
 * a status dialog, enters the live room, or offers a reservation through LiveStatusDialogCallback.
 * It reads and writes the activity's package-private liveStatus and controlTabLayout, and it keeps
 * the repository for later reserve calls.
 */
package com.melsanor.sdjg.lite.ui.main;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.PageJumper;
import com.zenvetia.core.greendao.entity.HomeLiveEnterEntity;
import com.zenvetia.core.utils.StatisticsUtils;
import com.melsanor.sdjg.lite.ui.customview.VerticalLiveStatusDialog;
import com.melsanor.sdjg.lite.ui.live.data.LiveRepositoryProvider;
import com.melsanor.sdjg.lite.ui.live.data.LiveRoomRepository;

class LiveEnterCallback implements LiveRoomRepository.LiveEnterListener {

    /**
     * Package-private so LiveStatusDialogCallback can reach the activity and the repository.
     */
    final HomeActivity activity;
    final String source;
    final LiveRepositoryProvider repository;

    LiveEnterCallback(HomeActivity activity, String source, LiveRepositoryProvider repository) {
        this.activity = activity;
        this.source = source;
        this.repository = repository;
    }

    @Override
    public void onSuccess(int operator, @NonNull HomeLiveEnterEntity entity) {
        activity.hideLoading();
        boolean isH5 = "h5".equals(entity.getEnterType());
        if (activity.controlTabLayout != null) {
            // liveStatus starts at -2 in HomeActivity, so the first reply restyles the button
            // unless it also reports -2.
            if (activity.liveStatus != entity.getStatus()) {
                // 只有状态发生变化的时候才更新直播框样式
                activity.controlTabLayout.setLiveButtonStatus(entity.getStatus(), isH5);
            }
        }

        // operator 0 shows status dialog type 1 and leaves liveStatus unchanged. Operator values
        // other than 0 and 1 do nothing after the button update.
        if (operator == 0) {
            VerticalLiveStatusDialog.Companion.newInstance().setStatusType(1).show(activity.getSupportFragmentManager(), "home_live_status_dialog");
            return;
        }

        if (operator == 1) {
            activity.liveStatus = entity.getStatus();

            if (activity.liveStatus == 1) {
                // H5 entries open the room URL as a full-screen web page with sharing turned off.
                // Other entries open the vertical live room with the URL and the lesson id.
                if (isH5) {
                    String url = entity.getTencentRoomUrl();
                    PageJumper pageJumper = new PageJumper();
                    pageJumper.setUrl(url);
                    pageJumper.setTitle("青禾公开课");
                    pageJumper.setShareEnabled(false);
                    pageJumper.setFullScreen(true);
                    pageJumper.jump();
                } else {
                    ARouter.getInstance()
                            .build("/app/verticalliveroomactivity")
                            .withString("liveUrl", entity.getTencentRoomUrl())
                            .withString("liveLessonId", entity.getId())
                            .navigation();
                }

                // 打点
                if ("from_tab".equals(source)) {
                    StatisticsUtils.recordActionWithId(activity, "click_live_room", "home_page", entity.getId());
                } else if ("from_recommendialog".equals(source)) {
                    StatisticsUtils.recordActionWithId(activity, "click_live_sug", "home_page", entity.getId());
                }

            } else if (activity.liveStatus == 0 || activity.liveStatus == -1) {
                // Status 0 or -1 shows a status dialog with the start time and whether
                // reserveStatus is "1". Its subscribe button reserves through
                // LiveStatusDialogCallback, and only from_tab records a statistic here.
                VerticalLiveStatusDialog.Companion.newInstance().setStatus(16, entity.getStartTime(), "1".equals(entity.getReserveStatus()))
                        .setCallback(new LiveStatusDialogCallback(LiveEnterCallback.this, isH5, entity))
                        .show(activity.getSupportFragmentManager(), "home_live_status_dialog");
                if ("from_tab".equals(source)) {
                    StatisticsUtils.recordActionWithId(activity, "click_live_rest", "home_page", entity.getId());
                }

            }
        }
    }

    @Override
    public void onFailure(@Nullable String errorMessage) {
        // A failure treats the room as not live, the same way HomeActivity.loadLiveStatus does.
        activity.hideLoading();
        activity.controlTabLayout.setHasLive(0);
        activity.liveStatus = 0;
    }
}
