/*
 * Robolectric tests for the static helpers in AppUtils and for TileStore, working on the shadow
 * package manager, the app's preferences or a sticky battery broadcast. Launch targets are strings
 * of activity##package entries joined by a bar. The tests pin down which entry is chosen and what
 * happens when none is installed.
 */
package com.welrovan.torment;

import static com.welrovan.torment.LauncherHost.app;
import static com.welrovan.torment.LauncherHost.installApp;
import static com.welrovan.torment.LauncherHost.preferences;
import static com.welrovan.torment.LauncherHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;

import com.welrovan.torment.tiledb.TileInfo;
import com.welrovan.torment.tiledb.TileStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void resolveLaunchablePackageTakesTheFirstInstalledEntryElseTheSettingsFallback() {
        installApp("org.example.two", "org.example.two.Main", "Two");
        // org.example.one is absent, so the entry for org.example.two is chosen. A bare package is
        // also accepted when it is the whole string.
        assertEquals("org.example.two", AppUtils.resolveLaunchablePackage(app(), "a.Main##org.example.one|b.Main##org.example.two"));
        assertEquals("org.example.two", AppUtils.resolveLaunchablePackage(app(), "org.example.two"));
        // Inside a list, a bare package entry is not taken, so with org.example.one absent the
        // result is the settings package.
        assertEquals("com.android.settings", AppUtils.resolveLaunchablePackage(app(), "a.Main##org.example.one|org.example.two"));
    }

    @Test
    public void launchTargetFallsBackToThePackageWhenNoNamedActivityResolves() {
        installApp("org.example.two", "org.example.two.Main", "Two");
        Launcher launcher = start().get();
        // b.Gone does not exist in org.example.two, so the package's own launch activity Main is
        // started instead.
        AppUtils.launchTarget(launcher, "a.Main##org.example.one|b.Gone##org.example.two");
        assertEquals(new ComponentName("org.example.two", "org.example.two.Main"), shadowOf(launcher).getNextStartedActivity().getComponent());

        // An input of two empty entries starts nothing and leaves the popup hidden. A list with no
        // installed package also starts nothing but makes the popup visible.
        AppUtils.launchTarget(launcher, "|");
        assertEquals(View.GONE, LauncherState.popupContainer.getVisibility());
        AppUtils.launchTarget(launcher, "a.Main##org.example.one|b.Main##org.example.three");
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(View.VISIBLE, LauncherState.popupContainer.getVisibility());
    }

    @Test
    public void iconsComeFromTheCategoryElseTheAppElseAPlaceholder() {
        start();
        ImageView icon = new ImageView(app());
        // The calculator entry maps to a bundled drawable. An unknown activity entry gives
        // arrow_back, and an unknown bare package gives arrow_back_white.
        AppUtils.loadIconInto(app(), icon, "x.Main##org.example.one|com.android.calculator2.Calculator##com.android.calculator2");
        assertEquals(R.drawable.calculator, shadowOf(icon.getDrawable()).getCreatedFromResId());
        AppUtils.loadIconInto(app(), icon, "x.Main##org.example.one");
        assertEquals(R.drawable.arrow_back, shadowOf(icon.getDrawable()).getCreatedFromResId());
        AppUtils.loadIconInto(app(), icon, "org.example.one");
        assertEquals(R.drawable.arrow_back_white, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void raterModesSetTheTargetMarkItDoneOrChangeNothing() {
        SharedPreferences preferences = preferences();
        // With a second argument of 0, the first argument becomes the running index (7). With 2,
        // the target becomes 15 and the running index 0. With 9 nothing changes, and with 3 rating
        // is marked done.
        AppUtils.updateRaterState(7, 0, preferences);
        assertEquals(7, preferences.getInt("APP_RATER_RUNNING_INDEX", 0));
        AppUtils.updateRaterState(0, 2, preferences);
        assertEquals(15, preferences.getInt("APP_RATER_TARGET_INDEX", 0));
        assertEquals(0, preferences.getInt("APP_RATER_RUNNING_INDEX", -1));
        AppUtils.updateRaterState(3, 9, preferences);
        assertEquals(0, preferences.getInt("APP_RATER_RUNNING_INDEX", -1));
        assertFalse(preferences.getBoolean("IS_RATING_DONE", false));
        AppUtils.updateRaterState(0, 3, preferences);
        assertTrue(preferences.getBoolean("IS_RATING_DONE", false));
    }

    @Test
    public void batteryReadsTheStickyBroadcast() {
        // Level 3 reads as 3 percent, and a USB plug counts as charging even with a discharging
        // status.
        LauncherHost.sendBattery(3, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals(3f, AppUtils.getBatteryPercent(app()), 0f);
        assertTrue(AppUtils.isCharging(app()));
        // A level of -1 gives the 50 percent fallback, and a wireless plug with a discharging
        // status does not count as charging.
        LauncherHost.sendBattery(-1, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_PLUGGED_WIRELESS);
        assertEquals(50f, AppUtils.getBatteryPercent(app()), 0f);
        assertFalse(AppUtils.isCharging(app()));
    }

    @Test
    public void theTileTableHoldsTwelveTilesAndUpdatesOnlyAnExistingNumber() {
        TileStore store = new TileStore(app()).open();
        // Tile 13 does not exist, so that update changes nothing and the table keeps twelve tiles.
        // Index 2 holds tile 3 with its new package, and index 9 keeps its default package.
        store.updateTile(13, "Nothing", "org.example.none");
        store.updateTile(3, "Notes", "org.example.notes");
        List<TileInfo> tiles = store.getTiles();
        store.close();
        assertEquals(12, tiles.size());
        assertEquals(3, tiles.get(2).getTileNo());
        assertEquals("org.example.notes", tiles.get(2).getPackageName());
        assertEquals("com.android.chrome", tiles.get(9).getPackageName());
    }

    @Test
    public void launchableAppsAreSortedByLabelAndAMissingSourceFileGivesThePackageName() {
        installApp("org.example.beta", "org.example.beta.Main", "Beta");
        installApp("org.example.alpha", "org.example.alpha.Main", "alpha");
        installApp("org.example.gone", "org.example.gone.Main", "Gone");
        // Deleting the gone app's source file makes its label fall back to the package name. The
        // sort ignores case, so alpha comes before Beta.
        new java.io.File(shadowOf(app().getPackageManager()).getInternalMutablePackageInfo("org.example.gone").applicationInfo.sourceDir).delete();
        List<AppInfo> apps = AppUtils.getLaunchableApps(app());
        StringBuilder labels = new StringBuilder();
        for (AppInfo info : apps) {
            labels.append(info.getLabel()).append(' ');
        }
        assertTrue(labels.toString(), labels.toString().startsWith("alpha Beta "));
        assertTrue(labels.toString(), labels.toString().contains("org.example.gone"));
    }
}
