/*
 * Process-wide static holder for views and flags shared between the launcher's helpers and
 * listeners, along with fixed string keys. AppUtils and TileClickListener share it: the first
 * child of popupContainer is the overlay that panels are put into, and selectedView is the tile
 * last tapped or long-pressed.
 */
package com.welrovan.torment;

import android.view.View;
import android.widget.RelativeLayout;

public class LauncherState {

    public static RelativeLayout rootLayout;
    public static RelativeLayout popupContainer;
    public static RelativeLayout overlayLayout;
    public static RelativeLayout panelLayout;
    /**
     * Set by TileClickListener on each click or long click, then used and cleared by
     * AppUtils.assignTile.
     */
    public static View selectedView;

    /**
     * Set to true by AppUtils.launchIntent after a successful package launch.
     */
    public static boolean appLaunched = false;
    public static String weatherLocationKey = "WEATHER_LOCATION_STR";
    public static String weatherTempKey = "WEATHER_TEMP_STR";
    public static String weatherDegreeTempKey = "WEATHER_DEGREE_TEMP_STR";
    public static String weatherConditionKey = "WEATHER_CONDITION_STR";
    public static String animationStatusKey = "ANIMATION_STATUS";
    /**
     * Same value as weatherLocationKey, so both names refer to one stored entry.
     */
    public static String altWeatherLocationKey = "WEATHER_LOCATION_STR";
    public static String lastRefreshKey = "LAST_REFRESH_DATE_TIME";

    public static boolean refreshing = false;

    public static String presentDayTempKey = "Preasent_Day_Temp";
    public static String dayOneTempKey = "Day_One_Temp";
    public static String dayOneKey = "Day_One";
    public static String dayTwoTempKey = "Day_Two_Temp";
    public static String dayTwoKey = "Day_Two";
    public static String dayThreeTempKey = "Day_Three_Temp";
    public static String dayThreeKey = "Day_Three";
    public static String dayFourTempKey = "Day_Four_Temp";
    public static String dayFourKey = "Day_Four";
}
