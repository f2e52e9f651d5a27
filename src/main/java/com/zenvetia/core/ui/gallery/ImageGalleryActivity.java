/*
 * Shows a list of image URLs full screen in a ViewPager, one SimpleDraweeView page per URL,
 * starting at a requested position. newIntent packs the URLs and the index into extras, and
 * onCreate reads them back and clamps the index. onCreate then attaches GalleryAdapter and a page
 * listener. The one urls list backs both the adapter's page count and the "position/total" label
 * that showIndex writes, and a tap on any page finishes the activity.
 */
package com.zenvetia.core.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.Ids;
import com.zenvetia.core.Layouts;
import com.zenvetia.core.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows images full screen, one page each, from the tapped one; the position shows as "2/5" and
 * a tap closes the gallery.
 */
public class ImageGalleryActivity extends BaseActivity {
    public static final String EXTRA_URLS = "imageUrls";
    public static final String EXTRA_INDEX = "index";

    private List<String> urls;
    private TextView indexView;

    public static Intent newIntent(Context context, List<String> imageUrls, int index) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        // The list is copied into a new ArrayList because the extra needs that type, and a null
        // list is stored as an empty one.
        intent.putStringArrayListExtra(EXTRA_URLS, imageUrls == null ? new ArrayList<>() : new ArrayList<>(imageUrls));
        intent.putExtra(EXTRA_INDEX, index);
        return intent;
    }

    public static Intent createIntent(Context context, List<String> imageUrls, int index) {
        return newIntent(context, imageUrls, index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_image_gallery);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        // Clamps the index into 0..size-1. With 5 URLs an index of 9 becomes 4 and -2 becomes 0;
        // with no URLs, min gives -1 and max lifts it to 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_INDEX, 0), urls.size() - 1));
        indexView = findViewById(Ids.image_gallery_index);
        ViewPager pager = findViewById(Ids.image_gallery_pager);
        pager.setAdapter(new GalleryAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Jumps to the page without animation. showIndex is called directly so the label is set
        // even when the page listener does not fire for this first jump.
        pager.setCurrentItem(index, false);
        showIndex(index);
    }

    private void showIndex(int position) {
        // An empty gallery shows no label. Otherwise the position is 0-based, so position 1 of 5
        // URLs shows "2/5".
        indexView.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private class GalleryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // A page's key object is its image view itself, since instantiateItem returns the view
            // it adds.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SimpleDraweeView image = new SimpleDraweeView(ImageGalleryActivity.this);
            // FIT_CENTER keeps the whole image inside the page, scaled to fit and centered.
            image.getHierarchy().setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER);
            image.setImageURI(urls.get(position));
            image.setOnClickListener(v -> finish());
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added, so pages the pager lets go of are
            // dropped from the container.
            container.removeView((View) object);
        }
    }
}
