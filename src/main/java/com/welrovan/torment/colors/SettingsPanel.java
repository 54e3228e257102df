/*
 * Builds the settings screen in code and returns it as one view tree for the caller to place. A
 * single static method sizes each element from the passed screen width and the static
 * Launcher.screenWidth. It wraps a titled, scrollable list of rows inside a ScanFrameView drawn in
 * the theme colour, and fills the rows from Launcher.preferences. Click handlers swap a colour
 * panel into the first child of LauncherState.panelLayout, start another activity, flip a
 * preference, or hand a URI to the system; three of them also hide LauncherState.popupContainer.
 * The theme swatch, wallpaper name, status bar colour row and swatch, and language name are kept
 * in static fields that each call overwrites.
 */
package com.welrovan.torment.colors;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.welrovan.torment.AppUtils;
import com.welrovan.torment.BackGroundWallpaperActivity;
import com.welrovan.torment.LanguageActivity;
import com.welrovan.torment.Launcher;
import com.welrovan.torment.LauncherState;
import com.welrovan.torment.R;
import com.welrovan.torment.customviews.ScanFrameView;
import com.welrovan.torment.allapps.HomeFragment;

/**
 * Holds only static members, the builder and the view references below, so it is used without an
 * instance.
 */
public class SettingsPanel {
    /**
     * Rounded swatch showing the current theme colour; each build replaces it, so it points at the
     * swatch of the most recently built panel.
     */
    public static RelativeLayout themeColorSwatch;
    /**
     * Grey subtitle under the background heading naming the selected wallpaper; it stays empty
     * when the stored index is outside 1 to 11.
     */
    public static TextView wallpaperNameView;
    /**
     * Row holding the status bar colour label and swatch; it is attached to the status bar row
     * only while the visibility switch is on and the device runs Lollipop or later, and it is
     * detached by index when the switch is turned off.
     */
    private static LinearLayout statusBarColorRow;
    /**
     * Swatch filled from Launcher.statusBarColor when the panel is built.
     */
    public static RelativeLayout statusBarColorSwatch;
    /**
     * Subtitle under the language heading showing the stored language name.
     */
    public static TextView languageNameView;

    /**
     * Returns a detached RelativeLayout that the caller must add to a parent. Launcher.preferences
     * and Launcher.screenWidth must already be set. themeColor must be hex digits without a
     * leading '#', because it is parsed as '#' + themeColor and Color.parseColor throws
     * IllegalArgumentException on bad input. Frame and list widths derive from screenWidth, while
     * most row heights and font sizes use Launcher.screenWidth.
     */
    public static RelativeLayout buildSettingsView(final Context context, final int screenWidth, final String themeColor) {
        // Worked example for screenWidth 1080: elementPadding 27, elementWidth 1080 - 72 = 1008,
        // elementHeight 1008 + 336 = 1344, labelViewWidth 504 + 252 = 756; all use integer
        // division, so remainders are dropped.
        final int elementPadding = screenWidth / 40;
        final int elementWidth = screenWidth - screenWidth / 15;
        final int elementHeight = elementWidth + elementWidth / 3;
        int labelViewWidth = elementWidth / 2 + elementWidth / 4;

        // Outer wrapper sized to its content that centres its single child, the frame.
        RelativeLayout settingsView = new android.widget.RelativeLayout(context);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        settingsView.setLayoutParams(containerParams);
        settingsView.setGravity(Gravity.CENTER);

        // Frame drawn in the theme colour, with an empty second argument; it gets the full
        // elementHeight so the content column below fits inside it.
        ScanFrameView scanFrame = new ScanFrameView(context, themeColor, "");
        RelativeLayout.LayoutParams scanFrameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, elementHeight);
        scanFrame.setLayoutParams(scanFrameParams);
        scanFrame.setBackgroundColor(Color.TRANSPARENT);
        scanFrame.setGravity(Gravity.CENTER_HORIZONTAL);
        settingsView.addView(scanFrame);

        // Vertical column inside the frame holding, in order, the title, a rule and the scrolling
        // list.
        LinearLayout container = new android.widget.LinearLayout(context);
        android.widget.LinearLayout.LayoutParams containerParams1 = new android.widget.LinearLayout.LayoutParams(elementWidth, elementHeight);
        container.setLayoutParams(containerParams1);
        container.setBackgroundColor(Color.TRANSPARENT);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setOrientation(LinearLayout.VERTICAL);
        scanFrame.addView(container);

        // Title is sized from Launcher.screenWidth rather than the screenWidth argument; with 1080
        // it is 540 by 180 pixels with a text size of 77.
        TextView titleTextView = new android.widget.TextView(context);
        LinearLayout.LayoutParams textParam = new
                LinearLayout.LayoutParams(Launcher.screenWidth / 2, Launcher.screenWidth / 6);
        titleTextView.setLayoutParams(textParam);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setText(context.getResources().getString(R.string.setting));
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setMaxLines(1);
        AppUtils.applyLabelFont(context, Launcher.screenWidth / 14, titleTextView, false);
        container.addView(titleTextView);

