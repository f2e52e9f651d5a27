/*
 * Shows a horizontal row of badge images read from a JSON array. Each setArray call rebuilds the
 * children: one SimpleDraweeView per entry, loaded from its medalUrl, for at most the first three
 * entries. Sizes come from a 6dp spacing, so each badge is 18dp square with a 6dp right margin.
 */
package com.zenvetia.bbs.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.facebook.common.util.UriUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.utils.DensityUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBadgeView extends LinearLayout {
    private Context context;
    private JSONArray badgeArray;
    private int spacing;
    private int badgeSize;

    public FeedBadgeView(Context context) {
        this(context, null);
    }

    public FeedBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        // If DensityUtils.dipToPx gives 12px at density 2, the spacing is 12px and badges are 36px
        // square.
        this.spacing = (int) DensityUtils.dipToPx(context, 6.0f);
        this.badgeSize = this.spacing * 3;
        // badgeArray is still null here, so this call only clears children.
        refreshBadges();
    }

    public void setArray(JSONArray array) {
        this.badgeArray = array;
        refreshBadges();
    }

    // Shows at most three badges
    private void refreshBadges() {
        // Clears first so repeated calls replace the badges instead of adding to them.
        removeAllViews();
        if (this.badgeArray == null) {
            return;
        }
        int size = this.badgeArray.length();
        if (size < 1) {
            return;
        }
        if (size > 3) {
            size = 3;
        }
        for (int i = 0; i < size; i++)
            try {
                // getJSONObject throws for an entry that is not an object. That entry is skipped
                // but still counts toward the three.
                JSONObject jsonObject = this.badgeArray.getJSONObject(i);
                if (jsonObject != null)
                    addBadge(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    private void addBadge(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        String badgePath;
        try {
            // Entries without a medalUrl string are dropped silently.
            badgePath = jsonObject.getString("medalUrl");
        } catch (JSONException e) {
            return;
        }
        SimpleDraweeView badge = new SimpleDraweeView(this.context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(badgeSize, badgeSize);
        layoutParams.gravity = Gravity.CENTER;
        // The right margin also adds trailing space after the last badge.
        layoutParams.setMargins(0, 0, spacing, 0);
        badge.setLayoutParams(layoutParams);
        // Fresco's view loads the image from the parsed Uri.
        badge.setImageURI(UriUtil.parseUriOrNull(badgePath));
        addView(badge);
    }
}
