/*
 * Builds a scrolling screen of eleven wallpaper previews, two per row, and records the tapped one
 * for the launcher. onCreate drops the title bar, builds the whole view tree in code through
 * buildWallpaperLayout, then reads this app's private preferences to choose between fullscreen and
 * a dark translucent status bar. Each tile's click handler writes its own number, 1 to 11, under
 * SELECTED_WALLPAPER in Launcher.preferences, calls recreate on the activity held in
 * Launcher.activity and then finishes this screen. Every size and position comes from the
 * display's pixel width and height at build time; only label strings come from resources.
 */
package com.welrovan.torment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrovan.torment.customviews.WallPaperView;

/**
 * Picker activity; its only output is the integer it writes into Launcher's preferences before
 * closing.
 */
public class BackGroundWallpaperActivity extends Activity {

    /**
     * Static, so it is shared by every instance of this class; it stays null until the first
     * onCreate reaches the getSharedPreferences call, and here it is only read for the status bar
     * flag.
     */
    static SharedPreferences preferences;
    /**
     * Holds this activity; every view built in buildWallpaperLayout is created with it, so it must
     * be set before that method runs.
     */
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, or Android throws, so this
        // has to stay ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must come before the layout is built on the next step, since a null context would fail
        // in the first view constructor.
        context = this;

        // The whole screen is built in code, so no layout XML is involved.
        setContentView(buildWallpaperLayout());

         // Read after the content is set; the only value used from it here is the status bar flag.
         preferences = getSharedPreferences("com.welrovan.torment", Context.MODE_PRIVATE);

