/*
 * Renders the header of a two-option vote: the creator's avatar and name, the question, and a left
 * (blue) and right (red) option that the user taps to vote. setData stores the VoteEntity that the
 * other methods read, so it must be called first. Each method also assumes the option list holds
 * at least two entries, with index 0 as blue and index 1 as red. A tap in onViewClicked records
 * the choice locally and redraws through updateLayoutState, which animates the split bar and the
 * one-line result. It then sends the vote to the server and posts the entity on the EventBus,
 * while refreshVoteState draws the same state without animation.
 */
package com.zenvetia.mall.question;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.entity.VoteEntity;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.mall.DrawableIds;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.ViewIds;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VoteDetailHeaderView extends FrameLayout {

    /**
     * View references assigned by the binding class during construction and set back to null by
     * its unbind; they are package-private so that class can assign them.
     */
    SimpleDraweeView ivAvatar;
    TextView tvName;
    TextView tvTitle;
    RelativeLayout titleLayout;
    TextView blueBar;
    View blueBarUnderView;
    View redBarUnderView;
    TextView redBar;
    LinearLayout layoutBars;
    ImageView ivVS;
    ImageView blueBull;
    TextView optionLeft;
    ImageView redBull;
    TextView optionRight;
    LinearLayout optionLayout;
    LinearLayout optionClickAreaLeft;
    LinearLayout optionClickAreaRight;
    LinearLayout unSelectOptionLayout;
    TextView selectResult;
    TextView seeResult;
    ImageView arrowMark;
    LinearLayout seeResultLayout;
    LinearLayout selectedOptionLayout;
    RelativeLayout shareView;
    RelativeLayout root;
    TextView selectResultSingle;
    View selectResultSingleUnder;
    View selectResultSingleUnderParent;
    View selectedOptionLayoutSingle;


    /**
     * The vote being shown; null until setData, and changed by onViewClicked, which writes the
     * user's selected option id into it.
     */
    private VoteEntity voteEntity;

    public VoteDetailHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public VoteDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children become children of this FrameLayout; this
        // must happen before binding, which finds the views by ID among them.
        LayoutInflater.from(context).inflate(LayoutIds.view_feed_vote, this, true);
        // Passes this view as both target and source, so ButterKnife locates
        // VoteDetailHeaderView_ViewBinding for this class and fills every field above.
        ButterKnife.bind(VoteDetailHeaderView.this, VoteDetailHeaderView.this);
        // The share area stays hidden until updateLayoutState makes it visible.
        shareView.setVisibility(INVISIBLE);
    }

    /**
     * Returns the blue (left) share as a whole percentage and writes both labels. Integer division
     * truncates and red gets the remainder, so the two always sum to 100: with 1 left vote and 2
     * right, 100 / 3 gives 33% blue and 67% red.
     */
    private int updateVotePercent() {
        int voteCountLeft = voteEntity.getOptionList().get(0).getSelectedCount();
        int voteCountRight = voteEntity.getOptionList().get(1).getSelectedCount();
        int totalCount = voteCountLeft + voteCountRight;
        int leftWeight;
        // With no votes the division would be by zero, so the bar is split evenly.
        if (totalCount == 0) {
            leftWeight = 50;
        } else {
            leftWeight = voteCountLeft * 100 / totalCount;
        }
        blueBar.setText(leftWeight + "%");
        redBar.setText(100 - leftWeight + "%");
        return leftWeight;
    }

    /**
     * Replaces the option buttons and the two-part result with the single result line. Only the
     * left option's id is compared, so any selected id that does not match it, including one
     * matching neither option, is shown as the red choice.
     */
    private void showSelectedResult() {
        unSelectOptionLayout.setVisibility(GONE);
        selectedOptionLayout.setVisibility(GONE);
        selectedOptionLayoutSingle.setVisibility(VISIBLE);
        int selectedId = voteEntity.getUserSelectedOptionId();
        List<VoteEntity.Option> optionList = voteEntity.getOptionList();
        VoteEntity.Option leftOption = optionList.get(0);
        VoteEntity.Option rightOption = optionList.get(1);
        if(leftOption.getId() == selectedId) {
            // Reports the blue choice together with the left option's selected count.
            selectResultSingle.setText("您选择了蓝方 "+leftOption.getSelectedCount()+"人与您意见一致");
            selectResultSingleUnder.setBackgroundResource(DrawableIds.shape_3_corner_0566ff);
        } else {
            selectResultSingle.setText("您选择了红方 "+rightOption.getSelectedCount()+"人与您意见一致");
            selectResultSingleUnder.setBackgroundResource(DrawableIds.shape_3_corner_ff2020);
        }
    }

    /**
     * Shows the single result line, fades its text in from 30% opacity and widens its container
     * from a quarter of its width to the full width over 300 ms. The width is read before anything
     * changes: for a 400 px container the animation runs from 100 to 400.
     */
    private void animateSingleResultBar(){
        showSelectedResult();
        int parentWidth = selectResultSingleUnderParent.getWidth();
        selectResultSingle.setAlpha(0.3f);
        ViewPropertyAnimator viewPropertyAnimator = selectResultSingle.animate();
        viewPropertyAnimator.alpha(1f).setDuration(300).setInterpolator(new LinearInterpolator()).start();
        ViewGroup.LayoutParams lps = selectResultSingleUnderParent.getLayoutParams();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(parentWidth >> 2, parentWidth);
        valueAnimator.setDuration(300).addUpdateListener(animation -> {
            // The animated value is a boxed Float; casting through float unboxes it before
            // truncating to whole pixels. The same LayoutParams object is changed and set again on
            // each frame so that a new layout is requested.
            lps.width = (int) (float) animation.getAnimatedValue();
            selectResultSingleUnderParent.setLayoutParams(lps);
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }
    /**投票动画**/
    private void animateBarWeights() {

        // The percentages are computed and shown first; the animation below only moves the bars
        // toward the returned weight.
        int leftWeight = updateVotePercent();

        blueBar.setAlpha(0.3f);
        ViewPropertyAnimator animator = blueBar.animate();
        animator.setDuration(300).alpha(1f).setInterpolator(new LinearInterpolator()).start();

        redBar.setAlpha(0.3f);
        animator = redBar.animate();
        animator.setDuration(300).alpha(1f).setInterpolator(new LinearInterpolator()).start();

        LinearLayout.LayoutParams redBarUnderViewLpTmp =
                (LinearLayout.LayoutParams) redBarUnderView.getLayoutParams();
        LinearLayout.LayoutParams blueBarUnderViewLpTmp =
                (LinearLayout.LayoutParams) blueBarUnderView.getLayoutParams();
        // Weights start at the even 50/50 split and move to the blue share, for example from 50 to
        // 33. Red always gets 100 minus blue, so the two weights keep the same total.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(50, leftWeight);
        valueAnimator.setDuration(300).setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            blueBarUnderViewLpTmp.weight = (float) animation.getAnimatedValue();
            redBarUnderViewLpTmp.weight = 100 - blueBarUnderViewLpTmp.weight;
            blueBarUnderView.setLayoutParams(blueBarUnderViewLpTmp);
            redBarUnderView.setLayoutParams(redBarUnderViewLpTmp);

            // Centres the VS icon on the boundary between the bars, which is the red view's left
            // edge. getLeft reflects the last finished layout, so during the animation the icon
            // trails the weights by one frame.
            int realLeft = redBarUnderView.getLeft() - ivVS.getWidth() / 2;
            FrameLayout.LayoutParams ivVsLayoutParamsTmp = (FrameLayout.LayoutParams) ivVS.getLayoutParams();
            // The margin is clamped so the icon never extends past either end of the bar row: with
            // a 600 px row and a 60 px icon the margin stays within 0..540.
            if (realLeft < 0) {
                realLeft = 0;
            }
            if (realLeft > layoutBars.getWidth() - ivVS.getWidth()) {
                realLeft = layoutBars.getWidth() - ivVS.getWidth();
            }
            // Gravity is cleared so the start margin alone sets the horizontal position.
            ivVsLayoutParamsTmp.gravity = Gravity.NO_GRAVITY;
            ivVsLayoutParamsTmp.setMarginStart(realLeft);
            ivVS.setLayoutParams(ivVsLayoutParamsTmp);
        });
        valueAnimator.start();
    }
    /**刷新投票状态**/
    public void refreshVoteState() {
        // An id of 0 means the user has not voted. After a vote, the final weights are applied at
        // once instead of being animated.
        if(voteEntity.getUserSelectedOptionId() != 0) {
            int leftWeight = updateVotePercent();

            LinearLayout.LayoutParams redBarUnderViewLpTmp =
                    (LinearLayout.LayoutParams) redBarUnderView.getLayoutParams();
            LinearLayout.LayoutParams blueBarUnderViewLpTmp =
                    (LinearLayout.LayoutParams) blueBarUnderView.getLayoutParams();
            blueBarUnderViewLpTmp.weight = leftWeight;
            redBarUnderViewLpTmp.weight = 100 - leftWeight;
            blueBarUnderView.setLayoutParams(blueBarUnderViewLpTmp);
            redBarUnderView.setLayoutParams(redBarUnderViewLpTmp);

            // Deferred with post so getLeft is read on a later pass of the main thread rather than
            // immediately after the weights change, when it would still give the previous
            // boundary.
            redBarUnderView.post(() -> {
                int realLeft = redBarUnderView.getLeft() - ivVS.getWidth() / 2;
                FrameLayout.LayoutParams ivVsLayoutParamsTmp = (FrameLayout.LayoutParams) ivVS.getLayoutParams();
                if (realLeft < 0) {
                    realLeft = 0;
                }
                if (realLeft > layoutBars.getWidth() - ivVS.getWidth()) {
                    realLeft = layoutBars.getWidth() - ivVS.getWidth();
                }
                ivVsLayoutParamsTmp.gravity = Gravity.NO_GRAVITY;
                ivVsLayoutParamsTmp.setMarginStart(realLeft);
                ivVS.setLayoutParams(ivVsLayoutParamsTmp);
            });

            showSelectedResult();
        } else {
            // Not voted: the result line is hidden but keeps its space, the option buttons return
            // and the percentage labels are cleared.
            selectedOptionLayoutSingle.setVisibility(INVISIBLE);
            selectedOptionLayout.setVisibility(GONE);
            unSelectOptionLayout.setVisibility(VISIBLE);
            blueBar.setText("");
            redBar.setText("");
        }
    }

    /**
     * 更新布局状态，已投票时显示动画
     */
    public void updateLayoutState(){
        // Reveals the share area hidden by the constructor, whether or not the user has voted.
        shareView.setVisibility(VISIBLE);
        int selectedId = voteEntity.getUserSelectedOptionId();
        if(selectedId == 0) {
            unSelectOptionLayout.setVisibility(VISIBLE);
            selectedOptionLayout.setVisibility(GONE);
            selectedOptionLayoutSingle.setVisibility(GONE);
        } else {
            // Both animations start together and run for 300 ms each: the split bar and the single
            // result line.
            animateBarWeights();
            animateSingleResultBar();
        }
    }

    /**
     * Click handler wired to both option areas by the binding class. The view's ID decides the
     * option: the left area selects option 0 and any other view selects option 1.
     */
    public void onViewClicked(View view) {

        // Users who are not logged in are sent to login, and no vote is stored or sent.
        if(!UserUtils.isLogin(view.getContext())){
            UserNavigator.goToLogin(view.getContext());
            return;
        }
        int optionId;
        if (view.getId() == ViewIds.optionClickAreaLeft) {
            optionId = voteEntity.getOptionList().get(0).getId();
        } else {
            optionId = voteEntity.getOptionList().get(1).getId();
        }
        // The choice is written to the entity before the request, so the result appears at once
        // without waiting for the server.
        voteEntity.setUserSelectedOptionId(optionId);
        //投票后显示红蓝展开动画效果
        updateLayoutState();

        // Sends the user id, question id and chosen option id; execute is given no callback, so
        // the response and any failure are not handled here.
        RequestBuilder requestBuilder = RequestFactory.newRequest();
        requestBuilder.setUrl(NetEnv.getBaseUrl(), "/bit16/ko/sunland/app/feedQuestionUserSelect");
        requestBuilder.putParam("zenvetiaUserId", UserUtils.getUserId(getContext()));
        requestBuilder.putIntParam("questionId", voteEntity.getId());
        requestBuilder.putIntParam("optionId", optionId);
        requestBuilder.prepare();
        requestBuilder.build().execute(null);
        // Posts the updated entity so EventBus subscribers can show the same selection.
        EventBus.getDefault().post(voteEntity);
        StatisticsUtils.recordAction(getContext(), "click_choose_answer", "test_detail_page");
    }

    /**
     * Must be called before any other method that reads the entity. Only the avatar and texts are
     * set here; the vote state is drawn by refreshVoteState or updateLayoutState.
     */
    public void setData(VoteEntity voteEntity) {
        this.voteEntity = voteEntity;

        ivAvatar.setImageURI(voteEntity.getCreateUserImageUrl());
        tvName.setText(voteEntity.getCreateUserName().concat(" 发起了一个投票"));
        tvTitle.setText(voteEntity.getContent());
        optionLeft.setText(voteEntity.getOptionList().get(0).getContent());
        optionRight.setText(voteEntity.getOptionList().get(1).getContent());
    }
}
