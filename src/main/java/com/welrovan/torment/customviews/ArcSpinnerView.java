/*
 * Draws a ring of six thick arc segments over a thin, half-transparent full circle, in a color
 * given as hex digits without the leading '#'. The first onDraw with a nonzero size paints all of
 * it once into an offscreen bitmap the size of the view. Every later onDraw only copies that
 * bitmap, so the image from that first draw is kept even if the size or color changes later.
 */
package com.welrovan.torment.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrovan.torment.Launcher;

public class ArcSpinnerView extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;

    Bitmap bitmap = null;
    Canvas canvas = null;
    RectF arcBounds;
    Path path;

    String colorHex = Launcher.themeColor;
    int viewWidth, viewHeight;

    public ArcSpinnerView(Context context, String color) {
        super(context);
        colorHex = color;

        arcBounds = new RectF();
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = getWidth();
        viewHeight = getHeight();

        if (viewWidth == 0 || viewHeight == 0)
            return;

        int unitWidth, centerX, centerY;
        // Sizes follow the width. For a 300x400 view, unitWidth is 10, the center is (150, 200)
        // and the radius is 150 - 10 = 140, taken from the shorter width. Views under 30 px wide
        // get a unitWidth of 0.
        unitWidth = viewWidth / 30;
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;

        int radius;
        if (viewWidth < viewHeight) {
            radius = viewWidth / 2 - unitWidth;
        } else {
            radius = (viewHeight / 2 - unitWidth);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
            this.canvas = new Canvas(bitmap);

            this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);

            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            // The stroke is 1.5 units wide, 15 px in the example, so half of it fits inside the
            // one-unit margin that the radius leaves.
            strokePaint.setStrokeWidth(unitWidth + unitWidth / 2);

            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // drawArc angles run clockwise from three o'clock. Three 30 degree segments with 5
            // degree gaps cover 5 to 105, and the same pattern repeats 180 degrees on, covering
            // 185 to 285.
            this.canvas.drawArc(arcBounds, 5, 30, false, strokePaint);
            this.canvas.drawArc(arcBounds, 40, 30, false, strokePaint);
            this.canvas.drawArc(arcBounds, 75, 30, false, strokePaint);

            this.canvas.drawArc(arcBounds, 185, 30, false, strokePaint);
            this.canvas.drawArc(arcBounds, 220, 30, false, strokePaint);
            this.canvas.drawArc(arcBounds, 255, 30, false, strokePaint);

            // The 80 prefix builds an AARRGGBB string with alpha 0x80, about half opacity. It
            // parses only if colorHex is exactly six hex digits; otherwise Color.parseColor throws
            // IllegalArgumentException.
            strokePaint.setColor(Color.parseColor("#80" + colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(unitWidth / 3);
            this.canvas.drawArc(arcBounds, 0, 360, false, strokePaint);

            canvas.drawBitmap(bitmap, 0, 0, paint);

        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }

    }

}
