/*
 * Draws four glowing corner brackets in one colour given as hex digits; each bracket is a vertical
 * stub, a diagonal and a horizontal bar with three dots. The picture is rendered once into an
 * ARGB_4444 bitmap on the first draw where the view has a nonzero size, and later draws only blit
 * that bitmap. Each corner repeats one sequence on the shared bracketPaint and path. The right and
 * bottom corners mirror the top-left coordinates by subtracting them from the width or height.
 */
package com.welrovan.torment.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.widget.RelativeLayout;

public class CornerBracketView extends RelativeLayout {

	int unitWidth = 0,unitHeight=0;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), glowPaint, bracketPaint;
	Bitmap bitmap = null;
	String colorHex;
	Canvas bitmapCanvas = null;
	Path path;
	
	public CornerBracketView(Context context,String color) {
		super(context);
		colorHex = color;
		glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bracketPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		// Sizes are eightieths of the width by integer division: 800 px gives a unit of 10, and
		// anything under 80 px gives 0. unitWidth also sets the vertical insets.
		unitWidth = viewWidth/80;
		unitHeight = viewHeight/80;
		if (viewWidth == 0 ||viewHeight==0) 
			return;
		// The bitmap is built from the first nonzero size and kept; later draws reuse it unchanged
		// even if the view is resized.
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
			bitmapCanvas = new Canvas(bitmap);
			// colorHex must be hex digits without the leading '#', such as RRGGBB; parseColor
			// throws IllegalArgumentException for anything else.
			bracketPaint.setColor(Color.parseColor("#"+colorHex));
			bracketPaint.setStyle(Style.STROKE);
			bracketPaint.setStrokeWidth(unitWidth/4);
			bracketPaint.setDither(true);
			bracketPaint.setStyle(Style.STROKE);
			bracketPaint.setPathEffect(new CornerPathEffect(unitWidth));
			
			//region top left corner
			glowPaint.set(bracketPaint);
			glowPaint.setColor(Color.parseColor("#"+colorHex));
			glowPaint.setStrokeWidth(unitWidth/2);
			// The top-left halo uses SOLID blur, which keeps the shape opaque and adds a glow
			// outside it; the other three corners use NORMAL, which blurs both inside and outside.
			bracketPaint.setMaskFilter(new BlurMaskFilter(unitWidth, BlurMaskFilter.Blur.SOLID));
			
			path.reset();
			// For an 800x400 view (unit 10) the path runs from (10,57) up to (10,26), diagonally
			// to (88,10), then right to (201,10).
			path.moveTo(unitWidth, viewHeight/7);
			path.lineTo(unitWidth, viewHeight/15);
			path.lineTo(viewWidth/9, unitWidth);
			path.lineTo(viewWidth/5+viewWidth/22+unitWidth/2, unitWidth);
			bracketPaint.setStyle(Style.FILL_AND_STROKE);
			// The dots are drawn first with the blur mask to lay down the halo. The mask is then
			// cleared so the bracket stroke and the repeated dots come out sharp on top of it.
			drawTopLeftDots(viewWidth, viewHeight);
			bracketPaint.setMaskFilter(null);
			bracketPaint.setStyle(Style.STROKE);
			bitmapCanvas.drawPath(path, bracketPaint);
			bracketPaint.setStyle(Style.FILL_AND_STROKE);
			drawTopLeftDots(viewWidth, viewHeight);
			
			//endregion
			
			//region top right corner
			glowPaint.set(bracketPaint);
			glowPaint.setColor(Color.parseColor("#"+colorHex));
			glowPaint.setStrokeWidth(unitWidth/2);
			bracketPaint.setMaskFilter(new BlurMaskFilter(unitWidth, BlurMaskFilter.Blur.NORMAL));
			bracketPaint.setStyle(Style.STROKE);
			path.reset();
			path.moveTo(viewWidth-unitWidth, viewHeight/7);
			path.lineTo(viewWidth-unitWidth, viewHeight/15);
			path.lineTo(viewWidth-viewWidth/9, unitWidth);
			path.lineTo(viewWidth-(viewWidth/5+viewWidth/22+unitWidth/2), unitWidth);
			bracketPaint.setStyle(Style.FILL_AND_STROKE);
			drawTopRightDots(viewWidth, viewHeight);
			bracketPaint.setMaskFilter(null);
			bracketPaint.setStyle(Style.STROKE);
			bitmapCanvas.drawPath(path, bracketPaint);
			bracketPaint.setStyle(Style.FILL_AND_STROKE);
			drawTopRightDots(viewWidth, viewHeight);
			
			//endregion
			
			//region bottom left corner
			glowPaint.set(bracketPaint);
			glowPaint.setColor(Color.parseColor("#"+colorHex));
			glowPaint.setStrokeWidth(unitWidth);
			bracketPaint.setMaskFilter(new BlurMaskFilter(unitWidth, BlurMaskFilter.Blur.NORMAL));
			bracketPaint.setStyle(Style.STROKE);
			
			path.reset();
			path.moveTo(unitWidth, viewHeight-viewHeight/7);
			path.lineTo(unitWidth, viewHeight-viewHeight/15);
			path.lineTo(viewWidth/9, viewHeight-unitWidth);
			path.lineTo(viewWidth/5+viewWidth/22+unitWidth/2, viewHeight-unitWidth);
			bracketPaint.setStyle(Style.FILL_AND_STROKE);
			drawBottomLeftDots(viewWidth, viewHeight);
			bracketPaint.setMaskFilter(null);
			bracketPaint.setStyle(Style.STROKE);
			bitmapCanvas.drawPath(path, bracketPaint);
			bracketPaint.setStyle(Style.FILL_AND_STROKE);
			drawBottomLeftDots(viewWidth, viewHeight);
			
			//endregion
			
			//region bottom right corner
			
			glowPaint.set(bracketPaint);
			glowPaint.setColor(Color.parseColor("#"+colorHex));
			glowPaint.setStrokeWidth(unitWidth);
			bracketPaint.setMaskFilter(new BlurMaskFilter(unitWidth, BlurMaskFilter.Blur.NORMAL));
			bracketPaint.setStyle(Style.STROKE);
			
			path.reset();
			path.moveTo(viewWidth-unitWidth, viewHeight-viewHeight/7);
			path.lineTo(viewWidth-unitWidth, viewHeight-viewHeight/15);
			path.lineTo(viewWidth-viewWidth/9, viewHeight-unitWidth);
			// This corner uses width/5 + width/20; at width 800 the bar ends at x=600, next to the
			// top-right bar's 599.
			path.lineTo(viewWidth-(viewWidth/5+viewWidth/20), viewHeight-unitWidth);
			bracketPaint.setStyle(Style.FILL_AND_STROKE);
			drawBottomRightDots(viewWidth, viewHeight);
			bracketPaint.setMaskFilter(null);
			bracketPaint.setStyle(Style.STROKE);
			bitmapCanvas.drawPath(path, bracketPaint);
			bracketPaint.setStyle(Style.FILL_AND_STROKE);
			drawBottomRightDots(viewWidth, viewHeight);
			
			//endregion			
			canvas.drawBitmap(bitmap, 0, 0, paint);
		
		}else	
			canvas.drawBitmap(bitmap, 0, 0, paint);
	}

	private void drawBottomRightDots(int viewWidth, int viewHeight) {
		bitmapCanvas.drawCircle(viewWidth-viewWidth/5-viewWidth/22,viewHeight-unitWidth, unitWidth/2 , bracketPaint);
		bitmapCanvas.drawCircle(viewWidth-unitWidth,viewHeight-viewHeight/7, unitWidth/2 , bracketPaint);
		bitmapCanvas.drawCircle(viewWidth-unitWidth*3,viewHeight-unitWidth*3, unitWidth/3 , bracketPaint);
	}

	private void drawBottomLeftDots(int viewWidth, int viewHeight) {
		bitmapCanvas.drawCircle(viewWidth/5+viewWidth/22,viewHeight-unitWidth, unitWidth/2 , bracketPaint);
		bitmapCanvas.drawCircle(unitWidth,viewHeight-viewHeight/7, unitWidth/2 , bracketPaint);
		bitmapCanvas.drawCircle(unitWidth*3,viewHeight-unitWidth*3, unitWidth/3 , bracketPaint);
	}

	private void drawTopRightDots(int viewWidth, int viewHeight) {
		bitmapCanvas.drawCircle(viewWidth-viewWidth/5-viewWidth/22,unitWidth, unitWidth/2 , bracketPaint);
		bitmapCanvas.drawCircle(viewWidth-unitWidth,viewHeight/7, unitWidth/2 , bracketPaint);
		bitmapCanvas.drawCircle(viewWidth-unitWidth*3,unitWidth*3, unitWidth/3 , bracketPaint);
	}

	/**
	 * Draws three dots with bracketPaint's current style and mask. Two have radius unitWidth/2,
	 * one near the end of the horizontal bar and one at the lower end of the vertical stub. A
	 * smaller dot of radius unitWidth/3 sits three units in from the corner. The other three dot
	 * methods mirror these positions.
	 */
	private void drawTopLeftDots(int viewWidth, int viewHeight) {
		bitmapCanvas.drawCircle(viewWidth/5+viewWidth/22,unitWidth, unitWidth/2 , bracketPaint);
		bitmapCanvas.drawCircle(unitWidth,viewHeight/7, unitWidth/2 , bracketPaint);
		bitmapCanvas.drawCircle(unitWidth*3,unitWidth*3, unitWidth/3 , bracketPaint);
	}

}
