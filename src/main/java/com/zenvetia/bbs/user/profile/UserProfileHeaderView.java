/*
 * A profile header widget inflates its layout into itself and keeps references to the child views.
 * Public setters fill in the nickname and gender badge, the counts (drawn in a condensed font),
 * the avatar, and owner-versus-visitor controls. setClasses builds college and class rows at
 * runtime inside classLayout. For visitors it shows at most two rows plus a more icon that
 * rebuilds the full list. Clicks on edit, hail and the avatar go to one ClickListener, which is
 * read when the click happens, so it may be set before or after the setters run.
 */
package com.zenvetia.bbs.user.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.TypefaceCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.bbs.ColorResources;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.FontIds;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.UserUtils;

import java.util.List;
import java.util.Map;

public class UserProfileHeaderView extends FrameLayout {
    private TextView nicknameView;
    private TextView markView;
    private TextView classHourView;
    private TextView questionCountView;
    private SimpleDraweeView headerImage;
    private View editView;
    private TextView postMarkView;
    private LinearLayout classLayout;
    private View hailView;

    // 数字的特殊字体
    private Typeface typeface;

    /**
     * May stay null; each click lambda checks it at click time, so clicks before
     * setChildClickListener are simply ignored.
     */
    private ClickListener clickListener;

    public UserProfileHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public UserProfileHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserProfileHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated children to this view, so the findViewById calls below must come
        // after this line or they return null.
        LayoutInflater.from(context).inflate(LayoutIds.layout_user_profile_header, this, true);

        nicknameView = findViewById(ViewIds.user_nickname);
        markView = findViewById(ViewIds.user_mark);
        classHourView = findViewById(ViewIds.classHour);
        questionCountView = findViewById(ViewIds.questionCount);
        headerImage = findViewById(ViewIds.header_image);
        editView = findViewById(ViewIds.edit);
        postMarkView = findViewById(ViewIds.post_tv_mark);
        classLayout = findViewById(ViewIds.classNameCollegeLayout);
        hailView = findViewById(ViewIds.hail_user);