        // Setting a custom status bar colour, if need be
        if (!preferences.getBoolean("IS_STATUS_BAR_VISIBLE", true)){
            // Reached only when the flag was stored as false; a missing key defaults to true, so
            // the status bar is shown unless something has turned it off.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Clearing all system UI visibility flags to 0 makes sure the status bar is shown
            // rather than left hidden by an earlier flag.
            getWindow().getDecorView().setSystemUiVisibility(0);
            // setStatusBarColor exists only from API 21, so older devices keep the default bar
            // colour instead of failing on a missing method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // ARGB value: alpha D9 is 217 of 255, about 85 percent opaque black.
                getWindow().setStatusBarColor(Color.parseColor("#D9000000"));
            }
        }
    }


    /**
     * Returns the root of a fixed-size tree: root, one ScrollView, one tall content layout, then
     * six horizontal rows of tiles placed by setY; each tile holds a label above a WallPaperView
     * preview.
     */
    private RelativeLayout buildWallpaperLayout(){

        //  0. Basic initializations
        int width  = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Integer division; on a 1080 px wide screen this gives 36 px, used around the title and
        // to shrink each preview inside its tile.
        int padding = width / 30;

        // 1. Root view
        RelativeLayout wp_Layout = new RelativeLayout(context);
        // The root is sized to the display in pixels, for example 1080 by 1920, not to the parent.
        RelativeLayout.LayoutParams wp_LayoutParams = new RelativeLayout.LayoutParams(width,height);
        wp_Layout.setLayoutParams(wp_LayoutParams);
        // White shows through the transparent rows and tiles and around the black previews.
        wp_Layout.setBackgroundColor(Color.WHITE);

        // 2. scroll view
        ScrollView wp_scroll = new ScrollView(context);
            // Full width and wrap height; it scrolls because its single child is far taller than
            // the root.
            RelativeLayout.LayoutParams wp_scrollParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        wp_scroll.setLayoutParams(wp_scrollParams);
        // The scroll view is the root's only child, and the root is what the method returns.
        wp_Layout.addView(wp_scroll);

        // 3. second layout  ( only for height )
        RelativeLayout wp_Layout_2 = new RelativeLayout(context);
        // A ScrollView takes only one direct child, so every row is added to this layout. Its
        // fixed height sets how far the screen scrolls: for a height of 1920 it is 5760 + 384 =
        // 6144 px, which must stay below the bottom of the last row or that row is clipped.
        RelativeLayout.LayoutParams wp_Layout_2_Params = new RelativeLayout.LayoutParams(width, (height * 3 + height/5));
        wp_Layout_2.setLayoutParams(wp_Layout_2_Params);
        wp_scroll.addView(wp_Layout_2);

        // 4. Toolbar label
        TextView wp_toolbarText = new TextView(context);
        RelativeLayout.LayoutParams wp_toolbarTextParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // No vertical rule is given, so the title sits at the top of the content and centred
        // across the width.
        wp_toolbarTextParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wp_toolbarText.setLayoutParams(wp_toolbarTextParam);
        wp_toolbarText.setText(context.getResources().getString(R.string.setWallpaper));
        wp_toolbarText.setTextColor(Color.BLACK);
        wp_toolbarText.setGravity(Gravity.CENTER_VERTICAL);
        // Padding of width/30 on all sides, 36 px on a 1080 px screen.
        wp_toolbarText.setPadding(padding,padding,padding,padding);
        wp_Layout_2.addView(wp_toolbarText);
        // Text size scales with width, 72 for a 1080 px screen, so the title keeps its proportion
        // on other displays.
        AppUtils.applyLabelFont(context,(width/15), wp_toolbarText, false);

       //  5 WallPaper 1 and two
            // 5.1 LinearLayout
        LinearLayout wp_WallpaperLayout = new LinearLayout(context);
        // Each row is full width and half a screen tall; two tiles of width/2 fill it.
        RelativeLayout.LayoutParams wp_WallpaperLayoutParams = new RelativeLayout.LayoutParams(width, height/2);
        wp_WallpaperLayout.setLayoutParams(wp_WallpaperLayoutParams);
        // All rows start at the top-left of the RelativeLayout, since none has a position rule;
        // setX and setY only shift where they are drawn.
        wp_WallpaperLayout.setX(0);
        // setY sets a translation, so the parent's measuring ignores it; that is why the content
        // height is fixed by hand. Width/6 gives 180 px on a 1080 px screen, which leaves room for
        // the title.
        wp_WallpaperLayout.setY(width/6);
        // CENTER here also centres horizontally, which matters only when width is odd: with 1081
        // px two 540 px tiles leave 1 px.
        wp_WallpaperLayout.setGravity(Gravity.CENTER);
        // Transparent so the white root shows between the black previews.
        wp_WallpaperLayout.setBackgroundColor(Color.TRANSPARENT);

        wp_Layout_2.addView(wp_WallpaperLayout);
                // WallPaper 1
            // w1 l1
        LinearLayout wp_0_0_Layout = new LinearLayout(context);
        // Each tile is half the width and half the height, 540 by 960 on a 1080 by 1920 screen.
        RelativeLayout.LayoutParams wp_0_0_LayoutParams = new RelativeLayout.LayoutParams(width/2, height/2);
        wp_0_0_Layout.setLayoutParams(wp_0_0_LayoutParams);
        wp_0_0_Layout.setGravity(Gravity.CENTER);
        wp_0_0_Layout.setBackgroundColor(Color.TRANSPARENT);
        // Vertical, so the label stacks above the preview.
        wp_0_0_Layout.setOrientation(LinearLayout.VERTICAL);
        wp_WallpaperLayout.addView(wp_0_0_Layout);
        // The listener is on the whole tile layout, so a tap anywhere in the tile counts for
        // wallpaper 1.
        wp_0_0_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply writes the in-memory preferences at once and the disk in the background,
                // so any later read through the same preferences object sees 1 straight away.
                Launcher.preferences.edit().putInt("SELECTED_WALLPAPER", 1).apply();
                // The value is stored first so the recreated launcher activity can read the new
                // choice; Launcher.activity must be non-null here or the tap throws.
                Launcher.activity.recreate();
                // Closing the picker returns to the launcher that was just recreated.
                finish();
            }
        });

            // wpText
        TextView wp_0_0_text = new TextView(context);
        RelativeLayout.LayoutParams wp_0_0_textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wp_0_0_text.setLayoutParams(wp_0_0_textParams);
        wp_0_0_text.setText(context.getResources().getString(R.string.wallpaper1));
        // Size 15 is in scaled pixels, while the padding on the next line is raw pixels, so the
        // gaps around the label do not grow with the font.
        wp_0_0_text.setTextSize(15);
        wp_0_0_text.setPadding(0,5,5,5);
        wp_0_0_text.setGravity(Gravity.CENTER);
        wp_0_0_text.setTextColor(Color.BLACK);
        wp_0_0_Layout.addView(wp_0_0_text);
            // wpImage
        WallPaperView wp_0_0_view = new WallPaperView(context,1);
        // The preview is the tile less 2 × padding each way: 540 − 72 = 468 wide and 960 − 72 =
        // 888 tall on a 1080 by 1920 screen.
        RelativeLayout.LayoutParams wp_0_0_viewParams = new RelativeLayout.LayoutParams((width/2 - padding*2), (height/2 - padding*2));
        // The top margin of one padding separates the preview from its label.
        wp_0_0_viewParams.setMargins(0,padding,0,0);
        wp_0_0_view.setLayoutParams(wp_0_0_viewParams);
        // Black fills any part of the preview the view itself leaves undrawn.
        wp_0_0_view.setBackgroundColor(Color.BLACK);
        wp_0_0_Layout.addView(wp_0_0_view);


            // w1 l2
        LinearLayout wp_0_1_Layout = new LinearLayout(context);
        // The second tile of the first row, the same size as the first, so the pair fills the row
        // width.
        RelativeLayout.LayoutParams wp_0_1_LayoutParams = new RelativeLayout.LayoutParams(width/2, height/2);
        wp_0_1_Layout.setLayoutParams(wp_0_1_LayoutParams);
        wp_0_1_Layout.setGravity(Gravity.CENTER);
        wp_0_1_Layout.setBackgroundColor(Color.TRANSPARENT);
        wp_0_1_Layout.setOrientation(LinearLayout.VERTICAL);
        wp_WallpaperLayout.addView(wp_0_1_Layout);
        wp_0_1_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand tile of the first row stores 2.
                Launcher.preferences.edit().putInt("SELECTED_WALLPAPER", 2).apply();
                Launcher.activity.recreate();
                finish();
            }
        });

            // wpText
        TextView wp_0_1_text = new TextView(context);
        RelativeLayout.LayoutParams wp_0_1_textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wp_0_1_text.setLayoutParams(wp_0_1_textParams);
        // Each label reads its own string resource, wallpaper1 to wallpaper11, in the same order
        // as the stored numbers.
        wp_0_1_text.setText(context.getResources().getString(R.string.wallpaper2));
        wp_0_1_text.setTextSize(15);
        wp_0_1_text.setPadding(0,5,5,5);
        wp_0_1_text.setGravity(Gravity.CENTER);
        wp_0_1_text.setTextColor(Color.BLACK);
        wp_0_1_Layout.addView(wp_0_1_text);
            // wpImage
        WallPaperView wp_0_1_view = new WallPaperView(context,2);
        RelativeLayout.LayoutParams wp_0_1_viewParams = new RelativeLayout.LayoutParams((width/2 - padding*2), (height/2 - padding*2));
        wp_0_1_viewParams.setMargins(0,padding,0,0);
        wp_0_1_view.setLayoutParams(wp_0_1_viewParams);
        wp_0_1_view.setBackgroundColor(Color.BLACK);
        wp_0_1_Layout.addView(wp_0_1_view);

        //  6 WallPaper 3 and four
        // 6.1 LinearLayout
        LinearLayout wp_WallpaperLayout_2 = new LinearLayout(context);
        RelativeLayout.LayoutParams wp_WallpaperLayoutParams_2 = new RelativeLayout.LayoutParams(width, height/2);
        wp_WallpaperLayout_2.setLayoutParams(wp_WallpaperLayoutParams_2);
        wp_WallpaperLayout_2.setX(0);
        // The second row's top is height/2 + width/6, so on 1080 by 1920 it is 960 + 180 = 1140,
        // exactly where the first row ends.
        wp_WallpaperLayout_2.setY((height/2) + (width/6));
        // Horizontal is already the LinearLayout default; it is set here and in the later rows but
        // not for the first row.
        wp_WallpaperLayout_2.setOrientation(LinearLayout.HORIZONTAL);
        wp_WallpaperLayout_2.setBackgroundColor(Color.TRANSPARENT);
        // This row also uses CENTER, while the third to sixth rows use CENTER_VERTICAL and so keep
        // their tiles at the left edge.
        wp_WallpaperLayout_2.setGravity(Gravity.CENTER);
        wp_Layout_2.addView(wp_WallpaperLayout_2);
        // WallPaper 3
        // w1 l1
        LinearLayout wp_1_0_Layout = new LinearLayout(context);
        RelativeLayout.LayoutParams wp_1_0_LayoutParams = new RelativeLayout.LayoutParams(width/2, height/2);
        wp_1_0_Layout.setLayoutParams(wp_1_0_LayoutParams);
        wp_1_0_Layout.setGravity(Gravity.CENTER);
        wp_1_0_Layout.setBackgroundColor(Color.TRANSPARENT);
        wp_1_0_Layout.setOrientation(LinearLayout.VERTICAL);

        wp_WallpaperLayout_2.addView(wp_1_0_Layout);
        wp_1_0_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left tile of the second row stores 3.
                Launcher.preferences.edit().putInt("SELECTED_WALLPAPER", 3).apply();
                Launcher.activity.recreate();
                finish();
            }
        });

        // wpText
        TextView wp_1_0_text = new TextView(context);
        RelativeLayout.LayoutParams wp_1_0_textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wp_1_0_text.setLayoutParams(wp_1_0_textParams);
        wp_1_0_text.setText(context.getResources().getString(R.string.wallpaper3));
        wp_1_0_text.setTextSize(15);
        wp_1_0_text.setPadding(0,5,5,5);
        wp_1_0_text.setGravity(Gravity.CENTER);
        wp_1_0_text.setTextColor(Color.BLACK);
        wp_1_0_Layout.addView(wp_1_0_text);
        // wpImage
        WallPaperView wp_1_0_view = new WallPaperView(context,3);
        RelativeLayout.LayoutParams wp_1_0_viewParams = new RelativeLayout.LayoutParams((width/2 - padding*2), (height/2 - padding*2));
        wp_1_0_viewParams.setMargins(0,padding,0,0);
        wp_1_0_view.setLayoutParams(wp_1_0_viewParams);
        wp_1_0_view.setBackgroundColor(Color.BLACK);
        wp_1_0_Layout.addView(wp_1_0_view);

        // w1 l2
        LinearLayout wp_1_1_Layout = new LinearLayout(context);
        RelativeLayout.LayoutParams wp_1_1_LayoutParams = new RelativeLayout.LayoutParams(width/2, height/2);
        wp_1_1_Layout.setLayoutParams(wp_1_1_LayoutParams);
        wp_1_1_Layout.setGravity(Gravity.CENTER);
        wp_1_1_Layout.setBackgroundColor(Color.TRANSPARENT);
        wp_1_1_Layout.setOrientation(LinearLayout.VERTICAL);
        wp_WallpaperLayout_2.addView(wp_1_1_Layout);
        wp_1_1_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right tile of the second row stores 4.
                Launcher.preferences.edit().putInt("SELECTED_WALLPAPER", 4).apply();
                Launcher.activity.recreate();
                finish();
            }
        });

        // wpText
        TextView wp_1_1_text = new TextView(context);
        RelativeLayout.LayoutParams wp_1_1_textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wp_1_1_text.setLayoutParams(wp_1_1_textParams);
        wp_1_1_text.setText(context.getResources().getString(R.string.wallpaper4));
        wp_1_1_text.setTextSize(15);
        wp_1_1_text.setPadding(0,5,5,5);
        wp_1_1_text.setGravity(Gravity.CENTER);
        wp_1_1_text.setTextColor(Color.BLACK);
        wp_1_1_Layout.addView(wp_1_1_text);
        // wpImage
        WallPaperView wp_1_1_view = new WallPaperView(context,4);
        RelativeLayout.LayoutParams wp_1_1_viewParams = new RelativeLayout.LayoutParams((width/2 - padding*2), (height/2 - padding*2));
        wp_1_1_viewParams.setMargins(0,padding,0,0);
        wp_1_1_view.setLayoutParams(wp_1_1_viewParams);
        wp_1_1_view.setBackgroundColor(Color.BLACK);
        wp_1_1_Layout.addView(wp_1_1_view);


        // 7 WallPaper 5 and six
        // 7.1 LinearLayout
        LinearLayout wp_WallpaperLayout_3 = new LinearLayout(context);
        RelativeLayout.LayoutParams wp_WallpaperLayoutParams_3 = new RelativeLayout.LayoutParams(width, height/2);
        wp_WallpaperLayout_3.setLayoutParams(wp_WallpaperLayoutParams_3);
        wp_WallpaperLayout_3.setX(0);
        // The third row's top is height + width/6, 1920 + 180 = 2100 on 1080 by 1920, again flush
        // with the row above.
        wp_WallpaperLayout_3.setY(height + width/6);
        wp_WallpaperLayout_3.setOrientation(LinearLayout.HORIZONTAL);
        wp_WallpaperLayout_3.setBackgroundColor(Color.TRANSPARENT);
        // With two half-width tiles the row is full, so CENTER_VERTICAL places them the same as
        // CENTER except for an odd width.
        wp_WallpaperLayout_3.setGravity(Gravity.CENTER_VERTICAL);
        wp_Layout_2.addView(wp_WallpaperLayout_3);
        // WallPaper 5
        // w1 l1
        LinearLayout wp_2_0_Layout = new LinearLayout(context);
        RelativeLayout.LayoutParams wp_2_0_LayoutParams = new RelativeLayout.LayoutParams(width/2, height/2);
        wp_2_0_Layout.setLayoutParams(wp_2_0_LayoutParams);
        wp_2_0_Layout.setGravity(Gravity.CENTER);
        wp_2_0_Layout.setBackgroundColor(Color.TRANSPARENT);
        wp_2_0_Layout.setOrientation(LinearLayout.VERTICAL);
        wp_WallpaperLayout_3.addView(wp_2_0_Layout);
        wp_2_0_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left tile of the third row stores 5.
                Launcher.preferences.edit().putInt("SELECTED_WALLPAPER", 5).apply();
                Launcher.activity.recreate();
                finish();
            }
        });

        // wpText
        TextView wp_2_0_text = new TextView(context);
        RelativeLayout.LayoutParams wp_2_0_textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wp_2_0_text.setLayoutParams(wp_2_0_textParams);
        wp_2_0_text.setText(context.getResources().getString(R.string.wallpaper5));
        wp_2_0_text.setTextSize(15);
        wp_2_0_text.setPadding(0,5,5,5);
        wp_2_0_text.setGravity(Gravity.CENTER);
        wp_2_0_text.setTextColor(Color.BLACK);
        wp_2_0_Layout.addView(wp_2_0_text);
        // wpImage
        WallPaperView wp_2_0_view = new WallPaperView(context,5);
        RelativeLayout.LayoutParams wp_2_0_viewParams = new RelativeLayout.LayoutParams((width/2 - padding*2), (height/2 - padding*2));
        wp_2_0_viewParams.setMargins(0,padding,0,0);
        wp_2_0_view.setLayoutParams(wp_2_0_viewParams);
        wp_2_0_view.setBackgroundColor(Color.BLACK);
        wp_2_0_Layout.addView(wp_2_0_view);


        // w1 l2
        LinearLayout wp_2_1_Layout = new LinearLayout(context);
        RelativeLayout.LayoutParams wp_2_1_LayoutParams = new RelativeLayout.LayoutParams(width/2, height/2);
        wp_2_1_Layout.setLayoutParams(wp_2_1_LayoutParams);
        wp_2_1_Layout.setGravity(Gravity.CENTER);
        wp_2_1_Layout.setBackgroundColor(Color.TRANSPARENT);
        wp_2_1_Layout.setOrientation(LinearLayout.VERTICAL);
        wp_WallpaperLayout_3.addView(wp_2_1_Layout);
        wp_2_1_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right tile of the third row stores 6.
                Launcher.preferences.edit().putInt("SELECTED_WALLPAPER", 6).apply();
                Launcher.activity.recreate();
                finish();
            }
        });

        // wpText
        TextView wp_2_1_text = new TextView(context);
        RelativeLayout.LayoutParams wp_2_1_textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wp_2_1_text.setLayoutParams(wp_2_1_textParams);
        wp_2_1_text.setText(context.getResources().getString(R.string.wallpaper6));
        wp_2_1_text.setTextSize(15);
        wp_2_1_text.setPadding(0,5,5,5);
        wp_2_1_text.setGravity(Gravity.CENTER);
        wp_2_1_text.setTextColor(Color.BLACK);
        wp_2_1_Layout.addView(wp_2_1_text);
        // wpImage
        WallPaperView wp_2_1_view = new WallPaperView(context,6);
        RelativeLayout.LayoutParams wp_2_1_viewParams = new RelativeLayout.LayoutParams((width/2 - padding*2), (height/2 - padding*2));
        wp_2_1_viewParams.setMargins(0,padding,0,0);
        wp_2_1_view.setLayoutParams(wp_2_1_viewParams);
        wp_2_1_view.setBackgroundColor(Color.BLACK);
        wp_2_1_Layout.addView(wp_2_1_view);

        // 8 WallPaper 7 and EIGHT
        // 8.1 LinearLayout
        LinearLayout wp_WallpaperLayout_4 = new LinearLayout(context);
        RelativeLayout.LayoutParams wp_WallpaperLayoutParams_4 = new RelativeLayout.LayoutParams(width, height/2);
        wp_WallpaperLayout_4.setLayoutParams(wp_WallpaperLayoutParams_4);
        wp_WallpaperLayout_4.setX(0);
        // From this row on, offsets mix fractions of height and width, so spacing depends on the
        // aspect ratio: on 1080 by 1920 this top is 1920 + 960 + 192 = 3072, 12 px below the third
        // row's bottom at 3060.
        wp_WallpaperLayout_4.setY(height + (height/2) + height/10);
        wp_WallpaperLayout_4.setOrientation(LinearLayout.HORIZONTAL);
        wp_WallpaperLayout_4.setBackgroundColor(Color.TRANSPARENT);
        wp_WallpaperLayout_4.setGravity(Gravity.CENTER_VERTICAL);
        wp_Layout_2.addView(wp_WallpaperLayout_4);
        // WallPaper 7
        // w1 l1
        LinearLayout wp_3_0_Layout = new LinearLayout(context);
        RelativeLayout.LayoutParams wp_3_0_LayoutParams = new RelativeLayout.LayoutParams(width/2, height/2);
        wp_3_0_Layout.setLayoutParams(wp_3_0_LayoutParams);
        wp_3_0_Layout.setGravity(Gravity.CENTER);
        wp_3_0_Layout.setBackgroundColor(Color.TRANSPARENT);
        wp_3_0_Layout.setOrientation(LinearLayout.VERTICAL);
        wp_WallpaperLayout_4.addView(wp_3_0_Layout);
        wp_3_0_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left tile of the fourth row stores 7.
                Launcher.preferences.edit().putInt("SELECTED_WALLPAPER", 7).apply();
                Launcher.activity.recreate();
                finish();
            }
        });

        // wpText
        TextView wp_3_0_text = new TextView(context);
        RelativeLayout.LayoutParams wp_3_0_textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wp_3_0_text.setLayoutParams(wp_3_0_textParams);
        wp_3_0_text.setText(context.getResources().getString(R.string.wallpaper7));
        wp_3_0_text.setTextSize(15);
        wp_3_0_text.setPadding(0,5,5,5);
        wp_3_0_text.setGravity(Gravity.CENTER);
        wp_3_0_text.setTextColor(Color.BLACK);
        wp_3_0_Layout.addView(wp_3_0_text);
        // wpImage
        WallPaperView wp_3_0_view = new WallPaperView(context,7);
        RelativeLayout.LayoutParams wp_3_0_viewParams = new RelativeLayout.LayoutParams((width/2 - padding*2), (height/2 - padding*2));
        wp_3_0_viewParams.setMargins(0,padding,0,0);
        wp_3_0_view.setLayoutParams(wp_3_0_viewParams);
        wp_3_0_view.setBackgroundColor(Color.BLACK);
        wp_3_0_Layout.addView(wp_3_0_view);


        // w1 l2
        LinearLayout wp_3_1_Layout = new LinearLayout(context);
        RelativeLayout.LayoutParams wp_3_1_LayoutParams = new RelativeLayout.LayoutParams(width/2, height/2);
        wp_3_1_Layout.setLayoutParams(wp_3_1_LayoutParams);
        wp_3_1_Layout.setGravity(Gravity.CENTER);
        wp_3_1_Layout.setBackgroundColor(Color.TRANSPARENT);
        wp_3_1_Layout.setOrientation(LinearLayout.VERTICAL);
        wp_WallpaperLayout_4.addView(wp_3_1_Layout);
        wp_3_1_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right tile of the fourth row stores 8.
                Launcher.preferences.edit().putInt("SELECTED_WALLPAPER", 8).apply();
                Launcher.activity.recreate();
                finish();
            }
        });

        // wpText
        TextView wp_3_1_text = new TextView(context);
        RelativeLayout.LayoutParams wp_3_1_textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wp_3_1_text.setLayoutParams(wp_3_1_textParams);
        wp_3_1_text.setText(context.getResources().getString(R.string.wallpaper8));
        wp_3_1_text.setTextSize(15);
        wp_3_1_text.setPadding(0,5,5,5);
        wp_3_1_text.setGravity(Gravity.CENTER);
        wp_3_1_text.setTextColor(Color.BLACK);
        wp_3_1_Layout.addView(wp_3_1_text);
        // wpImage
        WallPaperView wp_3_1_view = new WallPaperView(context,8);
        RelativeLayout.LayoutParams wp_3_1_viewParams = new RelativeLayout.LayoutParams((width/2 - padding*2), (height/2 - padding*2));
        wp_3_1_viewParams.setMargins(0,padding,0,0);
        wp_3_1_view.setLayoutParams(wp_3_1_viewParams);
        wp_3_1_view.setBackgroundColor(Color.BLACK);
        wp_3_1_Layout.addView(wp_3_1_view);


        // 9 WallPaper 9 and TEN
        // 9.1 LinearLayout
        LinearLayout wp_WallpaperLayout_5 = new LinearLayout(context);
        RelativeLayout.LayoutParams wp_WallpaperLayoutParams_5 = new RelativeLayout.LayoutParams(width, height/2);
        wp_WallpaperLayout_5.setLayoutParams(wp_WallpaperLayoutParams_5);
        wp_WallpaperLayout_5.setX(0);
        // The fifth row's top is 2 × height + width/5, 3840 + 216 = 4056 on 1080 by 1920, 24 px
        // below the fourth row's bottom at 4032.
        wp_WallpaperLayout_5.setY((height*2) + width/5);
        wp_WallpaperLayout_5.setOrientation(LinearLayout.HORIZONTAL);
        wp_WallpaperLayout_5.setBackgroundColor(Color.TRANSPARENT);
        wp_WallpaperLayout_5.setGravity(Gravity.CENTER_VERTICAL);
        wp_Layout_2.addView(wp_WallpaperLayout_5);
        // WallPaper 9
        // w1 l1
        LinearLayout wp_4_0_Layout = new LinearLayout(context);
        RelativeLayout.LayoutParams wp_4_0_LayoutParams = new RelativeLayout.LayoutParams(width/2, height/2);
        wp_4_0_Layout.setLayoutParams(wp_4_0_LayoutParams);
        wp_4_0_Layout.setGravity(Gravity.CENTER);
        wp_4_0_Layout.setBackgroundColor(Color.TRANSPARENT);
        wp_4_0_Layout.setOrientation(LinearLayout.VERTICAL);
        wp_WallpaperLayout_5.addView(wp_4_0_Layout);
        wp_4_0_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left tile of the fifth row stores 9.
                Launcher.preferences.edit().putInt("SELECTED_WALLPAPER", 9).apply();
                Launcher.activity.recreate();
                finish();
            }
        });

        // wpText
        TextView wp_4_0_text = new TextView(context);
        RelativeLayout.LayoutParams wp_4_0_textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wp_4_0_text.setLayoutParams(wp_4_0_textParams);
        wp_4_0_text.setText(context.getResources().getString(R.string.wallpaper9));
        wp_4_0_text.setTextSize(15);
        wp_4_0_text.setPadding(0,5,5,5);
        wp_4_0_text.setGravity(Gravity.CENTER);
        wp_4_0_text.setTextColor(Color.BLACK);
        wp_4_0_Layout.addView(wp_4_0_text);
        // wpImage
        WallPaperView wp_4_0_view = new WallPaperView(context,9);
        RelativeLayout.LayoutParams wp_4_0_viewParams = new RelativeLayout.LayoutParams((width/2 - padding*2), (height/2 - padding*2));
        wp_4_0_viewParams.setMargins(0,padding,0,0);
        wp_4_0_view.setLayoutParams(wp_4_0_viewParams);
        wp_4_0_view.setBackgroundColor(Color.BLACK);
        wp_4_0_Layout.addView(wp_4_0_view);


        // w1 l2
        LinearLayout wp_4_1_Layout = new LinearLayout(context);
        RelativeLayout.LayoutParams wp_4_1_LayoutParams = new RelativeLayout.LayoutParams(width/2, height/2);
        wp_4_1_Layout.setLayoutParams(wp_4_1_LayoutParams);
        wp_4_1_Layout.setGravity(Gravity.CENTER);
        wp_4_1_Layout.setBackgroundColor(Color.TRANSPARENT);
        wp_4_1_Layout.setOrientation(LinearLayout.VERTICAL);
        wp_WallpaperLayout_5.addView(wp_4_1_Layout);
        wp_4_1_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right tile of the fifth row stores 10.
                Launcher.preferences.edit().putInt("SELECTED_WALLPAPER", 10).apply();
                Launcher.activity.recreate();
                finish();
            }
        });

        // wpText
        TextView wp_4_1_text = new TextView(context);
        RelativeLayout.LayoutParams wp_4_1_textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wp_4_1_text.setLayoutParams(wp_4_1_textParams);
        wp_4_1_text.setText(context.getResources().getString(R.string.wallpaper10));
        wp_4_1_text.setTextSize(15);
        wp_4_1_text.setPadding(0,5,5,5);
        wp_4_1_text.setGravity(Gravity.CENTER);
        wp_4_1_text.setTextColor(Color.BLACK);
        wp_4_1_Layout.addView(wp_4_1_text);
        // wpImage
        WallPaperView wp_4_1_view = new WallPaperView(context,10);
        RelativeLayout.LayoutParams wp_4_1_viewParams = new RelativeLayout.LayoutParams((width/2 - padding*2), (height/2 - padding*2));
        wp_4_1_viewParams.setMargins(0,padding,0,0);
        wp_4_1_view.setLayoutParams(wp_4_1_viewParams);
        wp_4_1_view.setBackgroundColor(Color.BLACK);
        wp_4_1_Layout.addView(wp_4_1_view);


        // 10 WallPaper 11
        // 10.1 LinearLayout
        LinearLayout wp_WallpaperLayout_6 = new LinearLayout(context);
        RelativeLayout.LayoutParams wp_WallpaperLayoutParams_6 = new RelativeLayout.LayoutParams(width, height/2);
        wp_WallpaperLayout_6.setLayoutParams(wp_WallpaperLayoutParams_6);
        wp_WallpaperLayout_6.setX(0);
        // The last row's top is 2 × height + height/2 + height/8, 3840 + 960 + 240 = 5040 on a
        // 1920 px height; its bottom at 6000 stays inside the 6144 px content height.
        wp_WallpaperLayout_6.setY((height*2) + (height/2) + height/8);
        wp_WallpaperLayout_6.setOrientation(LinearLayout.HORIZONTAL);
        wp_WallpaperLayout_6.setBackgroundColor(Color.TRANSPARENT);
        // The row holds a single tile, so with CENTER_VERTICAL that tile sits in the left half and
        // the right half stays empty.
        wp_WallpaperLayout_6.setGravity(Gravity.CENTER_VERTICAL);
        wp_Layout_2.addView(wp_WallpaperLayout_6);


        // w1 l2
        LinearLayout wp_5_1_Layout = new LinearLayout(context);
        RelativeLayout.LayoutParams wp_5_1_LayoutParams = new RelativeLayout.LayoutParams(width/2, height/2);
        wp_5_1_Layout.setLayoutParams(wp_5_1_LayoutParams);
        wp_5_1_Layout.setGravity(Gravity.CENTER);
        wp_5_1_Layout.setBackgroundColor(Color.TRANSPARENT);
        wp_5_1_Layout.setOrientation(LinearLayout.VERTICAL);
        wp_WallpaperLayout_6.addView(wp_5_1_Layout);
        wp_5_1_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 11 is the highest value this screen ever stores for SELECTED_WALLPAPER.
                Launcher.preferences.edit().putInt("SELECTED_WALLPAPER", 11).apply();
                Launcher.activity.recreate();
                finish();
            }
        });

        // wpText
        TextView wp_5_1_text = new TextView(context);
        RelativeLayout.LayoutParams wp_5_1_textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wp_5_1_text.setLayoutParams(wp_5_1_textParams);
        wp_5_1_text.setText(context.getResources().getString(R.string.wallpaper11));
        wp_5_1_text.setTextSize(15);
        wp_5_1_text.setPadding(0,5,5,5);
        wp_5_1_text.setGravity(Gravity.CENTER);
        wp_5_1_text.setTextColor(Color.BLACK);
        wp_5_1_Layout.addView(wp_5_1_text);
        // wpImage
        WallPaperView wp_5_1_view = new WallPaperView(context,11);
        RelativeLayout.LayoutParams wp_5_1_viewParams = new RelativeLayout.LayoutParams((width/2 - padding*2), (height/2 - padding*2));
        wp_5_1_viewParams.setMargins(0,padding,0,0);
        wp_5_1_view.setLayoutParams(wp_5_1_viewParams);
        wp_5_1_view.setBackgroundColor(Color.BLACK);
        wp_5_1_Layout.addView(wp_5_1_view);



        // Only the root is returned; onCreate sets it as the content view, and the scroll view and
        // rows hang beneath it.
        return wp_Layout;
    }
}