        // Three-pixel translucent white rule under the title, elementWidth minus two paddings wide
        // (954 for 1080).
        LinearLayout sepLayout2 = new android.widget.LinearLayout(context);
        LinearLayout.LayoutParams sepLayoutParams2 = new
                LinearLayout.LayoutParams(elementWidth - (elementPadding * 2), 3);
        sepLayout2.setLayoutParams(sepLayoutParams2);
        sepLayout2.setBackgroundColor(Color.parseColor("#4DFFFFFF"));
        sepLayout2.setGravity(Gravity.CENTER);
        container.addView(sepLayout2);

        // Fixed-height scroller so the list can run past the frame. Its height is elementWidth +
        // elementWidth / 15, which is 1075 for 1080. Added to the 180-pixel title and the 3-pixel
        // rule that gives 1258, which stays inside elementHeight 1344.
        ScrollView mainScrollView = new ScrollView(context);
        LinearLayout.LayoutParams mainScrollViewParams = new
                LinearLayout.LayoutParams(elementWidth
                - (elementPadding * 2), elementWidth / 15 + elementWidth);
        mainScrollView.setLayoutParams(mainScrollViewParams);
        mainScrollView.setVerticalScrollBarEnabled(false);
        container.addView(mainScrollView);

        // Sole child of the ScrollView, because a ScrollView hosts one direct child; every
        // settings row and separator is appended here in display order.
        LinearLayout containerScrollView = new android.widget.LinearLayout(context);
        android.widget.LinearLayout.LayoutParams containerParamsScrollView = new android.widget.LinearLayout.LayoutParams(elementWidth
                - (elementPadding * 2), ViewGroup.LayoutParams.MATCH_PARENT);
        containerScrollView.setLayoutParams(containerParamsScrollView);
        containerScrollView.setGravity(Gravity.CENTER_HORIZONTAL);
        containerScrollView.setOrientation(LinearLayout.VERTICAL);
        containerScrollView.setBackgroundColor(Color.TRANSPARENT);
        mainScrollView.addView(containerScrollView);

        /* Changer la couleur du theme*/
        LinearLayout changeThemeColorRow = new LinearLayout(context);
        // Theme colour row, with the label on the left and the swatch on the right. It is
        // labelViewWidth wide and Launcher.screenWidth / 7 tall (154 for 1080), with the
        // elementPadding side margins used by most rows.
        LinearLayout.LayoutParams detailsLinearLayoutParams = new
                LinearLayout.LayoutParams(labelViewWidth, Launcher.screenWidth / 7);
        detailsLinearLayoutParams.setMargins(elementPadding, 0, elementPadding, 0);
        changeThemeColorRow.setLayoutParams(detailsLinearLayoutParams);
        changeThemeColorRow.setGravity(Gravity.CENTER);
        changeThemeColorRow.setOrientation(LinearLayout.HORIZONTAL);
        containerScrollView.addView(changeThemeColorRow);

