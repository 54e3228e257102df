/*
 * Builds the per-app action card shown in a popup. The card is a rounded, colored frame with the
 * app label and two outlined buttons: one starts the system uninstall screen, the other opens the
 * system App info screen. All sizes come from the screen width passed in, and the buttons are
 * placed by absolute X/Y offsets inside the frame. Both click handlers take the package from the
 * "##"-split identifier. Both then hide the shared LauncherState.popupContainer when it exists.
 */
package com.welrovan.torment.colors;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.torment.AppUtils;
import com.welrovan.torment.Launcher;
import com.welrovan.torment.LauncherState;
import com.welrovan.torment.R;
import com.welrovan.torment.customviews.BorderView;
import com.welrovan.torment.customviews.ScanFrameView;

public class AppCardView 
{
	/**
	 * Builds a card with the app name, an uninstall button and an app-info button. The whole card
	 * is sized from screenWidth. Both buttons act on the package part of packageName.
	 */
	public static LinearLayout buildAppCard(final Context context, int screenWidth, String appName, final String packageName, String colorCode) 
	{
		// The side margin is 1/40 of the screen and is taken off both sides. For a 1080 px screen
		// this gives a padding of 27 and an inner width of 1026.
		int paddingTemp = screenWidth / 40;
		LinearLayout cardParentLayout = new LinearLayout(context);
		LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(screenWidth - paddingTemp * 2, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		cardParentLayout.setLayoutParams(parentParams);
		cardParentLayout.setOrientation(LinearLayout.VERTICAL);
		int innerScreenWidth = screenWidth - paddingTemp * 2;
		// The height is 5/6 of the inner width (1/2 + 1/3), each term rounded down by integer
		// division: for 1026 this is 513 + 342 = 855.
		int innerScreenHeight = innerScreenWidth / 2 + innerScreenWidth / 3;
		ScanFrameView cardLayout = new ScanFrameView(context, colorCode, "");
		RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(innerScreenWidth, innerScreenHeight);
		cardLayout.setLayoutParams(cardParams);
		cardLayout.setBackgroundColor(Color.TRANSPARENT);
		cardParentLayout.addView(cardLayout);
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		// colorCode must be a hex color without the leading '#'. Color.parseColor throws
		// IllegalArgumentException on anything else, which aborts building the card. The stroke
		// width is 0, so no border is drawn.
		drawable.setColor(Color.parseColor("#" + colorCode));
		drawable.setStroke(0, Color.parseColor("#" + colorCode));
		drawable.setCornerRadius(20f);
		cardLayout.setBackgroundDrawable(drawable);
		// packageName holds "activity##package"
		final String[] detailArray = packageName.split("##");
		// Buttons are 5/8 of the inner width with a 4:1 aspect ratio: for 1026 this is 513 + 128 =
		// 641 wide and 160 high.
		int btnWidth = (innerScreenWidth / 2) + (innerScreenWidth / 8);
		int btnHeight = btnWidth / 4;
		TextView tvAppName = new TextView(context);
		RelativeLayout.LayoutParams appNameParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Side margins of btnWidth/4 + btnWidth/12 (160 + 53 = 213 px in the 1080 example) keep
		// the single ellipsized line of the name away from the frame edges.
		appNameParams.setMargins(btnWidth / 4 + btnWidth / 12, 0, btnWidth / 4 + btnWidth / 12, 0);
		tvAppName.setLayoutParams(appNameParams);
		tvAppName.setText(appName);
		tvAppName.setY(innerScreenHeight / 20);
		tvAppName.setTextColor(Color.WHITE);
		tvAppName.setEllipsize(TextUtils.TruncateAt.END);
		tvAppName.setMaxLines(1);
		tvAppName.setGravity(Gravity.CENTER);
		cardLayout.addView(tvAppName);
		AppUtils.applyLabelFont(context, innerScreenWidth / 15, tvAppName, false);
		BorderView uninstallBtn = new BorderView(context);
		RelativeLayout.LayoutParams uninstLayoutParams = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
		uninstallBtn.setLayoutParams(uninstLayoutParams);
		uninstallBtn.setBackgroundColor(Color.TRANSPARENT);
		cardLayout.addView(uninstallBtn);
		// The button is centred by hand, at 513 - 320 = 193 in the example, and its top sits at a
		// third of the card height (285).
		uninstallBtn.setX(innerScreenWidth / 2 - btnWidth / 2);
		uninstallBtn.setY(innerScreenHeight / 3);
		TextView tvUninstallApp = new TextView(context);
		RelativeLayout.LayoutParams textParams1 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		textParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
		tvUninstallApp.setLayoutParams(textParams1);
		tvUninstallApp.setText(context.getResources().getString(R.string.uninstallApp));
		tvUninstallApp.setTextColor(Color.WHITE);
		tvUninstallApp.setGravity(Gravity.CENTER);
		uninstallBtn.addView(tvUninstallApp);
		AppUtils.applyLabelFont(context, innerScreenWidth / 20, tvUninstallApp, false);
		uninstallBtn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Index 1 is the package part after "##".
				Uri packageURI = Uri.parse("package:" + detailArray[1]);
				Intent uninstallIntent = null;
				// ACTION_UNINSTALL_PACKAGE exists only from API level 14, hence the version check.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) 
				{
					uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageURI);
				}
				Launcher.appContext.startActivity(uninstallIntent);		
				// Writes the package-change flag as soon as the uninstall screen is started, so it
				// is true even if the user cancels there.
				Launcher.preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
				if (LauncherState.popupContainer != null) 
				{
					LauncherState.popupContainer.setVisibility(View.GONE);
				}
			}
		});
		BorderView detailButton = new BorderView(context);
		RelativeLayout.LayoutParams detailLayoutParams = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
		detailButton.setLayoutParams(detailLayoutParams);
		detailButton.setBackgroundColor(Color.TRANSPARENT);
		cardLayout.addView(detailButton);
		detailButton.setX(innerScreenWidth / 2 - btnWidth / 2);
		// The second button is 1.5 button heights below the first: 285 + 320 - 80 = 525. The
		// uninstall button ends at 445, so this leaves an 80 px gap.
		detailButton.setY(innerScreenHeight / 3 + btnHeight * 2 - btnHeight / 2);
		TextView tvAppinfo = new TextView(context);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tvAppinfo.setLayoutParams(textParams);
		tvAppinfo.setText(context.getResources().getString(R.string.appInfo));
		tvAppinfo.setTextColor(Color.WHITE);
		tvAppinfo.setGravity(Gravity.CENTER);
		detailButton.addView(tvAppinfo);
		AppUtils.applyLabelFont(context, innerScreenWidth / 20, tvAppinfo, false);
		detailButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Settings open only when the identifier contained "##". A bare value skips them
				// but still closes the popup.
				if (detailArray.length > 1) 
				{
					AppCardView.openAppSettings(detailArray[1], context);
				}
				if (LauncherState.popupContainer != null) 
				{
					LauncherState.popupContainer.setVisibility(View.GONE);
				}
			}
		});
		return cardParentLayout;
	}
	
	/**
	 * Opens the system App info page for the given package through
	 * ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI, using the card's own context.
	 */
	private static void openAppSettings(String packageName, Context context) 
	{
		Intent appSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		appSettings.addCategory(Intent.CATEGORY_DEFAULT);
		appSettings.setData(Uri.parse("package:" + packageName));
		context.startActivity(appSettings);
	}
}
