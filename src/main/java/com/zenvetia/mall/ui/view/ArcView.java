/*
 * Paints a white filled half-ellipse across the top of the view. It is as wide as the screen, and
 * its height comes from a 20dp size converted to pixels. Both sizes are read once in init, so
 * onDraw only sets up the shared Paint and draws.
 */
package com.zenvetia.mall.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zenvetia.core.utils.DensityUtils;

public class ArcView extends View {
    private Paint paint;
    private int screenWidth;//屏幕宽度
    private float arcHeight;//弧形的高度

    public ArcView(Context context) {
        super(context);
        init(context);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint=new Paint();
        screenWidth = DensityUtils.getScreenWidth(context);
        // arcHeight is the full height of the ellipse's bounding box, and only its upper half is
        // drawn, so the visible dome is half this tall.
        arcHeight = DensityUtils.dip2px(context,20.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(3);//画笔宽度为3px
        paint.setStyle(Paint.Style.FILL);//实心效果


        // A start angle of -180 with a sweep of 180 runs clockwise from the left end, over the
        // top, to the right end, which gives the upper half of the ellipse in rect. With FILL and
        // no link to the centre, the chord is closed and filled; for example, with an arcHeight of
        // 40px the dome runs from y 0 down to y 20px at both ends.
        RectF rect=new RectF(0, 0, screenWidth, arcHeight);
        //第一个参数rect为圆弧所在的矩形区域；
        //第二个参数为圆弧的起始角度；
        //第三个参数为圆弧扫过的角度
        //第四个参数为是否连接圆心；
        //第五个参数paint为圆弧的画笔属性对象。
        canvas.drawArc(rect, -180, 180, false, paint);
    }
}
