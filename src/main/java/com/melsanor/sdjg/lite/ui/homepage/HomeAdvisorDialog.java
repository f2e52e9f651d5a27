/*
 * A platform dialog fragment that shows a promotional image described by an OptEntity from its
 * arguments. It loads the image when started and logs view, close and click events against the
 * entity's info id. An image click also starts a read-clearing service and routes to the entity's
 * target. The host activity is held weakly. Dismissal marks the popup as shown and clears the
 * showing flag that show() set.
 */
package com.melsanor.sdjg.lite.ui.homepage;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvetia.core.greendao.entity.OptEntity;
import com.zenvetia.core.SkipRouter;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.service.ClearReadNotifyService;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.main.HomeActivity;

import java.lang.ref.WeakReference;

public class HomeAdvisorDialog extends DialogFragment{

    SimpleDraweeView ivImage;

    Button btnCancel;

    private OptEntity optEntity;
    private boolean showing;
    /**
     * Held weakly so the dialog does not keep the host alive; it is set in onAttach and read by
     * every event-logging call.
     */
    private WeakReference<HomeActivity> activityRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.advisorDialogTheme);
        // Arguments must be set before the fragment is created, because getArguments() is used
        // without a null check.
        optEntity = (OptEntity) getArguments().getSerializable("OptEntity");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_home_advisor, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onStart() {
        super.onStart();
        if (optEntity == null){
            return;
        }
        StatisticsUtils.recordEventWithId(activityRef.get(),"view_popupwindow", "homepage", optEntity.infoId);
        String uri = optEntity.infoImage;

        // Progressive rendering lets a progressive JPEG show partial scans while it downloads.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                .setProgressiveRenderingEnabled(true)
                .build();

        // Passing the old controller lets Fresco reuse it instead of building a new one.
        PipelineDraweeControllerBuilder builder =
                Fresco.newDraweeControllerBuilder()
                        .setOldController(ivImage.getController());
        builder.setImageRequest(imageRequest);

        PipelineDraweeController controller = (PipelineDraweeController) builder.build();
        ivImage.setController(controller);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_home_teacher_btn_cancel:
                dismissAllowingStateLoss();
                StatisticsUtils.recordEventWithId(activityRef.get(),"close_popupwindow","homepage", optEntity.infoId);
                break;
            case R.id.dialog_home_advisor_image:
                StatisticsUtils.recordEventWithId(activityRef.get(),"click_popupwindow","homepage", optEntity.infoId);
                // The service starts before jumpToSkip, which first dismisses the dialog and then
                // routes.
                startClearReadService();
                jumpToSkip();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        showing = false;
        // The popup is recorded as shown on every dismissal, whether it came from cancel, an image
        // click or another way.
        UserUtils.markPopupShown(activityRef.get(), optEntity.infoId);
        super.onDismiss(dialog);
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The flag stays true until onDismiss, so isShowing reports a dialog that is open or about
        // to open.
        showing = true;
        super.show(manager, tag);
    }

    private void jumpToSkip() {
        dismissAllowingStateLoss();
        if (optEntity != null && activityRef != null && activityRef.get() != null   ) {
            SkipRouter.route(activityRef.get(), optEntity.skipType, optEntity.skipName, optEntity.skipId,
                    optEntity.name, optEntity.pagePath, optEntity.originalId);
        }
    }

    private void startClearReadService() {
        // The service runs only when audienceid is non-zero, and it receives that id as the
        // groupId extra.
        if (optEntity != null && activityRef != null && optEntity.audienceid != 0 && activityRef.get() != null) {

            Intent clearIntent = new Intent(activityRef.get(), ClearReadNotifyService.class);
            clearIntent.putExtra("groupId", optEntity.audienceid);
            activityRef.get().startService(clearIntent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity, or this cast throws. Both overloads set the same
        // reference, so either path leaves it set.
        activityRef = new WeakReference<HomeActivity>((HomeActivity) context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityRef = new WeakReference<HomeActivity>((HomeActivity) activity);
    }
}
