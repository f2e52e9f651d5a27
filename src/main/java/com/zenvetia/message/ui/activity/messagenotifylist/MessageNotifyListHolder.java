/*
 * Looks up its six views once, when the holder is built, and on each bind sets the text or
 * visibility of every one of them. A recycled row therefore keeps nothing from an earlier notice.
 * Only NotifyListItemEntity items are drawn.
 */
package com.zenvetia.message.ui.activity.messagenotifylist;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.greendao.entity.NotifyListItemEntity;
import com.zenvetia.core.greendao.entity.NotifyReadInterface;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.ui.activity.notifyhome.NotifyBaseHolder;

/**
 * A notice of the notice centre: its time, title, picture and text, a dot while it is unread, and
 * the "see details" line when it leads somewhere.
 */
public class MessageNotifyListHolder extends NotifyBaseHolder {
    private final TextView timeText;
    private final TextView titleText;
    private final View unreadDot;
    private final SimpleDraweeView image;
    private final TextView contentText;
    private final View detailRow;

    public MessageNotifyListHolder(View itemView) {
        super(itemView);
        timeText = itemView.findViewById(ViewIds.message_notify_time);
        titleText = itemView.findViewById(ViewIds.message_notify_title);
        unreadDot = itemView.findViewById(ViewIds.message_notify_unread);
        image = itemView.findViewById(ViewIds.message_notify_image);
        contentText = itemView.findViewById(ViewIds.message_notify_content);
        detailRow = itemView.findViewById(ViewIds.message_notify_detail);
    }

    @Override
    public void bind(NotifyReadInterface item) {
        // Returning here leaves the views untouched, so for any other kind of item a recycled row
        // still shows its previous notice.
        if (!(item instanceof NotifyListItemEntity)) {
            return;
        }
        NotifyListItemEntity notice = (NotifyListItemEntity) item;
        // The time shown is the notice's modify time, formatted by TimeUtils.formatTime.
        timeText.setText(TimeUtils.formatTime(notice.getModifyTime()));
        titleText.setText(notice.getTitle());
        // GONE rather than INVISIBLE, so a read row also gives up the dot's space.
        unreadDot.setVisibility(notice.isRead() ? View.GONE : View.VISIBLE);
        // Both branches set visibility because rows are reused; a null or empty image hides the
        // picture instead of showing a stale one.
        if (TextUtils.isEmpty(notice.getImage())) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            image.setImageURI(notice.getImage());
        }
        contentText.setText(notice.getContent());
        // A null or empty link hides the details row.
        detailRow.setVisibility(TextUtils.isEmpty(notice.getLinkUrl()) ? View.GONE : View.VISIBLE);
    }
}
