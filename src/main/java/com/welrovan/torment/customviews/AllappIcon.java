/*
 * Draws a square frame icon once into an offscreen bitmap and then copies that bitmap on every
 * later draw. The first draw with a nonzero size fills an inset rectangle with a half-transparent
 * theme color. It then adds a bracket and a dot at each of the four corners in the opaque theme
 * color. All geometry scales from one unit, a twenty-fifth of the width, and the cached bitmap is
 * reused without regard to the view's current size or theme color.
 */
package com.welrovan.torment.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.welrovan.torment.Launcher;

public class AllappIcon extends LinearLayout {

    /**
     * Plain anti-aliased paint used only to copy the cached bitmap onto the view's canvas.
     */
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Context context;

    /**
     * Created lazily on the first draw with a nonzero size and non-null afterwards, so the shapes
     * below are rendered only once per view instance.
     */
    Bitmap cachedBitmap = null;
    Canvas cacheCanvas = null;

    /**
     * Shared by every shape. Each block sets its width, color and style again because the previous
     * block leaves them changed.
     */
    Paint strokePaint;
    Path path;

    public AllappIcon(Context context) {
        super(context);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        this.context = context;
    }

    public AllappIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        this.context = context;
    }

    public AllappIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = this.getWidth();
        int h = this.getHeight();
        // Integer division: a 100 px wide view gives 4, and any width under 25 gives 0, which
        // collapses the insets, brackets and dots onto the edges.
        int cellUnit = w/25;

        // Before layout the size is zero, and Bitmap.createBitmap throws on a zero dimension, so
        // nothing is drawn or cached yet.
        if(h == 0 || w == 0)
            return;

        if(cachedBitmap == null){
            cachedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cachedBitmap);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            strokePaint.setStrokeWidth(1);
            // Prefixing the theme color with 80 forms an #AARRGGBB string with alpha 0x80, so a
            // six-digit color gives a fill about half opaque. Color.parseColor throws on any
            // string it cannot parse.
            strokePaint.setColor(Color.parseColor("#80" + Launcher.themeColor));
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            path.reset();
            // With w = h = 100 and a unit of 4, this closes a rectangle from (4,4) to (96,96).
            path.moveTo(cellUnit, cellUnit);
            path.lineTo(w - cellUnit, cellUnit);
            path.lineTo(w - cellUnit, h - cellUnit);
            path.lineTo(cellUnit, h - cellUnit);
            path.close();
            cacheCanvas.drawPath(path, strokePaint);

            strokePaint.setStrokeWidth(2);
            strokePaint.setColor(Color.parseColor("#" + Launcher.themeColor));
            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();

            // Top-left bracket: with w = 100 it runs from (4,25) up to (4,4) and right to (25,4).
            // The arm lengths use w/4 on both axes.
            path.moveTo(cellUnit, w/4);
            path.lineTo(cellUnit, cellUnit);
            path.lineTo(w/4, cellUnit);
            cacheCanvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Dot inset three units from the corner. Its radius cellUnit/2 uses integer division,
            // so 4 gives 2 and a unit of 1 gives 0.
            cacheCanvas.drawCircle(cellUnit*3, cellUnit*3, cellUnit/2, strokePaint);

            strokePaint.setStrokeWidth(2);
            strokePaint.setColor(Color.parseColor("#" + Launcher.themeColor));
            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            path.moveTo(w - cellUnit, w/4);
            path.lineTo(w - cellUnit, cellUnit);
            path.lineTo(w - w/4, cellUnit);
            cacheCanvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            cacheCanvas.drawCircle(w - cellUnit*3, cellUnit*3, cellUnit/2, strokePaint);

            strokePaint.setStrokeWidth(2);
            strokePaint.setColor(Color.parseColor("#" + Launcher.themeColor));
            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            // Bottom corners measure upward from h but still use w/4, so on a non-square view the
            // vertical arms stay w/4 long.
            path.moveTo(w - cellUnit, h - w/4);
            path.lineTo(w - cellUnit, h - cellUnit);
            path.lineTo(w - w/4, h - cellUnit);
            cacheCanvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            cacheCanvas.drawCircle(w - cellUnit*3, h - cellUnit*3, cellUnit/2, strokePaint);

            strokePaint.setStrokeWidth(2);
            strokePaint.setColor(Color.parseColor("#" + Launcher.themeColor));
            strokePaint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo(cellUnit, h - w/4);
            path.lineTo(cellUnit, h - cellUnit);
            path.lineTo(w/4, h - cellUnit);
            cacheCanvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            cacheCanvas.drawCircle(cellUnit*3, h - cellUnit*3, cellUnit/2, strokePaint);

            // Both branches end by copying the same cached bitmap at the origin.
            canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
        }else{
            canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
        }
    }
}
