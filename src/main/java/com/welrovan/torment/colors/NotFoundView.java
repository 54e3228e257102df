/*
 * Builds the panel shown when an app is not installed: a frame with a title, a wrapped explanation
 * and a row of two buttons. One button opens BindAppActivity to choose another app; the other
 * opens the store page for packageName and then hides LauncherState.popupContainer. Because the
 * method returns the frame as a RelativeLayout, each child starts at the frame's top-left and is
 * moved down with setY by fractions of the panel size. No layout rules are used for this
 * placement.
 */
package com.welrovan.torment.colors;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.torment.AppUtils;
import com.welrovan.torment.LauncherState;
import com.welrovan.torment.R;
import com.welrovan.torment.bindapp.BindAppActivity;
import com.welrovan.torment.customviews.BorderView;
import com.welrovan.torment.customviews.ScanFrameView;

public class NotFoundView 
{
	/**
	 * size is the available width. For size 1080: panelWidth = 1080 - 72 = 1008 and panelHeight =
	 * 1008 - 100 = 908, and all later offsets derive from these two values.
	 */
	public static RelativeLayout buildNotFoundView(final Context context, int size, final String packageName, String colorCode) 
	{
		int panelWidth = size - size / 15;
		int panelHeight = panelWidth - panelWidth / 10;
		ScanFrameView notFndParentlayout = new ScanFrameView(context, colorCode, "");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(panelWidth, panelHeight);
		notFndParentlayout.setLayoutParams(params);
		// The background is fixed red; colorCode only reaches ScanFrameView.
		notFndParentlayout.setBackgroundColor(Color.RED);
		LinearLayout paddingLayout = new LinearLayout(context);
		LinearLayout.LayoutParams paddingParams = new LinearLayout.LayoutParams(panelWidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		paddingLayout.setLayoutParams(paddingParams);
		// The title block is pushed down by panelWidth/17, which is 59 px in the example. The same
		// ratio is passed as the title's font size.
		paddingLayout.setY(panelWidth / 17);
		paddingLayout.setOrientation(LinearLayout.VERTICAL);
		notFndParentlayout.addView(paddingLayout);
		TextView titleText = new TextView(context);
		LinearLayout.LayoutParams parmsTitle = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		titleText.setLayoutParams(parmsTitle);
		titleText.setText(context.getResources().getString(R.string.application_not_found));
		AppUtils.applyLabelFont(context, panelWidth / 17, titleText, false);
		titleText.setTextColor(Color.WHITE);
		titleText.setGravity(Gravity.CENTER_HORIZONTAL);
		paddingLayout.addView(titleText);
		LinearLayout labelLayout = new LinearLayout(context);
		LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		labelLayout.setLayoutParams(labelLayoutParams);
		labelLayout.setGravity(Gravity.LEFT);
		labelLayout.setBackgroundColor(Color.TRANSPARENT);
		labelLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The body starts a quarter plus a twentieth of the height down: 227 + 45 = 272 in the
		// example.
		labelLayout.setY((panelHeight / 4) + panelHeight / 20);
		// This call replaces the LEFT gravity set above, so the body text is centred in its row.
		labelLayout.setGravity(Gravity.CENTER);
		notFndParentlayout.addView(labelLayout);
		TextView bodyText = new TextView(context);
		LinearLayout.LayoutParams parmsBody = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		bodyText.setLayoutParams(parmsBody);
		bodyText.setText(context.getResources().getString(R.string.messageappnotfnd));
		AppUtils.applyLabelFont(context, panelWidth / 22, bodyText, false);
		// The body shows at most seven lines, with any overflow ellipsized. Side padding of
		// panelWidth/7 (144 px) narrows the wrap width.
		bodyText.setMaxLines(7);
		bodyText.setEllipsize(TextUtils.TruncateAt.END);
		bodyText.setTextColor(Color.WHITE);
		bodyText.setPadding(panelWidth / 7, 0, panelWidth / 7, 0);
		labelLayout.addView(bodyText);
		LinearLayout bottomButtonLayout = new LinearLayout(context);
		LinearLayout.LayoutParams bottomButtonLayoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomButtonLayout.setLayoutParams(bottomButtonLayoutParams);
		bottomButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomButtonLayout.setGravity(Gravity.CENTER);
		bottomButtonLayout.setBackgroundColor(Color.TRANSPARENT);
		// The button row sits at two thirds of the height: 908 - 302 = 606.
		bottomButtonLayout.setY(panelHeight - (panelHeight / 3));
		notFndParentlayout.addView(bottomButtonLayout);
		// Each button text is a third of the panel wide (336 px), and the button height is half of
		// that (168 px). The buttons wrap their content to this width.
		int width = panelWidth / 3;
		BorderView changeButton = new BorderView(context);
		LinearLayout.LayoutParams changeButtonParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, width / 2);
		// The 40 px right margin is the only gap between the two buttons.
		changeButtonParams.setMargins(0, panelWidth / 25, 40, panelWidth / 20);
		changeButton.setLayoutParams(changeButtonParams);
		changeButton.setBackgroundResource(R.drawable.all_corner_white);
		changeButton.setGravity(Gravity.CENTER);
		bottomButtonLayout.addView(changeButton);
		changeButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Opens the bind-app screen with no extras. Unlike the install button, this leaves
				// the popup visible.
				Intent mIntent = new Intent(context, BindAppActivity.class);
				context.startActivity(mIntent);
			}
		});
		TextView changeText = new TextView(context);
		changeText.setLayoutParams(new LinearLayout.LayoutParams(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		changeText.setText(context.getResources().getString(R.string.changeApp));
		changeText.setMaxLines(2);
		changeText.setEllipsize(TextUtils.TruncateAt.END);
		AppUtils.applyLabelFont(context, panelWidth / 20, changeText, false);
		changeText.setTextColor(Color.WHITE);
		changeText.setGravity(Gravity.CENTER);
		changeText.setPadding(10, 10, 10, 10);
		changeButton.addView(changeText);
		BorderView installButton = new BorderView(context);
		LinearLayout.LayoutParams installButtonParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, width / 2);
		installButtonParams.setMargins(0, panelWidth / 25, 0, panelWidth / 20);
		installButton.setLayoutParams(installButtonParams);
		installButton.setBackgroundResource(R.drawable.all_corner_white);
		installButton.setGravity(Gravity.CENTER);
		bottomButtonLayout.addView(installButton);
		installButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				try
				{
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
				}
				catch (Exception e)
				{
				}
				if (LauncherState.popupContainer != null) 
				{
					LauncherState.popupContainer.setVisibility(View.GONE);
				}
			}
		});
		TextView installText = new TextView(context);
		installText.setLayoutParams(new LinearLayout.LayoutParams(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		installText.setText(context.getResources().getString(R.string.installApp));
		AppUtils.applyLabelFont(context, panelWidth / 20, installText, false);
		installText.setTextColor(Color.WHITE);
		installText.setGravity(Gravity.CENTER);
		installText.setPadding(10, 10, 10, 10);
		installButton.addView(installText);
		return notFndParentlayout;
	}
}
