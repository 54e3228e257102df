/*
 * Draws a scanner-style frame: chamfered brackets at the four corners, stepped rails down both
 * sides and along the bottom, and a horizontal crossbar near the top, with small dots at the line
 * ends. All of it is drawn once in the primary color into a cached bitmap on the first draw with a
 * nonzero size, then copied on every later draw. Sizes derive from one unit equal to a thirtieth
 * of the width. Vertical offsets near the top use fractions of the width rather than the height.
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

public class ScanFrameView extends RelativeLayout {

    Paint strokePaint;
    Paint fillPaint;
    /**
     * Hex color without the leading #, prefixed before parsing; an unparsable value makes the
     * first draw throw.
     */
    String primaryColor;
    String secondColor = "";
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Bitmap cachedBitmap = null;
    Canvas cacheCanvas = null;

    Path path;

    public ScanFrameView(Context c, String primaryColor, String secondColor) {
        super(c);
        this.primaryColor = primaryColor;
        this.secondColor = secondColor;
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = this.getWidth();
        int h = this.getHeight();

        if(w == 0 || h == 0)
            return;

        // Unit for insets and dot size: w = 300 gives 10, and a dot radius of 10/5 = 2.
        int cellW = w/30;

        if(cachedBitmap == null){
            // RGB_565 has no alpha channel, so the cleared bitmap is opaque black and the view
            // covers whatever lies behind it.
            cachedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            cacheCanvas = new Canvas(cachedBitmap);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            strokePaint.setColor(Color.parseColor("#" + primaryColor));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(2);
            strokePaint.setPathEffect(new CornerPathEffect(cellW/3));

            // Top-left bracket, traced for w = 300: from (10,42) up to (10,20), diagonally to
            // (20,10), across to (42,10). Its dot sits on the corner point (10,10), not on either
            // end of the bracket.
            path.reset();

            //<editor-fold desc="Corners">
            path.moveTo(cellW, w/7);
            path.lineTo(cellW, w/15);
            path.lineTo(w/15, cellW);
            path.lineTo(w/7, cellW);
            cacheCanvas.drawPath(path, strokePaint);
            // The style toggles between STROKE for paths and FILL for dots. Each following block
            // sets STROKE again first because the dot leaves the paint filled.
            strokePaint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle(cellW, cellW, cellW/5, strokePaint);


            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            path.moveTo(w - cellW, w/7);
            path.lineTo(w - cellW, w/15);
            path.lineTo(w - w/15, cellW);
            path.lineTo(w - w/7, cellW);
            cacheCanvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle(w - cellW, cellW, cellW/5, strokePaint);

            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            // Bottom corners measure w/7 and w/15 up from h, so they match the top brackets in
            // size.
            path.moveTo(w - cellW, h - w/7);
            path.lineTo(w - cellW, h - w/15);
            path.lineTo(w - w/15, h - cellW);
            path.lineTo(w - w/7, h - cellW);
            cacheCanvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle(w - cellW, h - cellW, cellW/5, strokePaint);

            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            path.moveTo(cellW, h - w/7);
            path.lineTo(cellW, h - w/15);
            path.lineTo(w/15, h - cellW);
            path.lineTo(w/7, h - cellW);
            cacheCanvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle(cellW, h - cellW, cellW/5, strokePaint);
            //</editor-fold>

            //<editor-fold desc="Side and bottom frames">
            strokePaint.setStyle(Paint.Style.STROKE);
            // Left rail for h = 600 and a unit of 10: from (10,160) down to (10,200), in to
            // (20,210), down to (20,390), back out to (10,400), down to (10,445). The lower tail
            // is half a unit longer than the upper one.
            path.reset();
            path.moveTo(cellW, h/3 - h/15);
            path.lineTo(cellW, h/3);
            path.lineTo(cellW*2, h/3 + cellW);
            path.lineTo(cellW*2, h - (h/3 + cellW));
            path.lineTo(cellW, h-h/3);
            path.lineTo(cellW, h-h/3 + h/15 + cellW/2);
            cacheCanvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle(cellW, h/3 - h/15, cellW/5, strokePaint);
            cacheCanvas.drawCircle(cellW, h-h/3 + h/15 + cellW/2, cellW/5, strokePaint);

            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            // Mirror of the left rail, with each x measured from the right edge instead of the
            // left.
            path.moveTo(w - cellW, h/3 - h/15);
            path.lineTo(w - cellW, h/3);
            path.lineTo(w - cellW*2, h/3 + cellW);
            path.lineTo(w - cellW*2, h - (h/3 + cellW));
            path.lineTo(w - cellW, h-h/3);
            path.lineTo(w - cellW, h-h/3 + h/15 + cellW/2);
            cacheCanvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle(w - cellW, h/3 - h/15, cellW/5, strokePaint);
            cacheCanvas.drawCircle(w - cellW, h-h/3 + h/15 + cellW/2, cellW/5, strokePaint);

            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            // Bottom rail for w = 300: from (85,290) right to (100,290), up to (115,280), across
            // to (185,280), down to (200,290), on to (220,290). The right tail is half a unit
            // longer than the left.
            path.moveTo(w/3 - w/20, h - cellW);
            path.lineTo(w/3, h - cellW);
            path.lineTo(w/3 + w/20, h - cellW*2);
            path.lineTo(w - (w/3 + w/20), h - cellW*2);
            path.lineTo(w - w/3, h - cellW);
            path.lineTo(w - (w/3 - w/20 - cellW/2), h - cellW);
            cacheCanvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle(w/3 - w/20, h - cellW, cellW/5, strokePaint);
            cacheCanvas.drawCircle(w - (w/3 - w/20 - cellW/2), h - cellW, cellW/5, strokePaint);
            //</editor-fold>

            //<editor-fold desc="Crossbar">
            strokePaint.setStrokeWidth(2);
            // drawLine ignores the paint's style, so the FILL left over from the dots has no
            // effect. For w = 300 the bar runs at y = 42 from x 60 to 250, one unit past the
            // mirror of its start, with dots at both ends.
            cacheCanvas.drawLine(w/5, w/7, w-w/5+cellW, w/7, strokePaint);
            cacheCanvas.drawCircle(w/5, w/7, cellW/5, strokePaint);
            cacheCanvas.drawCircle(w - w/5 + cellW, w/7, cellW/5, strokePaint);
            //</editor-fold>

            canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
        }else{
            canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
        }
    }
}
