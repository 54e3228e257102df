/*
 * Paints an inset rectangle with rounded corners, outlined in the theme color and filled with a
 * translucent tint of it. The shape is rendered once into a cached bitmap on the first draw with a
 * nonzero size, and that bitmap is copied on every later draw.
 */
package com.welrovan.torment.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.widget.RelativeLayout;

import com.welrovan.torment.Launcher;

public class BorderView extends RelativeLayout {
    Paint strokePaint;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Bitmap cachedBitmap = null;
    Canvas cacheCanvas = null;

    Path path;

    public BorderView(Context c) {
        super(c);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = this.getWidth();
        int h = this.getHeight();

        // The inset is a sixtieth of the width: at w = 600 it is 10 px, and the corner radius
        // below is 10/3 = 3.
        int cellWidth = w/60;
        if(w != 0 && h != 0){
            if(cachedBitmap == null){
                cachedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(cachedBitmap);
                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                strokePaint.setColor(Color.parseColor("#"+Launcher.themeColor));
                strokePaint.setStrokeWidth(1);
                strokePaint.setStyle(Paint.Style.STROKE);
                // Integer division: widths under 180 give a radius of 0, so the corners stay
                // sharp.
                strokePaint.setPathEffect(new CornerPathEffect(cellWidth/3));

                path.reset();
                path.moveTo(cellWidth, cellWidth);
                path.lineTo(cellWidth, h - cellWidth);
                path.lineTo(w - cellWidth, h - cellWidth);
                path.lineTo(w - cellWidth, cellWidth);
                path.close();
                cacheCanvas.drawPath(path, strokePaint);

                // The same path is drawn again without a reset, so the fill follows the outline
                // exactly with the same rounded corners. The 4d alpha keeps this tint translucent.
                strokePaint.setColor(Color.parseColor("#4d"+Launcher.themeColor));
                strokePaint.setStrokeWidth(1);
                strokePaint.setStyle(Paint.Style.FILL);
                cacheCanvas.drawPath(path, strokePaint);

                // Both branches copy the cached bitmap, so size changes after the first build are
                // not picked up.
                canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
            }else{
                canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
            }
        }
    }

}
