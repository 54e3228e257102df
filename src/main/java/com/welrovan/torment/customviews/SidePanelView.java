/*
 * Outlines two mirrored, angular side panels, each a closed polygon, in the given color. They are
 * cached in a bitmap on the first draw with a nonzero size, and later draws copy that bitmap. The
 * right polygon reuses the left one's points with each x replaced by w - x.
 */
package com.welrovan.torment.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

public class SidePanelView extends RelativeLayout {


    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap cachedBitmap = null;
    Canvas cacheCanvas = null;

    Paint strokePaint;
    Paint fillPaint;
    Path path;

    String colorHex;
    /**
     * Width and height are each split into 80 units, recomputed on every draw though only the
     * first nonzero draw uses them.
     */
    int cellW = 0, cellH = 0;

    public SidePanelView(Context c, String colorHex) {
        super(c);
        this.colorHex = colorHex;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = this.getWidth();
        int h = this.getHeight();

        cellW = w/80;
        cellH = h/80;

        if(w != 0 && h != 0){
            if(cachedBitmap == null){
                cachedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(cachedBitmap);

                fillPaint.setColor(Color.parseColor("#" + colorHex));
                // Despite its name this paint strokes, so the panels are 3 px outlines rather than
                // filled shapes; corners are rounded with a radius of one width unit.
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeWidth(3);
                fillPaint.setDither(true);
                fillPaint.setPathEffect(new CornerPathEffect(cellW));


                //left portion
                path.reset();
                // Left polygon traced for w = 400, h = 800 (units 5 and 10): (18,10), (18,547),
                // (40,681), (143,681), (174,430), (80,430), (65,357), (65,80), then closed back to
                // the start.
                path.moveTo(w / 22, cellH);
                path.lineTo(w / 22, h - h/3 + cellH + cellH/3);
                path.lineTo(w / 10, h - h / 7 - cellH/2);
                path.lineTo(w / 2 - w/7, h - h / 7 - cellH/2);
                path.lineTo(w / 2 - w/15, h - h / 2 + cellH*3);
                path.lineTo(w / 5, h - h / 2 + cellH*3);

                path.lineTo(w / 5 - cellW*3, h - h / 2 - h/15 + cellH);
                path.lineTo(w / 5 - cellW*3, h / 10);
                path.close();

                cacheCanvas.drawPath(path, fillPaint);

                //right portion
                path.reset();
                path.moveTo(w - w / 22, cellH);
                path.lineTo(w - w / 22, h - h/3 + cellH + cellH/3);
                path.lineTo(w - w / 10, h - h / 7 - cellH/2);
                // The parentheses matter: w - (w/2 - w/7) mirrors the left x of 143 to 257, while
                // w - w/2 - w/7 would give 143 again.
                path.lineTo(w - (w / 2 - w / 7), h - h / 7 - cellH/2);
                path.lineTo(w - (w / 2 - w / 15), h - h / 2 + cellH * 3);
                path.lineTo(w - w / 5, h - h / 2 + cellH * 3);

                path.lineTo(w - (w / 5 - cellW * 3), h - h / 2 - h / 15 + cellH);
                path.lineTo(w - (w / 5 - cellW * 3), h / 10);
                path.close();
                cacheCanvas.drawPath(path, fillPaint);

                canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
            }else{
                canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
            }
        }
    }
}
