/*
 * Draws a single slanted four-sided outline whose direction depends on the corner code passed in.
 * It is rendered once into a cached ARGB_4444 bitmap on the first draw with a nonzero size, and
 * that bitmap is blitted on every later draw.
 */
package com.welrovan.torment.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.widget.RelativeLayout;

public class CornerTriangleView extends RelativeLayout {

	int unitWidth = 0,unitHeight=0;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), glowPaint, bracketPaint;
	Bitmap bitmap = null;
	String colorHex;
	Canvas bitmapCanvas = null;
	Path path;
	int corner;
	
	public CornerTriangleView(Context context,String color,int whichCorner) {
		super(context);
		colorHex = color;
		glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bracketPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
		corner = whichCorner;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		unitWidth = viewWidth/80;
		unitHeight = viewHeight/80;
		if (viewWidth == 0 ||viewHeight==0) 
			return;
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
			bitmapCanvas = new Canvas(bitmap);
			bracketPaint.setColor(Color.parseColor("#"+colorHex));
			bracketPaint.setStyle(Style.STROKE);
			// The outline uses a fixed 3 px stroke, while the bend rounding scales with the view:
			// three units of width/80.
			bracketPaint.setStrokeWidth(3);
			bracketPaint.setDither(true);
			bracketPaint.setStyle(Style.STROKE);
			bracketPaint.setPathEffect(new CornerPathEffect(unitWidth*3));
			
			// corners 1 and 3 draw mirrored slanted frames, corner 2 draws nothing
			if (corner == 1) {
				path.reset();
				// Corner 1 example, a 400x200 view with unit 5: (5,5) to (395,50) to (395,195) to
				// (5,150), so the top edge slopes down to the right; corner 3 swaps left and
				// right.
				path.moveTo(unitWidth, unitWidth);
				path.lineTo(viewWidth-unitWidth, viewHeight/4);
				path.lineTo(viewWidth-unitWidth, viewHeight-unitWidth);
				path.lineTo(unitWidth, viewHeight-viewHeight/4);
				path.close();
				bitmapCanvas.drawPath(path, bracketPaint);
			}
			if (corner == 2) {
							
			}
			if (corner == 3) {
				path.reset();
				path.moveTo(viewWidth-unitWidth, unitWidth);
				path.lineTo(unitWidth, viewHeight/4);
				path.lineTo(unitWidth, viewHeight-unitWidth);
				path.lineTo(viewWidth-unitWidth, viewHeight-viewHeight/4);
				path.close();
				bitmapCanvas.drawPath(path, bracketPaint);
			}
			// For any other corner value the bitmap stays blank but is still drawn.
			canvas.drawBitmap(bitmap, 0, 0, paint);
		
		}else	
			canvas.drawBitmap(bitmap, 0, 0, paint);
	}
}
