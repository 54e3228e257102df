/*
 * Covers what the launcher shows at start and how it behaves over time: the twelve tiles and
 * status texts, the ten-second status refresh and how it stops on destroy, stored defaults on
 * first start and after a version change, back and home-key navigation, the ad counter and the
 * rating prompt. Several checks read static fields such as LauncherState.popupContainer and
 * Launcher.viewPager, which point into the most recently started launcher. Preferences are seeded
 * between starts or resumes to steer what the next one does.
 */
package com.welrovan.torment;

import static com.welrovan.torment.LauncherHost.preferences;
import static com.welrovan.torment.LauncherHost.start;
import static com.welrovan.torment.LauncherHost.string;
import static com.welrovan.torment.LauncherHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrovan.torment.allapps.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void startShowsClockBatteryWeatherAndTheTwelveTilesOfTheTileTable() {
        Launcher launcher = start().get();
        View root = launcher.getWindow().getDecorView();
        // tile throws when a number is missing, so this loop alone proves that tiles 1 through 12
        // all exist.
        for (int tileNum = 1; tileNum <= 12; tileNum++) {
            LauncherHost.tile(launcher, tileNum);
        }
        assertEquals("com.android.chrome", LauncherHost.tile(launcher, 10).getTag(R.string.APP_PACKAGE_NAME));
        // Tile 4 is a RelativeLayout whose first child is the icon. The icon is checked by the
        // drawable resource it was created from.
        ImageView calculatorIcon = (ImageView) ((RelativeLayout) LauncherHost.tile(launcher, 4)).getChildAt(0);
        assertEquals(R.drawable.calculator, shadowOf(calculatorIcon.getDrawable()).getCreatedFromResId());
        assertNotNull(withText(root, AppUtils.getYear()));
        assertNotNull(withText(root, AppUtils.getMonthAbbrev()));
        // The 57% and the discharging text come from the broadcast that start sends.
        assertNotNull(withText(root, "57%"));
        assertNotNull(withText(root, string(R.string.DisCharging)));
        assertNotNull(withText(root, "22°c"));
        assertNotNull(withText(root, "New York, ny, United states"));
    }

    @Test
    public void statusTextsRefreshEveryTenSecondsUntilTheLauncherIsDestroyed() {
        ActivityController<Launcher> controller = start();
        // The new sticky broadcast and the disabled Wi-Fi reach the texts only on the next
        // refresh. Advancing the clock by ten seconds runs that refresh.
        LauncherHost.sendBattery(80, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        LauncherHost.app().getSystemService(WifiManager.class).setWifiEnabled(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("80%", HomeFragment.batteryPercentText.getText().toString());
        assertEquals(string(R.string.charging), HomeFragment.chargingText.getText().toString());
        // The Wi-Fi text is the WiFi string followed directly by the off string.
        assertEquals(string(R.string.WiFi) + string(R.string.off), HomeFragment.wifiText.getText().toString());
        Launcher launcher = controller.get();
        controller.pause().stop().destroy();
        // After destroy, the handler must hold no pending statusUpdater, so no refresh runs
        // against the destroyed activity.
        assertFalse(launcher.handler.hasCallbacks(launcher.statusUpdater));
    }

    @Test
    public void firstStartStoresTheDefaultsAndAHigherVersionCodeStoresThemAgain() {
        start();
        // The first start clears the first-time flag, sets the rater target to 4 and records the
        // installed version code, which is 1.
        assertFalse(preferences().getBoolean("IS_FIRST_TIME_INITIALIZATION", true));
        assertEquals(4, preferences().getInt("APP_RATER_TARGET_INDEX", 0));
        assertEquals(1, preferences().getInt("APP_STORE_VERSION_CODE", 0));
        preferences().edit().putInt("APP_RATER_TARGET_INDEX", 15).putBoolean("IS_RATING_DONE", true).apply();

        // The version is unchanged, so a restart keeps the seeded target of 15.
        start();
        assertEquals(15, preferences().getInt("APP_RATER_TARGET_INDEX", 0));

        // Raising the installed version code to 2 makes the next start store the defaults again:
        // the target goes back to 4, the rating flag is cleared and 2 is recorded.
        shadowOf(LauncherHost.app().getPackageManager()).getInternalMutablePackageInfo("com.welrovan.torment").versionCode = 2;
        start();
        assertEquals(4, preferences().getInt("APP_RATER_TARGET_INDEX", 0));
        assertFalse(preferences().getBoolean("IS_RATING_DONE", true));
        assertEquals(2, preferences().getInt("APP_STORE_VERSION_CODE", 0));
    }

    @Test
    public void backClosesAnOpenPanelThenReturnsFromTheAllAppsPage() {
        Launcher launcher = start().get();
        LauncherState.popupContainer.setVisibility(View.VISIBLE);
        Launcher.viewPager.setCurrentItem(1);
        // The first back press only hides the open panel and stays on page 1. The second press
        // returns to page 0.
        launcher.onBackPressed();
        assertEquals(View.GONE, LauncherState.popupContainer.getVisibility());
        assertEquals(1, Launcher.viewPager.getCurrentItem());
        launcher.onBackPressed();
        assertEquals(0, Launcher.viewPager.getCurrentItem());
    }

    @Test
    public void theHomeKeyReturnsFromTheAllAppsPage() {
        start();
        Launcher.viewPager.setCurrentItem(1);
        // Only the homekey reason returns to the home page, while recentapps leaves page 1 in
        // place. idle delivers each broadcast before the check.
        LauncherHost.app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        LauncherHost.idle();
        assertEquals(1, Launcher.viewPager.getCurrentItem());
        LauncherHost.app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        LauncherHost.idle();
        assertEquals(0, Launcher.viewPager.getCurrentItem());
    }

    @Test
    public void theAdCounterCallsForAnAdOnEveryFifthResume() {
        ActivityController<Launcher> controller = start();
        // The counter is seeded at 1, each resume adds one, and 5 wraps to 1. So ten resumes
        // record 2, 3, 4, 5, 1 twice.
        preferences().edit().putInt("ADS_COUNT_VALUE_KEY", 1).apply();
        int[] counts = new int[10];
        for (int i = 0; i < counts.length; i++) {
            controller.pause().resume();
            counts[i] = preferences().getInt("ADS_COUNT_VALUE_KEY", 0);
        }
        assertEquals("[2, 3, 4, 5, 1, 2, 3, 4, 5, 1]", java.util.Arrays.toString(counts));
    }

    @Test
    public void theRatingPromptShowsWhenTheCountersCallForItAndRemindLaterDefersIt() {
        ActivityController<Launcher> controller = start();
        LauncherState.popupContainer.setVisibility(View.GONE);
        // The running index is 2 against a target of 4. The first resume moves it to 3 with no
        // prompt, and the prompt is showing after two more resumes.
        preferences().edit().putInt("APP_RATER_RUNNING_INDEX", 2).putInt("APP_RATER_TARGET_INDEX", 4).apply();
        controller.pause().resume();
        assertEquals(View.GONE, LauncherState.popupContainer.getVisibility());
        assertEquals(3, preferences().getInt("APP_RATER_RUNNING_INDEX", 0));
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(View.VISIBLE, LauncherState.popupContainer.getVisibility());
        View root = controller.get().getWindow().getDecorView();
        assertNotNull(withText(root, string(R.string.rateUs)));

        ((View) withText(root, string(R.string.remindLater)).getParent()).performClick();
        // Remind later hides the prompt, moves the target from 4 to 6 and resets the running index
        // to 0.
        assertEquals(View.GONE, LauncherState.popupContainer.getVisibility());
        assertEquals(6, preferences().getInt("APP_RATER_TARGET_INDEX", 0));
        assertEquals(0, preferences().getInt("APP_RATER_RUNNING_INDEX", -1));
    }

    @Test
    public void rateNowOnThePromptOpensTheStorePageAndEndsThePrompts() {
        ActivityController<Launcher> controller = start();
        // The running index already equals the target, so one resume is enough to show the prompt.
        preferences().edit().putInt("APP_RATER_RUNNING_INDEX", 4).putInt("APP_RATER_TARGET_INDEX", 4).apply();
        controller.pause().resume();
        Launcher launcher = controller.get();
        ((View) withText(launcher.getWindow().getDecorView(), string(R.string.rateNow)).getParent()).performClick();
        assertEquals("market://details?id=com.welrovan.torment", shadowOf(launcher).getNextStartedActivity().getDataString());
        // Rate now opens the app's store page and sets IS_RATING_DONE. After that, even a running
        // index of 9 brings no prompt.
        assertEquals(true, preferences().getBoolean("IS_RATING_DONE", false));
        preferences().edit().putInt("APP_RATER_RUNNING_INDEX", 9).apply();
        LauncherState.popupContainer.setVisibility(View.GONE);
        controller.pause().resume();
        assertEquals(View.GONE, LauncherState.popupContainer.getVisibility());
    }
}
