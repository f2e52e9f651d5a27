/*
 * Shows a flat notification list and picks one of three row layouts for each item. A click first
 * goes to handleItemClick, which dispatches on the message type and link URL. When it returns
 * false, handleSkip routes by the item's skip type and, for skip types 1 to 3, starts a service
 * that clears the read state. Each click then records an event tagged by listType.
 */
package com.zenvetia.message.ui.activity.notifylist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.ChatLauncher;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.greendao.entity.NotifyListEntityUIInterface;
import com.zenvetia.core.greendao.entity.NotifyListItemEntity;
import com.zenvetia.core.link.AppLinkLauncher;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.service.ClearReadNotifyService;
import com.zenvetia.message.ui.activity.notifyhome.NotifyBaseHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class NotifyListAdapter extends BaseRecyclerAdapter<NotifyBaseHolder> {
    private Context context;
    /**
     * Stored as passed, not copied, so the caller's later edits to this list change what the
     * adapter reads.
     */
    private List<NotifyListEntityUIInterface> items;
    private LayoutInflater inflater;
    private int listType;
    /**
     * Read once at construction; _getItemViewType compares it with 640 to pick the consult layout.
     */
    private int screenWidth;

    public NotifyListAdapter(Context context, List<NotifyListEntityUIInterface> items, int listType) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.listType = listType;
        this.screenWidth = DensityUtils.getScreenWidth(context);
    }

    /**
     * The enum ordinals are the view type ints in both _getItemViewType and _onCreateViewHolder,
     * so reordering the constants keeps the two methods consistent with each other.
     */
    enum ViewType {
        COMMON,//正常类型
        CONSULT_SMALL,//咨询预约
        CONSULT_LARGE;
    }

    private NotifyListEntityUIInterface getItem(int position) {
        return items.get(position);
    }

    @Override
    public int _getItemCount() {
        return items.size();
    }

    @Override
    public int _getItemViewType(int position) {
        // Every item is cast to NotifyListItemEntity. APPOINT_CONSULT rows use the small consult
        // layout when the screen width is 640 or less and the large one otherwise; all other types
        // use the common layout.
        String messageType = ((NotifyListItemEntity)getItem(position)).getMessageType();
        if ("APPOINT_CONSULT".equals(messageType)) {
            if (screenWidth <= 640) {
               return ViewType.CONSULT_SMALL.ordinal();
            } else {
               return ViewType.CONSULT_LARGE.ordinal();
            }
        }
        return ViewType.COMMON.ordinal();
    }

    @Override
    public NotifyBaseHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.CONSULT_SMALL.ordinal())
            return new NotifyListConsultSamllHolder(inflater.inflate(LayoutIds.item_notify_list_consult_small, parent, false));
        else if (viewType == ViewType.CONSULT_LARGE.ordinal()) {
            return new NotifyListConsultLargeHolder(inflater.inflate(LayoutIds.item_notify_list_consult_large, parent, false));
        }
        // Any view type other than the two consult ones gets the common holder.
        return new NotifyListHolder(inflater.inflate(LayoutIds.item_notify_list, parent, false));
    }

    /**
     * Returns false only for a null item or a MESSAGE_CHANNEL item whose skip type is not 0. Every
     * other case counts as handled, including an empty message type, which does nothing beyond
     * recording the statistic.
     */
    private boolean handleItemClick(NotifyListItemEntity item) {
        if (item == null) {
            return false;
        }
        StatisticsUtils.recordAction(this.context,"Click_SystemNotice_Detail", "SystemNoticeListPage", item.getMessageId());
        final String messageType = item.getMessageType();
        String title = item.getTitle();

        if (!TextUtils.isEmpty(messageType)) {
            String linkUrl = item.getLinkUrl();
            // Without a link URL, the message type alone decides. QUESTION opens a question only
            // when the item type is 1, MEDAL opens the current user's home, APPOINT_CONSULT opens
            // the appointment detail, and other types do nothing.
            if (TextUtils.isEmpty(linkUrl)) {
                if (messageType.equals("QUESTION")) {
                    int type = item.getType();
                    if (1 == type) {
                        String relServiceId = item.getServiceId();
                        ChatLauncher.openQuestion(relServiceId);
                    }
                } else if (messageType.equals("MEDAL")) {
                    UserNavigator.openUserHome(UserUtils.getUserId(context));
                } else if (messageType.equals("APPOINT_CONSULT")) {
                    String bodyStr = item.getContent();
                    int consultId = 0;
                    try {
                        // If the content fails to parse or has no id, the id stays 0 and
                        // navigation still happens with 0.
                        consultId = new JSONObject(bodyStr).getInt("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ARouter.getInstance()
                            .build("/message/ConsultAppointmentDetailActivity")
                            .withInt("mConsultId", consultId)
                            .navigation();
                }
            } else {
                // With a link URL, WEB_URL opens the page as given. MESSAGE_CHANNEL with skip type
                // 0 appends parameters first and sets dontAppend. Any other type shows a failure
                // toast.
                if (messageType.equals("WEB_URL")) {
                    //WEB_URL 类型直接打开网页
                    ARouter.getInstance()
                            .build("/app/ZenvetiaWebActivity")
                            .withString("url", linkUrl)
                            .withBoolean("isShowShareBtn", true)
                            .withString("title","示例学院")
                            .navigation();
                } else if (messageType.equals("MESSAGE_CHANNEL")) {
                    //MESSAGE_CHANNEL 类型只处理 skipType 为 0 的情况，其余交给 handleSkip
                    int skipType = item.getSkipType();
                    if (skipType != 0) {
                        return false;
                    }
                    String mUrl = DensityUtils.appendParams(context,linkUrl);
                    ARouter.getInstance()
                            .build("/app/ZenvetiaWebActivity")
                            .withString("url", mUrl)
                            .withBoolean("dontAppend", true)
                            .withBoolean("isShowShareBtn", true)
                            .withString("title","示例学院")
                            .navigation();
                } else {
                    ToastUtils.showToast(context,"打开页面详情失败");
                }
            }
        }
        return true;
    }

    @Override
    public void _onBindViewHolder(final NotifyBaseHolder holder, final int position) {
        holder.bind(getItem(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotifyListItemEntity item = (NotifyListItemEntity) getItem(position);
                // handleSkip runs only when handleItemClick declined the item. The event below is
                // recorded either way, but only for listType 1, 2 or 3.
                if (!handleItemClick(item))
                    handleSkip(item);
                if (listType == 1){
                    StatisticsUtils.recordEvent(context,"Click_message", "Xuexi_tongzhi");
                }else if (listType == 3){
                    StatisticsUtils.recordEvent(context,"Click_message", "System_tongzhi");
                }else if (listType == 2){
                    StatisticsUtils.recordEvent(context,"Click_message", "Huodong_tongzhi");
                }
            }
        });
    }

    /**
     * Skip type values read from each item; handleSkip dispatches on them and treats any other
     * value as unsupported.
     */
    private static final int TRANSFER_PAGE = 1;
    private static final int TRANSFER_H5 = 2;
    private static final int TRANSFER_H5_NO_APPEND = 3;
    private static final int UPDATE_APP = 4;

    private void handleSkip(NotifyListItemEntity item) {
        String title = item.getTitle();
        int skipType = item.getSkipType();

        // Types 1 and 2 go through AppLinkLauncher with the raw link and the current user id.
        // Types 3 and 4 open the web page with appended parameters. Anything else asks the user to
        // update.
        if (TRANSFER_PAGE == skipType || TRANSFER_H5 == skipType ) {

            String desPage = item.getLinkUrl();
            AppLinkLauncher.launch(context, desPage, UserUtils.getUserId(context));

        } else if (TRANSFER_H5_NO_APPEND == skipType || UPDATE_APP == skipType) {

            String mUrl = DensityUtils.appendParams(context,item.getLinkUrl());
            ARouter.getInstance()
                    .build("/app/ZenvetiaWebActivity")
                    .withString("url", mUrl)
                    .withBoolean("dontAppend", true)
                    .withBoolean("isShowShareBtn", true)
                    .withString("title","示例学院")
                    .navigation();

        } else {
            ToastUtils.showToast(context,"请更新APP 至最新版本后，再查看");
        }

        // Read state is cleared for types 1 to 3, but not for 4 or for unsupported types.
        if (TRANSFER_PAGE == skipType
                || TRANSFER_H5 == skipType
                || TRANSFER_H5_NO_APPEND == skipType) {
            ClearReadNotifyService.startClearRead(context,item.getRelId(),item.getMessageId());
        }
    }
}