        // Loaded once per view and reused by every setCounts call instead of reading the font file
        // again.
        typeface = TypefaceCompat.createFromResourcesFontFile(context, context.getResources(), FontIds.helvetica_lt_condensed, "", Typeface.NORMAL);
    }

    /**
     * gender is switched on as a String, so a null gender throws NullPointerException. The match
     * is exact and case-sensitive: any value other than "MALE" or "FEMALE" hides the badge.
     */
    public void setNicknameAndGender(String nickname, String gender) {
        nicknameView.setText(nickname);
        // Made visible on every call because the default branch may have set GONE on an earlier
        // call.
        markView.setVisibility(View.VISIBLE);
        switch (gender) {
            case "MALE":
                markView.setTextColor(getResources().getColor(ColorResources._F79D2B));
                markView.setBackgroundResource(DrawableIds.user_sex_male);
                markView.setText("学长");
                break;
            case "FEMALE":
                markView.setTextColor(getResources().getColor(ColorResources._F6948F));
                markView.setBackgroundResource(DrawableIds.user_sex_female);
                markView.setText("学姐");
                break;
            default:
                markView.setVisibility(View.GONE);
                break;
        }
    }

    public void setCounts(String classHour, String questionCount) {
        // The typeface is set on each call, so counts stay in the condensed font even if something
        // else changed it.
        classHourView.setTypeface(typeface, Typeface.NORMAL);
        classHourView.setText(classHour);
        questionCountView.setTypeface(typeface, Typeface.NORMAL);
        questionCountView.setText(questionCount);
    }

    private LinearLayout createRowLayout(final boolean isLastLine) {
        Context context = getContext();
        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses 12dp below the last row of a college and 5dp between rows inside it.
        layoutParams.bottomMargin = (int) DensityUtils.dpToPx(context, isLastLine ? 12 : 5);
        rowLayout.setLayoutParams(layoutParams);
        return rowLayout;
    }

    public void setOwnerMode(boolean isOwner) {
        // INVISIBLE keeps the edit button's space in the layout, while the hail button is removed
        // with GONE.
        editView.setVisibility(isOwner ? View.VISIBLE : View.INVISIBLE);
        hailView.setVisibility(isOwner ? GONE : VISIBLE);
        String postText = isOwner ? "我的帖子" : "TA的帖子";
        postMarkView.setText(postText);

        // A click handler is attached only to the button shown in the chosen mode.
        if (isOwner) {
            editView.setOnClickListener(view -> {
                if (null != clickListener) {
                    clickListener.onEditClick();
                }
            });
        } else {
            hailView.setOnClickListener(view -> {
                if (null != clickListener) {
                    clickListener.onHailClick();
                }
            });
        }
    }

    private ImageView createMoreIcon() {
        Context context = getContext();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(DrawableIds.user_profile_class_more);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) DensityUtils.dpToPx(context, 12.5f),
                (int) DensityUtils.dpToPx(context, 13f)
        );
        // 8dp gap between the row text and the more icon.
        layoutParams.setMarginStart((int) DensityUtils.dpToPx(context, 8));
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * isOwnerMode also means fully expanded. With false, output stops after the first class row or
     * after a first college that has no classes. The more icon then re-enters with true and the
     * same map.
     */
    public void setClasses(@NonNull Map<String, List<String>> collegeClasses, final boolean isOwnerMode) {
        // An empty map returns before removeAllViews, so any rows from an earlier call stay on
        // screen.
        if (collegeClasses.isEmpty()) {
            return;
        }
        classLayout.removeAllViews();
        ViewGroup.LayoutParams viewGroupLayoutParams = editView.getLayoutParams();
        // The cast requires the edit view's parent to give it margin-capable layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewGroupLayoutParams;
        layoutParams.topMargin = (int) DensityUtils.dpToPx(getContext(), 126);
        layoutParams.bottomMargin = (int) DensityUtils.dpToPx(getContext(), 23);
        editView.requestLayout();
        // Counts college rows and class rows together. The value 2 below can only be reached on
        // the first college's first class row.
        int lineCount = 0;
        boolean hasFindMoreIcon = false;
        for (final Map.Entry<String, List<String>> entry : collegeClasses.entrySet()) {
            // Dash lines go between colleges, never before the first one.
            if (lineCount != 0) {
                final ImageView dashLine = createDashLine();
                classLayout.addView(dashLine);
            }
            lineCount++;
            final String college = entry.getKey();
            final TextView tag = createTagView("学院", true);
            final TextView collegeView = createInfoText(college);
            final List<String> classes = entry.getValue();
            // A college with no classes is the last row of its block, so it gets the 12dp bottom
            // margin.
            final LinearLayout rowLayout = createRowLayout(classes.isEmpty());
            rowLayout.addView(tag);
            rowLayout.addView(collegeView);
            classLayout.addView(rowLayout);
            if (classes.isEmpty()) {
                //第一个学院没有班级且有多个学院时，未展开状态显示+号，点击则展开。
                if (!isOwnerMode && lineCount == 1 && collegeClasses.size() > 1) {
                    //展开
                    final ImageView moreIcon = createMoreIcon();
                    rowLayout.addView(moreIcon);
                    // The lambda holds the same map, so expanding shows the map's contents at
                    // click time. It also records the statistics event below.
                    moreIcon.setOnClickListener(v -> setClasses(collegeClasses, true));
                    break;
                } else {
                    continue;
                }
            }
            final int classLength = classes.size();
            for (int i = 0; i < classLength; i++) {
                lineCount++;
                // Only the first class row shows the tag. Later tags are INVISIBLE, so class names
                // stay lined up under the first.
                final TextView classTag = createTagView("班级", i == 0);
                final TextView classNameView = createInfoText(classes.get(i));
                final LinearLayout classRowLayout = createRowLayout(i == classLength - 1);
                classRowLayout.addView(classTag);
                classRowLayout.addView(classNameView);
                classLayout.addView(classRowLayout);
                // Example: a visitor with {A: [x]} sees both rows and no icon. With {A: [x, y]},
                // the icon goes on row x, y is hidden and the loop stops at lineCount 2.
                boolean isHasMoreView = collegeClasses.size() > 1 || classLength > 1;
                if (!isOwnerMode && lineCount == 2 && isHasMoreView) { //展开
                    final ImageView moreIcon = createMoreIcon();
                    classRowLayout.addView(moreIcon);
                    moreIcon.setOnClickListener(v -> setClasses(collegeClasses, true));
                    hasFindMoreIcon = true;
                    break;
                }
            }
            // Carries the inner loop's break out to the college loop, so no later colleges are
            // added.
            if (hasFindMoreIcon) {
                break;
            }
        }
        // Fires on every call with true, whether from the owner's own setup or from a visitor
        // tapping the more icon.
        if (isOwnerMode) {
            StatisticsUtils.recordEvent(getContext(), "click_more_class", "my_homepage");
        }
    }

    /**
     * isFirstLine false hides the tag but keeps its width, which indents following rows to match.
     */
    private TextView createTagView(String text, final boolean isFirstLine) {
        Context context = getContext();
        final AppCompatTextView tag = new AppCompatTextView(context);
        tag.setTextColor(getResources().getColor(ColorResources.color_value_9b9b9b));
        int paddingH = (int) DensityUtils.dpToPx(context, 6);
        int paddingV = (int) DensityUtils.dpToPx(context, 1);
        tag.setPadding(paddingH, paddingV, paddingH, paddingV);
        tag.setBackgroundResource(DrawableIds.shape_cornor_10dp_f8f8f8);
        tag.setTextSize(13);
        tag.setText(text);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd((int) DensityUtils.dpToPx(context, 13.5f));
        tag.setLayoutParams(layoutParams);
        tag.setVisibility(isFirstLine ? View.VISIBLE : View.INVISIBLE);
        return tag;
    }

    private TextView createInfoText(String infoText) {
        Context context = getContext();
        final TextView classNameView = new AppCompatTextView(context);
        classNameView.setTextColor(getResources().getColor(ColorResources.color_value_9b9b9b));
        classNameView.setTextSize(13);
        // Width 0 with weight 1 (height -2, WRAP_CONTENT) lets the text take the row width left
        // after the tag and any more icon.
        LinearLayout.LayoutParams classNameLayoutParams = new LinearLayout.LayoutParams(0, -2);
        classNameLayoutParams.weight = 1;
        classNameView.setText(infoText);
        classNameView.setLayoutParams(classNameLayoutParams);
        return classNameView;
    }

    private ImageView createDashLine() {
        Context context = getContext();
        final ImageView dashLine = new ImageView(context);
        dashLine.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dashLine.setImageResource(DrawableIds.user_profile_dash_line);
        // Fixed at 178.5dp wide, with a 12dp bottom margin that matches the space below a
        // college's last row.
        LinearLayout.LayoutParams dashLayoutParams = new LinearLayout.LayoutParams(
                (int) DensityUtils.dpToPx(context, 178.5f),
                -2
        );
        dashLayoutParams.bottomMargin = (int) DensityUtils.dpToPx(context, 12);
        dashLine.setLayoutParams(dashLayoutParams);
        return dashLine;
    }

    public void setChildClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setHeaderImage(int userId) {
        // The image URL is derived from the user id alone, so calling again with the same id
        // requests the same URL.
        final String headerUrl = UserUtils.getHeaderUrl(userId);
        headerImage.setImageURI(headerUrl);
        headerImage.setOnClickListener(view -> {
            if (null != clickListener) {
                clickListener.onHeaderClick();
            }
        });
    }

    /**
     * Each method is called from one click handler: hail in visitor mode, edit in owner mode, and
     * the avatar in both modes.
     */
    public interface ClickListener {
        void onHailClick();

        void onEditClick();

        void onHeaderClick();
    }
}
