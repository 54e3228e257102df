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
        for (int tileNum = 1; tileNum <= 12; tileNum++) {
            LauncherHost.tile(launcher, tileNum);
        }
        assertEquals("com.android.chrome", LauncherHost.tile(launcher, 10).getTag(R.string.APP_PACKAGE_NAME));
        ImageView calculatorIcon = (ImageView) ((RelativeLayout) LauncherHost.tile(launcher, 4)).getChildAt(0);
        assertEquals(R.drawable.calculator, shadowOf(calculatorIcon.getDrawable()).getCreatedFromResId());
        assertNotNull(withText(root, AppUtils.getYear()));
        assertNotNull(withText(root, AppUtils.getMonthAbbrev()));
        assertNotNull(withText(root, "57%"));
        assertNotNull(withText(root, string(R.string.DisCharging)));
        assertNotNull(withText(root, "22°c"));
        assertNotNull(withText(root, "New York, ny, United states"));
    }

    @Test
    public void statusTextsRefreshEveryTenSeconds() {
        start();
        LauncherHost.sendBattery(80, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        LauncherHost.app().getSystemService(WifiManager.class).setWifiEnabled(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("80%", HomeFragment.batt.getText().toString());
        assertEquals(string(R.string.charging), HomeFragment.charging.getText().toString());
        assertEquals(string(R.string.WiFi) + string(R.string.off), HomeFragment.awi.getText().toString());
    }
}
