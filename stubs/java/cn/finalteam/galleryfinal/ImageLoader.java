// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, the photo picker; not served by any registry),
// written for this project's callers: no picker screen; opening it hands back the current selection.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

/** Loads the picker's thumbnails; the app hands in its own. */
public interface ImageLoader extends java.io.Serializable {
    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
