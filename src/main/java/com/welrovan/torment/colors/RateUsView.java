/*
 * Builds the rate-this-app dialog: a square colored frame with a title, a message, five star
 * images and two buttons. Tapping the star row or the rate-now button calls openMarketPage, which
 * opens this launcher's store page and records a rater state in Launcher.preferences. Remind-later
 * records a rater state through AppUtils.updateRaterState in the preferences passed by the caller.
 * Every action hides LauncherState.popupContainer when it exists. Children are stacked with setY
 * offsets given as fractions of the screen width.
 */
package com.welrovan.torment.colors;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrovan.torment.AppUtils;
import com.welrovan.torment.Launcher;
import com.welrovan.torment.LauncherState;
import com.welrovan.torment.R;
import com.welrovan.torment.customviews.BorderView;
import com.welrovan.torment.customviews.ScanFrameView;

public class RateUsView 
{
	public static RelativeLayout buildRateView(final Context context, final SharedPreferences preferences, String colorCode) 
	{
		// The dialog side is the static Launcher.screenWidth, so that field must be set before
		// this call. For 1080: padding = 90 and buttonsize = (1080 - 108) / 6 = 162.
		int size = Launcher.screenWidth;
		int padding = size / 12;
		int buttonsize = (size - (size / 10)) / 6;
		ScanFrameView rateParentLayout = new ScanFrameView(context, colorCode, "");
		LinearLayout.LayoutParams rateLayoutParams = new LinearLayout.LayoutParams(size, size);
		rateParentLayout.setLayoutParams(rateLayoutParams);
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		// colorCode is hex without '#'; Color.parseColor throws on an invalid code.
		drawable.setColor(Color.parseColor("#" + colorCode));
		drawable.setStroke(0, Color.WHITE);
		drawable.setCornerRadius(20f);
		rateParentLayout.setBackgroundDrawable(drawable);		
		LinearLayout paddingLayout = new LinearLayout(context);
		LinearLayout.LayoutParams paddingParams = new LinearLayout.LayoutParams(size, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		paddingLayout.setLayoutParams(paddingParams);
		paddingLayout.setPadding(0, 0, 0, 0);
		// The title block starts size/25 down, which is 43 px for 1080.
		paddingLayout.setY(size / 25);
		paddingLayout.setOrientation(LinearLayout.VERTICAL);
		rateParentLayout.addView(paddingLayout);
		TextView titleText = new TextView(context);
		LinearLayout.LayoutParams parmsTitle = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		titleText.setLayoutParams(parmsTitle);
		titleText.setText(context.getResources().getString(R.string.rateUs));
		AppUtils.applyLabelFont(context, size / 15, titleText, false);
		titleText.setTextColor(Color.WHITE);
		titleText.setGravity(Gravity.CENTER_HORIZONTAL);
		paddingLayout.addView(titleText);
		TextView middlePara = new TextView(context);
		LinearLayout.LayoutParams parmsBody = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		middlePara.setLayoutParams(parmsBody);
		middlePara.setText(context.getResources().getString(R.string.rateOurApp));
		// TextView.setTextSize(float) takes scaled pixels, unlike the title, whose size goes
		// through AppUtils.applyLabelFont.
		middlePara.setTextSize(15);
		middlePara.setTextColor(Color.WHITE);
		// The message is placed at size/9 (120 px). Its padding of twice the padding value (180
		// px) on every side insets the text well inside the square.
		middlePara.setY(size / 9);
		middlePara.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
		rateParentLayout.addView(middlePara);
		LinearLayout starLayout = new LinearLayout(context);
		LinearLayout.LayoutParams starLayoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, buttonsize);
		starLayoutParams.setMargins(0, 0, 0, 0);
		starLayout.setLayoutParams(starLayoutParams);
		// The star row sits at half the side (540 px). Five stars of 162 px plus 10 px left
		// margins take 860 px of the 1080 width.
		starLayout.setY(size - (size / 2));
		starLayout.setOrientation(LinearLayout.HORIZONTAL);
		starLayout.setGravity(Gravity.CENTER);
		rateParentLayout.addView(starLayout);
		for (int i = 0; i < 5; i++) 
		{
			ImageView starImage = new ImageView(context);
			LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(buttonsize, buttonsize);
			starParams.setMargins(10, 10, 0, 0);
			starImage.setLayoutParams(starParams);
			starImage.setImageResource(R.drawable.star_rate);
			starLayout.addView(starImage);
		}
		// The listener is on the whole row, not on each star, so a tap anywhere in it shows the
		// toast and opens the store.
		starLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Toast.makeText(context, context.getResources().getString(R.string.RatenowStarClick), Toast.LENGTH_SHORT).show();
				openMarketPage(context);
				if (LauncherState.popupContainer != null) 
				{
					LauncherState.popupContainer.setVisibility(View.GONE);
				}
			}
		});
		LinearLayout bottomButtonLayout = new LinearLayout(context);
		LinearLayout.LayoutParams bottomButtonLayoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomButtonLayoutParams.setMargins(0, size / 14, 0, size / 28);
		bottomButtonLayout.setLayoutParams(bottomButtonLayoutParams);
		bottomButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomButtonLayout.setGravity(Gravity.CENTER);
		// The buttons are placed at three quarters of the side (810 px). The top margin set above
		// adds to this offset inside the row.
		bottomButtonLayout.setY(size - (size / 4));
		rateParentLayout.addView(bottomButtonLayout);
		BorderView rateNowButton = new BorderView(context);
		LinearLayout.LayoutParams rateNowButtonParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// The right margin of size/12 (90 px) is the gap between the two buttons.
		rateNowButtonParams.setMargins(0, 0, size / 12, 0);
		rateNowButton.setLayoutParams(rateNowButtonParams);
		rateNowButton.setBackgroundResource(R.drawable.all_corner_white);
		rateNowButton.setGravity(Gravity.CENTER);
		bottomButtonLayout.addView(rateNowButton);
		rateNowButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				openMarketPage(context);
				if (LauncherState.popupContainer != null) 
				{
					LauncherState.popupContainer.setVisibility(View.GONE);
				}
			}
		});
		// Each button text is 540 - 154 = 386 px wide for a 1080 screen. Rate-now is limited to
		// one ellipsized line; remind-later may wrap.
		int width = (size / 2) - (size / 7);
		TextView rateNowText = new TextView(context);
		rateNowText.setLayoutParams(new LinearLayout.LayoutParams(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		rateNowText.setText(context.getResources().getString(R.string.rateNow));
		rateNowText.setMaxLines(1);
		rateNowText.setEllipsize(TextUtils.TruncateAt.END);
		rateNowText.setTextSize(16);
		rateNowText.setTextColor(Color.WHITE);
		rateNowText.setGravity(Gravity.CENTER);
		rateNowText.setPadding(10, 10, 10, 10);
		rateNowButton.addView(rateNowText);	
		BorderView remindLaterButton = new BorderView(context);
		LinearLayout.LayoutParams remindLaterButtonParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		remindLaterButtonParams.setMargins(0, 0, 0, 0);
		remindLaterButton.setLayoutParams(remindLaterButtonParams);
		remindLaterButton.setBackgroundResource(R.drawable.all_corner_white);
		remindLaterButton.setGravity(Gravity.CENTER);
		bottomButtonLayout.addView(remindLaterButton);
		TextView remindLaterText = new TextView(context);
		remindLaterText.setLayoutParams(new LinearLayout.LayoutParams(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		remindLaterText.setText(context.getResources().getString(R.string.remindLater));
		remindLaterText.setTextSize(16);
		remindLaterText.setTextColor(Color.WHITE);
		remindLaterText.setGravity(Gravity.CENTER);
		remindLaterText.setPadding(10, 10, 10, 10);
		remindLaterButton.addView(remindLaterText);
		remindLaterButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Stores the remind-later choice with the arguments 0 and 1 in the caller's
				// preferences. openMarketPage uses 0 and 3 with Launcher.preferences.
				AppUtils.updateRaterState(0, 1, preferences);
				if (LauncherState.popupContainer != null) 
				{
					LauncherState.popupContainer.setVisibility(View.GONE);
				}
			}
		});
		return rateParentLayout;
	}
	
	public static void openMarketPage(Context context) 
	{
		try 
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welrovan.torment")));
			AppUtils.updateRaterState(0, 3, Launcher.preferences);
		} catch (Exception e) 
		{
		}
	}
}
