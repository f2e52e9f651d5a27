/*
 * Shows a blocking progress dialog for a sign-up and lets the caller switch it to a success or
 * failure state. onCreate sets a no-title style. onCreateView makes the window transparent and
 * undimmed, blocks cancelling, inflates the layout, binds the four view fields through ButterKnife
 * and puts them in the loading state. showFailure and showSuccess only touch those bound fields,
 * so they work only after onCreateView has run.
 */
package com.zenvetia.mall.ko.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.zenvetia.mall.DrawableIds;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.StyleRes;

public class WaitForLoadingDialogFragment extends DialogFragment {
    /**
     * These four fields are package-private so WaitForLoadingDialogFragment_ViewBinding can assign
     * them during ButterKnife.bind; they are null before onCreateView.
     */
    ProgressBar loadingProgress;
    TextView loadingTitle;
    TextView loadingContent;
    ImageView flagImg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built from it.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleRes.ko_wait_for_loading);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        if(null != dialog){
            Window window = dialog.getWindow();
            if(null != window){
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // A dim amount of zero keeps the screen behind the dialog from darkening.
                window.setDimAmount(0.0f);
            }
            // Neither the back key nor a touch outside closes the dialog, so whoever shows it must
            // dismiss it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        View view = inflater.inflate(LayoutIds.dialgofragmnet_wait_for_loading,container,false);
        ButterKnife.bind(this,view);
        // Each newly created view starts in the loading state: spinner shown, status image hidden,
        // and text saying a sign-up is in progress and asking the user to wait.
        showLoading();
        return view;
    }

    private void showLoading() {
        loadingProgress.setVisibility(View.VISIBLE);
        flagImg.setVisibility(View.GONE);
        loadingTitle.setText("正在报名中");
        loadingContent.setText("请耐心等待");
    }

    /**
     * Replaces the spinner with the failure image and text saying the sign-up failed and asking to
     * retry; the dialog stays open and still cannot be cancelled.
     */
    public void showFailure(){
        loadingProgress.setVisibility(View.GONE);
        flagImg.setVisibility(View.VISIBLE);
        flagImg.setImageResource(DrawableIds.ko_wait_for_loading_fail);
        loadingTitle.setText("报名失败");
        loadingContent.setText("请重试");
    }
    /**
     * Makes the same switch as showFailure, with the success image and text saying the sign-up is
     * complete and the study page comes next.
     */
    public void showSuccess(){
        loadingProgress.setVisibility(View.GONE);
        flagImg.setVisibility(View.VISIBLE);
        flagImg.setImageResource(DrawableIds.ko_wait_for_loading_sucess);
        loadingTitle.setText("报名完成");
        loadingContent.setText("即将前往学习页");
    }

}
