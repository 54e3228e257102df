/*
 * Draws a rounded six-sided plate in a color given as hex digits without '#': a faint fill with a
 * one-pixel outline, wide at the top and narrowing to a shorter bottom edge. The shape is painted
 * once into an offscreen bitmap at the first draw with a nonzero size. Every later draw just
 * copies that bitmap.
 */
package com.welrovan.torment.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

public class GlowTrapezoidView extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint shapePaint;
    Paint glowPaint;

    String colorHex;
    float ratio = 0.49f;

    int unitWidth, unitHeight;

    Bitmap bitmap = null;
    Canvas canvas = null;
    Path path;

    public GlowTrapezoidView(Context context, String color) {
        super(context);

        colorHex = color;
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // This is computed before the zero-size check. For a 400x300 view, unitWidth and
        // unitHeight are both 10.
        unitWidth = viewWidth / 40;
        unitHeight = viewHeight / 30;

        if (viewWidth == 0 || viewHeight == 0)
            return;

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
            this.canvas = new Canvas(bitmap);

            // The alpha prefix 0x26 gives a faint fill. Color.parseColor accepts it only when
            // colorHex is six hex digits.
            shapePaint.setColor(Color.parseColor("#26" + colorHex));
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setStrokeWidth(1);


            shapePaint.setPathEffect(new CornerPathEffect(unitWidth));
            path.reset();
            // For 400x300, the top edge runs from x 20 to 380 at y 10 and the side points sit at x
            // 390 and 10 at y 42. The bottom edge spans x 343 to 57 at y 290. Corners are rounded
            // with a radius of one unit.
            path.moveTo(unitWidth * 2, unitHeight);
            path.lineTo(viewWidth - unitWidth * 2, unitHeight);
            path.lineTo(viewWidth - unitWidth, viewHeight / 7);
            path.lineTo(viewWidth - viewWidth / 7, viewHeight - unitHeight);
            path.lineTo(viewWidth / 7, viewHeight - unitHeight);
            path.lineTo(unitWidth, viewHeight / 7);
            path.lineTo(unitWidth * 2, unitHeight);
            path.close();
            this.canvas.drawPath(path, shapePaint);
            // The outline is drawn after the fill so the translucent fill does not tint it.
            shapePaint.setColor(Color.parseColor("#" + colorHex));
            shapePaint.setStyle(Paint.Style.STROKE);
            this.canvas.drawPath(path, shapePaint);

            glowPaint.set(shapePaint);
            glowPaint.setColor(Color.parseColor("#" + colorHex));
            glowPaint.setStrokeWidth(unitWidth);
            shapePaint.setMaskFilter(new BlurMaskFilter(unitWidth, BlurMaskFilter.Blur.SOLID));

            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {

            canvas.drawBitmap(bitmap, 0, 0, paint);

        }
    }
}
