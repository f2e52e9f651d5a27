/*
 * Shows chat details for one peer and lets the user blacklist or report them. start packs the
 * peer's IM id, user id and nickname as extras, and onCreate reads them back. The blacklist switch
 * is first synced from the IM manager's shield state. After that, turning it on asks for
 * confirmation, turning it off sends the removal at once, and a failed request is undone through
 * ShieldUserCallback. A click on the report view opens a list of reasons, and the chosen one is
 * sent as a report.
 */
package com.zenvetia.message.ui.chat.singlechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.switchbutton.SwitchButton;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.BaseSelectDialog;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.melsanor.internal.imsdk.imservice.model.UserShieldStateModel;

public class SingleDetailActivity extends BaseActivity {
    /**
     * start and onCreate must use the same keys, or the peer values read back as defaults.
     */
    private static String EXTRA_PEER_IM_ID = "peer_im_id";
    private static String EXTRA_PEER_USER_ID = "peer_user_id";
    private static String EXTRA_PEER_NICK = "peer_nick";

    int peerImId;
    int peerUserId;
    String peerNick;

    SwitchButton mBlacklistSb;
    TextView mReportTv;

    /**
     * The order of these labels fixes the reason codes: the item at index i is reported as code i
     * + 1.
     */
    private String[] reportReasons = {"头像、资料作假", "骚扰广告", "诈骗/托", "色情低俗", "恶意骚扰、不不文明语音", "负面、违法信息"};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_single_detail_layout);
        super.onCreate(savedInstanceState);
        // Binding must happen before setupBlacklistListener, which uses mBlacklistSb, and only the
        // binding assigns that field.
        ButterKnife.bind(this);

        setPageTitle("聊天详情");

        // Missing extras give 0 for the ids and null for the nickname. A peerUserId of 0 later
        // makes reportUser do nothing.
        peerImId = getIntent().getIntExtra(EXTRA_PEER_IM_ID, 0);
        peerUserId = getIntent().getIntExtra(EXTRA_PEER_USER_ID, 0);
        peerNick = getIntent().getStringExtra(EXTRA_PEER_NICK);
        setupBlacklistListener();
        loadBlacklistStatus();
    }

    /**
     * Queries the peer's shield state once and mirrors it on the switch: state 2 checks it and any
     * other state unchecks it. A failed query or a null model leaves the switch at its layout
     * default.
     */
    private void loadBlacklistStatus() {
        SimpleImManager.getInstance().getUserShieldState(peerImId, new SimpleImManager.UserShieldStateCallback() {
            @Override
            public void onGetUserShieldStateFailed(int code, String msg) {
            }

            @Override
            public void onGetUserShieldStateSuccess(final UserShieldStateModel model) {
                if (model == null) {
                    return;
                }
                // The switch is a view, so the update is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (model.getState() == 2) {
                            mBlacklistSb.setChecked(true, false);
                        } else {
                            mBlacklistSb.setChecked(false, false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Turning the switch on only records a click and opens the confirmation dialog; the request
     * itself is sent from the dialog. Turning it off sends the removal right away.
     */
    private void setupBlacklistListener() {
        mBlacklistSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    StatisticsUtils.recordAction(SingleDetailActivity.this, "click_blacklist", "single_message_option");
                    showBlacklistConfirmDialog();
                } else {
                    updateBlacklist(false);
                }
            }
        });
    }

    private void showBlacklistConfirmDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setMessage("加入黑名单后，你将不再收到对方的消息");
        builder.setPositiveText("确定");
        builder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateBlacklist(true);
            }
        });
        builder.setNegativeText("取消");
        builder.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling sets the switch back to off, because it was already flipped on before
                // the dialog appeared.
                mBlacklistSb.setChecked(false, false);
            }
        });
        builder.build().show();
    }

    // 状态 2：加入黑名单，1：移出黑名单
    private void updateBlacklist(final boolean yes) {
        // Maps the requested state to a status code and records a matching event. For example, yes
        // = false sends status 1. The callback keeps yes, so a failure resets the switch to !yes.
        int status;
        if (yes) {
            status = 2;
            StatisticsUtils.recordAction(this, "Pull into blacklist", "Chat-details-page");
        } else {
            StatisticsUtils.recordAction(this, "Cancel from blacklist", "Chat-details-page");
            status = 1;
        }
        SimpleImManager.getInstance().setShieldUserState(peerImId, status, new ShieldUserCallback(this, yes));
    }

    /**
     * Runs from the binding's click listener on mReportTv. Picking the first reason (position 0)
     * reports code 1; dismissing the dialog does nothing.
     */
    public void onViewClicked() {
        StatisticsUtils.recordAction(this, "click_report", "single_message_option");
        BaseSelectDialog.Builder builder = new BaseSelectDialog.Builder(this);
        builder.setCancelText(getString(MessageStrings.register_dialog_cancel));
        builder.setItems(reportReasons);
        builder.setOnItemClickListener(new BaseSelectDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                reportUser(position + 1);
            }

            @Override
            public void onDismiss() {

            }
        });
        builder.build().show();
    }

    private void reportUser(int reason) {
        // Without a positive peer user id, no report is sent and the user sees nothing.
        if (peerUserId <= 0) {
            return;
        }

        StatisticsUtils.recordAction(this, "Inform user", "Chat-details-page");

        // Sends the current user's id and nickname with the peer's, plus the chosen reason in a
        // one-element array. Either outcome is shown as a toast.
        SimpleImManager.getInstance().requestReportUser(UserUtils.getIntUserId(this), UserUtils.getNickName(this),
                peerUserId, peerNick, new int[]{reason}, new SimpleImManager.ReportUserCallback() {
                    @Override
                    public void onReportUserFailed(int code, String msg) {
                        ToastUtils.showToast(SingleDetailActivity.this, "举报失败，请稍后重试");
                    }

                    @Override
                    public void onReportUserSuccess() {
                        ToastUtils.showToast(SingleDetailActivity.this, "您的举报已收到，谢谢");
                    }
                });
    }

    public static void start(Context context, int peerImId, int peerUserId, String peerNick) {
        Intent intent = new Intent(context, SingleDetailActivity.class);
        intent.putExtra(EXTRA_PEER_IM_ID, peerImId);
        intent.putExtra(EXTRA_PEER_USER_ID, peerUserId);
        intent.putExtra(EXTRA_PEER_NICK, peerNick);
        context.startActivity(intent);
    }
}
