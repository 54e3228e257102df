/*
 * Builds the launcher's home screen entirely in code. onCreateView creates a CornerBracketView
 * root and calls six add helpers in a fixed order. Each helper sizes and places its views as
 * fractions of Launcher.screenWidth, screenHeight and unitSize, and attaches tap handlers that
 * open settings, weather, battery usage, alarms, calendars, maps or the app drawer page. Weather
 * text comes from Launcher.preferences, falling back to WeatherLoader fields or literals; battery,
 * network and date text come from AppUtils when the screen is built. Many built views are also
 * stored in public static fields shared by every instance.
 */
package com.welrovan.torment.allapps;

import android.Manifest;
import android.app.Fragment;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.torment.Launcher;
import com.welrovan.torment.R;
import com.welrovan.torment.colors.SettingsPanel;
import com.welrovan.torment.LauncherState;
import com.welrovan.torment.customviews.BatteryIcon;
import com.welrovan.torment.customviews.ClockView;
import com.welrovan.torment.customviews.DialView;
import com.welrovan.torment.customviews.CornerBracketView;
import com.welrovan.torment.customviews.MapShortcutView;
import com.welrovan.torment.customviews.ArcSpinnerView;
import com.welrovan.torment.customviews.HexOrbitView;
import com.welrovan.torment.customviews.SidePanelView;
import com.welrovan.torment.customviews.TrapezoidView;
import com.welrovan.torment.customviews.VehicleView;
import com.welrovan.torment.customviews.GlowTrapezoidView;
import com.welrovan.torment.customviews.PillarView;
import com.welrovan.torment.AppUtils;
import com.welrovan.torment.weatheractivity.WeatherActivity;
import com.welrovan.torment.weatheractivity.WeatherLoader;

/**
 * A Fragment whose whole view is built in onCreateView; create it through newInstance so the "val"
 * argument is present.
 */
public class HomeFragment extends Fragment {

    /**
     * Set only in onCreate, from the "val" argument.
     */
    int frag;
    /**
     * The bundle handed to onCreate, kept as given; Android passes null on a first creation.
     */
    Bundle savedState;
    /**
     * Context every view here is built with: the application context from Launcher.appContext, not
     * the hosting activity.
     */
    Context c;

