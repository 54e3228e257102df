/*
 * Draws a bracket-like frame with dots at its line ends. A top bar carries two pillars down to
 * mid-height, and two L-shaped sides have bottom runs that stop short of the center. Everything is
 * painted once into an offscreen bitmap at the first draw with a nonzero size, with one Paint
 * switched between stroke and fill styles. Later draws only copy that bitmap.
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

public class PillarView extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;

    String colorHex;

    int unitWidth = 0, unitHeight = 0;

    Bitmap bitmap = null;
    Canvas canvas = null;
    Path path;

    Context context;

    public PillarView(Context context, String color) {
        super(context);

        colorHex = color;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // For a 400x300 view, unitWidth and unitHeight are both 10. That gives 2 px lines from the
        // quarter-unit stroke and dots of radius 5.
        unitWidth = viewWidth / 40;
        unitHeight = viewHeight / 30;

        if (viewWidth == 0 || viewHeight == 0)
            return;

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
            this.canvas = new Canvas(bitmap);

            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(unitWidth / 4);

            strokePaint.setPathEffect(new CornerPathEffect(unitWidth));
            path.reset();
            path.moveTo(unitWidth, unitHeight);
            path.lineTo(viewWidth - unitWidth, unitHeight);
            this.canvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);

            // FILL makes these dots solid. drawLine ignores the style and always strokes at the
            // current width.
            this.canvas.drawCircle(unitWidth, unitHeight, unitWidth / 2, strokePaint);
            this.canvas.drawCircle(viewWidth - unitWidth, unitHeight, unitWidth / 2, strokePaint);

            // The pillars stand at a third and two thirds of the width, x 133 and 267 in the
            // example, and reach down to y 150. Each lower dot is raised half a unit, to center
            // 145, so its edge meets the line's end.
            this.canvas.drawLine(viewWidth / 3, unitHeight, viewWidth / 3, viewHeight / 2, strokePaint);
            this.canvas.drawCircle(viewWidth / 3, unitHeight, unitWidth / 2, strokePaint);
            this.canvas.drawCircle(viewWidth / 3, viewHeight / 2 - unitWidth / 2, unitWidth / 2, strokePaint);

            this.canvas.drawLine(viewWidth - viewWidth / 3, unitHeight, viewWidth - viewWidth / 3, viewHeight / 2, strokePaint);
            this.canvas.drawCircle(viewWidth - viewWidth / 3, unitHeight, unitWidth / 2, strokePaint);
            this.canvas.drawCircle(viewWidth - viewWidth / 3, viewHeight / 2 - unitWidth / 2, unitWidth / 2, strokePaint);


            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            path.moveTo(unitWidth, unitHeight);
            path.lineTo(unitWidth, viewHeight - unitHeight);
            // The bottom runs stop 1.5 units either side of the center, at x 185 and 215 in the
            // example, leaving a gap. The single corner of each L is rounded by the
            // CornerPathEffect.
            path.lineTo(viewWidth - viewWidth / 2 - unitWidth - unitWidth / 2, viewHeight - unitHeight);

            this.canvas.drawPath(path, strokePaint);
            path.reset();
            path.moveTo(viewWidth - unitWidth, unitHeight);
            path.lineTo(viewWidth - unitWidth, viewHeight - unitHeight);
            path.lineTo(viewWidth - viewWidth / 2 + unitWidth + unitWidth / 2, viewHeight - unitHeight);
            this.canvas.drawPath(path, strokePaint);
            // FILL_AND_STROKE grows each dot by half the stroke width. The dots are centered 2
            // units from the middle, at x 180 and 220, so they reach the ends of the bottom runs.
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.canvas.drawCircle(viewWidth - viewWidth / 2 + unitWidth * 2, viewHeight - unitHeight, unitWidth / 2, strokePaint);
            this.canvas.drawCircle(viewWidth - viewWidth / 2 - unitWidth * 2, viewHeight - unitHeight, unitWidth / 2, strokePaint);

            canvas.drawBitmap(bitmap, 0, 0, paint);

        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }
}
