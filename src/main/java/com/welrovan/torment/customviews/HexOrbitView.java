/*
 * Draws a thin-lined emblem in a color given as hex digits without '#': pairs of opposite arcs on
 * three concentric circles, joined by chords and connector lines. At the first draw with a nonzero
 * size, the figure is rendered once into an ARGB_8888 bitmap matching the view. Every later draw
 * only copies that bitmap. Radii come from ratio times the shorter side, and line width and ring
 * spacing come from unitWidth, one eightieth of the width.
 */
package com.welrovan.torment.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class HexOrbitView extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
    Paint fillPaint;

    String colorHex;
    /**
     * This is the fraction of the shorter side used as the main radius. At 0.49 the main circle,
     * 0.98 of that side across, fits inside the view.
     */
    float ratio = 0.49f;

    int unitWidth = 0, unitHeight = 0;

    Bitmap bitmap = null;
    Canvas canvas = null;
    Path path;
    RectF bounds;

    public HexOrbitView(Context context, String color) {
        super(context);

        colorHex = color;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        bounds = new RectF();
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

        float centerX = viewWidth / 2.f;
        float centerY = viewHeight / 2.f;

        // For a 400x300 view, the radius is 0.49 * 300 = 147 around (200, 150), and unitWidth is
        // 5.
        float radius = viewWidth > viewHeight ? viewHeight * ratio : viewWidth * ratio;

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(bitmap);

            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            // This uses integer division. A unitWidth of 5 gives a 1 px stroke, and any width
            // under 320 px gives 0, which Android draws as a hairline.
            strokePaint.setStrokeWidth(unitWidth / 4);

            bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // Each pair of arcs sits 180 degrees apart. drawArc measures angles clockwise from
            // three o'clock, so a start of 330 with a 60 degree sweep covers 330 through 30 on the
            // right side.
            this.canvas.drawArc(bounds, 330, 60, false, strokePaint);
            this.canvas.drawArc(bounds, 150, 60, false, strokePaint);

            // The middle ring lies two units outside the main one, at 157 in the example. Its pair
            // of arcs is turned 20 degrees clockwise from the inner pair.
            bounds.set(centerX - radius - unitWidth * 2, centerY - radius - unitWidth * 2, centerX + radius + unitWidth * 2, centerY + radius + unitWidth * 2);
            this.canvas.drawArc(bounds, 350, 60, false, strokePaint);
            this.canvas.drawArc(bounds, 170, 60, false, strokePaint);

            // The outer ring has twice the main radius, 294 in the example. Any part of it that
            // falls outside the bitmap is clipped.
            bounds.set(centerX - radius * 2, centerY - radius * 2, centerX + radius * 2, centerY + radius * 2);
            this.canvas.drawArc(bounds, 10, 15, false, strokePaint);
            this.canvas.drawArc(bounds, 190, 15, false, strokePaint);

            // line endpoints are computed around the integer center of the view
            int midX = viewWidth / 2;
            // For an odd width such as 301, midX is 150 while centerX is 150.5. Points below use x
            // = mid + r * sin(a) and y = mid + r * cos(a), so angle 0 points straight down, unlike
            // the drawArc angles. The int casts truncate toward zero.
            int midY = viewHeight / 2;

            // chord on the main circle, 120 to 240 degrees
            int x1 = (int) (midX + radius * Math.sin(2.0943951023931953));
            int y1 = (int) (midY + radius * Math.cos(2.0943951023931953));
            int x2 = (int) (midX + radius * Math.sin(4.1887902047863905));
            int y2 = (int) (midY + radius * Math.cos(4.1887902047863905));
            this.canvas.drawLine(x1, y1, x2, y2, strokePaint);

            // inner chord, 65 to 295 degrees, and its links to the main circle
            x1 = (int) (midX + (radius - radius / 7) * Math.sin(1.1344640137963142));
            // radius / 7 is float division, so the inner chord sits at six sevenths of the radius,
            // 126 in the example.
            y1 = (int) (midY + (radius - radius / 7) * Math.cos(1.1344640137963142));
            x2 = (int) (midX + (radius - radius / 7) * Math.sin(5.1487212933832724));
            y2 = (int) (midY + (radius - radius / 7) * Math.cos(5.1487212933832724));
            this.canvas.drawLine(x1, y1, x2, y2, strokePaint);

            x1 = (int) (midX + (radius - radius / 7) * Math.sin(1.1344640137963142));
            y1 = (int) (midY + (radius - radius / 7) * Math.cos(1.1344640137963142));
            // This line joins the first end of the inner chord out to the main circle. The next
            // block does the same for the other end.
            x2 = (int) (midX + radius * Math.sin(1.0471975511965976));
            y2 = (int) (midY + radius * Math.cos(1.0471975511965976));
            this.canvas.drawLine(x1, y1, x2, y2, strokePaint);

            x1 = (int) (midX + (radius - radius / 7) * Math.sin(5.1487212933832724));
            y1 = (int) (midY + (radius - radius / 7) * Math.cos(5.1487212933832724));
            x2 = (int) (midX + radius * Math.sin(5.235987755982989));
            y2 = (int) (midY + radius * Math.cos(5.235987755982989));
            this.canvas.drawLine(x1, y1, x2, y2, strokePaint);

            // six lines between the outer arcs and the middle ring
            x1 = (int) (midX + radius * 2 * Math.sin(1.1344640137963142));
            // Each of these six lines links a point on the outer ring (radius * 2) to one on the
            // middle ring (radius plus two units). The last two list their ends in reverse order,
            // which draws the same line.
            y1 = (int) (midY + radius * 2 * Math.cos(1.1344640137963142));
            x2 = (int) (midX + (radius + unitWidth * 2) * Math.sin(0.6981317007977318));
            y2 = (int) (midY + (radius + unitWidth * 2) * Math.cos(0.6981317007977318));
            this.canvas.drawLine(x1, y1, x2, y2, strokePaint);

            x1 = (int) (midX + radius * 2 * Math.sin(1.3962634015954636));
            y1 = (int) (midY + radius * 2 * Math.cos(1.3962634015954636));
            x2 = (int) (midX + (radius + unitWidth * 2) * Math.sin(1.2479104151759457));
            y2 = (int) (midY + (radius + unitWidth * 2) * Math.cos(1.2479104151759457));
            this.canvas.drawLine(x1, y1, x2, y2, strokePaint);

            x1 = (int) (midX + radius * 2 * Math.sin(1.2653637076958888));
            y1 = (int) (midY + radius * 2 * Math.cos(1.2653637076958888));
            x2 = (int) (midX + (radius + unitWidth * 2) * Math.sin(0.9948376736367678));
            y2 = (int) (midY + (radius + unitWidth * 2) * Math.cos(0.9948376736367678));
            this.canvas.drawLine(x1, y1, x2, y2, strokePaint);

            x1 = (int) (midX + radius * 2 * Math.sin(4.276056667386107));
            y1 = (int) (midY + radius * 2 * Math.cos(4.276056667386107));
            x2 = (int) (midX + (radius + unitWidth * 2) * Math.sin(3.839724354387525));
            y2 = (int) (midY + (radius + unitWidth * 2) * Math.cos(3.839724354387525));
            this.canvas.drawLine(x1, y1, x2, y2, strokePaint);

            x1 = (int) (midX + (radius + unitWidth * 2) * Math.sin(4.153883619746504));
            y1 = (int) (midY + (radius + unitWidth * 2) * Math.cos(4.153883619746504));
            x2 = (int) (midX + radius * 2 * Math.sin(4.4156830075456535));
            y2 = (int) (midY + radius * 2 * Math.cos(4.4156830075456535));
            this.canvas.drawLine(x1, y1, x2, y2, strokePaint);

            x1 = (int) (midX + (radius + unitWidth * 2) * Math.sin(4.39822971502571));
            y1 = (int) (midY + (radius + unitWidth * 2) * Math.cos(4.39822971502571));
            x2 = (int) (midX + radius * 2 * Math.sin(4.537856055185257));
            y2 = (int) (midY + radius * 2 * Math.cos(4.537856055185257));
            this.canvas.drawLine(x1, y1, x2, y2, strokePaint);

            // The first draw both builds and shows the bitmap, so that frame is not left blank.
            canvas.drawBitmap(bitmap, 0, 0, paint);

        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }

    }
}
