package com.zenvetia.message.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.utils.DensityUtils;

/**
 * A picture in a chat bubble: rounded, with the corner by the sender's avatar kept square.
 */
public class ChatImgDraweeView extends SimpleDraweeView {

    public ChatImgDraweeView(Context context) {
        super(context);
    }

    public ChatImgDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * isSend: the user's own picture (avatar on the right).
     */
    public void setSource(boolean isSend) {
        float radius = DensityUtils.dip2px(getContext(), 8);
        RoundingParams rounding = isSend
                ? RoundingParams.fromCornersRadii(radius, 0, radius, radius)
                : RoundingParams.fromCornersRadii(0, radius, radius, radius);
        getHierarchy().setRoundingParams(rounding);
    }

    public void setImgUri(Uri uri) {
        setImageURI(uri);
    }
}
