/*
 * Builds one category block from a single inflated layout: a title, a description, two recommend
 * images and a grid of secondary items. All taps go to one CategoryExhibitionListener. init
 * registers this object as the handler for every tap source, and onClick and onItemClick turn the
 * tapped view id or grid position into the matching listener callback. Content comes from the data
 * map, whose keys give the title, the description, two image URLs and the secondary-name array.
 */
package com.zenvetia.mall.ui.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.ui.customView.NonScrollableGridView;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.ViewIds;

import java.util.Map;

public class CategoryExhibitionLayout extends LinearLayout implements View.OnClickListener,AdapterView.OnItemClickListener {
    private TextView titleView;
    private TextView describeView;
    private SimpleDraweeView leftImageView;
    private SimpleDraweeView rightImageView;
    private CategoryExhibitionListener listener;
    //数据相关
    private Map<String,Object> data;
    private String[] secondaryNames;


    /**
     * Callbacks for the three kinds of tap target; the grid callback receives the secondary name
     * at the tapped position, not the index.
     */
    public interface CategoryExhibitionListener{
        void onMoreClick();

        void onSecondaryItemClick(String name);

        void onRecommendImageClick();
    }

    public CategoryExhibitionLayout(Context context) {
        super(context);
        init(context);
    }

    public CategoryExhibitionLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CategoryExhibitionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // so findViewById on root searches them.
        View root= LayoutInflater.from(context).inflate(LayoutIds.category_exhibition_item,this);
        titleView=(TextView)root.findViewById(ViewIds.tv_category_name);
        TextView more=(TextView)root.findViewById(ViewIds.tv_more);
        describeView=(TextView)root.findViewById(ViewIds.tv_category_describe);
        leftImageView=(SimpleDraweeView)root.findViewById(ViewIds.iv_recommend_left);
        rightImageView=(SimpleDraweeView)root.findViewById(ViewIds.iv_recommend_right);
        NonScrollableGridView gridView=(NonScrollableGridView)root.findViewById(ViewIds.category_exhibition_grid_view);
        more.setOnClickListener(this);
        leftImageView.setOnClickListener(this);
        rightImageView.setOnClickListener(this);
        gridView.setOnItemClickListener(this);

        // With no map, the views keep whatever the inflated layout defines, and secondaryNames
        // stays null.
        if (data == null) return;

        String titleName=(String)data.get("name");
        String describe=(String)data.get("describe");
        String leftImageUrl=(String)data.get("imageUrl_01");
        String rightImageUrl=(String)data.get("imageUrl_02");
        // The map holds values of mixed types, so each value is cast to the type expected for its
        // key; a value of another type throws ClassCastException here.
        secondaryNames=(String[])data.get("secondaryName");




        titleView.setText(titleName);
        describeView.setText(describe);
        leftImageView.setImageURI(Uri.parse(leftImageUrl));
        rightImageView.setImageURI(Uri.parse(rightImageUrl));
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Both recommend images share one callback, so the listener cannot tell the left image
        // from the right.
        if (id == ViewIds.tv_more) {
            if (listener != null) listener.onMoreClick();

        } else if (id == ViewIds.iv_recommend_left || id == ViewIds.iv_recommend_right) {
            if (listener != null) listener.onRecommendImageClick();

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(listener!=null){
            // position indexes secondaryNames directly, so the grid's items must follow the
            // array's order and count for the right name to be sent.
            listener.onSecondaryItemClick(secondaryNames[position]);
        }
    }


    public void setListener(CategoryExhibitionListener listener) {
        this.listener = listener;
    }
}