    /**
     * The value is stored under the key "val", and onCreate reads that same key back, so the two
     * must stay in step.
     */
    public static HomeFragment newInstance(int val){
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // Defaults to 1 when getArguments() gives no bundle, so frag always holds a value.
        frag = getArguments() != null ? getArguments().getInt("val") : 1;
    }
    /**
     * These fields are static, so each call to onCreateView overwrites them. Only the views from
     * the most recently built home screen can be reached through them.
     */
    public static RotateAnimation spinAnimation;
    public static ArcSpinnerView rotatingRing;
    public static TextView dayOneTempText,dayTwoTempText,dayThreeTempText,temperatureText,dayOneText,dayTwoText,conditionText,locationText,chargingText,batteryPercentText;
    public static RelativeLayout backgroundLayout;
    public static CornerBracketView homeFrag;
    public static HexOrbitView batteryPanel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // c is first assigned here, not in onCreate. Every add helper below reads c, so they must
        // all run after this line.
        c=Launcher.appContext;
        // Root returned to the framework and also stored in the static homeFrag, so each new
        // onCreateView replaces it.
        homeFrag = new CornerBracketView(c, Launcher.themeColor);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);


        homeFrag.setLayoutParams(params1);
        homeFrag.setBackgroundColor(Color.TRANSPARENT);

        // Order matters: a ViewGroup draws children in the order they are added and offers touches
        // to the last-added first. The full-screen icon layer therefore sits at the bottom and the
        // app launcher dial at the top.
        addIconGrid(homeFrag);
        addClockPanel(homeFrag);
        addBatteryPanel(homeFrag);
        addWeatherPanel(homeFrag);
        addSettingsButton(homeFrag);
        addAppLauncher(homeFrag);

        return homeFrag;
    }
    private void addAppLauncher(CornerBracketView homeFrag) {
        // One third of the screen width, for example 1080 / 3 = 360 px. The box, the ring, the
        // pivot and the reveal centre all derive from it.
        final int size = Launcher.screenWidth/3;
        RelativeLayout openApps = new RelativeLayout(c);
        RelativeLayout.LayoutParams openAppsLayout = new RelativeLayout.LayoutParams(size, size);
        openAppsLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        openApps.setLayoutParams(openAppsLayout);
        openApps.setBackgroundColor(Color.TRANSPARENT);

        // Y = h - h/2 + h/7, so a 1920 px screen gives 1920 - 960 + 274 = 1234. setX and setY
        // called before layout become translations added to wherever the layout rules place the
        // view.
        openApps.setY(Launcher.screenHeight-(Launcher.screenHeight/2)+(Launcher.screenHeight/7));
        homeFrag.addView(openApps);

        final DialView dial = new DialView(Launcher.appContext,Launcher.themeColor);
        // The dial is 90% of the box, 360 - 36 = 324 px, and centred, leaving an 18 px margin on
        // each side.
        RelativeLayout.LayoutParams dialParams = new RelativeLayout.LayoutParams(size - size / 10, size - size / 10);
        dialParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dial.setLayoutParams(dialParams);
        openApps.addView(dial);
        dial.setBackgroundColor(Color.TRANSPARENT);

        openApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Circular reveal exists only from API 21; older devices skip the animation but
                // still open the panel below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Centre of the box in its own coordinates, for example (180, 180) for a 360
                    // px box.
                    int cx = size/2;
                    int cy = size/2;
                    // Using the larger side, 360 px, as the radius reaches past every corner,
                    // since each corner is about 255 px from the centre.
                    int radius = Math.max(openApps.getWidth(), openApps.getHeight());
                    Animator circularReveal = ViewAnimationUtils.createCircularReveal(openApps,
                            cx, cy, 0, radius);
                    circularReveal.setInterpolator(new AccelerateDecelerateInterpolator());
                    circularReveal.setDuration(1000);
                    circularReveal.start();
                }
                // Reuses the first child of LauncherState.popupContainer as the panel host, so
                // that child must exist and be a RelativeLayout or this line fails. Clearing it
                // first keeps only one settings view inside.
                RelativeLayout container=(RelativeLayout)LauncherState.popupContainer.getChildAt(0);
                container.removeAllViews();
                container.addView(SettingsPanel.buildSettingsView(Launcher.appContext,Launcher.screenWidth,Launcher.themeColor));
                // The popup is shown at once; it does not wait for the reveal animation to finish.
                LauncherState.popupContainer.setVisibility(View.VISIBLE);

            }
        });


        // The ring has the box's full size at (0, 0) and is added after the dial, so it draws over
        // the dial.
        rotatingRing = new ArcSpinnerView(c,Launcher.themeColor);
        RelativeLayout.LayoutParams ip1 = new RelativeLayout.LayoutParams(size, size);

        rotatingRing.setLayoutParams(ip1);
        rotatingRing.setBackgroundColor(Color.TRANSPARENT);
        openApps.addView(rotatingRing);
        // The pivot is given in absolute pixels, size / 2 = 180 for a 360 px ring, so the ring
        // turns about its own centre. One full turn takes 30 s at constant speed and repeats
        // forever.
        spinAnimation=new RotateAnimation(0f, 360f, size / 2, size / 2);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(30000);
        rotatingRing.startAnimation(spinAnimation);
        rotatingRing.startAnimation(spinAnimation);

    }

    private void addSettingsButton(CornerBracketView homeFrag) {
        // One seventh of the screen width, 1080 / 7 = 154 px; the icon padding is a third of that,
        // 51 px on each side.
        final int tl2s = Launcher.screenWidth/7;
        RelativeLayout settingsButton = new RelativeLayout(c);
        RelativeLayout.LayoutParams tt22 = new RelativeLayout.LayoutParams(Launcher.screenWidth/7, Launcher.screenWidth/7);
        tt22.addRule(RelativeLayout.CENTER_HORIZONTAL);
        settingsButton.setLayoutParams(tt22);
        settingsButton.setBackgroundColor(Color.TRANSPARENT);
        // Centred horizontally and placed one sixth of the way down, 320 px on a 1920 px screen.
        settingsButton.setY(Launcher.screenHeight/6);
        homeFrag.addView(settingsButton);
        ImageView settingsIcon = new ImageView(c);
        RelativeLayout.LayoutParams settingsIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        settingsIconParams.addRule(RelativeLayout. CENTER_IN_PARENT);

        settingsIcon.setPadding(tl2s/3,tl2s/3,tl2s/3,tl2s/3);
        settingsIcon.setLayoutParams(settingsIconParams);
        settingsIcon.setImageResource(R.drawable.settings);
        settingsButton.addView(settingsIcon);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as a tap on the app launcher dial: clear the popup host, add a fresh
                // settings view, then show the popup.
                RelativeLayout container=(RelativeLayout)LauncherState.popupContainer.getChildAt(0);
                container.removeAllViews();
                container.addView(SettingsPanel.buildSettingsView(Launcher.appContext,Launcher.screenWidth,Launcher.themeColor));
                LauncherState.popupContainer.setVisibility(View.VISIBLE);

            }
        });
    }

    private void addWeatherPanel(final CornerBracketView homeFrag) {
        // The panel is half the screen wide and a sixth of it tall, for example 540 x 320 px;
        // every child position below is a fraction of these two.
        final int tl2s = Launcher.screenWidth/2;
        final int tlh = Launcher.screenHeight/6;
        // Each value is read from preferences under its LauncherState key; until one is stored,
        // the matching WeatherLoader field or the literal here is shown instead.
        final String forecastLow1 = Launcher.preferences.getString(LauncherState.dayOneTempKey, WeatherLoader.forecastTempRange1);
        final String forecastLow2 = Launcher.preferences.getString(LauncherState.dayTwoTempKey, WeatherLoader.forecastTempRange2);
        final String forecastLow3 = Launcher.preferences.getString(LauncherState.dayThreeTempKey, WeatherLoader.forecastTempRange3);
        final String forecastDay1 = Launcher.preferences.getString(LauncherState.dayOneKey, WeatherLoader.forecastDayName1);
        final String forecastDay2 = Launcher.preferences.getString(LauncherState.dayTwoKey, WeatherLoader.forecastDayName2);
        final String forecastDay3 = Launcher.preferences.getString(LauncherState.dayThreeKey, WeatherLoader.forecastDayName3);
        final String temp = Launcher.preferences.getString(LauncherState.weatherTempKey, "22°");
        final String degSymbol = Launcher.preferences.getString(LauncherState.weatherDegreeTempKey, "c");
        final String condition = Launcher.preferences.getString(LauncherState.weatherConditionKey, "mostly cloudy");
        final String location = Launcher.preferences.getString(LauncherState.weatherLocationKey, "New York, ny, United states");
        PillarView weatherPanel = new PillarView(c,Launcher.themeColor);
        RelativeLayout.LayoutParams tt22 = new RelativeLayout.LayoutParams(tl2s, tlh);
        tt22.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherPanel.setLayoutParams(tt22);
        weatherPanel.setBackgroundColor(Color.TRANSPARENT);
        // Starts just above the vertical middle: 960 - 96 = 864 px on a 1920 px screen.
        weatherPanel.setY(Launcher.screenHeight/2-Launcher.screenHeight/20);
        homeFrag.addView(weatherPanel);

        final int tl1s = Launcher.screenWidth/7;
        RelativeLayout temperatureBox = new RelativeLayout(c);
        RelativeLayout.LayoutParams tt2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, tl1s);

        temperatureBox.setLayoutParams(tt2);
        // Places the temperature in the right part of the panel, 540 - 135 - 27 = 378 px across
        // and 320 - 106 = 214 px down.
        temperatureBox.setX(tl2s-(tl2s/4)-tl2s/20);
        temperatureBox.setY(tlh-tlh/3);
        temperatureBox.setBackgroundColor(Color.TRANSPARENT);
        weatherPanel.addView(temperatureBox);
        temperatureText = new TextView(c);
        RelativeLayout.LayoutParams tvall = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvall.addRule(RelativeLayout.CENTER_HORIZONTAL);
        temperatureText.setLayoutParams(tvall);
        // Number and unit are joined with no space, so the defaults "22°" and "c" give "22°c".
        temperatureText.setText(temp+degSymbol);
        temperatureText.setTextColor(Color.WHITE);
        AppUtils.applyLabelFont(c, tl1s / 3, temperatureText, false);
        temperatureBox.addView(temperatureText);
        // A quarter of the panel width, 540 / 4 = 135, sets each forecast tile; every tile is ts +
        // tl2s/20 = 162 px wide and 135 px tall.
        final int ts= tl2s/4;
        RelativeLayout dayOneTile = new RelativeLayout(c);
        RelativeLayout.LayoutParams tt211 = new RelativeLayout.LayoutParams(ts+(tl2s/20), ts);

        dayOneTile.setLayoutParams(tt211);
        dayOneTile.setBackgroundColor(Color.TRANSPARENT);
        // The left tile sits one unitSize in from the panel's top-left corner.
        dayOneTile.setX(Launcher.unitSize);
        dayOneTile.setY(Launcher.unitSize);
        weatherPanel.addView(dayOneTile);
        dayOneTempText = new TextView(c);
        RelativeLayout.LayoutParams hval1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hval1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dayOneTempText.setLayoutParams(hval1);
        dayOneTempText.setTextColor(Color.WHITE);
        // Forecast values use size tl2s/20 (27 for a 540 px panel) and day names use tl2s/15 (36),
        // so the names draw larger than the values.
        AppUtils.applyLabelFont(c, tl2s / 20, dayOneTempText,false);
        dayOneTempText.setText(forecastLow1);
        dayOneTile.addView(dayOneTempText);
        dayOneText = new TextView(c);
        RelativeLayout.LayoutParams hvall = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hvall.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dayOneText.setLayoutParams(hvall);
        dayOneText.setTextColor(Color.WHITE);
        AppUtils.applyLabelFont(c, tl2s / 15, dayOneText,false);
        // ts - ts / 2 rounds up, 135 - 67 = 68, so the day name sits just under the value above
        // it. dayTwoText and dayThreeText use the same offset so the three rows line up.
        dayOneText.setY((ts)-(ts/2));
        dayOneText.setText(forecastDay1);
        dayOneTile.addView(dayOneText);
        RelativeLayout dayTwoTile = new RelativeLayout(c);
        RelativeLayout.LayoutParams tt2121 = new RelativeLayout.LayoutParams(ts+(tl2s/20), ts);
        // The middle tile is centred horizontally and moved down by unitSize only.
        tt2121.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dayTwoTile.setLayoutParams(tt2121);
        dayTwoTile.setBackgroundColor(Color.TRANSPARENT);
        dayTwoTile.setY(Launcher.unitSize);
        weatherPanel.addView(dayTwoTile);
        dayTwoTempText = new TextView(c);
        RelativeLayout.LayoutParams twval = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        twval.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dayTwoTempText.setLayoutParams(twval);
        dayTwoTempText.setTextColor(Color.WHITE);
        AppUtils.applyLabelFont(c, tl2s / 20, dayTwoTempText,false);
        dayTwoTempText.setText(forecastLow2);
        dayTwoTile.addView(dayTwoTempText);
        dayTwoText = new TextView(c);
        RelativeLayout.LayoutParams twl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        twl.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dayTwoText.setLayoutParams(twl);
        dayTwoText.setTextColor(Color.WHITE);
        AppUtils.applyLabelFont(c, tl2s / 15, dayTwoText,false);
        dayTwoText.setY((ts)-(ts / 2));
        dayTwoText.setText(forecastDay2);
        dayTwoTile.addView(dayTwoText);
        RelativeLayout dayThreeTile = new RelativeLayout(c);
        RelativeLayout.LayoutParams tt2131 = new RelativeLayout.LayoutParams(ts+(tl2s/20), ts);

        dayThreeTile.setLayoutParams(tt2131);
        dayThreeTile.setBackgroundColor(Color.TRANSPARENT);
        // Mirrors the left tile: 540 - 162 - unitSize puts its right edge one unitSize inside the
        // panel's right edge.
        dayThreeTile.setX(tl2s-(ts+(tl2s/20))-Launcher.unitSize);
        dayThreeTile.setY(Launcher.unitSize);
        weatherPanel.addView(dayThreeTile);
        dayThreeTempText = new TextView(c);
        RelativeLayout.LayoutParams tbval = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tbval.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dayThreeTempText.setLayoutParams(tbval);
        dayThreeTempText.setTextColor(Color.WHITE);
        AppUtils.applyLabelFont(c, tl2s / 20, dayThreeTempText,false);
        dayThreeTempText.setText(forecastLow3);
        dayThreeTile.addView(dayThreeTempText);
        dayThreeText = new TextView(c);
        RelativeLayout.LayoutParams tbl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tbl.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dayThreeText.setLayoutParams(tbl);
        dayThreeText.setTextColor(Color.WHITE);
        AppUtils.applyLabelFont(c, tl2s / 15, dayThreeText,false);
        dayThreeText.setY((ts)-(ts / 2));
        dayThreeText.setText(forecastDay3);
        dayThreeTile.addView(dayThreeText);
        conditionText = new TextView(c);
        RelativeLayout.LayoutParams wl1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        conditionText.setLayoutParams(wl1);
        conditionText.setX(Launcher.unitSize*2);
        // Y = 320 - 160 + 16 = 176 px, just below the middle of the panel and above the location
        // line.
        conditionText.setY((tlh-(tlh/2))+(tlh/20));
        AppUtils.applyLabelFont(c, tl2s / 20, conditionText,false);
        conditionText.setTextColor(Color.WHITE);
        conditionText.setText(condition);
        weatherPanel.addView(conditionText);
        locationText = new TextView(c);
        // Width is held to a quarter of the screen, 270 px, so longer place names wrap onto more
        // lines within it.
        RelativeLayout.LayoutParams wlo = new RelativeLayout.LayoutParams(tl2s/2, RelativeLayout.LayoutParams.WRAP_CONTENT);

        locationText.setLayoutParams(wlo);
        // Y = 320 - 106 + unitSize/2, which puts it below the condition line.
        locationText.setY((tlh-(tlh/3))+(Launcher.unitSize/2));
        locationText.setX(Launcher.unitSize*2);
        AppUtils.applyLabelFont(c, tl2s / 20, locationText,false);
        locationText.setTextColor(Color.WHITE);
        locationText.setText(location);
        weatherPanel.addView(locationText);
        // None of the child views is set clickable, so taps on the text and tiles also reach this
        // listener.
        weatherPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent weatherIntent = new Intent(c,WeatherActivity.class);
                c.startActivity(weatherIntent);

            }
        });
    }
    /**
     * Static like the fields above: each battery panel build replaces aeroplaneText and
     * bluetoothText, and each weather panel build replaces dayThreeText.
     */
    public static TextView dayThreeText,aeroplaneText,bluetoothText;
    public static BatteryIcon batteryGraph;
    private void addBatteryPanel(final CornerBracketView homeFrag) {
        // The panel spans the width less a fifteenth, 1080 - 72 = 1008 px, and a quarter of the
        // height, 1920 / 4 = 480 px; the children below are placed in fractions of these.
        final int bparts = Launcher.screenWidth-(Launcher.screenWidth/15);
        final int bparts1 = (Launcher.screenHeight/4);
        // The cast drops any fraction, so 57.9 shows as "57%".
        int level = (int)AppUtils.getBatteryPercent(c);
        batteryPanel = new HexOrbitView(c,Launcher.themeColor);
        RelativeLayout.LayoutParams ip = new RelativeLayout.LayoutParams(bparts, bparts1);
        ip.addRule(RelativeLayout.CENTER_HORIZONTAL);
        batteryPanel.setLayoutParams(ip);
        // Placed one fifth of the way down, 384 px on a 1920 px screen.
        batteryPanel.setY(Launcher.screenHeight/5);
        batteryPanel.setBackgroundColor(Color.TRANSPARENT);


        homeFrag.addView(batteryPanel);
        chargingText = new TextView(c);
        RelativeLayout.LayoutParams bv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        chargingText.setLayoutParams(bv);
        chargingText.setBackgroundColor(Color.TRANSPARENT);

        // X = 1008 - 336 + 50 = 722 px and Y = 480 - 120 + 22 = 382 px, near the panel's lower
        // right.
        chargingText.setX((bparts-(bparts/3))+bparts/20);
        chargingText.setY((bparts1-(bparts1/4))+(bparts1/21));
        // The label is chosen once, at build time, from AppUtils.isCharging; nothing in this
        // method changes it afterwards.
        if(AppUtils.isCharging(c)){
            chargingText.setText(c.getResources().getString(R.string.charging));
        }else{
            chargingText.setText(c.getResources().getString(R.string.DisCharging));
        }
        AppUtils.applyLabelFont(c, bparts / 30, chargingText,false);
        chargingText.setTextColor(Color.WHITE);
        batteryPanel.addView(chargingText);
        batteryPercentText = new TextView(c);
        RelativeLayout.LayoutParams bat1 = new RelativeLayout.LayoutParams(bparts/7, RelativeLayout.LayoutParams.WRAP_CONTENT);
        batteryPercentText.setLayoutParams(bat1);
        // X = 672 + 91 = 763 px and Y = 480 - 160 + 8 = 328 px, so the percent sits above the
        // charging label in a box bparts/7 = 144 px wide.
        batteryPercentText.setX((bparts-(bparts/3))+(bparts/11));
        batteryPercentText.setY((bparts1-(bparts1/3))+(bparts1/60));
        batteryPercentText.setText(level + "%");

        AppUtils.applyLabelFont(c, bparts / 30, batteryPercentText,false);
        batteryPercentText.setTextColor(Color.WHITE);
        batteryPanel.addView(batteryPercentText);



        batteryGraph = new BatteryIcon(c,Launcher.themeColor);
        // The icon is bparts/6 - unitSize wide (168 - unitSize) and half the panel tall, 240 px.
        RelativeLayout.LayoutParams icon1 = new RelativeLayout.LayoutParams((bparts/6)-Launcher.unitSize, bparts1/2);
        batteryGraph.setLayoutParams(icon1);
        // X = 1008 - 168 - 59 = 781 px and Y = 480 / 7 = 68 px; the tap area below shares this
        // origin.
        batteryGraph.setX((bparts-(bparts/6))-(bparts/17));
        batteryGraph.setY((bparts1/7));
        batteryGraph.setBackgroundColor(Color.TRANSPARENT);

        batteryPanel.addView(batteryGraph);

        RelativeLayout batteryTapArea = new RelativeLayout(c);
        // The tap area covers the icon's column at the full 168 px width. It is added after the
        // icon, so it lies on top and receives taps made over it.
        RelativeLayout.LayoutParams pa1 = new RelativeLayout.LayoutParams(bparts/6, bparts1);

        batteryTapArea.setLayoutParams(pa1);
        batteryTapArea.setX((bparts-(bparts/6))-(bparts/17));
        batteryTapArea.setY((bparts1/7));
        batteryTapArea.setBackgroundColor(Color.TRANSPARENT);

        batteryPanel.addView(batteryTapArea);
        batteryTapArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                PackageManager pm = c.getPackageManager();
                // resolveActivity returns null when no app handles the battery usage action; in
                // that case startActivity is skipped and no ActivityNotFoundException is thrown.
                if (pm.resolveActivity(intentBatteryUsage, 0) != null)
                {
                    c.startActivity(intentBatteryUsage);
                }
            }
        });
        wifiText = new TextView(c);
        RelativeLayout.LayoutParams wi1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wifiText.setLayoutParams(wi1);
        // The label is followed directly by the string from AppUtils.getWifiState.
        wifiText.setText(c.getResources().getString(R.string.WiFi)+AppUtils.getWifiState(c));
        // Wifi sits at (112, 53) and Bluetooth below it at (84, 112) px, each line starting
        // further left as it goes down.
        wifiText.setX(bparts/9);
        wifiText.setY(bparts1/9);
        wifiText.setTextColor(Color.WHITE);
        AppUtils.applyLabelFont(c, bparts / 40, wifiText,false);
        batteryPanel.addView(wifiText);
        bluetoothText = new TextView(c);
        RelativeLayout.LayoutParams blu = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bluetoothText.setLayoutParams(blu);
        bluetoothText.setText(c.getResources().getString(R.string.Bluetooth)+AppUtils.getBluetoothState(c));
        bluetoothText.setX(bparts/12);
        bluetoothText.setY((bparts1/5)+(bparts1/30));
        bluetoothText.setTextColor(Color.WHITE);
        AppUtils.applyLabelFont(c, bparts / 40, bluetoothText,false);
        batteryPanel.addView(bluetoothText);
        aeroplaneText = new TextView(c);
        RelativeLayout.LayoutParams aero1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        aeroplaneText.setLayoutParams(aero1);
        aeroplaneText.setText(c.getResources().getString(R.string.Aeroplane)+AppUtils.getBluetoothState(c));
        aeroplaneText.setX(bparts/20);
        aeroplaneText.setY((bparts1/3)+(bparts1/55));
        aeroplaneText.setTextColor(Color.WHITE);
        AppUtils.applyLabelFont(c, bparts / 35, aeroplaneText,false);

        RelativeLayout mapShortcut = new MapShortcutView(c);
        // mapHeight = 240 - 48 = 192, so the map shortcut is 384 x 192, twice as wide as tall.
        int mapHeight=((bparts1/2)-(bparts1/10));
        RelativeLayout.LayoutParams pa2 = new RelativeLayout.LayoutParams((mapHeight*2), mapHeight);
        // CENTER_HORIZONTAL centres the shortcut, and setX(bparts/35) then shifts it 28 px to the
        // right as a translation.
        pa2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mapShortcut.setLayoutParams(pa2);
        mapShortcut.setX(bparts/35);
        mapShortcut.setY((bparts1/4)+(bparts1/30));
        mapShortcut.setBackgroundColor(Color.TRANSPARENT);
        batteryPanel.addView(mapShortcut);
        mapShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.launchIntent(c, c.getPackageManager(), "", "com.google.android.apps.maps", "OPEN_FOR_PACKAGE");
            }
        });

    }
    public static TextView wifiText;
    private void addClockPanel(CornerBracketView homeFrag) {
        // The clock bar is three quarters of the width and a sixth of the height, for example 810
        // x 320 px; its children are sized from these.
        final int tempw = Launcher.screenWidth/2+Launcher.screenWidth/4;
        final int temph = Launcher.screenHeight/6;

        VehicleView clock = new VehicleView(c,Launcher.themeColor);
        RelativeLayout.LayoutParams ip2d = new RelativeLayout.LayoutParams(tempw, temph);
        ip2d.addRule(RelativeLayout.CENTER_HORIZONTAL);
        clock.setLayoutParams(ip2d);
        // Small top margin of screenHeight/40, 48 px on a 1920 px screen.
        clock.setY(Launcher.screenHeight/40);
        clock.setBackgroundColor(Color.TRANSPARENT);
        homeFrag.addView(clock);

        GlowTrapezoidView timeBox = new GlowTrapezoidView(c,Launcher.themeColor);
        // The time box is 405 - 81 = 324 px wide and 320 - 106 - 16 = 198 px tall, centred and 32
        // px down.
        RelativeLayout.LayoutParams ip2 = new RelativeLayout.LayoutParams((tempw/2)-(tempw/10), temph-(temph/3)-(temph/20));
        ip2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        timeBox.setLayoutParams(ip2);
        timeBox.setY(temph / 10);
        timeBox.setBackgroundColor(Color.TRANSPARENT);
        clock.addView(timeBox);
        ClockView clockText = new ClockView(c,"h:mm");
        RelativeLayout.LayoutParams aval = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        aval.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Font size tempw/7 is 115 for an 810 px bar; a single line with an end ellipsis means a
        // wide time is cut short rather than wrapped.
        AppUtils.applyLabelFont(c, tempw/7, clockText, true);
        clockText.setTextColor(Color.WHITE);
        clockText.setMaxLines(1);
        clockText.setEllipsize(TextUtils.TruncateAt.END);
        clockText.setBackgroundColor(Color.TRANSPARENT);

        clockText.setLayoutParams(aval);
        timeBox.addView(clockText);
        timeBox.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent setAlarmIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
                PackageManager pm1 = c.getPackageManager();
                if(pm1.resolveActivity(setAlarmIntent, 0) != null){
                    // Uses the fragment's startActivity, so the alarm screen starts from the
                    // hosting activity; the resolveActivity check covers devices with no alarm
                    // app.
                    startActivity(setAlarmIntent);
                }
            }
        });
        RelativeLayout dayBlock = new RelativeLayout(c);
        // The day block is tempw/5 = 162 px wide and 160 + 53 = 213 px tall, centred vertically
        // and 81 px from the left.
        RelativeLayout.LayoutParams ip2k = new RelativeLayout.LayoutParams(tempw/5, (temph/2)+(temph/6));
        ip2k.addRule(RelativeLayout.CENTER_VERTICAL);
        dayBlock.setX(tempw/10);
        dayBlock.setLayoutParams(ip2k);
        dayBlock.setBackgroundColor(Color.TRANSPARENT);
        clock.addView(dayBlock);
        dayBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 the calendar permission is granted at install time, so the
                // candidate list is launched straight away.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // candidate calendar apps as "activity##package", separated by '|'
                    String launchPkgs = "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|"
                            + "com.android.calendar.homepage.AllInOneActivity##com.android.calendar|"
                            + "com.android.calendar.AllInOneActivity##com.boxer.calendar|"
                            + "com.android.calendar.AllInOneActivity##com.google.android.calendar|"
                            + "com.android.calendar.AllInOneActivity##com.android.calendar|"
                            + "com.bbk.calendar.Launcher##com.bbk.calendar";
                    // AppUtils.launchTarget reads this list. The same list is repeated in all four
                    // launch branches of the two date blocks, so any change must be made in each
                    // of them.
                    AppUtils.launchTarget(c,launchPkgs);

                }else{
                    if (c.checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED){
                        String launchPkgs = "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|"
                                + "com.android.calendar.homepage.AllInOneActivity##com.android.calendar|"
                                + "com.android.calendar.AllInOneActivity##com.boxer.calendar|"
                                + "com.android.calendar.AllInOneActivity##com.google.android.calendar|"
                                + "com.android.calendar.AllInOneActivity##com.android.calendar|"
                                + "com.bbk.calendar.Launcher##com.bbk.calendar";
                        AppUtils.launchTarget(c,launchPkgs);
                    }else{
                        // Without READ_CALENDAR this tap only asks for it and opens no calendar;
                        // the answer goes to the hosting activity's onRequestPermissionsResult
                        // with request code 23.
                        getActivity().requestPermissions(new String[]{ Manifest.permission.READ_CALENDAR }, 23);
                    }
                }
            }
        });
        TextView dayText = new TextView(c);
        RelativeLayout.LayoutParams dvall = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dayText.setLayoutParams(dvall);
        AppUtils.applyLabelFont(c, tempw / 5, dayText,true);
        dayText.setTextColor(Color.WHITE);
        // Day number, weekday, month and year are each fetched once from AppUtils when the panel
        // is built.
        dayText.setText(AppUtils.getDayOfMonth());
        dayBlock.addView(dayText);
        TextView weekdayText = new TextView(c);
        RelativeLayout.LayoutParams aval2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The weekday is pinned to the block's bottom-right corner, while the day number keeps the
        // default top-left.
        aval2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        aval2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        weekdayText.setLayoutParams(aval2);
        AppUtils.applyLabelFont(c, Launcher.unitSize*2, weekdayText,false);
        weekdayText.setTextColor(Color.WHITE);
        weekdayText.setText(AppUtils.getWeekdayAbbrev());
        dayBlock.addView(weekdayText);


        RelativeLayout monthBlock = new RelativeLayout(c);
        RelativeLayout.LayoutParams ip22 = new RelativeLayout.LayoutParams((tempw/4)+Launcher.unitSize, (temph/2)+(temph/6));
        ip22.addRule(RelativeLayout.CENTER_VERTICAL);
        // Mirrors the day block at 810 - 162 - 81 = 567 px from the left, with a width of tempw/4
        // + unitSize, that is 202 + unitSize.
        monthBlock.setX(tempw-(tempw/5)-(tempw/10));
        monthBlock.setLayoutParams(ip22);
        monthBlock.setBackgroundColor(Color.TRANSPARENT);
        clock.addView(monthBlock);
        monthBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same permission flow and request code as the day block.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    String launchPkgs = "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|"
                            + "com.android.calendar.homepage.AllInOneActivity##com.android.calendar|"
                            + "com.android.calendar.AllInOneActivity##com.boxer.calendar|"
                            + "com.android.calendar.AllInOneActivity##com.google.android.calendar|"
                            + "com.android.calendar.AllInOneActivity##com.android.calendar|"
                            + "com.bbk.calendar.Launcher##com.bbk.calendar";
                    AppUtils.launchTarget(c,launchPkgs);

                }else{
                    if (c.checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED){
                        String launchPkgs = "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|"
                                + "com.android.calendar.homepage.AllInOneActivity##com.android.calendar|"
                                + "com.android.calendar.AllInOneActivity##com.boxer.calendar|"
                                + "com.android.calendar.AllInOneActivity##com.google.android.calendar|"
                                + "com.android.calendar.AllInOneActivity##com.android.calendar|"
                                + "com.bbk.calendar.Launcher##com.bbk.calendar";
                        AppUtils.launchTarget(c,launchPkgs);
                    }else{
                        getActivity().requestPermissions(new String[]{ Manifest.permission.READ_CALENDAR }, 23);
                    }

                }
            }
        });
        TextView monthText = new TextView(c);
        RelativeLayout.LayoutParams tvall = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        monthText.setLayoutParams(tvall);
        // A single line with an end ellipsis stops a long month name from wrapping inside the
        // fixed-width block.
        monthText.setMaxLines(1);
        monthText.setEllipsize(TextUtils.TruncateAt.END);
        AppUtils.applyLabelFont(c, tempw/10, monthText,false);
        monthText.setTextColor(Color.WHITE);
        monthText.setText(AppUtils.getMonthAbbrev());
        monthBlock.addView(monthText);
        TextView yearText = new TextView(c);
        RelativeLayout.LayoutParams dvall1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The year sits bottom-left, opposite the weekday's bottom-right place in the day block.
        dvall1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        dvall1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        yearText.setLayoutParams(dvall1);
        AppUtils.applyLabelFont(c, Launcher.unitSize*2, yearText,false);
        yearText.setTextColor(Color.WHITE);
        yearText.setText(AppUtils.getYear());
        monthBlock.addView(yearText);

    }

    private void addIconGrid(RelativeLayout homeFrag) {
        RelativeLayout tileLayer = new RelativeLayout(c);
        // Full-screen layer holding the side tiles and the bottom strip; it is added first, so
        // every other panel draws over it.
        RelativeLayout.LayoutParams gparts = new RelativeLayout.LayoutParams(Launcher.screenWidth, Launcher.screenHeight);
        gparts.addRule(RelativeLayout.CENTER_HORIZONTAL);

        tileLayer.setLayoutParams(gparts);
        tileLayer.setBackgroundColor(Color.TRANSPARENT);
        homeFrag.addView(tileLayer);
        // X of the left column, 1080 / 22 = 49 px.
        final int spart=(Launcher.screenWidth/22);

        // Uses indexes 0 through 11 of Launcher.items, each exactly once, so items must hold at
        // least 12 entries. The last argument is 1 for the left column, 3 for the right column and
        // 2 for the bottom strip. Here Y = 1920 - 640 - 174 = 1106 px.
        tileLayer.addView(AppUtils.createAppTile(spart,
                                (Launcher.screenHeight-(Launcher.screenHeight/3)-(Launcher.screenHeight/11))
                                ,Launcher.items.get(3).getAppName(), Launcher.items.get(3).getPackageName(), Launcher.items.get(3).getTileNo(),1));

        // Y = 1920 - 640 = 1280 px, the lowest left tile; it stays above the strip, which starts
        // at 1536 px.
        tileLayer.addView(AppUtils.createAppTile(spart,
                                (Launcher.screenHeight-(Launcher.screenHeight/3))
            ,Launcher.items.get(8).getAppName(), Launcher.items.get(8).getPackageName(), Launcher.items.get(8).getTileNo(),1));

        int sparts=Launcher.screenWidth;
        int stl21=Launcher.screenHeight/5;
        SidePanelView bottomStrip = new SidePanelView(c,Launcher.themeColor);
        // The strip is full width and a fifth of the height, 384 px, pinned to the bottom; tiles
        // added to it use coordinates inside the strip.
        RelativeLayout.LayoutParams stt22 = new RelativeLayout.LayoutParams(Launcher.screenWidth, Launcher.screenHeight/5);
        stt22.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomStrip.setLayoutParams(stt22);
        bottomStrip.setBackgroundColor(Color.TRANSPARENT);
        tileLayer.addView(bottomStrip);

        // Left strip tiles: item 5 at (49, 25), item 1 at (83 - unitSize/2, 192) and item 6 at
        // (270 + unitSize, 192).
        bottomStrip.addView(AppUtils.createAppTile(sparts/22,
                                                (stl21/15)
        ,Launcher.items.get(5).getAppName(), Launcher.items.get(5).getPackageName(), Launcher.items.get(5).getTileNo(),2));

        bottomStrip.addView(AppUtils.createAppTile((sparts/13)-(Launcher.unitSize/2),
                                (stl21/2)
                ,Launcher.items.get(1).getAppName(), Launcher.items.get(1).getPackageName(), Launcher.items.get(1).getTileNo(),2));

        bottomStrip.addView(AppUtils.createAppTile((sparts/4)+(Launcher.unitSize),
                                (stl21/2)
                ,Launcher.items.get(6).getAppName(), Launcher.items.get(6).getPackageName(), Launcher.items.get(6).getTileNo(),2));

        // Item 11 sits at Y = 960 - 32 = 928 px and item 10 at 640 + 120 = 760 px, both above the
        // two lower left tiles.
        tileLayer.addView(AppUtils.createAppTile(spart,
                                (Launcher.screenHeight-(Launcher.screenHeight/2)-(Launcher.screenHeight/60))
                                ,Launcher.items.get(11).getAppName(), Launcher.items.get(11).getPackageName(), Launcher.items.get(11).getTileNo(),1));

        tileLayer.addView(AppUtils.createAppTile(spart,
                (Launcher.screenHeight/3)+(Launcher.screenHeight/16)
                ,Launcher.items.get(10).getAppName(), Launcher.items.get(10).getPackageName(), Launcher.items.get(10).getTileNo(),1));



        // Right column X = 1080 - 72 - 108 = 900 px; items 0 and 2 reuse the Y values of items 3
        // and 8 on the left.
        tileLayer.addView(AppUtils.createAppTile((Launcher.screenWidth-(Launcher.screenWidth/15)-(Launcher.screenWidth/10))
                                                 ,(Launcher.screenHeight-(Launcher.screenHeight/3)-(Launcher.screenHeight/11)),
                        Launcher.items.get(0).getAppName(), Launcher.items.get(0).getPackageName(), Launcher.items.get(0).getTileNo(),3));

        tileLayer.addView(AppUtils.createAppTile((Launcher.screenWidth-(Launcher.screenWidth/15)-(Launcher.screenWidth/10))
                                                    ,(Launcher.screenHeight-(Launcher.screenHeight/3))
                ,Launcher.items.get(2).getAppName(), Launcher.items.get(2).getPackageName(), Launcher.items.get(2).getTileNo(),3));

        // Right strip tiles mirror the left ones: each X takes the left-side offset and
        // screenWidth/10 away from the width. For item 7 that is 1080 - 270 - unitSize - 108 = 702
        // - unitSize.
        bottomStrip.addView(AppUtils.createAppTile(((Launcher.screenWidth-(Launcher.screenWidth/15)-(Launcher.screenWidth/10))),
                                        (stl21/15)
        ,Launcher.items.get(4).getAppName(), Launcher.items.get(4).getPackageName(), Launcher.items.get(4).getTileNo(),2));

        bottomStrip.addView(AppUtils.createAppTile((Launcher.screenWidth-(Launcher.screenWidth/13)-(Launcher.screenWidth/10)),
                                (stl21/2)
                ,Launcher.items.get(9).getAppName(), Launcher.items.get(9).getPackageName(), Launcher.items.get(9).getTileNo(),2));

        bottomStrip.addView(AppUtils.createAppTile(((Launcher.screenWidth-((Launcher.screenWidth/4)+(Launcher.unitSize)+(Launcher.screenWidth/10)))),
                                (stl21/2)
                ,Launcher.items.get(7).getAppName(), Launcher.items.get(7).getPackageName(), Launcher.items.get(7).getTileNo(),2));

        TrapezoidView appsTrapezoid = new TrapezoidView(c,Launcher.themeColor);
        // Base of the centre button: a square a quarter of the width, 270 px, placed 128 px down
        // inside the strip.
        RelativeLayout.LayoutParams tstt22 = new RelativeLayout.LayoutParams(Launcher.screenWidth/4, Launcher.screenWidth/4);
        tstt22.addRule(RelativeLayout.CENTER_HORIZONTAL);
        appsTrapezoid.setLayoutParams(tstt22);
        appsTrapezoid.setY(stl21/3);
        appsTrapezoid.setBackgroundColor(Color.TRANSPARENT);
        bottomStrip.addView(appsTrapezoid);
        final int openAppsTl = Launcher.screenWidth/4;
        RelativeLayout openAppsButton = new RelativeLayout(c);
        // The tap target is half the trapezoid, 135 px, centred and then moved down 27 px.
        RelativeLayout.LayoutParams openAppss = new RelativeLayout.LayoutParams(openAppsTl/2, openAppsTl/2);
        openAppss.addRule(RelativeLayout.CENTER_IN_PARENT);
        openAppsButton.setLayoutParams(openAppss);

        openAppsButton.setY(openAppsTl/10);
        openAppsButton.setBackgroundColor(Color.TRANSPARENT);
        appsTrapezoid.addView(openAppsButton);
        ImageView openAppsIcon = new ImageView(c);
        RelativeLayout.LayoutParams openAppsIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        openAppsIcon.setLayoutParams(openAppsIconParams);
        openAppsIcon.setImageResource(R.drawable.openapps);
        // The icon is added after the button, so it lies on top with padding 72, 108, 72, 72 px.
        // It is not clickable, so taps over it still reach the button where the two overlap.
        openAppsIcon.setY(stl21/18);
        openAppsIcon.setPadding(Launcher.screenWidth/15,Launcher.screenWidth/10,Launcher.screenWidth/15,Launcher.screenWidth/15);
        appsTrapezoid.addView(openAppsIcon);
        openAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to page 1 of the launcher's ViewPager; nothing happens while viewPager
                // is null.
                if(Launcher.viewPager!=null) {
                    Launcher.viewPager.setCurrentItem(1);
                }
            }
        });

    }
}
