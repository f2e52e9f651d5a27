/*
 * Binds a row of a time label and a text. When showTime is true, the time is formatted with
 * TimeUtils and shown. Otherwise the label is set to GONE so that it takes no space. Both views
 * come from the generated binding during construction.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.core.utils.TimeUtils;

@Deprecated
public class NonFriendHolderView {
    TextView tvTime;
    TextView tvContent;
    public NonFriendHolderView(View view) {
        ButterKnife.bind(this,view);
    }

    public void bind(String time,String content,boolean showTime){
        if(showTime){
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(TimeUtils.formatTime(time));
        }else{
            tvTime.setVisibility(View.GONE);
        }
        tvContent.setText(content);
    }
}
