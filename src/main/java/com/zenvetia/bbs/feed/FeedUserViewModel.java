/*
 * Model for a user card. parse copies the id, nickname, counts, grade code and signature from user
 * JSON and derives the avatar URL from the id. It maps the grade code to a label, a text color and
 * a background drawable in three tiers. getUserStatus joins the post, follow and fan counts into
 * one line. intentUser logs a statistics event when a page key is set, then opens the user's page.
 */
package com.zenvetia.bbs.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.BbsStrings;
import com.zenvetia.core.IViewModel;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.core.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedUserViewModel implements IViewModel {
    private static final String TAG = "FeedUserViewModel";

    public ObservableInt position = new ObservableInt();

    public ObservableInt userId = new ObservableInt();
    public ObservableField<String> userNickname = new ObservableField<>();
    public ObservableField<String> userHeadImage = new ObservableField<>();
    public ObservableInt gradeCode = new ObservableInt();
    public ObservableField<String> grade = new ObservableField<>();
    public ObservableInt gradeColor = new ObservableInt();
    public ObservableField<Drawable> gradeDrawable = new ObservableField<>();
    public ObservableInt postCount = new ObservableInt();
    public ObservableInt concernCount = new ObservableInt();
    public ObservableInt concernedCount = new ObservableInt();
    public ObservableField<String> signature = new ObservableField<>();

    public ObservableField<String> pageKey = new ObservableField<>();

    private Context context;

    public FeedUserViewModel(Context context) {
        this.context = context;
    }

    /**
     * Returns a new snapshot field on each call. Counts 3, 10 and 25 give "帖子 3 | 关注 10 | 粉丝 25".
     */
    public ObservableField<String> getUserStatus() {
        int posts = postCount.get();
        int concerns = concernCount.get();
        int concerned = concernedCount.get();
        return new ObservableField<>("帖子 " + posts + " | 关注 " + concerns + " | 粉丝 " + concerned);
    }

    /**
     * Navigation happens whether or not the event is logged.
     */
    public void intentUser(View view) {
        if (!TextUtils.isEmpty(pageKey.get()))
            StatisticsUtils.logActionWithId(context, "view_person", pageKey.get(), userId.get());
        UserNavigator.goToUserPage(userId.get());
    }

    /**
     * Each key is read in its own try, so a missing or mistyped key keeps the field's current
     * value (0 or null on a new model) and parsing goes on.
     */
    public void parse(JSONObject jsonUser) {
        try {
            userId.set(jsonUser.getInt("id"));
        } catch (JSONException e) {

        }
        try {
            userNickname.set(jsonUser.getString("nickname"));
        } catch (JSONException e) {

        }
        // Runs after the id is read, so the avatar matches the parsed id, or the prior id if "id"
        // was missing.
        this.userHeadImage.set(UserUtils.getAvatarUrl(userId.get()));
        try {
            gradeCode.set(jsonUser.getInt("gradeCode"));
        } catch (JSONException e) {

        }
        try {
            postCount.set(jsonUser.getInt("postCount"));
        } catch (JSONException e) {

        }
        try {
            concernCount.set(jsonUser.getInt("concernCount"));
        } catch (JSONException e) {

        }
        try {
            concernedCount.set(jsonUser.getInt("concernedCount"));
        } catch (JSONException e) {

        }
        try {
            signature.set(jsonUser.getString("signature"));
        } catch (JSONException e) {

        }
        // Formats the grade label from the code as a string. The code must already be parsed.
        this.grade.set(context.getString(BbsStrings.mine_grade_code, this.gradeCode.get() + ""));
        int gradeBackgroundRes;
        // Three tiers: 5 or below (including 0 and negatives) is low, 6 to 10 is mid, and above 10
        // is high. For example, a code of 8 gives the mid drawable and #FDB829.
        if (gradeCode.get() <= 5) {
            gradeBackgroundRes = DrawableIds.item_section_info_post_user_background_grade_low;
            gradeColor.set(Color.parseColor("#6BBFFF"));
        } else if (gradeCode.get() > 5 && gradeCode.get() <= 10) {
            gradeBackgroundRes = DrawableIds.item_section_info_post_user_background_grade_mid;
            gradeColor.set(Color.parseColor("#FDB829"));
        } else {
            gradeBackgroundRes = DrawableIds.item_section_info_post_user_background_grade_high;
            gradeColor.set(Color.parseColor("#FF9865"));
        }
        // A null theme loads the drawable without theme attributes.
        this.gradeDrawable.set(ResourcesCompat.getDrawable(this.context.getResources(), gradeBackgroundRes, null));
    }

    public static class FeedUserViewHolder extends RecyclerView.ViewHolder {
        protected FeedUserViewHolder() {
            super(null);
        }
    }
}
