/*
 * Draws a translucent theme-coloured panel inset from the view's edges, with an L-shaped bracket
 * and a small dot in each corner. The first onDraw switches to a software layer and renders all of
 * this into a bitmap sized to the view's current width and height. Every later draw copies that
 * bitmap. Colours are read from Launcher.themeColor at the moment the bitmap is built.
 */
package com.welrovan.torment.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrovan.torment.Launcher;

public class CornerFrameView extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is the cached drawing. Nothing resets it, so once it is built, later size or theme
     * colour changes do not show.
     */
    Bitmap bitmap = null;
    Canvas canvas = null;
    RectF rect;
    String color = "ff001e";
    Paint paint2;
    Path path;
    public CornerFrameView(Context context,String color1) {
        super(context);
        color = color1;
        rect = new RectF();
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
    @Override
    protected void onDraw(Canvas canvas0) {
        super.onDraw(canvas0);
        int width = getWidth();
        int height = getHeight();
        // The unit for the inset, dot position and dot size. For example, width 200 gives per 5,
        // so the panel spans from 5 to width-5 and height-5.
        int per = width/40;
        // Translucent background with a bracket and dot drawn in each corner, cached as a bitmap
        if(bitmap == null){
            // Forces software rendering for this view before it draws into its own bitmap.
            setLayerType(View.LAYER_TYPE_SOFTWARE,null);
            // The bitmap uses the view size at the first draw. ARGB_4444 keeps alpha, so the
            // translucent fill survives.
            bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_4444);
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint2.setStrokeWidth(1);
            // The "80" prefix adds an alpha byte of 0x80, roughly half opacity. The result parses
            // only if themeColor is six hex digits.
            paint2.setColor(Color.parseColor("#80"+Launcher.themeColor));
            paint2.setStyle(Paint.Style.FILL_AND_STROKE);
            path.reset();
            path.moveTo(per,per);
            path.lineTo(width-per,per);
            path.lineTo(width-per,height-per);
            path.lineTo(per,height-per);
            path.close();
            canvas.drawPath(path,paint2);
            paint2.setStrokeWidth(2);
            paint2.setColor(Color.parseColor("#"+Launcher.themeColor));
            paint2.setStyle(Paint.Style.STROKE);
            path.reset();
            // The vertical arm also uses width/4, so with width 200 the top-left bracket runs from
            // (5,50) to (5,5) to (50,5).
            path.moveTo(per,width/4);
            path.lineTo(per,per);
            path.lineTo(width/4,per);
            canvas.drawPath(path,paint2);
            paint2.setStyle(Paint.Style.FILL_AND_STROKE);
            // Each dot sits 3*per in from both edges, with radius per/2 by integer division. Width
            // 200 gives a dot at (15,15) with radius 2.
            canvas.drawCircle(per*3, per*3,per/2,paint2);
            paint2.setStrokeWidth(2);
            paint2.setColor(Color.parseColor("#"+Launcher.themeColor));
            paint2.setStyle(Paint.Style.STROKE);
            path.reset();
            // This is the top-right bracket, mirrored across the vertical centre using width-per
            // and width-width/4.
            path.moveTo(width-per,width/4);
            path.lineTo(width-per,per);
            path.lineTo(width-width/4,per);
            canvas.drawPath(path,paint2);
            paint2.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawCircle(width-per*3, per*3,per/2,paint2);
            paint2.setStrokeWidth(2);
            paint2.setColor(Color.parseColor("#"+Launcher.themeColor));
            paint2.setStyle(Paint.Style.STROKE);
            path.reset();
            // The bottom-right bracket is measured up from height, with arms still width/4 long.
            path.moveTo(width-per,height-width/4);
            path.lineTo(width-per,height-per);
            path.lineTo(width-width/4,height-per);
            canvas.drawPath(path,paint2);
            paint2.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawCircle(width-per*3, height-per*3,per/2,paint2);
            paint2.setStrokeWidth(2);
            paint2.setColor(Color.parseColor("#"+Launcher.themeColor));
            paint2.setStyle(Paint.Style.STROKE);
            path.reset();
            // The bottom-left bracket completes the four corners.
            path.moveTo(per,height-width/4);
            path.lineTo(per,height-per);
            path.lineTo(width/4,height-per);
            canvas.drawPath(path,paint2);
            paint2.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawCircle(per*3, height-per*3,per/2,paint2);
            // On the first pass the freshly built bitmap is drawn immediately, so the frame
            // appears without another invalidate.
            canvas0.drawBitmap(bitmap,0,0, paint);
        }
        else {
            canvas0.drawBitmap(bitmap, 0, 0, paint);
        }
    }
}
