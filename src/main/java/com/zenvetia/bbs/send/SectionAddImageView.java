/*
 * Shows one chosen photo of a new post as a thumbnail, with a delete mark laid over its top-end
 * corner. setImageInfo stores the PhotoInfo and loads its local file into the image view. Tapping
 * the mark passes that stored PhotoInfo to the listener set by setOnPhotoDeleteListner. The caller
 * sets the size and padding through setDimensions.
 */
package com.zenvetia.bbs.send;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * One chosen photo of a new post: its thumbnail and a delete mark in the corner.
 */
public class SectionAddImageView extends FrameLayout {

    private final SimpleDraweeView imageView;
    private final TextView deleteView;
    private PhotoInfo photoInfo;
    private PhotoDeleteListener deleteListener;

    public SectionAddImageView(Context context) {
        super(context);
        imageView = new SimpleDraweeView(context);
        // Added first, so the delete mark added after it is drawn on top.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        deleteView = new TextView(context);
        deleteView.setText("×");
        deleteView.setTextColor(Color.WHITE);
        deleteView.setBackgroundColor(Color.parseColor("#80000000"));
        deleteView.setGravity(Gravity.CENTER);
        addView(deleteView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        deleteView.setOnClickListener(v -> {
            if (deleteListener != null) {
                // Reports the PhotoInfo stored at tap time, which is null if setImageInfo has not
                // been called.
                deleteListener.onDelete(photoInfo);
            }
        });
    }

    public void setOnPhotoDeleteListner(PhotoDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setDimensions(int width, int height, int padding) {
        // Replaces whatever layout params the view had; padding is applied equally on all four
        // sides.
        setLayoutParams(new LayoutParams(width, height));
        setPadding(padding, padding, padding, padding);
    }

    public void setImageInfo(PhotoInfo photoInfo) {
        this.photoInfo = photoInfo;
        String path = photoInfo == null ? null : photoInfo.getPhotoPath();
        // A missing photo or path clears the image; otherwise the path is read as a file on the
        // device.
        imageView.setImageURI(path == null ? null : Uri.fromFile(new File(path)));
    }
}
