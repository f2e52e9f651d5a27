/*
 * Binds a consultation appointment row: time and title come from the entity, name and phone come
 * from its parsed JSON content, and the detail link shows only when the entity's flag asks for it.
 * Subclasses add fields through bindExtra, which receives the parsed object.
 */
package com.zenvetia.message.ui.activity.notifylist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.NotifyListItemEntity;
import com.zenvetia.core.greendao.entity.NotifyReadInterface;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.message.ui.activity.notifyhome.NotifyBaseHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyListConsultSamllHolder extends NotifyBaseHolder {

    TextView notifyTime;
    TextView notifyTitle;
    TextView notifyItemName;
    TextView notifyItemPhone;
    LinearLayout linearLayout;

    public NotifyListConsultSamllHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(NotifyReadInterface item) {
        // Items of any other type leave the reused views unchanged.
        if (item instanceof NotifyListItemEntity) {
            NotifyListItemEntity listItem = (NotifyListItemEntity) item;

            notifyTime.setText(TimeUtils.formatTime(listItem.getModifyTime()));
            notifyTitle.setText(listItem.getTitle());

            String bodyStr = listItem.getContent();
            JSONObject jsonObject = null;
            // bindExtra runs only when parsing succeeds. On failure jsonObject stays null and name
            // and phone are set to empty text, so reused rows do not keep old values in those two
            // views.
            try {
                jsonObject = new JSONObject(bodyStr);
                bindExtra(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notifyItemName.setText(jsonObject != null ? jsonObject.optString("username") : "");
            notifyItemPhone.setText(jsonObject != null ? jsonObject.optString("mobile") : "");

            linearLayout.setVisibility(listItem.isShowGotoDetail() ? View.VISIBLE : View.GONE);
        }
    }

    // 子类可覆盖以绑定额外的字段
    protected void bindExtra(JSONObject jsonObject) {

    }
}
