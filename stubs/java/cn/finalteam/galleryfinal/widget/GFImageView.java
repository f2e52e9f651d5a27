// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, the photo picker; not served by any registry),
// written for this project's callers: no picker screen; opening it hands back the current selection.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The picker's thumbnail view. */
public class GFImageView extends ImageView {
    public GFImageView(Context context) {
        super(context);
    }

    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
