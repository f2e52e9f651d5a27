/*
 * A routable dialog fragment that shows a cover image for either a new-user popup (type 1) or an
 * activity popup (any other type). Its arguments are read when the view is created, and they
 * decide the logged labels, the image and where a click leads. A click on the image sends a
 * logged-out user to login. A logged-in user goes to a destination chosen by targetType, and then
 * the dialog dismisses itself. The gift case is the exception: the dialog stays open until its
 * view model reports back.
 */
package com.melsanor.sdjg.lite.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.JMlinkEntity;
import com.zenvetia.core.ChatLauncher;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.PageJumper;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.mall.activities.CoursePackageActivity;
import com.zenvetia.mall.activities.CoursePackageReceiveDialog;
import com.zenvetia.mall.activities.CoursePackageViewModel;
import com.zenvetia.mall.mall.FreeCourseListActivity;
import com.zenvetia.mall.mall.MallActivity;
import com.melsanor.sdjg.lite.R;

/**
 * Registers the dialog with ARouter under this path so it can be created from the path alone.
 */
@Route(path = "/userCenter/NewUserOrActivityDialog")
public class NewUserOrActivityDialog extends DialogFragment {

    /**
     * Id logged with the show event.
     */
    private int bundleData = 0;
    private int type = 0;
    private String targetType;
    private String targetParam;
    private String picUrl;

    public NewUserOrActivityDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.advisorDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys leave bundleData and type at 0 and the strings null; type 0 picks the
            // activity popup labels.
            bundleData = arguments.getInt("bundleData", 0);
            targetType = arguments.getString("targetType");
            targetParam = arguments.getString("targetParam");
            picUrl = arguments.getString("picUrl");
            type = arguments.getInt("type");
        }

        View rootView = inflater.inflate(R.layout.dialog_new_user_or_activity, container, false);
        setupViews(rootView);
        return rootView;
    }

    private void setupViews(View rootView) {
        String action = null, label;
        // label gets exactly one value on each branch, so the close lambda can capture it.
        if (type == 1) {
            action = "new_popup_show";
            label = "new_popup";
        } else {
            action = "activity_popup_show";
            label = "activity_popup";
        }
        StatisticsUtils.recordEventWithId(getContext(), action, label, bundleData);
        rootView.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            StatisticsUtils.recordEvent(getContext(), "click_close", label);
        });

        // 设置封面图片
        SimpleDraweeView dialogImage = rootView.findViewById(R.id.dialog_image);
        dialogImage.setImageURI(picUrl);
        dialogImage.setOnClickListener(v -> {
            // A logged-out user is sent to login, and the dialog closes without logging a jump.
            if (UserUtils.isLoggedIn(getContext())) {
                jumpToTarget();
            } else {
                UserNavigator.toLogin(getContext());
                dismissAllowingStateLoss();
            }
        });

    }

    private void jumpToTarget() {
        String eventType = type == 1 ? "new_popup" : "activity_popup";
        Context context = getContext();
        if (context == null) {
            return;
        }
        StatisticsUtils.recordEvent(context.getApplicationContext(), "click_jump", eventType);
        // targetType must not be null, because a switch on a null String throws
        // NullPointerException; values that match no case fall through to the dismissal below.
        switch (targetType) {
            case "h5":
                PageJumper pageJumper = new PageJumper();
                pageJumper.setParam(targetParam);
                pageJumper.jump();
                break;
            case "post":
                // targetParam must be a decimal integer here, or Integer.valueOf throws
                // NumberFormatException.
                ChatLauncher.openPost(Integer.valueOf(targetParam));
                break;
            case "shop":
                Activity shopActivity = getActivity();
                if (shopActivity != null) {
                    Intent mallIntent = MallActivity
                            .newDefaultIntent(shopActivity.getApplicationContext());
                    shopActivity.startActivity(mallIntent);
                }
                break;
            case "shop_subject_lesson":
                Activity activity = getActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity.getApplicationContext(),
                            FreeCourseListActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case "private_class":
                PageJumper pageJumper1 = new PageJumper();
                pageJumper1.setParam(targetParam);
                pageJumper1.setType(2);
                pageJumper1.jump();
                break;
            case "activity_gift":
                // The dialog is made non-cancelable so it stays open until the view model answers.
                setCancelable(false);
                CoursePackageViewModel coursePackageViewModel = ViewModelProviders.of(this)
                        .get(CoursePackageViewModel.class);
                // A toast tip from the view model ends the flow: the tip is shown and the dialog
                // dismissed.
                coursePackageViewModel.getToastTip().observe(this, regain -> {
                    ToastUtils.showShort(context, regain);
                    dismissAllowingStateLoss();
                });
                // When the package arrives, the course-package screen opens with the QR code URL
                // and site id from the stored link entity, and then the dialog closes.
                coursePackageViewModel.getCoursePackage().observe(this, activitiesCoursePackageEntities -> {
                    JMlinkEntity jMlinkEntity = UserUtils.getJMlinkEntity(context);
                    startActivity(CoursePackageActivity.createIntent(context,
                            activitiesCoursePackageEntities, jMlinkEntity.getUrlQRCode(),
                            jMlinkEntity.getSiteId()));
                    dismissAllowingStateLoss();
                });
                coursePackageViewModel.loadOptCourses(targetParam, "", "");
                // The early return skips the dismissal below, so the observers tied to this
                // fragment's lifecycle can still fire.
                return;
            case "add_teacher_wechat":
                String teacherWechat = UserUtils.getTeacherWechat(context);
                CoursePackageReceiveDialog.show(context, teacherWechat);
                break;
        }
        // Every other branch, including values that match no case, closes the dialog here.
        dismissAllowingStateLoss();
    }
}
