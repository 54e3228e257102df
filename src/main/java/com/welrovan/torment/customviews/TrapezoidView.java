/*
 * Outlines a single rounded trapezoid, narrow at the top and wide at the bottom, in a color given
 * as hex digits without '#'. It is drawn once into an offscreen bitmap at the first draw with a
 * nonzero size. Later draws only copy that bitmap.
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

public class TrapezoidView extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint fillPaint;
    Paint strokePaint;

    String colorHex;

    int unitWidth, unitHeight;


    Bitmap bitmap = null;
    Canvas canvas = null;
    Path path;

    public TrapezoidView(Context context, String color) {
        super(context);

        colorHex = color;
        unitWidth = 0;
        unitHeight = 0;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        unitWidth = viewWidth / 80;
        unitHeight = viewHeight / 80;

        if (viewWidth == 0 || viewHeight == 0)
            return;

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
            this.canvas = new Canvas(bitmap);

            strokePaint.setColor(Color.parseColor("#" + colorHex));

            strokePaint.setStyle(Paint.Style.STROKE);
            // The stroke is a fixed 3 px and does not scale with the view. Only the corner
            // rounding, four units, scales.
            strokePaint.setStrokeWidth(3);
            strokePaint.setDither(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setPathEffect(new CornerPathEffect(unitWidth * 4));

            path.reset();
            // For a 400x280 view, unitWidth is 5. The top edge spans x 190 to 210 at y 70, and the
            // bottom edge spans x 390 to 10 at y 240.
            path.moveTo(viewWidth / 2 - unitWidth * 2, viewHeight / 4);
            path.lineTo(viewWidth / 2 + unitWidth * 2, viewHeight / 4);
            path.lineTo(viewWidth - unitWidth * 2, viewHeight - viewHeight / 7);
            path.lineTo(unitWidth * 2, viewHeight - viewHeight / 7);
            path.close();
            this.canvas.drawPath(path, strokePaint);

            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }
}
