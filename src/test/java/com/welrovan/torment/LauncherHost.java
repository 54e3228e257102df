/*
 * Test helpers that boot the launcher under Robolectric and search what it shows. start seeds the
 * battery state and runs background tasks in place before creating and resuming the launcher, so
 * the first screen is complete when it returns. installApp registers apps with the shadow package
 * manager before a test starts the launcher. The finders walk the view tree through all, breadth
 * first. They return the first match or fail with an AssertionError, except withText, which
 * returns null.
 */
package com.welrovan.torment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Starts the launcher as a device would and finds what it shows. */
final class LauncherHost {

    private LauncherHost() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences preferences() {
        // Private preferences named after the package. The tests seed and read stored launcher
        // settings through this.
        return app().getSharedPreferences("com.welrovan.torment", Context.MODE_PRIVATE);
    }

    static void sendBattery(int level, int status, int plugged) {
        // A sticky broadcast stays stored, so a receiver registered later still gets it at once.
        // The scale is fixed at 100, so a level of 57 reads directly as 57%.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    /** The battery broadcast a device always has, background tasks run in place, then the launcher. */
    static ActivityController<Launcher> start() {
        sendBattery(57, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        // Replacing the executor with Runnable::run makes AsyncTask work run on the calling
        // thread, so its results are in place when setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        // Runs the tasks already due on the main looper. Delayed tasks stay queued until a test
        // advances the clock.
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs an app with a launcher activity, a label and an existing source file. */
    static void installApp(String packageName, String activityName, String label) {
        try {
            // A real temp file backs sourceDir, so a read of the app's source path finds an
            // existing file.
            File source = File.createTempFile("app", ".apk");
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packageName;
            info.applicationInfo.sourceDir = source.getAbsolutePath();
            info.applicationInfo.nonLocalizedLabel = label;
            shadowOf(app().getPackageManager()).installPackage(info);
            ComponentName component = new ComponentName(packageName, activityName);
            // Declaring the activity with a MAIN and LAUNCHER filter lets queries for launchable
            // activities return it with this label. Any failure is rethrown as an AssertionError
            // so the test fails.
            ActivityInfo activity = shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
            activity.nonLocalizedLabel = label;
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The home page's tile with this number. */
    static View tile(Activity activity, int tileNum) {
        for (View view : all(activity.getWindow().getDecorView())) {
            // Comparing from the Integer side handles a missing tag, so views without a TILE_NUM
            // tag are skipped. The first match in breadth-first order wins.
            if (Integer.valueOf(tileNum).equals(view.getTag(R.string.TILE_NUM))) {
                return view;
            }
        }
        throw new AssertionError("no tile " + tileNum);
    }

    /** The shown view whose text, or whose child's text, is this. */
    static View withText(View root, String text) {
        for (View view : all(root)) {
            // Only TextViews that are shown can match, meaning they and all their ancestors are
            // visible. The text must be equal in full, and null is returned when nothing matches.
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }

    /** The icon of the app with this label in a grid adapter's rows. */
    static View gridIcon(ListView list, String label) {
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            // Rows are built through the adapter with no view to reuse, so every row is searched,
            // not only the ones on screen.
            for (View view : all(list.getAdapter().getView(position, null, list))) {
                if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
                    // The label's parent is taken as the cell. The cell's first child holds the
                    // icon as its own first child.
                    ViewGroup cell = (ViewGroup) view.getParent();
                    return ((ViewGroup) cell.getChildAt(0)).getChildAt(0);
                }
            }
        }
        throw new AssertionError("no " + label);
    }

    /** The position of the row with this text in a list adapter. */
    static int listPosition(ListView list, String label) {
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            for (View view : all(list.getAdapter().getView(position, null, list))) {
                if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
                    return position;
                }
            }
        }
        throw new AssertionError("no " + label);
    }

    /** Taps the view, or the nearest of its parents that takes taps. */
    static void tap(View view) {
        // The view or one of its ancestors must have a click listener. The walk upward has no
        // other point where it stops.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        // The list doubles as the queue. Views appended during the loop are reached later because
        // size is read again on each pass, which gives the root first and then each level in
        // order.
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    views.add(group.getChildAt(j));
                }
            }
        }
        return views;
    }

    static String string(int id) {
        return app().getString(id);
    }
}
