/*
 * Builds a theme-color picker out of Android views and saves the color the user picks.
 * createColorPanel nests a rounded background filled with Launcher.themeColor, a title, three rows
 * of four fixed-color circles and a "more colors" button that opens an AmbilWarnaDialog. Every
 * size comes from the screen width. Each swatch click, and the dialog's OK path, passes a
 * six-digit hex string without '#' to saveThemeColor, which stores it under RUNNING_THEME_COLOR
 * and recreates Launcher.activity. The shared state is the static Launcher fields (preferences,
 * activity, themeColor, screenWidth, appContext) and LauncherState.popupContainer.
 */
package com.welrovan.torment.colors;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Has only static members, so it is never instantiated, and each call to createColorPanel builds a
 * new set of views.
 */
public class ThemeColorPanel {

    /**
     * screenW sets only the outer width, the outer margin and the button width; inner sizes use
     * Launcher.screenWidth. The themeColor argument goes only to ScanFrameView, while the rounded
     * fill reads Launcher.themeColor.
     */
    public static LinearLayout createColorPanel(Context context, int screenW, String themeColor) {

        // With screenW 1080 this gives a margin of 27, so the outer panel is 1080 - 54 = 1026
        // wide.
        int widthMargin = screenW / 40;

        // The outer vertical container returned to the caller; every other view hangs below it.
        LinearLayout colorPanel = new LinearLayout(context);
        colorPanel.setLayoutParams(new LinearLayout.LayoutParams(screenW - widthMargin * 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        colorPanel.setOrientation(LinearLayout.VERTICAL);
        colorPanel.setGravity(Gravity.CENTER);

        // Also acts as a container: the title and the swatch layout are added to it below.
        ScanFrameView panelBackground = new ScanFrameView(context, themeColor, "");
        // Width and height are the same value, so the swatch block is square.
        final int width  = Launcher.screenWidth, height = Launcher.screenWidth;

        // Fills the panel's width, and its height equals the screen width, which makes the visible
        // block square.
        panelBackground.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        panelBackground.setBackgroundColor(Color.TRANSPARENT);

        colorPanel.addView(panelBackground);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Color.parseColor throws IllegalArgumentException unless the text after '#' is 6 or 8 hex
        // digits. Launcher.themeColor must therefore hold bare hex, the same form saveThemeColor stores.
        drawable.setColor(Color.parseColor("#"+ Launcher.themeColor));
        // A zero-width stroke draws no border, so only the fill and the 10-pixel rounded corners
        // show.
        drawable.setStroke(0, Color.WHITE);
        drawable.setCornerRadius(10f);
        panelBackground.setBackgroundDrawable(drawable);

        // Sizes the more-colors button. With width 1080: (540 - 108) / 7 = 61, so the button is 61
        // × 3 = 183 tall.
        int buttonHeightUnit = ((width/2) - width/10)/7;

        LinearLayout swatchLayout = new LinearLayout(context);
        // Full width and height, so the rows and the button can be centred horizontally across the
        // whole block.
        swatchLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        swatchLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        swatchLayout.setBackgroundColor(Color.TRANSPARENT);
        swatchLayout.setOrientation(LinearLayout.VERTICAL);

        panelBackground.addView(swatchLayout);

        swatchLayout.setX(0);
        // Moves the swatches down a quarter of the block (270 for 1080), leaving the top area for
        // the title.
        swatchLayout.setY(height/4);

        TextView title = new TextView(context);
        // One eighth of the block height (135 for 1080), placed widthMargin below the top edge.
        title.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height/8));
        title.setText(context.getResources().getString(R.string.themes));
        title.setY(widthMargin);
        title.setTextColor(Color.WHITE);
        // A single line ending in an ellipsis keeps a long translated title within its fixed
        // height.
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMaxLines(1);
        title.setGravity(Gravity.CENTER);

        panelBackground.addView(title);

        // Passes width / 15 as the size, 72 when width is 1080.
        AppUtils.applyLabelFont(context, width/15, title, false);

        // Leaves four margins and splits the rest into six slots. With width 1080 and margin 27:
        // (1080 - 108) / 6 = 162.
        int swatchSlot = (width - (widthMargin * 2) * 2) / 6;

        // First of three centred horizontal rows; each holds four swatches.
        LinearLayout colorsLayout1 = new LinearLayout(context);
        colorsLayout1.setOrientation(LinearLayout.HORIZONTAL);
        swatchLayout.addView(colorsLayout1);

        colorsLayout1.setGravity(Gravity.CENTER);

        TextView orange = new TextView(context);

        // This one params object is shared by all twelve swatches, so changing it changes all of
        // them. With swatchSlot 115, each circle is 115 - 16 = 99 across, with a margin of 14 on
        // every side. That makes a row of four 4 × 127 = 508 wide.
        LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(swatchSlot - (swatchSlot/7), swatchSlot - (swatchSlot/7));
        swatchParams.setMargins(swatchSlot/8, swatchSlot/8, swatchSlot/8, swatchSlot/8);

        orange.setLayoutParams(swatchParams);

        // Every swatch is an oval GradientDrawable used as a TextView background, with a 1-pixel
        // white outline so pale colors stay visible.
        GradientDrawable orangeCircle = new GradientDrawable();
        orangeCircle.setShape(GradientDrawable.OVAL);
        orangeCircle.setColor(Color.parseColor("#FF5E3A"));
        orangeCircle.setStroke(1, Color.WHITE);
        orange.setBackgroundDrawable(orangeCircle);

        colorsLayout1.addView(orange);

        // Each swatch saves its own hex value without the '#', the form the background fill
        // expects when it adds one back.
        orange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("FF5E3A");
            }
        });

        TextView yellow = new TextView(context);
        yellow.setLayoutParams(swatchParams);
        yellow.setTextColor(Color.WHITE);

        GradientDrawable yellowCircle = new GradientDrawable();
        yellowCircle.setShape(GradientDrawable.OVAL);
        yellowCircle.setColor(Color.parseColor("#FFCD02"));
        yellowCircle.setStroke(1, Color.WHITE);
        yellow.setBackgroundDrawable(yellowCircle);

        colorsLayout1.addView(yellow);

        yellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("FFCD02");
            }
        });

        TextView green = new TextView(context);
        green.setLayoutParams(swatchParams);
        green.setTextColor(Color.WHITE);

        GradientDrawable greenCircle = new GradientDrawable();
        greenCircle.setShape(GradientDrawable.OVAL);
        greenCircle.setColor(Color.parseColor("#0BD318"));
        greenCircle.setStroke(1, Color.WHITE);
        green.setBackgroundDrawable(greenCircle);

        colorsLayout1.addView(green);

        green.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("0BD318");
            }
        });

        TextView skyBlue = new TextView(context);
        skyBlue.setLayoutParams(swatchParams);
        skyBlue.setTextColor(Color.WHITE);

        GradientDrawable skyBlueCircle = new GradientDrawable();
        skyBlueCircle.setShape(GradientDrawable.OVAL);
        // Saved in lowercase; Color.parseColor accepts hex digits in either case.
        skyBlueCircle.setColor(Color.parseColor("#87cefa"));
        skyBlueCircle.setStroke(1, Color.WHITE);
        skyBlue.setBackgroundDrawable(skyBlueCircle);

        colorsLayout1.addView(skyBlue);

        skyBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("87cefa");
            }
        });

        // Second row; its four swatches share swatchParams, so they match the first row's size.
        LinearLayout colorsLayout2 = new LinearLayout(context);
        colorsLayout2.setOrientation(LinearLayout.HORIZONTAL);
        swatchLayout.addView(colorsLayout2);

        colorsLayout2.setGravity(Gravity.CENTER);

        TextView indigo = new TextView(context);
        indigo.setLayoutParams(swatchParams);

        GradientDrawable indigoCircle = new GradientDrawable();
        indigoCircle.setShape(GradientDrawable.OVAL);
        indigoCircle.setColor(Color.parseColor("#5856D6"));
        indigoCircle.setStroke(1, Color.WHITE);
        indigo.setBackgroundDrawable(indigoCircle);

        colorsLayout2.addView(indigo);

        indigo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("5856D6");
            }
        });

        TextView red = new TextView(context);
        red.setLayoutParams(swatchParams);

        GradientDrawable redCircle = new GradientDrawable();
        redCircle.setShape(GradientDrawable.OVAL);
        redCircle.setColor(Color.parseColor("#FF2D55"));
        redCircle.setStroke(1, Color.WHITE);
        red.setBackgroundDrawable(redCircle);

        colorsLayout2.addView(red);

        red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("FF2D55");
            }
        });

        TextView violet = new TextView(context);
        violet.setLayoutParams(swatchParams);

        GradientDrawable violetCircle = new GradientDrawable();
        violetCircle.setShape(GradientDrawable.OVAL);
        violetCircle.setColor(Color.parseColor("#C86EDF"));
        violetCircle.setStroke(1, Color.WHITE);
        violet.setBackgroundDrawable(violetCircle);

        colorsLayout2.addView(violet);

        violet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("C86EDF");
            }
        });

        TextView orangeRed = new TextView(context);
        orangeRed.setLayoutParams(swatchParams);

        GradientDrawable orangeRedCircle = new GradientDrawable();
        orangeRedCircle.setShape(GradientDrawable.OVAL);
        orangeRedCircle.setColor(Color.parseColor("#FF3B30"));
        orangeRedCircle.setStroke(1, Color.WHITE);
        orangeRed.setBackgroundDrawable(orangeRedCircle);

        colorsLayout2.addView(orangeRed);

        orangeRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("FF3B30");
            }
        });

        // Third row, laid out the same way as the other two.
        LinearLayout colorsLayout3 = new LinearLayout(context);
        colorsLayout3.setOrientation(LinearLayout.HORIZONTAL);
        swatchLayout.addView(colorsLayout3);

        colorsLayout3.setGravity(Gravity.CENTER);

        TextView lightGreen = new TextView(context);
        lightGreen.setLayoutParams(swatchParams);

        GradientDrawable lightGreenCircle = new GradientDrawable();
        lightGreenCircle.setShape(GradientDrawable.OVAL);
        lightGreenCircle.setColor(Color.parseColor("#A4E786"));
        lightGreenCircle.setStroke(1, Color.WHITE);
        lightGreen.setBackgroundDrawable(lightGreenCircle);

        colorsLayout3.addView(lightGreen);

        lightGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("A4E786");
            }
        });

        TextView lightBlue = new TextView(context);
        lightBlue.setLayoutParams(swatchParams);

        GradientDrawable lightBlueCircle = new GradientDrawable();
        lightBlueCircle.setShape(GradientDrawable.OVAL);
        lightBlueCircle.setColor(Color.parseColor("#D1EEFC"));
        lightBlueCircle.setStroke(1, Color.WHITE);
        lightBlue.setBackgroundDrawable(lightBlueCircle);

        colorsLayout3.addView(lightBlue);

        lightBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("D1EEFC");
            }
        });

        TextView stone = new TextView(context);
        stone.setLayoutParams(swatchParams);

        GradientDrawable stoneCircle = new GradientDrawable();
        stoneCircle.setShape(GradientDrawable.OVAL);
        stoneCircle.setColor(Color.parseColor("#E4DDCA"));
        stoneCircle.setStroke(1, Color.WHITE);
        stone.setBackgroundDrawable(stoneCircle);

        colorsLayout3.addView(stone);

        stone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("E4DDCA");
            }
        });

        TextView pink = new TextView(context);
        pink.setLayoutParams(swatchParams);

        GradientDrawable pinkCircle = new GradientDrawable();
        pinkCircle.setShape(GradientDrawable.OVAL);
        pinkCircle.setColor(Color.parseColor("#EF4DB6"));
        pinkCircle.setStroke(1, Color.WHITE);
        pink.setBackgroundDrawable(pinkCircle);

        colorsLayout3.addView(pink);

        pink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("EF4DB6");
            }
        });

        // Added after the three rows, so it sits below them in swatchLayout's vertical order. It
        // is half of screenW wide and three height units tall.
        final BorderView moreColorsButton = new BorderView(context);
        moreColorsButton.setLayoutParams(new RelativeLayout.LayoutParams(screenW/2, buttonHeightUnit*3));
        moreColorsButton.setBackgroundColor(Color.TRANSPARENT);
        moreColorsButton.setGravity(Gravity.CENTER);

        swatchLayout.addView(moreColorsButton);

        // This inner layout fills the button and takes the click, so the whole button area opens
        // the dialog.
        RelativeLayout moreColorsLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams moreColorsParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        moreColorsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        moreColorsLayout.setLayoutParams(moreColorsParams);
        moreColorsLayout.setBackgroundColor(Color.TRANSPARENT);

        moreColorsButton.addView(moreColorsLayout);

        // Each tap creates a new dialog. Cancel saves nothing, so the current theme stays.
        moreColorsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog always opens on Color.GREEN, whatever the current theme is, and it is
                // built on Launcher.appContext.
                new AmbilWarnaDialog(Launcher.appContext, Color.GREEN, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {}
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // Masking with 0xFFFFFF drops the alpha byte, %06X pads with zeros to six
                        // uppercase digits, and substring(1) removes the '#'. Example: Color.GREEN
                        // (0xFF00FF00) becomes "#00FF00" and then "00FF00".
                        saveThemeColor(String.format("#%06X", (0xFFFFFF & color)).substring(1));
                        // The null check lets the dialog close cleanly when no popup container
                        // exists.
                        if(LauncherState.popupContainer != null) LauncherState.popupContainer.setVisibility(View.GONE);
                    }
                }).show();
            }
        });


        // Wrap-content text centred inside the filled layout, so the label sits in the middle of
        // the button.
        TextView moreColorsText = new TextView(context);
        RelativeLayout.LayoutParams moreColorsTextParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        moreColorsTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        moreColorsText.setLayoutParams(moreColorsTextParams);
        moreColorsText.setText(context.getResources().getString(R.string.moreColors));
        moreColorsText.setTextColor(Color.WHITE);
        moreColorsText.setGravity(Gravity.CENTER);

        moreColorsLayout.addView(moreColorsText);

        // Passes width / 18 as the size, 60 when width is 1080, a little smaller than the title's.
        AppUtils.applyLabelFont(context, width/18, moreColorsText, false);

        // Only the outer layout is returned. The click listeners travel with their views, and
        // nothing is kept in static state.
        return colorPanel;
    }

    // Stores the chosen color and recreates the launcher activity so it takes effect.
    private static void saveThemeColor(String color) {
        // apply() updates the in-memory preferences at once and writes to disk later, so the
        // recreated activity already reads the new color.
        Launcher.preferences.edit().putString("RUNNING_THEME_COLOR", color).apply();
        // A missing key counts as true. Both branches recreate the activity; the first also stores
        // false, so later calls take the else branch.
        if(Launcher.preferences.getBoolean("IS_STATUS_BAR_CHANGED", true)) {
            Launcher.preferences.edit().putBoolean("IS_STATUS_BAR_CHANGED", false).apply();
            Launcher.activity.recreate();
        } else
            Launcher.activity.recreate();
    }


}
