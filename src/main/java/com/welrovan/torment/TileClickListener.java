/*
 * Handles taps and long presses on home-screen tiles made by AppUtils.createAppTile, and both
 * record the view as LauncherState.selectedView first. A tap passes the tile's package tag to
 * launchTarget. A long press opens the app panel in the shared overlay, but only when both name
 * and package tags are set.
 */
package com.welrovan.torment;

import android.view.View;
import android.widget.RelativeLayout;

import com.welrovan.torment.colors.AppPanel;

public class TileClickListener  implements View.OnClickListener, View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {

        LauncherState.selectedView = v;

        if (v.getTag(R.string.APP_NAME) == null ||
                v.getTag(R.string.APP_PACKAGE_NAME) == null) {
            // Returning true consumes the long press, so no click follows, even when the panel is
            // not shown.
            return true;
        }

        String appName = String.valueOf(v.getTag(R.string.APP_NAME));
        String appPackageName = String.valueOf(v.getTag(R.string.APP_PACKAGE_NAME));

        RelativeLayout overlay = (RelativeLayout) LauncherState.popupContainer.getChildAt(0);

        overlay.removeAllViews();

        overlay.addView(AppPanel.createAppPanel(Launcher.activity,Launcher.screenWidth, Launcher.themeColor, appName, appPackageName));

        LauncherState.popupContainer.setVisibility(View.VISIBLE);

        return true;
    }

    @Override
    public void onClick(View v) {

        if (v == null) {
            return;
        }

        LauncherState.selectedView = v;

        // A missing tag becomes the string "null" and is passed to launchTarget as a spec.
        String pkg = String.valueOf(v.getTag(R.string.APP_PACKAGE_NAME));

        AppUtils.launchTarget(Launcher.appContext, pkg);
    }
}
