/*
 * Backs a recycler list of notification items, binding each one through MessageNotifyListHolder
 * and routing taps. A tap marks the item read, redraws it, then tries in-app handling: web and
 * channel links open the web page through ARouter, and link-less items may get a toast. Only when
 * that handling declines is the click passed to the push service's skip dispatcher. The type given
 * at construction decides which extra statistics event a tap records.
 */
package com.zenvetia.message.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.greendao.entity.NotifyListEntityUIInterface;
import com.zenvetia.core.greendao.entity.NotifyListItemEntity;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.serviceimpl.MessagePushServiceImpl;
import com.zenvetia.message.ui.activity.messagenotifylist.MessageNotifyListHolder;
import com.zenvetia.message.ui.activity.notifyhome.NotifyBaseHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageNotifyListAdapter extends BaseRecyclerAdapter<NotifyBaseHolder> {

    private List<NotifyListEntityUIInterface> entities = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Only 2 and 3 have meaning here, each selecting an extra click event; any other value records
     * just the common event.
     */
    private int type;

    public MessageNotifyListAdapter(Context context, int type) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
    }

    private NotifyListEntityUIInterface getItem(int position) {
        return entities.get(position);
    }

    @Override
    public int _getItemCount() {
        return entities.size();
    }

    @Override
    public NotifyBaseHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageNotifyListHolder(inflater.inflate(LayoutIds.item_message_notify_list, parent, false));
    }

    /**
     * Empty or null input returns early and keeps the old entries. Neither this nor addData sends
     * a change notification, so the caller has to refresh the adapter.
     */
    public void replaceData(final List<? extends NotifyListEntityUIInterface> data) {
        if (ListUtils.isEmpty(data)) {
            return;
        }
        entities.clear();
        entities.addAll(data);
    }

    public void addData(final List<? extends NotifyListEntityUIInterface> data) {
        if (ListUtils.isEmpty(data)) {
            return;
        }
        entities.addAll(data);
    }

    @Override
    public void _onBindViewHolder(NotifyBaseHolder holder, final int position) {
        holder.bind(getItem(position));

        // The listener captures the position at bind time, so it acts on whichever entry sits at
        // that index when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes every entry is a NotifyListItemEntity; any other implementation
                // of the interface throws ClassCastException here.
                NotifyListItemEntity entity = (NotifyListItemEntity) getItem(position);
                entity.setReadFlag(true);
                // Adapter positions include the base adapter's header rows, so the header count is
                // added to the data index before redrawing.
                notifyItemChanged(position + getHeaderCount());
                boolean isHandled = handleItemClick(entity);
                if (!isHandled) {
                    reportClick(entity);
                }
                if(type == 3){
                    StatisticsUtils.trackEvent(context, "click_systeminfo","infohelper_page");
                }else if(type == 2){
                    StatisticsUtils.trackEvent(context, "click_activityinfo","infohelper_page");
                }
                StatisticsUtils.trackEvent(context, "click_source_topic","notice_page");
            }
        });
    }


    /**
     * 处理各类通知的item点击事件
     * @param item
     */
    private boolean handleItemClick(NotifyListItemEntity item) {
        // Returns false only for a null item or a channel item with a nonzero skip type. Every
        // other path counts as handled, including the toast paths, so reportClick is skipped for
        // them.
        if (item == null) {
            return false;
        }
        String type = item.getMessageType();
        String title = item.getTitle();
        if (TextUtils.isEmpty(type)) {
            return true;
        }
        String linkUrl = item.getLinkUrl();
        // Without a link, only QUESTION, MEDAL and APPOINT_CONSULT show the expired toast and
        // other types do nothing. All of them return true, so no dispatch follows.
        if (TextUtils.isEmpty(linkUrl)) {
            //如果没有链接的通知
            if(type.equals("QUESTION")) {
                ToastUtils.showToast(context, MessageStrings.message_is_past_due);
            } else if(type.equals("MEDAL")) {
                ToastUtils.showToast(context, MessageStrings.message_is_past_due);
            } else if(type.equals("APPOINT_CONSULT")) {
                ToastUtils.showToast(context, MessageStrings.message_is_past_due);
            }
            return true;
        }
        if(type.equals("WEB_URL")) {
            ARouter.getInstance()
                    .build("/app/ZenvetiaWebActivity")
                    .withString("url", linkUrl)
                    .withBoolean("isShowShareBtn", true)
                    .withString("title", "晨光教育")
                    .navigation();
        } else if(type.equals("MESSAGE_CHANNEL")){
            //如果是跳转网页
            if (item.getSkipType() != 0) {
                // A nonzero skip type leaves the click to reportClick, which dispatches by that
                // skip type instead of opening the page here.
                return false;
            }
            // The parameters are appended here, so the page is told through dontAppend not to
            // append them a second time.
            String url = DensityUtils.appendParams(context, linkUrl);
            //打开的是msg_channel
            ARouter.getInstance()
                    .build("/app/ZenvetiaWebActivity")
                    .withString("url", url)
                    .withBoolean("dontAppend", true)
                    .withBoolean("isShowShareBtn", true)
                    .withString("title", "晨光教育")
                    .navigation();
        } else {
            ToastUtils.showToast(context, "打开页面详情失败");
        }
        return true;
    }

    /**
     * 交由推送服务按跳转类型处理点击
     * @param item
     */
    private void reportClick(NotifyListItemEntity item) {
        int renewMode = item.getSkipType();
        MessagePushServiceImpl.dispatchSkip(item.getMessageId(), renewMode, item.getLinkUrl(),item.getRelId(), context);
    }
}
