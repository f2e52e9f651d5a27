/*
 * Extends the small consult row with a date and a time read from the content JSON in bindExtra,
 * which the parent's bind calls only after parsing succeeds.
 */
package com.zenvetia.message.ui.activity.notifylist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONObject;

public class NotifyListConsultLargeHolder extends NotifyListConsultSamllHolder {

    TextView notifyItemDate;
    TextView notifyItemTime;

    public NotifyListConsultLargeHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindExtra(JSONObject jsonObject) {
        // optString gives empty text for a missing key, and a null object also gives empty text.
        notifyItemDate.setText(jsonObject != null ? jsonObject.optString("data") : "");
        notifyItemTime.setText(jsonObject != null ? jsonObject.optString("timePeriod") : "");
    }
}
