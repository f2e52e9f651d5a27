/*
 * Shows one store order row as a status badge and an order name, filled from a string map. Only
 * the map constructor fills the row: it stores the map, inflates the layout, then calls
 * updateStatus. updateStatus picks the badge background, text colour and label from the status
 * code.
 */
package com.zenvetia.mall.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenvetia.mall.DrawableIds;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.ViewIds;

import java.util.Map;

public class StoreOrderItemLayout extends LinearLayout {
    //界面实例
    private TextView statusView;
    private TextView nameView;





    private Map<String,String> orderData;

    public StoreOrderItemLayout(Context context) {
        super(context);
        init(context);
    }

    public StoreOrderItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StoreOrderItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * orderData is set before init, and updateStatus runs after it, because updateStatus reads the
     * map and writes into the views that init looks up.
     */
    public StoreOrderItemLayout(Context context,Map<String,String> data) {
        super(context);
        orderData=data;
        init(context);
        updateStatus();
    }

    private void init(Context context) {
        View root= LayoutInflater.from(context).inflate(LayoutIds.store_order_item,this);
        statusView=(TextView)root.findViewById(ViewIds.tv_order_status);
        nameView=(TextView)root.findViewById(ViewIds.tv_order_name);

    }

    private void updateStatus(){
        if(orderData==null)return;
        String status=orderData.get("status");
        String name=orderData.get("name");
        // A null status becomes an empty string so the string switch does not throw. That value,
        // like any code other than 1, 2 or 3, leaves the badge as the layout defines it while the
        // name is still set; for example, status "2" gives the gray background, #cccccc text and
        // 已完成.
        switch (status == null ? "" : status) {
            case "1":
                statusView.setBackgroundResource(DrawableIds.store_order_status_red);
                statusView.setTextColor(Color.parseColor("#ce0000"));
                statusView.setText("待支付");
                break;
            case "2":
                statusView.setBackgroundResource(DrawableIds.store_order_status_gray);
                statusView.setTextColor(Color.parseColor("#cccccc"));
                statusView.setText("已完成");
                break;
            case "3":
                statusView.setBackgroundResource(DrawableIds.store_order_status_blue);
                statusView.setTextColor(Color.parseColor("#1AB6FF"));
                statusView.setText("筹备中");
                break;
        }
        nameView.setText(name);

    }


}
