/*
 * Builds a rounded, colored pop-up panel with the given label as a one-line title and two stacked
 * buttons: one starts BindAppActivity, the other opens the settings screen for a package resolved
 * from launchAppPkg. Every size and offset is derived from screenWidth alone. Both click handlers
 * hide LauncherState.popupContainer, when it is set, after starting their screen.
 */
package com.welrovan.torment.colors;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.torment.AppUtils;
import com.welrovan.torment.Launcher;
import com.welrovan.torment.LauncherState;
import com.welrovan.torment.R;
import com.welrovan.torment.bindapp.BindAppActivity;
import com.welrovan.torment.customviews.BorderView;
import com.welrovan.torment.customviews.ScanFrameView;

public class AppPanel {
	/**
	 * It creates the HOT PANEL for user to change selected APP
	 */
	public static LinearLayout createAppPanel(final Context context, int screenWidth, String color, String label,
			String launchAppPkg) {
		// The panel is seven eighths of the screen wide and five sixths of that width high, using
		// integer division; for a 1080 px screen that is 1080 - 135 = 945 wide and 472 + 315 = 787
		// high.
		final int appPanelWidth = screenWidth - screenWidth / 8;//it for app panel width
		final int appPanelHeight = appPanelWidth / 2 + appPanelWidth / 3;

		// Contains Background
		LinearLayout appPanel = new LinearLayout(context);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(appPanelWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		appPanel.setLayoutParams(llp);
		appPanel.setOrientation(LinearLayout.VERTICAL);

		// INNER BACKGROUND
		ScanFrameView panelBackground = new ScanFrameView(context, color, "");
		RelativeLayout.LayoutParams panelBackgroundRLayout = new RelativeLayout.LayoutParams(appPanelWidth, appPanelHeight);
		panelBackground.setLayoutParams(panelBackgroundRLayout);
		panelBackground.setBackgroundColor(Color.TRANSPARENT);
		appPanel.addView(panelBackground);

		// This rounded background replaces the transparent color set just above, since a view
		// holds one background at a time. The color argument is hex without '#'; Color.parseColor
		// throws IllegalArgumentException if the joined string does not parse. A zero-width stroke
		// draws no border.
		GradientDrawable gdBg = new GradientDrawable();
		gdBg.setShape(GradientDrawable.RECTANGLE);
		gdBg.setColor(Color.parseColor("#" + color)); // Changes this drawbale to use a single color instead of a gradient
		gdBg.setStroke(0, Color.WHITE);
		gdBg.setCornerRadius(20);
		panelBackground.setBackgroundDrawable(gdBg);

		// TITLE LAYOUT
		int buttonWidth = ((appPanelWidth / 2 + appPanelWidth / 8));
		// Both buttons share one size: for a 945 px panel, 472 + 118 = 590 wide and 590 / 5 = 118
		// high.
		int buttonHeight = buttonWidth / 5;

		// Resolved once while the panel is built; the info button's handler uses this captured
		// value and does not resolve it again on click.
		String pkg =AppUtils.resolveLaunchablePackage(context, launchAppPkg);

		TextView titleLayout = new TextView(context);
		RelativeLayout.LayoutParams titleLayoutRLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		titleLayout.setLayoutParams(titleLayoutRLayout);
		titleLayout.setText(label);
		titleLayout.setBackgroundColor(Color.TRANSPARENT);
		// For a 787 px panel the title sits 787 / 20 = 39 px down, and applyLabelFont is given 945
		// / 15 = 63.
		titleLayout.setY(appPanelHeight / 20);
		titleLayout.setTextColor(Color.WHITE);
		titleLayout.setEllipsize(TextUtils.TruncateAt.END);
		titleLayout.setMaxLines(1);
		titleLayout.setGravity(Gravity.CENTER);
		panelBackground.addView(titleLayout);
		AppUtils.applyLabelFont(context,(appPanelWidth / 15), titleLayout, false);

		BorderView changeApp = new BorderView(context);
		RelativeLayout.LayoutParams changeAppRLayout = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		changeApp.setLayoutParams(changeAppRLayout);
		changeApp.setBackgroundColor(Color.TRANSPARENT);
		panelBackground.addView(changeApp);
		// Buttons are centered by an offset rather than a layout rule: 472 - 295 = 177 in the 945
		// px example. This one sits a third of the way down, 262 px.
		changeApp.setX((appPanelWidth / 2 - buttonWidth / 2));
		changeApp.setY(appPanelHeight / 3);

		TextView change = new TextView(context);
		RelativeLayout.LayoutParams changeiconRLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		changeiconRLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		change.setLayoutParams(changeiconRLayout);
		change.setText(context.getResources().getString(R.string.changeApp));
		change.setTextColor(Color.WHITE);
		change.setGravity(Gravity.CENTER);
		changeApp.addView(change);
		AppUtils.applyLabelFont(context,(appPanelWidth / 20), change, false);

		changeApp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the activity from Launcher.appContext rather than the context argument,
				// then hides the pop-up container only if it exists.
				Launcher.appContext.startActivity(new Intent(Launcher.appContext, BindAppActivity.class));
				if (LauncherState.popupContainer != null)
					LauncherState.popupContainer.setVisibility(View.GONE);
			}
		});

		// app info
		BorderView appInfo = new BorderView(context);
		RelativeLayout.LayoutParams appInfoRLayout = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		appInfo.setLayoutParams(appInfoRLayout);
		appInfo.setBackgroundColor(Color.TRANSPARENT);
		panelBackground.addView(appInfo);
		appInfo.setX((appPanelWidth / 2 - buttonWidth / 2));
		// Placed two button heights below the change button, 262 + 236 = 498 for the 787 px panel,
		// which leaves a 118 px gap between the two.
		appInfo.setY((appPanelHeight / 3) + buttonHeight * 2);

		TextView info = new TextView(context);
		RelativeLayout.LayoutParams infoiconRLayout = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		infoiconRLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		info.setLayoutParams(infoiconRLayout);
		info.setMaxLines(1);
		info.setEllipsize(TextUtils.TruncateAt.END);
		info.setText(context.getResources().getString(R.string.appInfo));
		info.setTextColor(Color.WHITE);
		info.setGravity(Gravity.CENTER);
		appInfo.addView(info);
		AppUtils.applyLabelFont(context,(appPanelWidth / 20), info, false);
		appInfo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.openAppSettings(context,	pkg);
				if (LauncherState.popupContainer != null)
					LauncherState.popupContainer.setVisibility(View.GONE);
			}
		});

		return appPanel;
	}
}
