/*
 * Draws a battery gauge as a narrow cap over five stacked bars. Each piece is drawn in full color
 * when the battery level exceeds its threshold and in a translucent version otherwise. The level
 * is read from AppUtils.getBatteryPercent once, on the first draw with a nonzero size. The result
 * is baked into a cached bitmap that every later draw copies, so the gauge shows that snapshot for
 * the life of the view. The color comes in through the constructor as a hex string without the
 * leading #.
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

import com.welrovan.torment.AppUtils;

public class BatteryIcon extends RelativeLayout {

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap cachedBitmap = null;
    Canvas cacheCanvas = null;
    Paint fillPaint;
    Path path;
    String colorHex;
    Context context;
    /**
     * Grid units recomputed on each draw: the width is split into 40 and the height into 30.
     */
    int cellW = 0, cellH = 0;

    /**
     * Holds the level read when the bitmap was built; later draws don't refresh it.
     */
    int batteryLevel = 0;

    /**
     * colorHex must form a color that Color.parseColor accepts after # (and, for dimmed pieces,
     * #4d) is prefixed; otherwise the first draw throws.
     */
    public BatteryIcon(Context c, String colorHex) {
        super(c);
        this.colorHex = colorHex;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        context = c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = this.getWidth();
        int h = this.getHeight();
        cellW = w/40;
        cellH = h / 30;

        if(w != 0 && h != 0){
            if(cachedBitmap == null){
                cachedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(cachedBitmap);

                fillPaint.setColor(Color.parseColor("#" + colorHex));
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeWidth(1);
                // Rounds each shape's corners with a radius of one width unit; the effect stays on
                // the paint for every shape below.
                fillPaint.setPathEffect(new CornerPathEffect(cellW));

                // The cast drops the fractional part, so 64.9 becomes 64 and fails the "> 64"
                // test.
                batteryLevel = (int)AppUtils.getBatteryPercent(context);

                // Every shape below is filled; this overrides the stroke style set above.
                fillPaint.setStyle(Paint.Style.FILL);
                //top
                if (batteryLevel > 90){
                    fillPaint.setColor(Color.parseColor("#" + colorHex));
                }else{
                    // The 4d prefix gives alpha 0x4d, roughly 30 percent, marking an unlit piece.
                    fillPaint.setColor(Color.parseColor("#4d" + colorHex));
                }
                // The cap spans the middle third of the width, from one to five height units; with
                // w = 120 and h = 300 that is x 40 to 80, y 10 to 50.
                path.reset();
                path.moveTo(w / 3, cellH);
                path.lineTo(w / 3, cellH * 5);
                path.lineTo(w - w / 3, cellH * 5);
                path.lineTo(w - w / 3, cellH);
                path.close();
                cacheCanvas.drawPath(path, fillPaint);

                // Thresholds step down through 80, 64, 48, 32 and 16 for the bars below, so pieces
                // light from the bottom up. A level of 70 leaves the cap and the top bar dim and
                // lights the four lower bars; a level of 16 or less leaves everything dim.
                if (batteryLevel > 80){
                    fillPaint.setColor(Color.parseColor("#" + colorHex));
                }else{
                    fillPaint.setColor(Color.parseColor("#4d" + colorHex));
                }
                path.reset();
                // Body bars span from w/10 to w - w/10, each four height units tall with a
                // one-unit gap; for h = 300 this bar covers y 60 to 100.
                path.moveTo(w / 10, cellH * 6);
                path.lineTo(w / 10, cellH * 10);
                path.lineTo(w - w / 10, cellH * 10);
                path.lineTo(w - w / 10, cellH * 6);
                path.close();
                cacheCanvas.drawPath(path, fillPaint);

                if (batteryLevel > 64){
                    fillPaint.setColor(Color.parseColor("#" + colorHex));
                }else{
                    fillPaint.setColor(Color.parseColor("#4d" + colorHex));
                }
                path.reset();
                path.moveTo(w / 10, cellH * 11);
                path.lineTo(w / 10, cellH * 15);
                path.lineTo(w - w / 10, cellH * 15);
                path.lineTo(w - w / 10, cellH * 11);
                path.close();
                cacheCanvas.drawPath(path, fillPaint);

                if (batteryLevel > 48){
                    fillPaint.setColor(Color.parseColor("#" + colorHex));
                }else{
                    fillPaint.setColor(Color.parseColor("#4d" + colorHex));
                }
                path.reset();
                path.moveTo(w / 10, cellH * 16);
                path.lineTo(w / 10, cellH * 20);
                path.lineTo(w - w / 10, cellH * 20);
                path.lineTo(w - w / 10, cellH * 16);
                path.close();
                cacheCanvas.drawPath(path, fillPaint);

                if (batteryLevel > 32){
                    fillPaint.setColor(Color.parseColor("#" + colorHex));
                }else{
                    fillPaint.setColor(Color.parseColor("#4d" + colorHex));
                }
                path.reset();
                path.moveTo(w / 10, cellH * 21);
                path.lineTo(w / 10, cellH * 25);
                path.lineTo(w - w / 10, cellH * 25);
                path.lineTo(w - w / 10, cellH * 21);
                path.close();
                cacheCanvas.drawPath(path, fillPaint);

                if (batteryLevel > 16){
                    fillPaint.setColor(Color.parseColor("#" + colorHex));
                }else{
                    fillPaint.setColor(Color.parseColor("#4d" + colorHex));
                }
                path.reset();
                // The lowest bar ends at 30 units, which equals h only when h is divisible by 30;
                // h = 305 leaves a 5 px strip below it.
                path.moveTo(w / 10, cellH * 26);
                path.lineTo(w / 10, cellH * 30);
                path.lineTo(w - w / 10, cellH * 30);
                path.lineTo(w - w / 10, cellH * 26);
                path.close();
                cacheCanvas.drawPath(path, fillPaint);

                canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
            }else{
                canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
            }
        }
    }
}
