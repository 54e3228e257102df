/*
 * Drives the launcher's weather screens under Robolectric against a weather server on the loopback
 * address. Before each test a new server starts and its address goes into the WEATHER_SERVICE_URL
 * preference before the Launcher starts; after each test the server stops. openWeather taps the
 * home page's condition text and builds the WeatherActivity from the intent that tap recorded. The
 * tests then read that screen, the static HomeFragment, CitySearchPanel and LauncherState views,
 * and the stored preferences.
 */
package com.welrovan.torment;

import static com.welrovan.torment.LauncherHost.preferences;
import static com.welrovan.torment.LauncherHost.start;
import static com.welrovan.torment.LauncherHost.string;
import static com.welrovan.torment.LauncherHost.tap;
import static com.welrovan.torment.LauncherHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.welrovan.torment.allapps.HomeFragment;
import com.welrovan.torment.weatheractivity.CitySearchPanel;
import com.welrovan.torment.weatheractivity.WeatherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import weatherservice.WeatherServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    /**
     * The location the tests expect before any city change; the server joins the first three
     * fields of a data row with ", ".
     */
    private static final String NEW_YORK = "New York, NY, United States";
    private WeatherServiceStandIn service;
    private Launcher launcher;

    @Before
    public void startServiceAndLauncher() throws Exception {
        service = new WeatherServiceStandIn();
        // Each new server binds a free port, so its address is stored again before start().
        preferences().edit().putString("WEATHER_SERVICE_URL", service.address()).apply();
        launcher = start().get();
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Taps the home page's weather panel and opens the weather screen it starts. */
    private View openWeather() {
        tap(HomeFragment.conditionText);
        // Robolectric only records the started intent, so the screen is built from it by hand;
        // setup() takes it through create, start and resume.
        WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        LauncherHost.idle();
        return screen.getWindow().getDecorView();
    }

    @Test
    public void openingTheWeatherScreenLoadsTheStoredCityAndTheHomePanelShowsIt() {
        View screen = openWeather();
        assertFalse(LauncherState.refreshing);
        assertNotNull(withText(screen, NEW_YORK));
        assertNotNull(withText(screen, "22°c"));
        assertEquals(NEW_YORK, HomeFragment.locationText.getText().toString());
        assertEquals("22°c", HomeFragment.temperatureText.getText().toString());
        assertEquals("16°/24°", HomeFragment.dayOneTempText.getText().toString());
        // 86,400,000 ms is one day (24 × 60 × 60 × 1000), so this is tomorrow's short weekday name
        // in the default locale.
        String tomorrow = new SimpleDateFormat("EEE").format(new Date(System.currentTimeMillis() + 86_400_000L));
        assertEquals(tomorrow, HomeFragment.dayOneText.getText().toString());
    }

    @Test
    public void changeCityChecksTheNameWithTheServiceAndYesLoadsThatCity() {
        View screen = openWeather();
        tap(withText(screen, string(R.string.changeCity)));
        assertEquals(View.VISIBLE, LauncherState.overlayLayout.getVisibility());

        CitySearchPanel.checkCityButton.performClick();
        assertEquals(string(R.string.entercityname), ShadowToast.getTextOfLatestToast());

        // The test relies on Atlantis being absent from the server's data, which makes the server
        // answer 404.
        CitySearchPanel.searchField.setText("Atlantis");
        CitySearchPanel.checkCityButton.performClick();
        LauncherHost.idle();
        assertEquals(string(R.string.cityNotFound), CitySearchPanel.resultText.getText().toString());
        assertEquals(View.VISIBLE, CitySearchPanel.clearButton.getVisibility());
        assertEquals(View.GONE, CitySearchPanel.confirmLayout.getVisibility());

        CitySearchPanel.clearButton.performClick();
        // The server lowercases both its keys and the query, so "paris" finds the Paris row.
        CitySearchPanel.searchField.setText("paris");
        CitySearchPanel.checkCityButton.performClick();
        LauncherHost.idle();
        assertEquals("Paris, Ile-de-France, France", CitySearchPanel.cityNameText.getText().toString());
        assertEquals(string(R.string.cityFound), CitySearchPanel.resultText.getText().toString());

        tap(withText(screen, string(R.string.yes)));
        LauncherHost.idle();
        assertEquals(View.GONE, LauncherState.overlayLayout.getVisibility());
        // The stored name is the text typed, while the home page shows the server's full location.
        assertEquals("paris", preferences().getString("TEMP_CITY_NAME", ""));
        assertEquals("Paris, Ile-de-France, France", HomeFragment.locationText.getText().toString());
        assertEquals("18°c", HomeFragment.temperatureText.getText().toString());
    }

    @Test
    public void whenTheServiceIsDownTheStoredWeatherStaysAndAToastSaysSo() {
        openWeather();
        service.stop();
        // A different city is stored so that a load which did succeed would show up as a change.
        preferences().edit().putString("TEMP_CITY_NAME", "London").apply();
        openWeather();
        assertEquals(string(R.string.weatherNotUpdated), ShadowToast.getTextOfLatestToast());
        assertEquals(NEW_YORK, preferences().getString(LauncherState.weatherLocationKey, ""));
        assertFalse(LauncherState.refreshing);
    }

    @Test
    public void changingTheUnitToFahrenheitReloadsInFahrenheit() {
        View screen = openWeather();
        tap(withText(screen, string(R.string.change_unit)));
        withText(screen, string(R.string.farenheit)).performClick();
        LauncherHost.idle();
        // Stored as an upper-case F; the server ignores case when it reads unit.
        assertEquals("F", preferences().getString("TEMP_UNIT", ""));
        assertEquals(string(R.string.farenheit), WeatherActivity.unitLabel.getText().toString());
        assertEquals(View.GONE, LauncherState.overlayLayout.getVisibility());
        // The server converts with Math.round(c × 9 / 5.0 + 32): 22 gives round(71.6) = 72, and
        // the 16°/24° day gives 61°/75° from 60.8 and 75.2.
        assertEquals("72°f", HomeFragment.temperatureText.getText().toString());
        assertEquals("61°/75°", HomeFragment.dayOneTempText.getText().toString());
    }
}
