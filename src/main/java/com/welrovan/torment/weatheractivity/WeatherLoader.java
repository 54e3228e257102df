/*
 * Runs one HTTP GET per refresh off the main thread and turns the JSON answer into display strings
 * in the shared preferences. refreshWeather sets LauncherState.refreshing and calls fetch in the
 * background. Back on the main thread it clears the flag and calls store, and only if store
 * succeeds does it update the weather screen and the home panel. WeatherActivity.WeatherTask also
 * uses fetch to check a city. store expects location, temp, condition and a days array of at least
 * five entries.
 */
package com.welrovan.torment.weatheractivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import com.welrovan.torment.LauncherState;
import com.welrovan.torment.R;
import com.welrovan.torment.allapps.HomeFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Loads the weather of the stored city from the weather service, whose address is the
 * WEATHER_SERVICE_URL preference, and stores it in the launcher's preferences.
 */
public class WeatherLoader {

    // Shown on the home panel until a forecast has been stored.
    public static String forecastTempRange1 = "16°/24°";
    public static String forecastTempRange2 = "15°/23°";
    public static String forecastTempRange3 = "17°/25°";
    public static String forecastDayName1 = "Mon";
    public static String forecastDayName2 = "Tue";
    public static String forecastDayName3 = "Wed";

    // The four forecast days after today.
    static final String[] DAY_KEYS = {LauncherState.dayOneKey, LauncherState.dayTwoKey, LauncherState.dayThreeKey, LauncherState.dayFourKey};
    /**
     * This array is index-aligned with DAY_KEYS: entry i of both describes the same day, and both
     * showWeather and showOnHome rely on that pairing.
     */
    static final String[] DAY_TEMP_KEYS = {LauncherState.dayOneTempKey, LauncherState.dayTwoTempKey, LauncherState.dayThreeTempKey, LauncherState.dayFourTempKey};

    /**
     * Asks the service for the stored city in the stored unit off the main thread. On success the
     * weather is stored and shown; on failure the stored values stay and a toast says so.
     */
    public static void refreshWeather(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("com.welrovan.torment", Context.MODE_PRIVATE);
        // The unit is lower-cased once so the request and the stored unit letter agree, so a
        // stored C is both sent and stored as c.
        final String unit = preferences.getString("TEMP_UNIT", "c").toLowerCase();
        final String city = preferences.getString("TEMP_CITY_NAME", "New York");
        // The flag is cleared in onPostExecute before the result is checked, so it returns to
        // false on failure too.
        LauncherState.refreshing = true;
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... params) {
                // city and unit were captured before the task started, so a preference change
                // during the request does not affect it.
                return fetch(context, city, unit);
            }

            @Override
            protected void onPostExecute(JSONObject weather) {
                LauncherState.refreshing = false;
                // store runs only for a non-null answer. When it fails nothing has been written,
                // so the old values stay on screen.
                if (weather == null || !store(preferences, weather, unit)) {
                    Toast.makeText(context, context.getResources().getString(R.string.weatherNotUpdated), Toast.LENGTH_SHORT).show();
                    return;
                }
                WeatherActivity.showWeather(preferences);
                showOnHome(preferences);
            }
        }.execute();
    }

    /**
     * One request for a city in unit "c" or "f". Returns null when the service does not know the
     * city or cannot be reached.
     */
    static JSONObject fetch(Context context, String city, String unit) {
        SharedPreferences preferences = context.getSharedPreferences("com.welrovan.torment", Context.MODE_PRIVATE);
        // A stored address takes precedence over the built-in resource string.
        String address = preferences.getString("WEATHER_SERVICE_URL", context.getResources().getString(R.string.weather_service_url));
        try {
            // For example, city New York and unit C give ?city=New+York&unit=c, because URLEncoder
            // turns the space into a plus.
            URL url = new URL(address + "?city=" + URLEncoder.encode(city, "UTF-8") + "&unit=" + unit.toLowerCase());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                // Any status other than 200 yields null, and the finally block still disconnects.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder body = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
                return new JSONObject(body.toString());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    // Returns false, storing nothing, when the answer lacks a value.
    private static boolean store(SharedPreferences preferences, JSONObject weather, String unit) {
        try {
            // Entry 0 of days is today and entries 1 to 4 are the following days, so an array with
            // fewer than five entries throws JSONException and the method returns false.
            JSONArray days = weather.getJSONArray("days");
            // The editor is applied only at the end, so any throw before that point leaves the
            // stored weather unchanged.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(LauncherState.weatherLocationKey, weather.getString("location"));
            // getInt also accepts a numeric string or a fractional number, truncating 22.7 to 22,
            // which is stored as 22°.
            editor.putString(LauncherState.weatherTempKey, weather.getInt("temp") + "°");
            editor.putString(LauncherState.weatherDegreeTempKey, unit);
            editor.putString(LauncherState.weatherConditionKey, weather.getString("condition"));
            editor.putString(LauncherState.presentDayTempKey, tempRange(days.getJSONObject(0)));
            for (int i = 0; i < DAY_KEYS.length; i++) {
                JSONObject day = days.getJSONObject(i + 1);
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day.getString("date"));
                // The date is parsed with a fixed US pattern, but the day name is formatted in the
                // device locale, for example Mon in English.
                editor.putString(DAY_KEYS[i], new SimpleDateFormat("EEE").format(date));
                editor.putString(DAY_TEMP_KEYS[i], tempRange(day));
            }
            editor.putString(LauncherState.lastRefreshKey, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date()));
            editor.apply();
            return true;
        } catch (JSONException | ParseException e) {
            return false;
        }
    }

    private static String tempRange(JSONObject day) throws JSONException {
        // For example, low 16 and high 24 give 16°/24°.
        return day.getInt("low") + "°/" + day.getInt("high") + "°";
    }

    // The home panel's views are static and exist once the home page has been built.
    private static void showOnHome(SharedPreferences preferences) {
        if (HomeFragment.temperatureText == null) {
            return;
        }
        HomeFragment.temperatureText.setText(preferences.getString(LauncherState.weatherTempKey, "") + preferences.getString(LauncherState.weatherDegreeTempKey, ""));
        HomeFragment.conditionText.setText(preferences.getString(LauncherState.weatherConditionKey, ""));
        HomeFragment.locationText.setText(preferences.getString(LauncherState.weatherLocationKey, ""));
        // The home panel shows only the first three forecast days, so the fourth key is never read
        // here.
        TextView[] temps = {HomeFragment.dayOneTempText, HomeFragment.dayTwoTempText, HomeFragment.dayThreeTempText};
        TextView[] days = {HomeFragment.dayOneText, HomeFragment.dayTwoText, HomeFragment.dayThreeText};
        for (int i = 0; i < temps.length; i++) {
            temps[i].setText(preferences.getString(DAY_TEMP_KEYS[i], ""));
            days[i].setText(preferences.getString(DAY_KEYS[i], ""));
        }
    }
}
