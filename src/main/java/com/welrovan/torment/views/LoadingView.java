/*
 * A TextView used as a section title bar. Behind the text, it draws a theme-coloured ring of arcs
 * and ticks in the centre, with a small circle-and-line ornament stretching toward each side. The
 * decoration is rendered once into a bitmap that is reused on later draws, and onSizeChanged
 * discards the bitmap so it is rebuilt at the new size. super.onDraw runs first, so the decoration
 * is drawn on top of the text.
 */
package com.welrovan.torment.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.TextView;

import com.welrovan.torment.Launcher;

public class LoadingView extends TextView{
    Bitmap bitmap = null;
    Canvas canvas = null;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF arcRect = new RectF();
    public LoadingView(Context context) {
        super(context);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }
    }
    @Override
    protected void onDraw(Canvas canvas0) {
        super.onDraw(canvas0);
        int width = getWidth();
        int height = getHeight();
        // Skips drawing before layout, since a zero-sized bitmap cannot be created.
        if(width == 0 || height == 0)return;
        // hwidth scales every stroke and gap to the height. For example, height 108 gives hwidth
        // 7, and with a wider view the radius is 54 - 3 = 51.
        int hwidth = height/14;
        int radius = 0;
        if(height<width)radius = height/2-hwidth/2;
        else radius = width/2-hwidth/2;
        int center_x = width/2;
        int center_y = height/2;
        // The decoration is drawn once into a cached bitmap and reused afterwards
        if(bitmap == null){
            bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_4444);
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            paint.setColor(Color.parseColor("#"+ Launcher.themeColor));
            paint.setStrokeWidth(2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setPathEffect(new CornerPathEffect(2));
            paint.setAntiAlias(true);
            // The inner ring sits 2*hwidth inside the radius. With the numbers above, rcircle is
            // 37 and the full circle is drawn at 40.
            int rcircle = radius - hwidth*2;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(hwidth/2 - hwidth/6);
            canvas.drawCircle(center_x,center_y,rcircle+hwidth/2, paint);
            // The outer arc rectangle has radius rcircle + 3*hwidth/2, which is 47 in the example.
            // The three 100-degree arcs start 120 degrees apart, leaving 20-degree gaps.
            arcRect.set(center_x - rcircle - hwidth*3/2,
                    center_y - rcircle - hwidth*3/2,
                    center_x + rcircle + hwidth*3/2,
                    center_y + rcircle + hwidth*3/2);
            canvas.drawArc(arcRect,-90,100,false, paint);
            canvas.drawArc(arcRect,30,100,false, paint);
            canvas.drawArc(arcRect,150,100,false, paint);
            paint.setStrokeWidth(hwidth*2/3);
            // The thicker 10-degree tick marks sit at radius rcircle + hwidth, between the inner
            // circle and the outer arcs, at 0, 120 and 240 degrees.
            arcRect.set(center_x - rcircle - hwidth,
                    center_y - rcircle - hwidth,
                    center_x + rcircle + hwidth,
                    center_y + rcircle + hwidth);
            canvas.drawArc(arcRect,0,10,false, paint);
            canvas.drawArc(arcRect,120,10,false, paint);
            canvas.drawArc(arcRect,240,10,false, paint);
            paint.setStrokeWidth(2);
            // On each side, a small circle of radius hwidth sits 4*hwidth from the edge, and
            // another sits 4*hwidth beyond the ring. A line along the vertical centre joins each
            // pair.
            canvas.drawCircle(hwidth*4,center_y,hwidth, paint);
            canvas.drawLine(hwidth*5,center_y,center_x-radius-hwidth*5,center_y, paint);
            canvas.drawCircle(center_x-radius-hwidth*4,center_y,hwidth, paint);
            canvas.drawCircle(center_x+radius+hwidth*4,center_y,hwidth, paint);
            canvas.drawLine(center_x+radius+hwidth*5,center_y,width - hwidth*5,center_y, paint);
            canvas.drawCircle(width - hwidth*4,center_y,hwidth, paint);
            // The first draw shows the new bitmap immediately; later draws reuse it in the branch
            // below.
            canvas0.drawBitmap(bitmap,0,0, paint);
        }
        else {
            canvas0.drawBitmap(bitmap, 0, 0, paint);
        }
    }
}
