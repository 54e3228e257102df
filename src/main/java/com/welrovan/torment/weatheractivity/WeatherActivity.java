/*
 * Builds the weather screen in code: a centred column of white text rows filled from the shared
 * preferences, two theme-coloured buttons, and a hidden overlay that hosts the city or unit panel.
 * The rows are static so that showWeather can update them from outside, both here and from
 * WeatherLoader after a refresh. onCreate shows the stored values first, then starts a refresh
 * whose result replaces them. WeatherTask drives the city check for the panel shown in the
 * overlay.
 */
package com.welrovan.torment.weatheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.torment.AppUtils;
import com.welrovan.torment.Launcher;
import com.welrovan.torment.LauncherState;
import com.welrovan.torment.R;

import org.json.JSONObject;

/**
 * The weather screen: the stored weather of the chosen city, refreshed when the screen opens,
 * with controls that change the city and the unit in an overlay.
 */
public class WeatherActivity extends Activity {

    public static SharedPreferences preferences;
    public static TextView unitLabel;
    static TextView locationText, tempText, conditionText, todayText, lastRefreshText;
    /**
     * There are four rows, one per key in WeatherLoader.DAY_KEYS, and showWeather walks both by
     * the same index.
     */
    static TextView[] dayTexts = new TextView[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = getSharedPreferences("com.welrovan.torment", Context.MODE_PRIVATE);
        // Sizes come from the launcher's stored screen width. At 1080 this gives padding of 54,
        // location text of 67 and temperature text of 180.
        int width = Launcher.screenWidth;

        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.BLACK);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(width / 20, width / 20, width / 20, width / 20);
        root.addView(column, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        locationText = addText(column, width / 16);
        tempText = addText(column, width / 6);
        conditionText = addText(column, width / 20);
        todayText = addText(column, width / 20);
        for (int i = 0; i < dayTexts.length; i++) {
            dayTexts[i] = addText(column, width / 22);
        }
        lastRefreshText = addText(column, width / 28);
        unitLabel = addText(column, width / 22);
        // A stored unit of c or C shows the celsius label, and any other value shows the farenheit
        // one. The default is c.
        unitLabel.setText(getResources().getString(preferences.getString("TEMP_UNIT", "c").toLowerCase().equals("c") ? R.string.celsius : R.string.farenheit));

        final RelativeLayout overlay = new RelativeLayout(this);
        overlay.setBackgroundColor(Color.parseColor("#B3000000"));
        overlay.setVisibility(View.GONE);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlay.setVisibility(View.GONE);
            }
        });
        root.addView(overlay, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The overlay is published so showInOverlay and the panels can reach it. It points to this
        // screen's overlay only from this line on, which is before any button exists.
        LauncherState.overlayLayout = overlay;

        addControl(column, R.string.changeCity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInOverlay(CitySearchPanel.buildCityPanel(WeatherActivity.this, Launcher.screenWidth, Launcher.themeColor));
            }
        });
        addControl(column, R.string.change_unit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInOverlay(TempUnitPanel.buildUnitPanel(WeatherActivity.this, Launcher.screenWidth, Launcher.themeColor));
            }
        });

        setContentView(root);
        // Stored values appear at once, and the refresh started next overwrites them only if it
        // succeeds.
        showWeather(preferences);
        WeatherLoader.refreshWeather(this);
    }

    /**
     * Each call appends to the column, so the order of calls is the top-to-bottom order on screen.
     */
    private TextView addText(LinearLayout column, int textSize) {
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        AppUtils.applyLabelFont(this, textSize, text, false);
        column.addView(text);
        return text;
    }

    private TextView addControl(LinearLayout column, int label) {
        // Buttons use width/20 text with padding of width/30 and width/60, which is 36 and 18 at
        // 1080. The top-margin cast works because addText added the view without params, so it
        // received LinearLayout ones.
        TextView control = addText(column, Launcher.screenWidth / 20);
        control.setText(getResources().getString(label));
        control.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
        control.setPadding(Launcher.screenWidth / 30, Launcher.screenWidth / 60, Launcher.screenWidth / 30, Launcher.screenWidth / 60);
        ((LinearLayout.LayoutParams) control.getLayoutParams()).topMargin = Launcher.screenWidth / 30;
        return control;
    }

    // The panel swallows its own taps, so only a tap outside it closes the overlay.
    private void showInOverlay(RelativeLayout panel) {
        panel.setClickable(true);
        ((RelativeLayout.LayoutParams) panel.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        // Clearing first keeps a single panel in the overlay, replacing the one shown before. The
        // panel must already carry RelativeLayout.LayoutParams for the centring rule.
        LauncherState.overlayLayout.removeAllViews();
        LauncherState.overlayLayout.addView(panel);
        LauncherState.overlayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the stored weather on this screen, once it has been built.
     */
    static void showWeather(SharedPreferences preferences) {
        // All rows are assigned in the same onCreate, so checking one of them covers the rest.
        if (locationText == null) {
            return;
        }
        locationText.setText(preferences.getString(LauncherState.weatherLocationKey, "New York, ny, United states"));
        // The number and the unit letter are stored separately and joined here, so 22° and c give
        // 22°c.
        tempText.setText(preferences.getString(LauncherState.weatherTempKey, "22°") + preferences.getString(LauncherState.weatherDegreeTempKey, "c"));
        conditionText.setText(preferences.getString(LauncherState.weatherConditionKey, "mostly cloudy"));
        // This gives the today label, two spaces and a range such as 16°/24°. Nothing follows the
        // label when no range is stored.
        todayText.setText(todayText.getResources().getString(R.string.today) + "  " + preferences.getString(LauncherState.presentDayTempKey, ""));
        for (int i = 0; i < dayTexts.length; i++) {
            // Row i joins day name i and range i, giving for example Mon  15°/23°. Both parts are
            // empty before the first stored forecast.
            dayTexts[i].setText(preferences.getString(WeatherLoader.DAY_KEYS[i], "") + "  " + preferences.getString(WeatherLoader.DAY_TEMP_KEYS[i], ""));
        }
        lastRefreshText.setText(lastRefreshText.getResources().getString(R.string.lastRefresh) + preferences.getString(LauncherState.lastRefreshKey, ""));
    }

    /**
     * Checks that the service knows a city: params are the city name and the unit. The change
     * city panel then shows the name the service gives, or says that the city was not found.
     */
    public static class WeatherTask extends AsyncTask<String, Void, JSONObject> {
        private Context context;

        @Override
        protected void onPreExecute() {
            // The context is read on the main thread before the work starts. The city panel must
            // already be built, since its result text supplies the context.
            context = CitySearchPanel.resultText.getContext();
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // params[0] is the city and params[1] the unit, so execute needs both.
            return WeatherLoader.fetch(context, params[0], params[1]);
        }

        @Override
        protected void onPostExecute(JSONObject weather) {
            // A failed request and an answer without a location both take the not-found branch,
            // because optString gives an empty string for a missing key.
            String location = weather == null ? "" : weather.optString("location");
            if (!location.isEmpty()) {
                CitySearchPanel.cityNameText.setText(location);
                CitySearchPanel.resultText.setText(context.getResources().getString(R.string.cityFound));
                CitySearchPanel.confirmLayout.setVisibility(View.VISIBLE);
            } else {
                CitySearchPanel.resultText.setText(context.getResources().getString(R.string.cityNotFound));
                CitySearchPanel.clearButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
