/*
 * Inflates the post detail header through data binding, links it to a new PostDetailViewModel, and
 * wraps the inflated root in this FrameLayout. The view model's showFreeNotDone flag is watched:
 * when it becomes true, a dialog opens, and its button resets the flag to false. setPostDetail
 * hands the post to the binding and passes the image click listener on to the content view, so
 * setImageHandleClick has to be called first. togglePraise changes the praise state and count of
 * the post it was last given.
 */
package com.zenvetia.bbs.post;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Observable;

import butterknife.ButterKnife;

import com.zenvetia.bbs.databinding.HeaderviewSectionPostDetailBinding;
import com.melsanor.sdjg.lite.ui.newlearn.FreeCourseEntity;
import com.zenvetia.core.greendao.entity.PostDetailEntity;
import com.zenvetia.core.ui.gallery.ImageClickListener;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.StatisticsUtils;
import com.tencent.stat.StatService;

public class SectionPostDetailHeaderView extends FrameLayout {
    private Context context;
    private View rootView;
    private LayoutInflater inflater;

    private PostDetailEntity post;

    private PostDetailViewModel viewModel;

    private HeaderviewSectionPostDetailBinding binding;
    private ImageClickListener imageClickListener;

    public SectionPostDetailHeaderView(Activity activity) {
        this(activity, null);
    }

    public SectionPostDetailHeaderView(Activity activity, AttributeSet attrs) {
        this(activity, attrs, 0);
    }

    public SectionPostDetailHeaderView(final Activity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
        // Inflated with attachToParent set to false, so the root is attached by the explicit
        // addView further down.
        binding = HeaderviewSectionPostDetailBinding.inflate(inflater, this, false);
        viewModel = new PostDetailViewModel(activity);
        binding.setVmodel(viewModel);
        rootView = binding.getRoot();
        ButterKnife.bind(this, rootView);
        initViews();
        addView(rootView);
        // The callback runs on every change to the flag; only a change to true opens a dialog, so
        // resetting it to false from the button opens nothing.
        viewModel.showFreeNotDone.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if(viewModel.showFreeNotDone.get()) {
                    BaseDialog.Builder builder = new BaseDialog.Builder(activity);
                    builder.setMessage("本课程尚未生成录播页面，请耐心等待");
                    builder.setPositiveButton("确定");
                    builder.setPositiveClickListener(v -> viewModel.showFreeNotDone.set(false));
                    BaseDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
    }

    private void initViews() {
    }

    public void setHandleClick(PostActionListener listener) {
    }

    public void setImageHandleClick(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setIndicatorUi(int currIndex) {
        viewModel.currType.set(currIndex);
    }

    public void setPostDetail(PostDetailEntity entity) {
        if (entity == null) {
            return;
        }
        post = entity;
        binding.setPost(post);
        // Hands on the listener that is stored at this moment; a listener set later does not reach
        // the content view until the next call here.
        binding.contentView.setImageHandleClick(imageClickListener);
    }

    public void bindFreeCourse(FreeCourseEntity freeCourse, int source) {
        viewModel.setFreeCourse(freeCourse, source);
    }

    /**
     * Requires a prior setPostDetail with a non-null entity, because post is read directly. For
     * example, a liked post with 5 praises becomes not liked with 4, and liking it again gives 5
     * and logs two events.
     */
    public void togglePraise() {
        if (post.getIsPraise() == 0) {
            post.setIsPraise(1);
            post.setPraiseCount(post.getPraiseCount() + 1);
            StatService.trackCustomEvent(context, "bbs_postdetail_floorthumb");
            StatisticsUtils.onEvent(context, "postpraise", "bbs_postdetail",post.getPostMasterId());
        } else {
            post.setIsPraise(0);
            // A count of 1 goes straight to 0; every other count is decreased by one.
            if (post.getPraiseCount() == 1) {
                post.setPraiseCount(0);
            } else {
                post.setPraiseCount(post.getPraiseCount() - 1);
            }
        }
    }
}
