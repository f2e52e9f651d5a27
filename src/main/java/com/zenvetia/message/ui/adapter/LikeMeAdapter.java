/*
 * Shows a list of praise entries through a plain list adapter, one row per entry with a title,
 * content text, an image and a divider. setData swaps in the whole list and triggers a redraw.
 * getView reuses recycled rows through a holder kept in the view tag. It picks each row's image
 * from the entry's service type, link and reply id, and loads it through a Fresco controller.
 */
package com.zenvetia.message.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvetia.core.greendao.entity.PraiseEntity;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class LikeMeAdapter extends BaseAdapter {

    private List<PraiseEntity> praiseList;
    private Context context;

    public LikeMeAdapter(Context context) {
        this.context = context;
        this.praiseList = new ArrayList<>();
    }


    /**
     * The list is kept by reference and getCount calls size on it, so passing null makes the next
     * layout pass fail.
     */
    public void setData(List<PraiseEntity> msgList) {
        this.praiseList = msgList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return praiseList.size();
    }

    @Override
    public PraiseEntity getItem(int position) {
        return praiseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        PraiseEntity entity = praiseList.get(position);
        // A row is inflated only when none is recycled; the holder is stored as the tag so
        // recycled rows skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.activity_like_me_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The divider is hidden only on the last row. The else branch is needed because a recycled
        // row may still carry a GONE divider from when it held the last position.
        if (position == getCount()-1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.mTitle.setText(entity.getRemark());
        holder.mContent.setText(entity.getContent());

        Uri uri = null;
        // Service type 1 always gets the bundled praise logo. Otherwise a non-empty link URL wins,
        // then a positive post-slave id picks the reply icon, and anything else falls back to the
        // default post image.
        if(entity.getServiceType() == 1){
            uri = Uri.parse("res:///" + DrawableIds.image_logo_praise);
        }else {
            if (entity.getLinkUrl() != null && !entity.getLinkUrl().isEmpty()) {
                uri = Uri.parse(entity.getLinkUrl());
            } else {
                if (entity.getPostSlaveId() > 0) {
                    uri = Uri.parse("res:///" + DrawableIds.like_my_reply);
                } else {
                    uri = Uri.parse("res:///" + DrawableIds.like_post_default_img);
                }
            }
        }
        if (uri != null) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();

            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            // Handing over the old controller lets Fresco reuse it for the recycled view instead
            // of starting from nothing on each bind.
            controllerBuilder.setOldController(holder.mImg.getController());
            controllerBuilder.setImageRequest(imageRequest);
            PipelineDraweeController pipelineDraweeController = (PipelineDraweeController) controllerBuilder.build();

            holder.mImg.setController(pipelineDraweeController);
        }
        return convertView;
    }


    static class ViewHolder {
        TextView mTitle;
        SimpleDraweeView mImg;
        TextView mContent;
        View divider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
