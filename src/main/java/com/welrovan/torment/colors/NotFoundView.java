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
	 * Builds the red panel shown for an app that is not installed. It has a button to choose
	 * another app and a button to open the store page. packageName goes as-is into the store
	 * link's id parameter.
	 */
	public static RelativeLayout buildNotFoundView(final Context context, int size, final String packageName, String colorCode) 
	{
		// The panel is 14/15 of size wide, and 9/10 of that tall. For example, 900 gives 840 by
		// 756.
		int screenWidth = size - size / 15;
		int screenHeight = screenWidth - screenWidth / 10;
		ScanFrameView notFndParentlayout = new ScanFrameView(context, colorCode, "");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight);
		notFndParentlayout.setLayoutParams(params);
		notFndParentlayout.setBackgroundColor(Color.RED);
		LinearLayout paddingLayout = new LinearLayout(context);
		LinearLayout.LayoutParams paddingParams = new LinearLayout.LayoutParams(screenWidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		paddingLayout.setLayoutParams(paddingParams);
		// Offsets the title by width/17 from the top, which is 49 for a width of 840.
		paddingLayout.setY(screenWidth / 17);
		paddingLayout.setOrientation(LinearLayout.VERTICAL);
		notFndParentlayout.addView(paddingLayout);
		TextView titleText = new TextView(context);
		LinearLayout.LayoutParams parmsTitle = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		titleText.setLayoutParams(parmsTitle);
		titleText.setText(context.getResources().getString(R.string.application_not_found));
		AppUtils.applyLabelFont(context, screenWidth / 17, titleText, false);
		titleText.setTextColor(Color.WHITE);
		titleText.setGravity(Gravity.CENTER_HORIZONTAL);
		paddingLayout.addView(titleText);
		LinearLayout labelLayout = new LinearLayout(context);
		LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		labelLayout.setLayoutParams(labelLayoutParams);
		labelLayout.setGravity(Gravity.LEFT);
		labelLayout.setBackgroundColor(Color.TRANSPARENT);
		labelLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The body text starts just below a quarter of the height. For 756: 189 + 37 = 226.
		labelLayout.setY((screenHeight / 4) + screenHeight / 20);
		labelLayout.setGravity(Gravity.CENTER);
		notFndParentlayout.addView(labelLayout);
		TextView bodyText = new TextView(context);
		LinearLayout.LayoutParams parmsBody = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		bodyText.setLayoutParams(parmsBody);
		bodyText.setText(context.getResources().getString(R.string.messageappnotfnd));
		AppUtils.applyLabelFont(context, screenWidth / 22, bodyText, false);
		// The body shows at most seven lines before it is cut with an ellipsis. The side padding
		// is width/7, which is 120 for 840.
		bodyText.setMaxLines(7);
		bodyText.setEllipsize(TextUtils.TruncateAt.END);
		bodyText.setTextColor(Color.WHITE);
		bodyText.setPadding(screenWidth / 7, 0, screenWidth / 7, 0);
		labelLayout.addView(bodyText);
		LinearLayout bottomButtonLayout = new LinearLayout(context);
		LinearLayout.LayoutParams bottomButtonLayoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomButtonLayout.setLayoutParams(bottomButtonLayoutParams);
		bottomButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomButtonLayout.setGravity(Gravity.CENTER);
		bottomButtonLayout.setBackgroundColor(Color.TRANSPARENT);
		// The button row sits at two-thirds of the height. For 756: 756 - 252 = 504.
		bottomButtonLayout.setY(screenHeight - (screenHeight / 3));
		notFndParentlayout.addView(bottomButtonLayout);
		// Each label is a third of the panel width, and each button is half that tall. For 840
		// that gives 280 and 140.
		int width = screenWidth / 3;
		BorderView dialButon = new BorderView(context);
		LinearLayout.LayoutParams dialButtonParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, width / 2);
		// The fixed right margin of 40 px separates the change button from the install button.
		dialButtonParams.setMargins(0, screenWidth / 25, 40, screenWidth / 20);
		dialButon.setLayoutParams(dialButtonParams);
		dialButon.setBackgroundResource(R.drawable.all_corner_white);
		dialButon.setGravity(Gravity.CENTER);
		bottomButtonLayout.addView(dialButon);
		dialButon.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Opens BindAppActivity to pick another app. Unlike the install button, this one
				// leaves the popup visible.
				Intent mIntent = new Intent(context, BindAppActivity.class);
				context.startActivity(mIntent);
			}
		});
		TextView changText = new TextView(context);
		changText.setLayoutParams(new LinearLayout.LayoutParams(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		changText.setText(context.getResources().getString(R.string.changeApp));
		changText.setMaxLines(2);
		changText.setEllipsize(TextUtils.TruncateAt.END);
		AppUtils.applyLabelFont(context, screenWidth / 20, changText, false);
		changText.setTextColor(Color.WHITE);
		changText.setGravity(Gravity.CENTER);
		changText.setPadding(10, 10, 10, 10);
		dialButon.addView(changText);
		BorderView shareBtn = new BorderView(context);
		LinearLayout.LayoutParams shareBtnParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, width / 2);
		shareBtnParams.setMargins(0, screenWidth / 25, 0, screenWidth / 20);
		shareBtn.setLayoutParams(shareBtnParams);
		shareBtn.setBackgroundResource(R.drawable.all_corner_white);
		shareBtn.setGravity(Gravity.CENTER);
		bottomButtonLayout.addView(shareBtn);
		shareBtn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// If the store link cannot be started, for example because no app handles the
				// market scheme, the failure is ignored. The popup still closes.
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
		AppUtils.applyLabelFont(context, screenWidth / 20, installText, false);
		installText.setTextColor(Color.WHITE);
		installText.setGravity(Gravity.CENTER);
		installText.setPadding(10, 10, 10, 10);
		shareBtn.addView(installText);
		return notFndParentlayout;
	}
}
