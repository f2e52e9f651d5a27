/*
 * Clips its children's drawing to the view bounds with chosen corners rounded. The radius and
 * corner flags come from XML. A top or bottom shorthand attribute, when present, overrides the
 * matching per-corner pair. dispatchDraw builds the rounded path on each draw and clips the canvas
 * before the children draw, then restores it.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenvetia.core.ResourceStyleables;

public class RoundCornerLayout extends FrameLayout {

    private boolean topLeftRounded;
    private boolean topRightRounded;
    private boolean bottomLeftRounded;
    private boolean bottomRightRounded;

    /**
     * The initial 10 is always replaced in setupAttributes, whose default is 0, so without
     * cornerRadius nothing is rounded.
     */
    private float radius = 10;

    public RoundCornerLayout(Context context) {
        this(context, null);
    }

    public RoundCornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // All corners start rounded, and the per-corner attributes default to true as well.
        topLeftRounded = true;
        topRightRounded = true;
        bottomLeftRounded = true;
        bottomRightRounded = true;

        setupAttributes(attrs);
        // The whole view is drawn in a software layer.
        setLayerType(FrameLayout.LAYER_TYPE_SOFTWARE, null);
    }

    private void setupAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                ResourceStyleables.RoundCornerLayout);

        radius = typedArray.getDimension(ResourceStyleables.RoundCornerLayout_cornerRadius, 0);

        // topEnabled, when set, applies to both top corners and wins over the separate top-left
        // and top-right attributes.
        if (typedArray.hasValue(ResourceStyleables.RoundCornerLayout_topEnabled)) {
            topLeftRounded = typedArray.getBoolean(ResourceStyleables.RoundCornerLayout_topEnabled, true);
            topRightRounded = topLeftRounded;
        }
        else {
            topLeftRounded = typedArray.getBoolean(ResourceStyleables.RoundCornerLayout_topLeftEnabled, true);
            topRightRounded = typedArray.getBoolean(ResourceStyleables.RoundCornerLayout_topRightEnabled, true);
        }

        if (typedArray.hasValue(ResourceStyleables.RoundCornerLayout_bottomEnabled)) {
            bottomLeftRounded = typedArray.getBoolean(ResourceStyleables.RoundCornerLayout_bottomEnabled, true);
            bottomRightRounded = bottomLeftRounded;
        }
        else {
            bottomLeftRounded = typedArray.getBoolean(ResourceStyleables.RoundCornerLayout_bottomLeftEnabled, true);
            bottomRightRounded = typedArray.getBoolean(ResourceStyleables.RoundCornerLayout_bottomRightEnabled, true);
        }

        typedArray.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int saveCount = canvas.save();
        Path path = new Path();
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // Four x/y radius pairs in clockwise order: top-left, top-right, bottom-right,
        // bottom-left.
        float[] radiusArray = {0,0,0,0,0,0,0,0};

        if (topLeftRounded) {
            radiusArray[1] = radiusArray[0] = radius;
        }
        if (topRightRounded) {
            radiusArray[3] = radiusArray[2] = radius;
        }
        if (bottomRightRounded) {
            radiusArray[5] = radiusArray[4] = radius;
        }
        if (bottomLeftRounded) {
            radiusArray[7] = radiusArray[6] = radius;
        }

        path.addRoundRect(rectF, radiusArray, Path.Direction.CW);
        canvas.clipPath(path);

        super.dispatchDraw(canvas);

        // Removes the clip so that drawing after the children is not affected.
        canvas.restoreToCount(saveCount);
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        // The clip path is rebuilt from the new radius on the next draw.
        this.radius = radius;
        invalidate();
    }
}
