/*
 * Builds a full-screen overlay with a white rounded menu holding two rows, grid and list, each a
 * label with a circular tick beside it. The saved LIST_SELECTED_TYPE preference decides which tick
 * shows, read once when the panel is built. Tapping a label saves that type, hides
 * LauncherState.popupContainer and calls AllAppsFragment.reloadApps(); tapping the overlay outside
 * the menu only hides the container. Sizes mix the screen arguments with Launcher.screenWidth and
 * Launcher.screenHeight.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.torment.AppUtils;
import com.welrovan.torment.Launcher;
import com.welrovan.torment.LauncherState;
import com.welrovan.torment.R;
import com.welrovan.torment.allapps.AllAppsFragment;

public class ViewTypePanel {
	/**
	 * It creates the popup for choosing between grid and list view
	 */
	public static RelativeLayout createViewTypePanel(final Context context, int screenWidth,
			int screenHeight, String color) {

		// The overlay fills the screen so a tap outside the menu lands on it and dismisses the
		// pop-up; taps on a label run that label's own listener instead.
		final RelativeLayout viewTypePanel = new RelativeLayout(context);
		RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(screenWidth,
				screenHeight);
		viewTypePanel.setLayoutParams(llp);
		viewTypePanel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LauncherState.popupContainer.setVisibility(View.GONE);

			}
		});

		LinearLayout typeLayout = new LinearLayout(context);
		LinearLayout.LayoutParams llayout = new LinearLayout.LayoutParams(screenWidth / 2,
				LayoutParams.WRAP_CONTENT);
		typeLayout.setLayoutParams(llayout);
		typeLayout.setOrientation(LinearLayout.VERTICAL);
		typeLayout.setBackgroundColor(Color.WHITE);
		// The menu covers the right half of the screen and starts a tenth of the way down; for
		// 1080 x 1920 that is x 540, y 192, width 540.
		typeLayout.setX(screenWidth / 2);
		typeLayout.setY(screenHeight / 10);
		viewTypePanel.addView(typeLayout);

		GradientDrawable menuBackground = new GradientDrawable();
		menuBackground.setShape(GradientDrawable.RECTANGLE);
		menuBackground.setColor(Color.WHITE); // Changes this drawbale to use a
		// single color instead of a
		// gradient
		menuBackground.setStroke(0, Color.WHITE);
		menuBackground.setCornerRadius(20);
		typeLayout.setBackgroundDrawable(menuBackground);

		LinearLayout gridLayout = new LinearLayout(context);
		// Row height comes from Launcher.screenHeight, not the screenHeight argument. For
		// example, 1920 / 12 = 160.
		gridLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Launcher.screenHeight / 12));
		typeLayout.addView(gridLayout);
		gridLayout.setOrientation(LinearLayout.HORIZONTAL);
		gridLayout.setGravity(Gravity.CENTER_VERTICAL);

		TextView gridText = new TextView(context);
		// Weight 1 lets the label take the row width left over after the tick; applyLabelFont is
		// given Launcher.screenWidth / 22, 49 for a 1080 px screen.
		gridText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Launcher.screenHeight / 12, 1));
		gridText.setText(context.getResources().getString(R.string.gridView));
		gridText.setTextColor(Color.DKGRAY);
		gridText.setEllipsize(TextUtils.TruncateAt.END);
		gridText.setMaxLines(1);
		gridText.setGravity(Gravity.CENTER);
		AppUtils.applyLabelFont(context,(Launcher.screenWidth / 22),
				gridText, false);
		gridLayout.addView(gridText);

		gridText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The value written here must match the check below, or the tick shows on the
				// wrong row.
				Launcher.preferences.edit()
				.putString("LIST_SELECTED_TYPE",
						"GRID_TYPE").apply();
				// Hides the pop-up and reloads only after the write; apply updates the in-memory
				// preferences at once, so a reload that reads LIST_SELECTED_TYPE sees the new
				// value.
				LauncherState.popupContainer.setVisibility(View.GONE);
				AllAppsFragment.reloadApps();

			}
		});

		RelativeLayout gridCheckRLayout = new RelativeLayout(context);
		// The tick circle is screenWidth / 15, 72 px on a 1080 px screen, with a 54 px icon inside
		// and a 27 px right margin.
		LinearLayout.LayoutParams gridCheckParams = new LinearLayout.LayoutParams(
				screenWidth / 15, screenWidth / 15);
		gridCheckParams.setMargins(0, 10, screenWidth / 40, 0);
		gridCheckRLayout.setLayoutParams(gridCheckParams);
		gridCheckRLayout.setGravity(Gravity.CENTER);
		gridLayout.addView(gridCheckRLayout);

		GradientDrawable cornercircle = new GradientDrawable();
		cornercircle.setShape(GradientDrawable.OVAL);
		cornercircle.setColor(Color.WHITE);
		cornercircle.setStroke(1, Color.BLACK);
		gridCheckRLayout.setBackgroundDrawable(cornercircle);

		ImageView img_grid = new ImageView(context);
		img_grid.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 20,
				screenWidth / 20));
		img_grid.setImageResource(R.drawable.right_black);
		gridCheckRLayout.addView(img_grid);

		/**
		 * Layout for listview
		 */
		LinearLayout listLayout = new LinearLayout(context);
		listLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Launcher.screenHeight / 12));
		typeLayout.addView(listLayout);
		listLayout.setOrientation(LinearLayout.HORIZONTAL);
		listLayout.setGravity(Gravity.CENTER_VERTICAL);

		TextView listText = new TextView(context);
		LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Launcher.screenHeight / 12, 1);
		listText.setLayoutParams(textParam);
		// Margins are set after the params are attached, but it is the same object, so they still
		// apply when the view is first laid out.
		textParam.setMargins(5, 5, 5, 5);
		listText.setText(context.getResources().getString(R.string.listView));
		listText.setTextColor(Color.DKGRAY);
		listText.setGravity(Gravity.CENTER);
		listText.setPadding(0, 20, 10, 10);
		AppUtils.applyLabelFont(context,
				(Launcher.screenWidth / 22), listText, false);
		listLayout.addView(listText);

		listText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Launcher.preferences.edit()
				.putString("LIST_SELECTED_TYPE",
						"LIST_TYPE").apply();
				LauncherState.popupContainer.setVisibility(View.GONE);
				AllAppsFragment.reloadApps();
			}
		});

		RelativeLayout listRLayout = new RelativeLayout(context);

		LinearLayout.LayoutParams listCheckParams = new LinearLayout.LayoutParams(
				screenWidth / 15, screenWidth / 15);
		listCheckParams.setMargins(0, 0, screenWidth / 40, 0);

		listRLayout.setLayoutParams(listCheckParams);
		listRLayout.setGravity(Gravity.CENTER);
		listLayout.addView(listRLayout);
		// A missing preference defaults to GRID_TYPE, and any stored value other than GRID_TYPE
		// shows the list tick. INVISIBLE, not GONE, keeps the hidden tick's space so both labels
		// keep the same width.
		if (Launcher.preferences.getString("LIST_SELECTED_TYPE","GRID_TYPE").equals("GRID_TYPE")) {
			gridCheckRLayout.setVisibility(View.VISIBLE);
			listRLayout.setVisibility(View.INVISIBLE);
		} else {
			listRLayout.setVisibility(View.VISIBLE);
			gridCheckRLayout.setVisibility(View.INVISIBLE);
		}

		GradientDrawable cornercircle1 = new GradientDrawable();
		cornercircle1.setShape(GradientDrawable.OVAL);
		cornercircle1.setColor(Color.WHITE);
		cornercircle1.setStroke(1, Color.BLACK);
		listRLayout.setBackgroundDrawable(cornercircle1);

		ImageView img_list = new ImageView(context);
		img_list.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 20,
				screenWidth / 20));
		img_list.setImageResource(R.drawable.right_black);
		listRLayout.addView(img_list);

		return viewTypePanel;
	}

}
