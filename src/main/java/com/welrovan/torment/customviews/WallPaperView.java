/*
 * A relative layout whose first child is a full-size, stretched image. applyWallpaper swaps that
 * image's drawable by a one-based number, and the two-argument constructor applies one when the
 * view is created.
 */
package com.welrovan.torment.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrovan.torment.R;

/**
 * Shows one of the eleven wallpapers under its children. The wallpaper is an image added as the
 * first child, so the background colour callers set stays behind it.
 */
public class WallPaperView extends RelativeLayout {

    /**
     * Index k holds wallpaper k+1, so the array order must match the one-based numbers callers
     * pass.
     */
    private static final int[] WALLPAPERS = {R.drawable.wallpaper1, R.drawable.wallpaper2,
            R.drawable.wallpaper3, R.drawable.wallpaper4, R.drawable.wallpaper5, R.drawable.wallpaper6,
            R.drawable.wallpaper7, R.drawable.wallpaper8, R.drawable.wallpaper9, R.drawable.wallpaper10,
            R.drawable.wallpaper11};

    private final ImageView wallpaper;

    public WallPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wallpaper = new ImageView(context);
        wallpaper.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(wallpaper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WallPaperView(Context context, int wallpaperId) {
        this(context, (AttributeSet) null);
        applyWallpaper(wallpaperId);
    }

    /**
     * Shows wallpaper 1 to 11.
     */
    public void applyWallpaper(int wallpaperId) {
        // For example, 3 reads index 2, which is wallpaper3. A value of 0 or anything above 11
        // throws ArrayIndexOutOfBoundsException.
        wallpaper.setImageResource(WALLPAPERS[wallpaperId - 1]);
    }
}
