/*
 * Binds a common notification row from a NotifyListItemEntity: formatted modify time, title, an
 * optional image, content text and a detail link toggled by the entity's flag. Other item types
 * leave the views as they were.
 */
package com.zenvetia.message.ui.activity.notifylist;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.greendao.entity.NotifyListItemEntity;
import com.zenvetia.core.greendao.entity.NotifyReadInterface;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.message.ui.activity.notifyhome.NotifyBaseHolder;

public class NotifyListHolder extends NotifyBaseHolder {

    TextView notifyTime;
    TextView notifyTitle;
    SimpleDraweeView notifyImage;
    TextView notifyContent;
    LinearLayout linearLayout;

    public NotifyListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(NotifyReadInterface item) {
        if (item instanceof NotifyListItemEntity) {
            NotifyListItemEntity listItem = (NotifyListItemEntity) item;

            notifyTime.setText(TimeUtils.formatTime(listItem.getModifyTime()));
            notifyTitle.setText(listItem.getTitle());

            // The image view is hidden explicitly when the URL is empty, so a reused row does not
            // keep the previous item's image.
            if(!TextUtils.isEmpty(listItem.getImage())) {
                notifyImage.setVisibility(View.VISIBLE);
                notifyImage.setImageURI(listItem.getImage());
            } else {
                notifyImage.setVisibility(View.GONE);
            }

            notifyContent.setText(listItem.getContent());
            linearLayout.setVisibility(listItem.isShowGotoDetail() ? View.VISIBLE : View.GONE);
        }
    }
}
