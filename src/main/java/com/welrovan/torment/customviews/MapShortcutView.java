/*
 * A relative layout that stacks a stretched map image and a centred white label, both filling the
 * whole view. The size the parent gives the view therefore decides the image's shape.
 */
package com.welrovan.torment.customviews;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.torment.R;

/**
 * The map shortcut of the battery panel: a map image with the word "Maps" over it.
 */
public class MapShortcutView extends RelativeLayout {

    public MapShortcutView(Context context) {
        super(context);
        ImageView map = new ImageView(context);
        map.setScaleType(ImageView.ScaleType.FIT_XY);
        map.setImageResource(R.drawable.map);
        addView(map, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The label is added after the image, so it is drawn on top of it.
        TextView label = new TextView(context);
        label.setText(context.getResources().getString(R.string.maps));
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
