/*
 * Draws a symmetric outline in a color given as hex digits without '#': a raised roof, a notch cut
 * up into the bottom edge, and two translucent filled tabs hanging below it on either side of the
 * notch. All of it is painted once into an offscreen bitmap at the first draw with a nonzero size,
 * reusing one Paint and one Path. Later draws only copy that bitmap.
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

public class VehicleView extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint fillPaint;
    Paint strokePaint;

    String colorHex;
    float ratio = 0.49f;

    int unitWidth, unitHeight;

    Bitmap bitmap = null;
    Canvas canvas = null;
    Path path;

    public VehicleView(Context context, String color) {
        super(context);

        colorHex = color;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // For an 800x400 view, unitWidth is 10 and unitHeight is 5. That gives a 5 px stroke and
        // 10 px corner rounding.
        unitWidth = viewWidth / 80;
        unitHeight = viewHeight / 80;

        if (viewWidth == 0 || viewHeight == 0)
            return;

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
            this.canvas = new Canvas(bitmap);

            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(unitWidth / 2);

            strokePaint.setPathEffect(new CornerPathEffect(unitWidth));
            path.reset();
            // In the example, the shoulders sit at y 40 and the roof at y 5 from x 230 to 570. The
            // outer edges are at x 10 and 790. The bottom runs at y 343 from x 734 to 66, with the
            // notch rising to y 303 between x 306 and 494.
            path.moveTo(unitWidth, viewHeight / 10);
            path.lineTo(viewWidth / 4, viewHeight / 10);
            path.lineTo(viewWidth / 4 + unitWidth * 3, unitHeight);
            path.lineTo(viewWidth - (viewWidth / 4 + unitWidth * 3), unitHeight);
            path.lineTo(viewWidth - viewWidth / 4, viewHeight / 10);
            path.lineTo(viewWidth - unitWidth, viewHeight / 10);
            path.lineTo(viewWidth - viewWidth / 12, viewHeight - viewHeight / 7);
            path.lineTo(viewWidth - viewWidth / 3 - unitWidth * 2, viewHeight - viewHeight / 7);
            path.lineTo(viewWidth - viewWidth / 3 - unitWidth * 4, viewHeight - viewHeight / 7 - viewHeight / 10);
            path.lineTo(viewWidth / 3 + unitWidth * 4, viewHeight - viewHeight / 7 - viewHeight / 10);
            path.lineTo(viewWidth / 3 + unitWidth * 2, viewHeight - viewHeight / 7);
            path.lineTo(viewWidth / 12, viewHeight - viewHeight / 7);
            path.close();
            this.canvas.drawPath(path, strokePaint);

            strokePaint.setStyle(Paint.Style.FILL);
            // Each tab is filled at alpha 0x26 first and then stroked at full color, so the fill
            // does not tint the outline. Both prefixed colors need colorHex to be six hex digits.
            strokePaint.setColor(Color.parseColor("#26" + colorHex));
            path.reset();
            // In the example, the right tab runs from (720, 343) down to (705, 395), across to
            // (554, 395) and back up to (534, 343).
            path.moveTo(viewWidth - viewWidth / 10, viewHeight - viewHeight / 7);
            path.lineTo(viewWidth - viewWidth / 10 - unitWidth - unitWidth / 2, viewHeight - unitHeight);
            path.lineTo(viewWidth - viewWidth / 3 + unitWidth * 2, viewHeight - unitHeight);
            path.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 7);
            path.close();
            this.canvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            this.canvas.drawPath(path, strokePaint);

            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(Color.parseColor("#26" + colorHex));
            path.reset();
            // This tab mirrors the right one, with corners at x 80 and 95 on the outer side and
            // 246 and 266 on the inner side.
            path.moveTo(viewWidth / 10, viewHeight - viewHeight / 7);
            path.lineTo(viewWidth / 10 + unitWidth + unitWidth / 2, viewHeight - unitHeight);
            path.lineTo(viewWidth / 3 - unitWidth * 2, viewHeight - unitHeight);
            path.lineTo(viewWidth / 3, viewHeight - viewHeight / 7);
            path.close();
            this.canvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            this.canvas.drawPath(path, strokePaint);

            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }
}
