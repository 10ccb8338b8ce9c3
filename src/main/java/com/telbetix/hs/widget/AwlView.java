/*
 * Fills a five-corner shape with one colour: a flat top edge, straight sides down to two thirds of
 * the width and a point at the bottom centre.
 */
package com.telbetix.hs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class AwlView extends View {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Path path = new Path();

    public AwlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);//画笔属性是实心填充
        paint.setColor(Color.parseColor("#56917F"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(getWidth(), 0.0F);// 此点为多边形的起点
        // The side corners depend on width, not height: at width 90 and height 100 the points are
        // (90,0), (90,60), (45,100), (0,60) and (0,0).
        path.lineTo(getWidth(), getWidth() * 2.0F / 3.0F);
        path.lineTo(getWidth() / 2.0F, getHeight());
        path.lineTo(0.0F, getWidth() * 2.0F / 3.0F);
        path.lineTo(0.0F, 0.0F);
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, paint);
    }

    /**
     * Only the paint changes; the path is rebuilt from the current size on every draw.
     */
    public void setBgColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
