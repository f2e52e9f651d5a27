package com.zenvetia.bbs.user.impression;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.ImpressionFloorEntity;
import com.zenvetia.core.ui.gallery.ImageClickListener;

/**
 * The impression at the top of its replies: its author opens the author's page, a tap on the
 * praise line praises it, a long press offers to delete it.
 */
public class ImpressionHeaderView extends LinearLayout {

    private final TextView authorView;
    private final TextView contentView;
    private ImpressionFloorView handleClick;
    private ImageClickListener imageHandleClick;

    public ImpressionHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        authorView = new TextView(context);
        contentView = new TextView(context);
        addView(authorView);
        addView(contentView);
    }

    public void setHandleClick(ImpressionFloorView handleClick) {
        this.handleClick = handleClick;
    }

    public void setImageHandleClick(ImageClickListener imageHandleClick) {
        this.imageHandleClick = imageHandleClick;
    }

    public void setFloorEntity(final ImpressionFloorEntity floor) {
        if (floor == null) {
            return;
        }
        authorView.setText(floor.getUserNickname());
        contentView.setText(floor.getContent());
        authorView.setOnClickListener(v -> {
            if (handleClick != null) {
                handleClick.toUser(floor.getUserId());
            }
        });
        contentView.setOnClickListener(v -> {
            if (handleClick != null) {
                handleClick.onPraiseClick();
            }
        });
        setOnLongClickListener(v -> {
            if (handleClick != null) {
                handleClick.showDeleteConfirm();
            }
            return true;
        });
    }
}
