/*
 * Draws a static dial in one colour at several alphas: concentric arc segments, rings, a circle of
 * dots, dashed rings and a small two-pointed needle over a blurred centre glow. Everything is
 * sized from unit = width/30 and a radius of half the shorter side minus one unit. It is painted
 * once into a cached ARGB_4444 bitmap on the first draw with a nonzero size, and later draws only
 * blit that bitmap. A single strokePaint, path and arcBounds rectangle are reused, so each step
 * must set the colour, width, style and path effect it relies on.
 */
package com.welrovan.torment.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrovan.torment.Launcher;

public class DialView extends RelativeLayout {
	
	int viewWidth, viewHeight;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), strokePaint;
	RectF arcBounds;
	Bitmap bitmap = null;
	Canvas bitmapCanvas = null;
	/**
	 * The initializer value is replaced by the constructor's color argument.
	 */
	String colorHex = Launcher.themeColor;
	Path path;
	
	public DialView(Context context,String color) {
		super(context);
		colorHex = color;
		path = new Path();
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcBounds = new RectF();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = getWidth();
		viewHeight = getHeight();
		if (viewWidth == 0 || viewHeight == 0) {
			return ;
		}
		int unit = viewWidth/30;
		int edgePadding = viewWidth/40;
		if (edgePadding < 0) {
		}
		int radius, center_x, center_y, tipRadius;
		
		center_x = viewWidth/2;
		center_y = viewHeight/2;
		
		// Worked sizes used below for a 600x600 view: unit 20, centre (300,300), radius 300 - 20 =
		// 280.
		if (viewWidth < viewHeight) {
			radius = (viewWidth/2)-(unit);
		}else{
			radius = (viewHeight/2)-(unit);
		}
		
		// This runs on every draw, before the cache check. It is guarded because setLayerType
		// exists only from API 11, which is also why NewApi lint is suppressed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		
		// The dial is rendered once into a cached bitmap and reused on later draws
		if(bitmap==null){
			bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
			bitmapCanvas = new Canvas(bitmap);
			bitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
			
			//From here, it is layer wise drawing
			//START MAIN LAYER
			
			
			strokePaint.setColor(Color.parseColor("#"+colorHex));
			strokePaint.setStyle(Style.STROKE);
			strokePaint.setStrokeWidth(unit/2+unit);
			
			//Draw two big arc Path
			strokePaint.setColor(Color.parseColor("#80"+colorHex));
			// Half-alpha ring at radius minus 1.5 units (250 in the example), 20 px thick. The
			// '#80' prefix turns colorHex into #AARRGGBB, so colorHex must be six hex digits; 0x80
			// is about half opacity.
			strokePaint.setStrokeWidth(unit);
			tipRadius = (radius-(unit*3/2));
			arcBounds.set(center_x-tipRadius, center_y-tipRadius, center_x+tipRadius, center_y+tipRadius);
			// Canvas arcs start at 3 o'clock and sweep clockwise in degrees. 105 to 185 and 285 to
			// 5 give two opposed 80-degree arcs, one at lower left and one at upper right.
			bitmapCanvas.drawArc(arcBounds, 90+15, 80, false, strokePaint);
			bitmapCanvas.drawArc(arcBounds, 270+15, 80, false, strokePaint);
			
			//Draw two big inner arc Path
			strokePaint.setColor(Color.parseColor("#80"+colorHex));
			strokePaint.setStrokeWidth(unit/4);
			// Thin arcs on the same ring, 185 to 285 and 5 to 105, fill the gaps left by the
			// thicker pair.
			bitmapCanvas.drawArc(arcBounds, 180+5, 100, false, strokePaint);
			bitmapCanvas.drawArc(arcBounds, 360+5, 100, false, strokePaint);
			
			//Draw quad Paths
			strokePaint.setColor(Color.parseColor("#"+colorHex));
			strokePaint.setStrokeWidth(unit*2);
			// Radius minus three units (220): six 30-degree segments, two units thick. Three start
			// at 5, 40 and 75 degrees and three at 185, 220 and 255, forming two groups half a
			// turn apart.
			tipRadius = (radius-(unit*3));
			arcBounds.set(center_x-tipRadius, center_y-tipRadius, center_x+tipRadius, center_y+tipRadius);
			bitmapCanvas.drawArc(arcBounds, 0+5, 30, false, strokePaint);
			bitmapCanvas.drawArc(arcBounds, 40, 30, false, strokePaint);
			bitmapCanvas.drawArc(arcBounds, 90+-15, 30, false, strokePaint);
			bitmapCanvas.drawArc(arcBounds, 180+5, 30, false, strokePaint);
			bitmapCanvas.drawArc(arcBounds, 220, 30, false, strokePaint);
			bitmapCanvas.drawArc(arcBounds, 270+-15, 30, false, strokePaint);
			
			//Draw big arc Paths
			strokePaint.setColor(Color.parseColor("#4D"+colorHex));
			// Same radius: thin arcs at about 30 percent alpha ('#4D') over the 105-185 and 285-5
			// spans.
			strokePaint.setStrokeWidth(unit/5);
			bitmapCanvas.drawArc(arcBounds, 90+15, 80, false, strokePaint);
			bitmapCanvas.drawArc(arcBounds, 270+15, 80, false, strokePaint);
			
			
			//Draw octo Paths
			strokePaint.setColor(Color.parseColor("#"+colorHex));
			strokePaint.setStrokeWidth(unit/2);
			// Radius minus five units (180): eight 40-degree arcs every 45 degrees, leaving
			// 5-degree gaps.
			tipRadius = (radius-(unit*5));
			arcBounds.set(center_x-tipRadius, center_y-tipRadius, center_x+tipRadius, center_y+tipRadius);
			bitmapCanvas.drawArc(arcBounds, 0+0, 40, false, strokePaint);
			bitmapCanvas.drawArc(arcBounds, 45+0, 40, false, strokePaint);
			bitmapCanvas.drawArc(arcBounds, 90+0, 40, false, strokePaint);
			bitmapCanvas.drawArc(arcBounds, 135+0, 40, false, strokePaint);
			bitmapCanvas.drawArc(arcBounds, 180+0, 40, false, strokePaint);
			bitmapCanvas.drawArc(arcBounds, 225+0, 40, false, strokePaint);
			bitmapCanvas.drawArc(arcBounds, 270+0, 40, false, strokePaint);
			bitmapCanvas.drawArc(arcBounds, 315+0, 40, false, strokePaint);
			
			//draw inner arc one
			strokePaint.setColor(Color.parseColor("#80"+colorHex));
			strokePaint.setStrokeWidth(unit);
			// A full ring one unit thick at radius minus six units (160), then a 4 px ring at
			// radius minus 7.5 units (130) that the dots below sit on.
			tipRadius = (radius-(unit*5)-unit);
			arcBounds.set(center_x-tipRadius, center_y-tipRadius, center_x+tipRadius, center_y+tipRadius);
			bitmapCanvas.drawArc(arcBounds, 0, 360, false, strokePaint);
			tipRadius = (radius-(unit*5)-(unit*2)-(unit/2));
			strokePaint.setStrokeWidth(4f);
			arcBounds.set(center_x-tipRadius, center_y-tipRadius, center_x+tipRadius, center_y+tipRadius);
			bitmapCanvas.drawArc(arcBounds, 0, 360, false, strokePaint);
			
			
			
			//draw points
			strokePaint.setStrokeWidth(4f);
			strokePaint.setColor(Color.parseColor("#"+colorHex));
			strokePaint.setStyle(Style.FILL_AND_STROKE);
			
			// Eighteen filled dots every 20 degrees around the 130 ring, each of radius unit/3
			// (6). Positions use sin for x and cos for y, so 0 degrees is straight below the
			// centre and 90 is to its right; 20 degrees lands at (344.5, 422.2).
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2))* Math.sin(0))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))* Math.cos(0))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(20*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(20*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(40*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(40*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(60*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(60*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(80*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(80*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(100*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(100*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(120*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(120*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(140*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(140*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(160*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(160*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(180*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(180*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(200*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(200*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(220*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(220*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(240*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(240*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(260*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(260*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(280*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(280*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(300*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(300*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(320*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(320*Math.PI/180))), unit/3, strokePaint);
			bitmapCanvas.drawCircle((float)(center_x+((radius-(unit*5)-(unit*2)-(unit/2)) * Math.sin(340*Math.PI/180))),(float)(center_y+((radius-(unit*5)-(unit*2)-(unit/2))*Math.cos(340*Math.PI/180))), unit/3, strokePaint);

			//draw the big circle
			strokePaint.setStyle(Style.STROKE);
			strokePaint.setColor(Color.parseColor("#"+colorHex));
			strokePaint.setStrokeWidth(2*unit);
			// Radius minus ten units (80), 40 px thick, dashed 10 on and 10 off; the path effect
			// is cleared right after so later strokes are solid.
			strokePaint.setPathEffect(new DashPathEffect(new float[]{10,10}, 10));
			tipRadius = (radius-(unit*7)-(unit*3));
			arcBounds.set(center_x-tipRadius, center_y-tipRadius, center_x+tipRadius, center_y+tipRadius);
			bitmapCanvas.drawArc(arcBounds, 0, 360, false, strokePaint);
			strokePaint.setPathEffect(null);
			
			strokePaint.setStrokeWidth(5);
			// Solid 5 px ring at radius minus nine units (100).
			tipRadius = (radius-(unit*7)-(unit*2));
			arcBounds.set(center_x-tipRadius, center_y-tipRadius, center_x+tipRadius, center_y+tipRadius);
			bitmapCanvas.drawArc(arcBounds, 0, 360, false, strokePaint);
			
			strokePaint.setColor(Color.parseColor("#80"+colorHex));
			strokePaint.setStrokeWidth(5);
			// Half-alpha dotted ring, 2 on and 2 off, at radius minus 11.5 units: 280 - 230 = 50
			// in the example.
			strokePaint.setPathEffect(new DashPathEffect(new float[]{2,2}, 5));
			tipRadius = (radius-(unit*7)-(unit*4)-(unit/2));
			arcBounds.set(center_x-tipRadius, center_y-tipRadius, center_x+tipRadius, center_y+tipRadius);
			bitmapCanvas.drawArc(arcBounds, 0, 360, false, strokePaint);
			strokePaint.setPathEffect(null);
			
			
			//END MAIN LAYER
			
			
			
			//START GLOW LAYER
			
			
			strokePaint.setStyle(Style.FILL_AND_STROKE);
			strokePaint.setColor(Color.parseColor("#"+colorHex));
			// A filled centre disc of radius 2.5 units (50), blurred with an equal radius, gives a
			// soft glow. The mask is removed before the needle so the needle stays sharp.
			strokePaint.setMaskFilter(new BlurMaskFilter(2*unit+(unit/2), BlurMaskFilter.Blur.NORMAL));
			bitmapCanvas.drawCircle(center_x, center_y, 2*unit+(unit/2), strokePaint);
			strokePaint.setMaskFilter(null);
			
			//draw needle
			strokePaint.setColor(Color.parseColor("#"+colorHex));
			// Needle: a centre dot of radius unit/5 (4), then two filled triangles. The paint is
			// still FILL_AND_STROKE at 5 px from the earlier steps.
			bitmapCanvas.drawCircle(center_x, center_y, unit/5, strokePaint);
			float p1x,p1y,p2x,p2y,p3x,p3y;
			// Each triangle has its apex unit/5 from the centre and its base corners 1.5 units
			// out, 20 degrees either side. The first one extends downward, with corners at
			// (289.7,328.2) and (310.3,328.2). The second is built from 180 degrees and extends
			// upward.
			p1x = (float)(center_x+(unit/5 * Math.sin(0)));
			p1y = (float)(center_y+(unit/5 * Math.cos(0)));
			
			p3x = (float)(center_x+(3*unit/2 * Math.sin(-20*Math.PI/180)));
			p3y = (float)(center_y+(3*unit/2 * Math.cos(-20*Math.PI/180)));
			p2x = (float)(center_x+(3*unit/2 * Math.sin(20*Math.PI/180)));
			p2y = (float)(center_y+(3*unit/2 * Math.cos(20*Math.PI/180)));
			path.reset();
			path.moveTo(p1x, p1y);path.lineTo(p3x, p3y);path.lineTo(p2x, p2y);path.lineTo(p1x, p1y);
			bitmapCanvas.drawPath(path, strokePaint);
			
			p1x = (float)(center_x+(unit/5 * Math.sin(180*Math.PI/180)));
			p1y = (float)(center_y+(unit/5 * Math.cos(180*Math.PI/180)));
			
			p3x = (float)(center_x+(3*unit/2 * Math.sin(160*Math.PI/180)));
			p3y = (float)(center_y+(3*unit/2 * Math.cos(160*Math.PI/180)));
			p2x = (float)(center_x+(3*unit/2 * Math.sin(200*Math.PI/180)));
			p2y = (float)(center_y+(3*unit/2 * Math.cos(200*Math.PI/180)));
			path.reset();
			path.moveTo(p1x, p1y);path.lineTo(p3x, p3y);path.lineTo(p2x, p2y);path.lineTo(p1x, p1y);
			bitmapCanvas.drawPath(path, strokePaint);
			
			canvas.drawBitmap(bitmap, 0, 0, paint);
			
			
			//END GLOW LAYER
			
		}else{
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}
	}

}