        // Clears the first child of LauncherState.panelLayout, inserts a fresh theme colour panel
        // and shows the panel layout. That child must exist and be a RelativeLayout, otherwise the
        // cast or the call throws.
        changeThemeColorRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout view = (RelativeLayout) LauncherState.panelLayout.getChildAt(0);
                view.removeAllViews();
                View colorPanelView = ThemeColorPanel.createColorPanel(context,
                        Launcher.screenWidth, themeColor);
                view.addView(colorPanelView);
                LauncherState.panelLayout.setVisibility(View.VISIBLE);
            }
        });

        // Label width leaves Launcher.screenWidth / 10 for the swatch, so label and swatch
        // together fill labelViewWidth (648 + 108 = 756 for 1080).
        TextView changeThemeColorLabel = new TextView(context);
        LinearLayout.LayoutParams changeThemeColorLabelParams = new
                LinearLayout.LayoutParams(labelViewWidth - Launcher.screenWidth / 10, LinearLayout.LayoutParams.MATCH_PARENT);
        changeThemeColorLabel.setLayoutParams(changeThemeColorLabelParams);
        changeThemeColorLabel.setText(context.getResources().getString(R.string.themeColor));
        changeThemeColorLabel.setTextColor(Color.WHITE);
        changeThemeColorLabel.setGravity(Gravity.CENTER_VERTICAL);
        changeThemeColorLabel.setEllipsize(TextUtils.TruncateAt.END);
        changeThemeColorLabel.setMaxLines(1);
        AppUtils.applyLabelFont(context, Launcher.screenWidth / 20, changeThemeColorLabel, false);
        changeThemeColorRow.addView(changeThemeColorLabel);

        // Swatch is 108 by 54 pixels for 1080; the rounded drawable set a few lines later replaces
        // its plain background colour.
        themeColorSwatch = new RelativeLayout(context);
        android.widget.RelativeLayout.LayoutParams swatchParams = new android.widget.RelativeLayout.LayoutParams
                (Launcher.screenWidth / 10, Launcher.screenWidth / 20);
        themeColorSwatch.setLayoutParams(swatchParams);
        themeColorSwatch.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        themeColorSwatch.setBackgroundColor(Color.parseColor("#" + themeColor));
        changeThemeColorRow.addView(themeColorSwatch);
        // Rounded rectangle with a one-pixel faint white border and a 25-pixel corner radius;
        // setBackgroundDrawable is the older name of setBackground.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor("#" + themeColor));
        drawable.setStroke(1, Color.parseColor("#26FFFFFF"));
        drawable.setCornerRadius(25);
        themeColorSwatch.setBackgroundDrawable(drawable);

        /* Séparateur */
        LinearLayout sepLayout0 = new android.widget.LinearLayout(context);
        // Separator parameters shared by every later separator; because one LayoutParams instance
        // is reused, changing it changes them all.
        LinearLayout.LayoutParams sepLayoutParams0 = new
                LinearLayout.LayoutParams(labelViewWidth, 3);
        sepLayout0.setLayoutParams(sepLayoutParams0);
        sepLayout0.setBackgroundColor(Color.parseColor("#4DFFFFFF"));
        sepLayout0.setGravity(Gravity.CENTER);
        containerScrollView.addView(sepLayout0);

        /* Wallpaper */
        LinearLayout changeWallRow = new LinearLayout(context);
        // Wallpaper row: a vertical text stack with the heading above and the selected wallpaper's
        // name below.
        LinearLayout.LayoutParams linearLayoutParams = new
                LinearLayout.LayoutParams(labelViewWidth, Launcher.screenWidth / 7);
        linearLayoutParams.setMargins(elementPadding, 0, elementPadding, 0);
        changeWallRow.setLayoutParams(linearLayoutParams);
        changeWallRow.setGravity(Gravity.CENTER_VERTICAL);
        changeWallRow.setOrientation(LinearLayout.HORIZONTAL);
        containerScrollView.addView(changeWallRow);
        // Starts BackGroundWallpaperActivity, then hides LauncherState.popupContainer when it is
        // non-null.
        changeWallRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intBackroundPicker = new Intent(context, BackGroundWallpaperActivity.class);
                context.startActivity(intBackroundPicker);
                if (LauncherState.popupContainer != null) {
                    LauncherState.popupContainer.setVisibility(View.GONE);
                }
            }
        });

        // Vertical stack filling the row that holds the heading and a horizontal line for the
        // subtitle.
        LinearLayout textForLinearLayout = new android.widget.LinearLayout(context);
        LinearLayout.LayoutParams textForLinearLayoutParams = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Launcher.screenWidth / 7);
        textForLinearLayout.setLayoutParams(textForLinearLayoutParams);
        textForLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        textForLinearLayout.setOrientation(LinearLayout.VERTICAL);
        changeWallRow.addView(textForLinearLayout);

        // Splits the row height 3/5 to the heading and 2/5 to the subtitle: with 154 that is 92
        // and 61 pixels, with one pixel lost to integer division.
        TextView changeBackGroundLabel = new TextView(context);
        LinearLayout.LayoutParams changeBackGroundLabelParams = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                Launcher.screenWidth / 7 * 3 / 5);
        changeBackGroundLabel.setLayoutParams(changeBackGroundLabelParams);
        changeBackGroundLabel.setText(context.getResources().getString(R.string.background));
        changeBackGroundLabel.setTextColor(Color.WHITE);
        changeBackGroundLabel.setGravity(Gravity.CENTER);
        changeBackGroundLabel.setEllipsize(TextUtils.TruncateAt.END);
        changeBackGroundLabel.setMaxLines(1);
        AppUtils.applyLabelFont(context, (Launcher.screenWidth / 20), changeBackGroundLabel, false);
        textForLinearLayout.addView(changeBackGroundLabel);

        // Horizontal line holding the subtitle, taking the remaining 2/5 of the row height.
        LinearLayout secondLayoutForText = new android.widget.LinearLayout(context);
        LinearLayout.LayoutParams secondLayoutForTextParams = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Launcher.screenWidth / 7 * 2 / 5);
        secondLayoutForText.setLayoutParams(secondLayoutForTextParams);
        secondLayoutForText.setOrientation(LinearLayout.HORIZONTAL);
        textForLinearLayout.addView(secondLayoutForText);

        // Subtitle text comes from the stored SELECTED_WALLPAPER index, which defaults to 3 when
        // none is stored.
        wallpaperNameView = new TextView(context);
        LinearLayout.LayoutParams wallpaperNameViewParams = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        wallpaperNameView.setLayoutParams(wallpaperNameViewParams);
        // Each index from 1 to 11 maps to its own string resource; any other stored value leaves
        // the text empty rather than failing.
        int selectedWallpaper = Launcher.preferences.getInt("SELECTED_WALLPAPER", 3);
        if (selectedWallpaper == 1) {
            wallpaperNameView.setText(context.
                    getResources().getString(R.string.wallpaper1));
        } else if (selectedWallpaper == 2) {
            wallpaperNameView.setText(context.
                    getResources().getString(R.string.wallpaper2));
        } else if (selectedWallpaper == 3) {
            wallpaperNameView.setText(context.
                    getResources().getString(R.string.wallpaper3));
        } else if (selectedWallpaper == 4) {
            wallpaperNameView.setText(context.
                    getResources().getString(R.string.wallpaper4));
        } else if (selectedWallpaper == 5) {
            wallpaperNameView.setText(context.
                    getResources().getString(R.string.wallpaper5));
        } else if (selectedWallpaper == 6) {
            wallpaperNameView.setText(context.
                    getResources().getString(R.string.wallpaper6));
        } else if (selectedWallpaper == 7) {
            wallpaperNameView.setText(context.
                    getResources().getString(R.string.wallpaper7));
        } else if (selectedWallpaper == 8) {
            wallpaperNameView.setText(context.
                    getResources().getString(R.string.wallpaper8));
        } else if (selectedWallpaper == 9) {
            wallpaperNameView.setText(context.
                    getResources().getString(R.string.wallpaper9));
        } else if (selectedWallpaper == 10) {
            wallpaperNameView.setText(context.
                    getResources().getString(R.string.wallpaper10));
        } else if (selectedWallpaper == 11) {
            wallpaperNameView.setText(context.
                    getResources().getString(R.string.wallpaper11));
        }
        // Subtitles use 40% white and the font size Launcher.screenWidth / 30 (36 for 1080),
        // smaller than the 54 used by headings.
        wallpaperNameView.setTextColor(Color.parseColor("#66FFFFFF"));
        wallpaperNameView.setGravity(Gravity.TOP);
        wallpaperNameView.setEllipsize(TextUtils.TruncateAt.END);
        wallpaperNameView.setMaxLines(1);
        AppUtils.applyLabelFont(context, Launcher.screenWidth / 30, wallpaperNameView, false);
        secondLayoutForText.addView(wallpaperNameView);

        /* Séparateur */
        LinearLayout sepLayout1 = new android.widget.LinearLayout(context);
        // Separators reuse sepLayoutParams0, so each one is labelViewWidth wide and 3 pixels high.
        sepLayout1.setLayoutParams(sepLayoutParams0);
        sepLayout1.setBackgroundColor(Color.parseColor("#4DFFFFFF"));
        sepLayout1.setGravity(Gravity.CENTER);
        containerScrollView.addView(sepLayout1);

        //Changer la couleur de la barre d'état
        RelativeLayout statusBarRow = new android.widget.RelativeLayout(context);
        // Status bar row is a RelativeLayout whose children are placed by setX and setY offsets.
        // Child order matters: the heading is index 0, the visibility text 1, the switch 2, and
        // the colour row is appended at 3 when shown.
        android.widget.LinearLayout.LayoutParams statusBarRowParams = new
                android.widget.LinearLayout.LayoutParams(labelViewWidth, Launcher.screenWidth / 7);
        statusBarRowParams.setMargins(elementPadding, 0, elementPadding, 0);
        statusBarRow.setLayoutParams(statusBarRowParams);
        containerScrollView.addView(statusBarRow);
        // Heading takes the top 3/5 of a 154-pixel line and sits on its bottom edge.
        TextView changeStatusBarColor = new TextView(context);
        android.widget.LinearLayout.LayoutParams changeStatusBarColorParams = new
                android.widget.LinearLayout.LayoutParams(labelViewWidth, Launcher.screenWidth / 7 * 3 / 5);
        changeStatusBarColor.setLayoutParams(changeStatusBarColorParams);
        changeStatusBarColor.setText(context.getResources().getString(R.string.StatusBar));
        changeStatusBarColor.setTextColor(Color.WHITE);
        changeStatusBarColor.setGravity(Gravity.BOTTOM);
        changeStatusBarColor.setEllipsize(TextUtils.TruncateAt.END);
        changeStatusBarColor.setMaxLines(1);
        AppUtils.applyLabelFont(context, Launcher.screenWidth / 20, changeStatusBarColor, false);
        statusBarRow.addView(changeStatusBarColor);

        // Visible or invisible text under the heading. Its width is labelViewWidth -
        // Launcher.screenWidth / 6 - 4 * elementPadding, which is 756 - 180 - 108 = 468 for 1080.
        final TextView statusBarVisibilityStatus = new TextView(context);
        android.widget.LinearLayout.LayoutParams statusBarVisibilityStatusParams = new
                android.widget.LinearLayout.LayoutParams(labelViewWidth -
                Launcher.screenWidth / 6 - elementPadding * 4, Launcher.screenWidth / 7 * 2 / 5);
        statusBarVisibilityStatus.setLayoutParams(statusBarVisibilityStatusParams);
        // IS_STATUS_BAR_VISIBLE defaults to true, so with no stored value the visible text and a
        // checked switch are shown.
        if (Launcher.preferences.getBoolean("IS_STATUS_BAR_VISIBLE", true)) {
            statusBarVisibilityStatus.setText(context.getResources().getString(R.string.visible));
        } else {
            statusBarVisibilityStatus.setText(context.getResources().getString(R.string.invisible));
        }
        statusBarVisibilityStatus.setTextColor(Color.parseColor("#66FFFFFF"));
        statusBarVisibilityStatus.setGravity(Gravity.TOP);
        statusBarVisibilityStatus.setEllipsize(TextUtils.TruncateAt.END);
        statusBarVisibilityStatus.setMaxLines(1);
        AppUtils.applyLabelFont(context, (Launcher.screenWidth / 30), statusBarVisibilityStatus, false);
        // Moved down by the heading's 3/5 height (92 for 1080) so it starts just under the heading
        // inside the RelativeLayout.
        statusBarVisibilityStatus.setY(Launcher.screenWidth / 7 * 3 / 5);
        statusBarRow.addView(statusBarVisibilityStatus);

        // Recreated on every build and stored in the static field; the switch listener below adds
        // and removes this same instance.
        statusBarColorRow = new android.widget.LinearLayout(context);
        android.widget.RelativeLayout.LayoutParams statusBarColorParams = new android.widget.RelativeLayout.LayoutParams
                (labelViewWidth, Launcher.screenWidth / 8);
        statusBarColorRow.setLayoutParams(statusBarColorParams);
        // Offset down by one full line height (154 for 1080) to sit below the heading and status
        // text; the row it joins is grown by Launcher.screenWidth / 8 to fit it.
        statusBarColorRow.setY(Launcher.screenWidth / 7);
        statusBarColorRow.setGravity(Gravity.CENTER_VERTICAL);
        statusBarColorRow.setOrientation(LinearLayout.HORIZONTAL);
        // Same swap as the theme row, but it inserts the status bar ColorPanel; it still passes
        // themeColor, not the status bar colour.
        statusBarColorRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout panelLayout = (RelativeLayout) LauncherState.panelLayout.getChildAt(0);
                panelLayout.removeAllViews();
                View cp = ColorPanel.createColorPanel(context, Launcher.screenWidth, themeColor);
                panelLayout.addView(cp);
                LauncherState.panelLayout.setVisibility(View.VISIBLE);
            }
        });
        TextView changeStatusBarColorLabel = new TextView(context);
        LinearLayout.LayoutParams changeStatusBarColorLabelParams = new
                LinearLayout.LayoutParams(labelViewWidth - Launcher.screenWidth / 10, LinearLayout.LayoutParams.MATCH_PARENT);
        changeStatusBarColorLabel.setLayoutParams(changeStatusBarColorLabelParams);
        changeStatusBarColorLabel.setText(context.getResources().getString(R.string.changestatusBarcolor));
        changeStatusBarColorLabel.setTextColor(Color.WHITE);
        changeStatusBarColorLabel.setGravity(Gravity.CENTER_VERTICAL);
        changeStatusBarColorLabel.setEllipsize(TextUtils.TruncateAt.END);
        changeStatusBarColorLabel.setMaxLines(1);
        AppUtils.applyLabelFont(context, (Launcher.screenWidth / 20), changeStatusBarColorLabel, false);
        statusBarColorRow.addView(changeStatusBarColorLabel);

        // Swatch colour comes from Launcher.statusBarColor, which must also be hex digits without
        // '#'; its border is 3 pixels, thicker than the theme swatch's border.
        statusBarColorSwatch = new RelativeLayout(context);
        android.widget.RelativeLayout.LayoutParams statusBarColorSwatchParams = new
                android.widget.RelativeLayout.LayoutParams(Launcher.screenWidth / 10, Launcher.screenWidth / 20);
        statusBarColorSwatch.setLayoutParams(statusBarColorSwatchParams);
        statusBarColorRow.addView(statusBarColorSwatch);
        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setShape(GradientDrawable.RECTANGLE);
        drawable2.setColor(Color.parseColor("#" + Launcher.statusBarColor));
        drawable2.setStroke(3, Color.parseColor("#4DFFFFFF"));
        drawable2.setCornerRadius(25);
        statusBarColorSwatch.setBackgroundDrawable(drawable2);

        // Switch starts Launcher.screenWidth / 6 plus a third of elementPadding from the left (180
        // + 9 = 189 for 1080) and spans a full line height. Its checked state is set before its
        // listener is attached, so the initial setChecked writes no preferences.
        final Switch statusBarVisibility = new Switch(context);
        android.widget.LinearLayout.LayoutParams statusBarVisibilityParams = new
                android.widget.LinearLayout.LayoutParams(labelViewWidth - Launcher.screenWidth / 6,
                Launcher.screenWidth / 7);
        statusBarVisibility.setLayoutParams(statusBarVisibilityParams);
        statusBarVisibility.setX(Launcher.screenWidth / 6 + elementPadding / 3);
        statusBarVisibility.setTextColor(Color.WHITE);
        statusBarVisibility.setPadding(20, 0, 0, 0);
        AppUtils.applyLabelFont(context, (Launcher.screenWidth / 24), statusBarVisibility, false);
        statusBarRow.addView(statusBarVisibility);

        // Initial layout mirrors the listener. When visible on Lollipop or later, the row becomes
        // 154 + 135 = 289 pixels tall for 1080 and gains the colour row as child 3. Below Lollipop
        // the colour row is never attached.
        if (Launcher.preferences.getBoolean("IS_STATUS_BAR_VISIBLE", true)) {
            statusBarVisibility.setChecked(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                android.widget.LinearLayout.LayoutParams statusBarRowParams2 = new
                        android.widget.LinearLayout.LayoutParams(labelViewWidth, Launcher.screenWidth / 7 + Launcher.screenWidth / 8);
                statusBarRowParams2.setMargins(elementPadding, 0, elementPadding, 0);
                statusBarRow.setLayoutParams(statusBarRowParams2);
                statusBarRow.addView(statusBarColorRow);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            }
            statusBarVisibility.setChecked(false);
        }
        // Persists each toggle: both branches set IS_STATUS_BAR_CHANGED to true, store the new
        // visibility and update the status text. Each putBoolean uses its own editor and apply,
        // which commits asynchronously.
        statusBarVisibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Launcher.preferences.edit().putBoolean("IS_STATUS_BAR_CHANGED", true).apply();
                    Launcher.preferences.edit().putBoolean("IS_STATUS_BAR_VISIBLE", true).apply();
                    statusBarVisibilityStatus.setText(context.getResources().getString(R.string.visible));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Re-adds the colour row as index 3 and restores the taller row. The row
                        // must have been detached by the previous off toggle first, because adding
                        // a view that still has a parent throws IllegalStateException.
                        android.widget.LinearLayout.LayoutParams statusBarRowParams = new android.widget.LinearLayout.LayoutParams
                                (labelViewWidth, Launcher.screenWidth / 7 + Launcher.screenWidth / 8);
                        statusBarRowParams.setMargins(elementPadding, 0, elementPadding, 0);
                        statusBarRow.setLayoutParams(statusBarRowParams);
                        statusBarRow.addView(statusBarColorRow);
                    }
                } else if (!isChecked) {
                    Launcher.preferences.edit().putBoolean("IS_STATUS_BAR_CHANGED", true).apply();
                    Launcher.preferences.edit().putBoolean("IS_STATUS_BAR_VISIBLE", false).apply();
                    statusBarVisibilityStatus.setText(context.getResources().getString(R.string.invisible));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Removes child 3, the colour row, by position, so the heading, status
                        // text and switch must stay at indices 0 to 2.
                        statusBarRow.getChildAt(3);
                        statusBarRow.removeViewAt(3);
                        // Shrinks the row back to a single 154-pixel line.
                        android.widget.LinearLayout.LayoutParams statusBarRowParams = new android.widget.LinearLayout.LayoutParams
                                (labelViewWidth, Launcher.screenWidth / 7);
                        statusBarRowParams.setMargins(elementPadding, 0, elementPadding, 0);
                        statusBarRow.setLayoutParams(statusBarRowParams);
                    }
                }
            }
        });

        LinearLayout sepLayout7 = new android.widget.LinearLayout(context);
        sepLayout7.setLayoutParams(sepLayoutParams0);
        sepLayout7.setBackgroundColor(Color.parseColor("#4DFFFFFF"));
        sepLayout7.setGravity(Gravity.CENTER);
        containerScrollView.addView(sepLayout7);

        /* Langue */
        LinearLayout changeLanguageRow = new LinearLayout(context);
        // Language row: the heading sits over the stored language name, with the height split 3/5
        // and 2/5 as in the wallpaper row.
        LinearLayout.LayoutParams changeLanguageRowParams = new
                LinearLayout.LayoutParams(labelViewWidth, Launcher.screenWidth / 7);
        changeLanguageRowParams.setMargins(elementPadding, 0, elementPadding, 0);
        changeLanguageRow.setLayoutParams(changeLanguageRowParams);
        changeLanguageRow.setGravity(Gravity.CENTER_VERTICAL);
        changeLanguageRow.setOrientation(LinearLayout.VERTICAL);
        containerScrollView.addView(changeLanguageRow);

        TextView changeLanguageLabel = new TextView(context);
        LinearLayout.LayoutParams changeLanguageLabelParams = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Launcher.screenWidth / 7 * 3 / 5);
        changeLanguageLabel.setLayoutParams(changeLanguageLabelParams);
        changeLanguageLabel.setText(context.getResources().getString(R.string.language));
        changeLanguageLabel.setTextColor(Color.WHITE);
        changeLanguageLabel.setGravity(Gravity.CENTER_VERTICAL);
        changeLanguageLabel.setEllipsize(TextUtils.TruncateAt.END);
        changeLanguageLabel.setMaxLines(1);
        AppUtils.applyLabelFont(context, Launcher.screenWidth / 20, changeLanguageLabel, false);
        changeLanguageRow.addView(changeLanguageLabel);

        // Only the heading is clickable, not the whole row. It opens LanguageActivity with the
        // theme colour in the themeColor extra, then hides the popup container when it is set.
        changeLanguageLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intLanguage = new Intent(context, LanguageActivity.class);
                intLanguage.putExtra("themeColor", themeColor);
                context.startActivity(intLanguage);
                if (LauncherState.popupContainer != null) {
                    LauncherState.popupContainer.setVisibility(View.GONE);
                }
            }
        });

        languageNameView = new TextView(context);
        android.widget.LinearLayout.LayoutParams languageNameViewParams = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Launcher.screenWidth / 7 * 2 / 5);
        languageNameView.setLayoutParams(languageNameViewParams);
        // LANGUAGE_NAME is shown as stored and defaults to English when unset; unlike the other
        // subtitles it has no line limit or ellipsis.
        String name = Launcher.preferences.getString("LANGUAGE_NAME", "English");
        languageNameView.setText(name);
        languageNameView.setTextColor(Color.parseColor("#66FFFFFF"));
        languageNameView.setGravity(Gravity.TOP);
        AppUtils.applyLabelFont(context, Launcher.screenWidth / 30, languageNameView, false);
        changeLanguageRow.addView(languageNameView);

        LinearLayout sepLayout2_1 = new android.widget.LinearLayout(context);
        sepLayout2_1.setLayoutParams(sepLayoutParams0);
        sepLayout2_1.setBackgroundColor(Color.parseColor("#4DFFFFFF"));
        sepLayout2_1.setGravity(Gravity.CENTER);
        containerScrollView.addView(sepLayout2_1);

        /* Arrière plan animé */
        RelativeLayout animationRow = new RelativeLayout(context);
        // Animation toggle row; unlike the other rows it has no side margins.
        animationRow.setLayoutParams(new RelativeLayout.LayoutParams(labelViewWidth, Launcher.screenWidth / 7));
        animationRow.setBackgroundColor(Color.TRANSPARENT);
        animationRow.setGravity(Gravity.CENTER);
        containerScrollView.addView(animationRow);

        TextView animationbgTextView = new TextView(context);
        android.widget.RelativeLayout.LayoutParams animationbgTextViewParams = new android.widget.RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        animationbgTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        animationbgTextView.setLayoutParams(animationbgTextViewParams);
        animationbgTextView.setMaxLines(1);
        animationbgTextView.setEllipsize(TextUtils.TruncateAt.END);
        // Label offers the opposite of the stored state: when the animation key is true (the
        // default) it shows the stop text, and when false the start text. The text is chosen when
        // the panel is built.
        if (!Launcher.preferences.getBoolean(LauncherState.animationStatusKey, true)) {
            animationbgTextView.setText(context.getResources().getString(R.string.StartAnimation));
        } else {
            animationbgTextView.setText(context.getResources().getString(R.string.StopAnimation));
        }
        animationbgTextView.setTextColor(Color.WHITE);
        animationbgTextView.setGravity(Gravity.LEFT);
        animationRow.addView(animationbgTextView);
        // Font size here is elementWidth / 20 (50 for 1008) rather than Launcher.screenWidth / 20.
        AppUtils.applyLabelFont(context, (elementWidth / 20), animationbgTextView, false);
        // Flips the stored animation flag. When off, it starts spinAnimation on
        // HomeFragment.rotatingRing and stores true; when on, it stores false and clears the
        // ring's animation. Both static HomeFragment fields must be set before a click, and either
        // way a short toast confirms the change and the popup container is hidden.
        animationbgTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Launcher.preferences.getBoolean(LauncherState.animationStatusKey, true)) {
                    HomeFragment.rotatingRing.startAnimation(HomeFragment.spinAnimation);
                    Launcher.preferences.edit().putBoolean(LauncherState.animationStatusKey, true).apply();
                    Toast.makeText(context, context.getResources().getString(R.string.Animationstarted), Toast.LENGTH_SHORT).show();
                } else {
                    Launcher.preferences.edit().putBoolean(LauncherState.animationStatusKey, false).apply();
                    HomeFragment.rotatingRing.clearAnimation();
                    Toast.makeText(context, context.getResources().getString(R.string.Animationstoped), Toast.LENGTH_SHORT).show();
                }
                if (LauncherState.popupContainer != null) {
                    LauncherState.popupContainer.setVisibility(View.GONE);
                }
            }
        });

        LinearLayout sepLayout9 = new android.widget.LinearLayout(context);
        sepLayout9.setLayoutParams(sepLayoutParams0);
        sepLayout9.setBackgroundColor(Color.parseColor("#4DFFFFFF"));
        sepLayout9.setGravity(Gravity.CENTER);
        containerScrollView.addView(sepLayout9);

        // Plain text row with the same size and margins as the labelled rows, followed by its own
        // separator.
        TextView moreApp = new TextView(context);
        LinearLayout.LayoutParams moreAppParams = new
                LinearLayout.LayoutParams(labelViewWidth, Launcher.screenWidth / 7);
        moreAppParams.setMargins(elementPadding, 0, elementPadding, 0);
        moreApp.setLayoutParams(moreAppParams);
        moreApp.setText(context.getResources().getString(R.string.moreApp));
        moreApp.setTextColor(Color.WHITE);
        moreApp.setGravity(Gravity.CENTER_VERTICAL);
        moreApp.setEllipsize(TextUtils.TruncateAt.END);
        moreApp.setMaxLines(1);
        AppUtils.applyLabelFont(context, Launcher.screenWidth / 20, moreApp, false);
        containerScrollView.addView(moreApp);
        // Hands a developer-page web URI to any ACTION_VIEW handler; any exception, including a
        // missing handler, is only logged.
        moreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LinearLayout sepLayout10 = new LinearLayout(context);
        sepLayout10.setLayoutParams(sepLayoutParams0);
        sepLayout10.setBackgroundColor(Color.parseColor("#4DFFFFFF"));
        sepLayout10.setGravity(Gravity.CENTER);
        containerScrollView.addView(sepLayout10);

        TextView rateNow = new TextView(context);
        LinearLayout.LayoutParams rateNowParams = new
                LinearLayout.LayoutParams(labelViewWidth, Launcher.screenWidth / 7);
        rateNowParams.setMargins(elementPadding, 0, elementPadding, 0);
        rateNow.setLayoutParams(rateNowParams);
        rateNow.setText(context.getResources().getString(R.string.rateNow));
        rateNow.setTextColor(Color.WHITE);
        rateNow.setGravity(Gravity.CENTER_VERTICAL);
        rateNow.setEllipsize(TextUtils.TruncateAt.END);
        rateNow.setMaxLines(1);
        AppUtils.applyLabelFont(context, Launcher.screenWidth / 20, rateNow, false);
        containerScrollView.addView(rateNow);
        // Opens the store listing for this app's own package; unlike the previous row, only
        // ActivityNotFoundException is caught, so other failures propagate.
        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intRate = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.welrovan.torment"));
                    context.startActivity(intRate);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        LinearLayout sepLayout11 = new LinearLayout(context);
        sepLayout11.setLayoutParams(sepLayoutParams0);
        sepLayout11.setBackgroundColor(Color.parseColor("#4DFFFFFF"));
        sepLayout11.setGravity(Gravity.CENTER);
        containerScrollView.addView(sepLayout11);

        TextView feedBack = new TextView(context);
        LinearLayout.LayoutParams feedBackParams = new
                LinearLayout.LayoutParams(labelViewWidth, Launcher.screenWidth / 7);
        feedBackParams.setMargins(elementPadding, 0, elementPadding, 0);
        feedBack.setLayoutParams(feedBackParams);
        feedBack.setText(context.getResources().getString(R.string.feedBack));
        feedBack.setTextColor(Color.WHITE);
        feedBack.setGravity(Gravity.CENTER_VERTICAL);
        feedBack.setEllipsize(TextUtils.TruncateAt.END);
        feedBack.setMaxLines(1);
        AppUtils.applyLabelFont(context, (Launcher.screenWidth / 20), feedBack, false);
        containerScrollView.addView(feedBack);

        // Builds a SENDTO intent whose subject is the feedback string, a colon and the app name,
        // with a prompt line as the body, then shows a chooser titled with the feedback string.
        feedBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);

                    emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                            context.getResources().getString(R.string.feedback)
                                    + ": "
                                    + context.getResources().getString(R.string.app_name));

                    emailIntent.putExtra(Intent.EXTRA_TEXT,
                            context.getResources().getString(R.string.writeYourFeedbackHere) + "\n");

                    // The mailto scheme on the data limits the chooser to apps that handle mail
                    // addresses.
                    emailIntent.setData(Uri.parse("mailto: feedback@mail.example"));

                    context.startActivity(Intent.createChooser(emailIntent, context.getResources().getString(R.string.feedback)));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.Nodefaultmailappfound, Toast.LENGTH_SHORT).show();
                }

            }
        });
        // The listeners in the returned tree capture context, themeColor and the status views, so
        // those stay reachable as long as the tree does.
        return settingsView;
    }
}
