/*
 * Shows a consultation message whose remark is appended to its content in a second colour, with an
 * optional time header. bind stores the presenter and whether this row is the last item. A tap on
 * the text calls continueConsult only when the presenter is non-null, the row is the last item and
 * the presenter is a SunConsultPresenter.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.message.ui.chat.base.ChatPresenter;
import com.zenvetia.message.ui.chat.base.ChatView;
import com.zenvetia.message.ui.chat.sunconsult.SunConsultPresenter;

public class ContinueConsultHolder implements View.OnClickListener {
    TextView tvTime;
    TextView tvContent;

    private ChatPresenter<ChatView> presenter;
    /**
     * True only for the last item, which is the only row whose tap continues the consultation.
     */
    private boolean highlighted;

    public ContinueConsultHolder(Context context, View itemView) {
        ButterKnife.bind(this, itemView);
        tvContent.setOnClickListener(this);
    }

    public void bind(MessageEntity message, boolean isSessionDiffer, boolean isLastItem,
                     ChatPresenter<ChatView> presenter) {
        this.presenter = presenter;
        this.highlighted = isLastItem;
        // 时间项
        if (isSessionDiffer) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(TimeUtils.formatTime(message.getMessageTime()));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // 内容项
        String content = message.getContent() + message.getRemark();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // The last item gets the red remark and every other row gets grey.
        if (isLastItem) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ce0000")), message.getContent().length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(builder);
        } else {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), message.getContent().length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(builder);
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onClick(View v) {
        if (v == tvContent) {
            if (this.presenter != null && highlighted) {
                if (this.presenter instanceof SunConsultPresenter) {
                    SunConsultPresenter consultPresenter = (SunConsultPresenter) presenter;
                    consultPresenter.continueConsult();
                }
            }
        }
    }

}
