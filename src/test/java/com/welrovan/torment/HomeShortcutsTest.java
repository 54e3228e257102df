/*
 * Checks that the home page shortcuts start the expected intents. The clock sets an alarm, the
 * battery panel opens battery usage, the day and month ask for calendar permission and then open
 * the calendar, and the map shortcut opens the maps package. Each test first makes a handler or
 * app available, then starts the launcher and clicks the view. It then reads the launcher's queue
 * of started activities, where each read takes the oldest intent not yet read.
 */
package com.welrovan.torment;

import static com.welrovan.torment.LauncherHost.installApp;
import static com.welrovan.torment.LauncherHost.start;
import static com.welrovan.torment.LauncherHost.tap;
import static com.welrovan.torment.LauncherHost.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrovan.torment.allapps.HomeFragment;
import com.welrovan.torment.customviews.ClockView;
import com.welrovan.torment.customviews.MapShortcutView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeShortcutsTest {
    private static final ComponentName CALENDAR = new ComponentName("com.google.android.calendar", "com.android.calendar.AllInOneActivity");

    /** Lets the package manager resolve an action, as a device with a handling app does. */
    private static void handle(String action) {
        // The resolve info names a made-up system screen. Registering it against an intent with
        // only this action lets lookups of that action find a handler.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "org.example.system";
        info.activityInfo.name = "org.example.system.Screen";
        shadowOf(LauncherHost.app().getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    /**
     * Returns the first view, in breadth-first order from the decor view, that is of this class or
     * a subclass. Fails the test when there is none.
     */
    private static View of(Launcher launcher, Class<?> type) {
        for (View view : LauncherHost.all(launcher.getWindow().getDecorView())) {
            if (type.isInstance(view)) {
                return view;
            }
        }
        throw new AssertionError("no " + type);
    }

    @Test
    public void theClockSetsAnAlarmAndTheBatteryIconOpensBatteryUsage() {
        handle(AlarmClock.ACTION_SET_ALARM);
        handle(Intent.ACTION_POWER_USAGE_SUMMARY);
        Launcher launcher = start().get();
        tap(of(launcher, ClockView.class));
        assertEquals(AlarmClock.ACTION_SET_ALARM, shadowOf(launcher).getNextStartedActivity().getAction());
        // Only direct panel children that are plain RelativeLayouts with a click listener are
        // clicked. The exact class check skips subclasses.
        for (int i = 0; i < HomeFragment.batteryPanel.getChildCount(); i++) {
            View child = HomeFragment.batteryPanel.getChildAt(i);
            if (child.getClass() == RelativeLayout.class && child.hasOnClickListeners()) {
                child.performClick();
            }
        }
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void theDayAndMonthBlocksAskForTheCalendarThenOpenIt() {
        installApp(CALENDAR.getPackageName(), CALENDAR.getClassName(), "Calendar");
        Launcher launcher = start().get();
        View root = launcher.getWindow().getDecorView();
        // Without the calendar permission, this tap records a READ_CALENDAR request with code 23.
        // The shadow also queues the system permission-request intent, which is read next.
        tap(withText(root, AppUtils.getDayOfMonth()));
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(23, request.requestCode);
        assertEquals(Manifest.permission.READ_CALENDAR, request.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(launcher).getNextStartedActivity().getAction());

        // Robolectric does not answer the request by itself, so the grant is applied and the
        // result delivered by hand. The launcher then opens the calendar component.
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        launcher.onRequestPermissionsResult(23, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CALENDAR, shadowOf(launcher).getNextStartedActivity().getComponent());

        // The permission is already granted, so the month tap opens the calendar directly.
        tap(withText(root, AppUtils.getMonthAbbrev()));
        assertEquals(CALENDAR, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void theMapShortcutOpensMaps() {
        installApp("com.google.android.apps.maps", "com.google.android.maps.MapsActivity", "Maps");
        Launcher launcher = start().get();
        of(launcher, MapShortcutView.class).performClick();
        assertEquals("com.google.android.apps.maps", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }
}
