/*
 * Builds the status bar color pop-up: a title, three rows of four circular swatches and a button
 * that opens an AmbilWarnaDialog color picker. Each swatch handler stores its fixed six-digit hex
 * code under RUNNING_STATUS_BAR_COLOR, sets IS_STATUS_BAR_CHANGED to false and calls
 * Launcher.activity.recreate(), so the new color shows only through the recreated activity. The
 * picker path does the same with the chosen color and also sets IS_STATUS_BAR_COLOR_CHANGED to
 * true. All sizes derive from screenWidth.
 */
package com.welrovan.torment.colors;

import android.content.Context;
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
import com.welrovan.torment.R;
import com.welrovan.torment.customviews.BorderView;
import com.welrovan.torment.customviews.ScanFrameView;

class ColorPanel {
	/**
	 * It creates the HOT PANEL for user to change color
	 */
	static LinearLayout createColorPanel(final Context context, int screenWidth, String color) {
		// With a 1080 px screen: padding 27, panel width 1080 - 108 = 972, panel height 972 + 108
		// = 1080, and the outer layout below is 1080 - 54 = 1026 wide.
		final int colorPanelPadding = screenWidth / 40;
		final int colorPanelWidth = screenWidth - screenWidth / 10;
		final int colorPanelHeight = colorPanelWidth + colorPanelWidth / 9;
		// Contains Background
		LinearLayout colorPanel = new LinearLayout(context);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(screenWidth - colorPanelPadding * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
		colorPanel.setLayoutParams(llp);
		colorPanel.setOrientation(LinearLayout.VERTICAL);
		colorPanel.setGravity(Gravity.CENTER);

		ScanFrameView panelBackground = new ScanFrameView(context, color, "");
		RelativeLayout.LayoutParams panelBackgroundRLayout = new RelativeLayout.LayoutParams(colorPanelWidth, colorPanelHeight);
		panelBackground.setLayoutParams(panelBackgroundRLayout);
		// The color argument is hex without '#', the same form the handlers below store;
		// Color.parseColor throws IllegalArgumentException for anything that does not parse.
		panelBackground.setBackgroundColor(Color.parseColor("#" + color));
		colorPanel.addView(panelBackground);

		// TITLE LAYOUT
		int buttonWidth = ((colorPanelWidth / 2 + colorPanelWidth / 10));
		// Only this height and the picker button's x offset use buttonWidth; for the 972 px panel
		// it is 486 + 97 = 583, giving a height of 583 / 7 = 83.
		int buttonHeight = buttonWidth / 7;

		LinearLayout swatchLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams swatchLayoutRLayout = new RelativeLayout.LayoutParams(colorPanelWidth, colorPanelHeight);
		swatchLayout.setLayoutParams(swatchLayoutRLayout);
		swatchLayout.setBackgroundColor(Color.TRANSPARENT);
		swatchLayout.setOrientation(LinearLayout.VERTICAL);
		// The swatch layout is as tall as the whole panel but starts a quarter of the way down,
		// 270 px for a 1080 px panel, so the rows and the picker button sit below the title.
		panelBackground.addView(swatchLayout);
		swatchLayout.setX(0);
		swatchLayout.setY((colorPanelHeight / 4));

		TextView title = new TextView(context);
		// The title band is one eighth of panel height, 135 px, offset 1080 / 35 = 30 px down;
		// applyLabelFont is given 972 / 14 = 69.
		RelativeLayout.LayoutParams titleRLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, colorPanelHeight / 8);
		title.setLayoutParams(titleRLayout);
		title.setText(context.getResources().getString(R.string.statusbarcolor));
		title.setY(colorPanelHeight / 35);
		title.setTextColor(Color.WHITE);
		title.setEllipsize(TextUtils.TruncateAt.END);
		title.setMaxLines(1);
		title.setGravity(Gravity.CENTER);
		panelBackground.addView(title);
		AppUtils.applyLabelFont(context,(colorPanelWidth / 14), title, false);


		// For example, (972 - 216) / 5 = 151, so each swatch is a 151 pixel square.
		int swatchSize = (colorPanelWidth - colorPanelPadding * 8) / 5;
		// Each row is panel width minus ten paddings, 972 - 270 = 702 px, shifted right by five
		// paddings, 135 px, so it sits centered in the panel. All three rows share this one params
		// object.
		LinearLayout.LayoutParams colorsLayoutLLay = new LinearLayout.LayoutParams(colorPanelWidth - colorPanelPadding * 10, LayoutParams.WRAP_CONTENT);
		// colors
		LinearLayout colorsLayout1 = new LinearLayout(context);
		colorsLayout1.setLayoutParams(colorsLayoutLLay);
		colorsLayout1.setX(colorPanelPadding * 5);
		colorsLayout1.setOrientation(LinearLayout.HORIZONTAL);
		swatchLayout.addView(colorsLayout1);
		colorsLayout1.setGravity(Gravity.CENTER);

		TextView orange = new TextView(context);
		// One params object is shared by all twelve swatches, so changing its size or margins
		// changes every swatch at once. Margins are a ninth of the swatch size, 151 / 9 = 16 px on
		// each side.
		LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(swatchSize, swatchSize);
		swatchParams.setMargins(swatchSize / 9, swatchSize / 9, swatchSize / 9, swatchSize / 9);
		orange.setLayoutParams(swatchParams);
		// An oval drawn on a square view is a circle; the zero-width stroke draws no border.
		GradientDrawable cornercircleOrange = new GradientDrawable();
		cornercircleOrange.setShape(GradientDrawable.OVAL);
		cornercircleOrange.setColor(Color.parseColor("#FF5E3A"));
		cornercircleOrange.setStroke(0, Color.WHITE);
		orange.setBackgroundDrawable(cornercircleOrange);
		colorsLayout1.addView(orange);

		TextView yellow = new TextView(context);
		yellow.setLayoutParams(swatchParams);
		yellow.setTextColor(Color.WHITE);
		GradientDrawable cornercircleYellow = new GradientDrawable();
		cornercircleYellow.setShape(GradientDrawable.OVAL);
		cornercircleYellow.setColor(Color.parseColor("#FFCD02"));
		cornercircleYellow.setStroke(0, Color.WHITE);
		yellow.setBackgroundDrawable(cornercircleYellow);
		colorsLayout1.addView(yellow);

		TextView green = new TextView(context);
		green.setLayoutParams(swatchParams);
		green.setTextColor(Color.WHITE);
		GradientDrawable cornercircleGreen = new GradientDrawable();
		cornercircleGreen.setShape(GradientDrawable.OVAL);
		cornercircleGreen.setColor(Color.parseColor("#0BD318"));
		cornercircleGreen.setStroke(0, Color.WHITE);
		green.setBackgroundDrawable(cornercircleGreen);
		colorsLayout1.addView(green);

		TextView skyBlue = new TextView(context);
		skyBlue.setLayoutParams(swatchParams);
		skyBlue.setTextColor(Color.WHITE);
		GradientDrawable cornercircleBlue = new GradientDrawable();
		cornercircleBlue.setShape(GradientDrawable.OVAL);
		cornercircleBlue.setColor(Color.parseColor("#87cefa"));
		cornercircleBlue.setStroke(0, Color.WHITE);
		skyBlue.setBackgroundDrawable(cornercircleBlue);
		colorsLayout1.addView(skyBlue);

		LinearLayout colorsLayout2 = new LinearLayout(context);
		colorsLayout2.setLayoutParams(colorsLayoutLLay);
		colorsLayout2.setX(colorPanelPadding * 5);
		colorsLayout2.setOrientation(LinearLayout.HORIZONTAL);
		swatchLayout.addView(colorsLayout2);
		colorsLayout2.setGravity(Gravity.CENTER);

		TextView skyBlue1 = new TextView(context);
		skyBlue1.setLayoutParams(swatchParams);
		GradientDrawable cornercircleBlue1 = new GradientDrawable();
		cornercircleBlue1.setShape(GradientDrawable.OVAL);
		cornercircleBlue1.setColor(Color.parseColor("#5856D6"));
		cornercircleBlue1.setStroke(0, Color.WHITE);
		skyBlue1.setBackgroundDrawable(cornercircleBlue1);
		colorsLayout2.addView(skyBlue1);

		TextView red = new TextView(context);
		red.setLayoutParams(swatchParams);
		GradientDrawable cornercircleRed = new GradientDrawable();
		cornercircleRed.setShape(GradientDrawable.OVAL);
		cornercircleRed.setColor(Color.parseColor("#FF2D55"));
		cornercircleRed.setStroke(0, Color.WHITE);
		red.setBackgroundDrawable(cornercircleRed);
		colorsLayout2.addView(red);

		TextView voilet = new TextView(context);
		voilet.setLayoutParams(swatchParams);
		GradientDrawable cornercircleVoilet = new GradientDrawable();
		cornercircleVoilet.setShape(GradientDrawable.OVAL);
		cornercircleVoilet.setColor(Color.parseColor("#C86EDF"));
		cornercircleVoilet.setStroke(0, Color.WHITE);
		voilet.setBackgroundDrawable(cornercircleVoilet);
		colorsLayout2.addView(voilet);

		TextView orangeRed = new TextView(context);
		orangeRed.setLayoutParams(swatchParams);
		GradientDrawable cornercircleOrangeRed = new GradientDrawable();
		cornercircleOrangeRed.setShape(GradientDrawable.OVAL);
		cornercircleOrangeRed.setColor(Color.parseColor("#FF3B30"));
		cornercircleOrangeRed.setStroke(0, Color.WHITE);
		orangeRed.setBackgroundDrawable(cornercircleOrangeRed);
		colorsLayout2.addView(orangeRed);

		LinearLayout colorsLayout3 = new LinearLayout(context);
		colorsLayout3.setLayoutParams(colorsLayoutLLay);
		colorsLayout3.setX(colorPanelPadding * 5);
		colorsLayout3.setOrientation(LinearLayout.HORIZONTAL);
		swatchLayout.addView(colorsLayout3);
		colorsLayout3.setGravity(Gravity.CENTER);

		TextView green1 = new TextView(context);
		green1.setLayoutParams(swatchParams);
		GradientDrawable cornercircleGreen1 = new GradientDrawable();
		cornercircleGreen1.setShape(GradientDrawable.OVAL);
		cornercircleGreen1.setColor(Color.parseColor("#A4E786"));
		cornercircleGreen1.setStroke(0, Color.WHITE);
		green1.setBackgroundDrawable(cornercircleGreen1);
		colorsLayout3.addView(green1);

		TextView blue = new TextView(context);
		blue.setLayoutParams(swatchParams);
		GradientDrawable cornercircleBlue3 = new GradientDrawable();
		cornercircleBlue3.setShape(GradientDrawable.OVAL);
		cornercircleBlue3.setColor(Color.parseColor("#D1EEFC"));
		cornercircleBlue3.setStroke(0, Color.WHITE);
		blue.setBackgroundDrawable(cornercircleBlue3);
		colorsLayout3.addView(blue);

		TextView stone = new TextView(context);
		stone.setLayoutParams(swatchParams);
		GradientDrawable cornercircleStone = new GradientDrawable();
		cornercircleStone.setShape(GradientDrawable.OVAL);
		cornercircleStone.setColor(Color.parseColor("#E4DDCA"));
		// Unlike the other eleven swatches, this one has a 1 px white outline.
		cornercircleStone.setStroke(1, Color.WHITE);
		stone.setBackgroundDrawable(cornercircleStone);
		colorsLayout3.addView(stone);

		TextView pink = new TextView(context);
		pink.setLayoutParams(swatchParams);
		GradientDrawable cornercirclePink = new GradientDrawable();
		cornercirclePink.setShape(GradientDrawable.OVAL);
		cornercirclePink.setColor(Color.parseColor("#EF4DB6"));
		cornercirclePink.setStroke(0, Color.WHITE);
		pink.setBackgroundDrawable(cornercirclePink);
		colorsLayout3.addView(pink);

		BorderView paletteLayout = new BorderView(context);
		// The picker button is half the screen wide, 540 px, and two button heights tall, 166 px,
		// for a 1080 px screen. Its x offset is computed from buttonWidth, not from its own width:
		// 486 - 291 = 195.
		RelativeLayout.LayoutParams paletteLayoutRLayout = new RelativeLayout.LayoutParams(screenWidth / 2, buttonHeight * 2);
		paletteLayout.setLayoutParams(paletteLayoutRLayout);
		paletteLayout.setBackgroundColor(Color.TRANSPARENT);
		paletteLayout.setX((colorPanelWidth / 2 - buttonWidth / 2));
		// Fixed 15 px offset below the third row inside the vertical swatch layout.
		paletteLayout.setY(15);

		swatchLayout.addView(paletteLayout);

		TextView paletteTxt = new TextView(context);
		RelativeLayout.LayoutParams paletteTxtRLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		paletteTxtRLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		paletteTxt.setLayoutParams(paletteTxtRLayout);
		paletteTxt.setText(context.getResources().getString(R.string.moreColors));
		paletteTxt.setTextColor(Color.WHITE);
		paletteTxt.setGravity(Gravity.CENTER);

		AppUtils.applyLabelFont(context,(colorPanelWidth / 18), paletteTxt, false);

		paletteLayout.addView(paletteTxt);

		paletteLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog always opens with green preselected, whatever the current status bar
				// color is.
				new yuku.ambilwarna.AmbilWarnaDialog(context, Color.GREEN,
						new yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
						// Masking off alpha keeps the code at six hex digits; for 0xFF12AB34 this
						// gives "#12AB34", and substring(1) stores "12AB34", the same form as the
						// swatch codes.
						String colorCode = String.format("#%06X", 0xFFFFFF & color);
						// Each setting is written with its own edit and apply; apply updates the
						// in-memory preferences at once, so the recreate call after them sees all
						// three values.
						Launcher.preferences
						.edit()
						.putBoolean(
								"IS_STATUS_BAR_COLOR_CHANGED", true)
								.apply();

						Launcher.preferences
						.edit()
						.putString(
								"RUNNING_STATUS_BAR_COLOR",
								colorCode.substring(1)).apply();
						Launcher.preferences.edit()
						.putBoolean(
								"IS_STATUS_BAR_CHANGED",
								false).apply();
						// Recreating the activity is the only step here that shows the new color;
						// nothing in this handler repaints the current views.
						Launcher.activity.recreate();
					}

					@Override
					public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
					}
				}).show();
			}
		});

		// ORANGE
		orange.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Swatch codes are stored without '#'. This handler and the eleven below differ
				// only in the code they write, and none of them sets IS_STATUS_BAR_COLOR_CHANGED,
				// so a value left true by the picker stays true after a swatch tap.
				Launcher.preferences
				.edit()
				.putString(
						"RUNNING_STATUS_BAR_COLOR",
						"FF5E3A").apply();

				// IS_STATUS_BAR_CHANGED is reset to false before recreate, in the same order as
				// the picker handler.
				Launcher.preferences.edit()
				.putBoolean(
						"IS_STATUS_BAR_CHANGED",
						false).apply();

				Launcher.activity.recreate();
			}
		});

		// YELLOW
		yellow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Launcher.preferences
				.edit()
				.putString(
						"RUNNING_STATUS_BAR_COLOR",
						"FFCD02").apply();

				Launcher.preferences.edit()
				.putBoolean(
						"IS_STATUS_BAR_CHANGED",
						false).apply();

				Launcher.activity.recreate();
			}
		});

		//GREEN
		green.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Launcher.preferences
				.edit()
				.putString(
						"RUNNING_STATUS_BAR_COLOR",
						"0BD318").apply();

				Launcher.preferences.edit()
				.putBoolean(
						"IS_STATUS_BAR_CHANGED",
						false).apply();

				Launcher.activity.recreate();
			}
		});

		//SKY BLUE
		skyBlue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored in lowercase, unlike the other codes; Color.parseColor accepts either
				// case.
				Launcher.preferences
				.edit()
				.putString(
						"RUNNING_STATUS_BAR_COLOR",
						"87cefa").apply();

				Launcher.preferences.edit()
				.putBoolean(
						"IS_STATUS_BAR_CHANGED",
						false).apply();

				Launcher.activity.recreate();
			}
		});

		//INDIGO
		skyBlue1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Launcher.preferences
				.edit()
				.putString(
						"RUNNING_STATUS_BAR_COLOR",
						"5856D6").apply();


				Launcher.preferences.edit()
				.putBoolean(
						"IS_STATUS_BAR_CHANGED",
						false).apply();

				Launcher.activity.recreate();
			}
		});

		//RED
		red.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Launcher.preferences
				.edit()
				.putString(
						"RUNNING_STATUS_BAR_COLOR",
						"FF2D55").apply();


				Launcher.preferences.edit()
				.putBoolean(
						"IS_STATUS_BAR_CHANGED",
						false).apply();

				Launcher.activity.recreate();
			}
		});

		//VOILET
		voilet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Launcher.preferences.edit()
				.putString(
						"RUNNING_STATUS_BAR_COLOR",
						"C86EDF").apply();


				Launcher.preferences.edit()
				.putBoolean(
						"IS_STATUS_BAR_CHANGED",
						false).apply();

				Launcher.activity.recreate();
			}
		});

		//ORANGE RED
		orangeRed.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Launcher.preferences.edit()
				.putString(
						"RUNNING_STATUS_BAR_COLOR",
						"FF3B30").apply();


				Launcher.preferences.edit()
				.putBoolean(
						"IS_STATUS_BAR_CHANGED",
						false).apply();

				Launcher.activity.recreate();
			}
		});

		//WINTER GREEN
		green1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Launcher.preferences.edit()
				.putString(
						"RUNNING_STATUS_BAR_COLOR",
						"A4E786").apply();


				Launcher.preferences.edit()
				.putBoolean(
						"IS_STATUS_BAR_CHANGED",
						false).apply();

				Launcher.activity.recreate();
			}
		});

		//BLUE
		blue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Launcher.preferences.edit()
				.putString(
						"RUNNING_STATUS_BAR_COLOR",
						"D1EEFC").apply();


				Launcher.preferences.edit()
				.putBoolean(
						"IS_STATUS_BAR_CHANGED",
						false).apply();

				Launcher.activity.recreate();
			}
		});

		//STONE
		stone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Launcher.preferences.edit()
				.putString(
						"RUNNING_STATUS_BAR_COLOR",
						"E4DDCA").apply();


				Launcher.preferences.edit()
				.putBoolean(
						"IS_STATUS_BAR_CHANGED",
						false).apply();

				Launcher.activity.recreate();
			}
		});

		//PINK
		pink.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Launcher.preferences.edit()
				.putString(
						"RUNNING_STATUS_BAR_COLOR",
						"EF4DB6").apply();


				Launcher.preferences.edit()
				.putBoolean(
						"IS_STATUS_BAR_CHANGED",
						false).apply();

				Launcher.activity.recreate();
			}
		});

		// Only the outer layout is returned; the handlers reach Launcher.preferences and
		// Launcher.activity through Launcher's static fields, so those must be set before any
		// swatch or the picker is tapped.
		return colorPanel;
	}
}
