/*
 * The start: opens the real Launcher under Robolectric, its host here, with the weather stand-in
 * from stubs/, writes the home page to target/home.png and prints the texts it shows. It asserts
 * nothing and is not part of the test run (README: mvn -B test -Dtest=LauncherStart).
 */
package com.welrovan.torment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrovan.torment.weatheractivity.WeatherLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import weatherservice.WeatherServiceStandIn;

/**
 * The fixed 360 × 640 dp screen at xxhdpi, three pixels per dp, gives a 1080 × 1920-pixel picture
 * on any machine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LauncherStart {

    @Test
    public void start() throws Exception {
        WeatherServiceStandIn weather = new WeatherServiceStandIn();
        Context context = RuntimeEnvironment.getApplication();
        // Written to the package-named preferences file before the Launcher is built and
        // refreshWeather runs, so the first load already has the server's address.
        context.getSharedPreferences("com.welrovan.torment", Context.MODE_PRIVATE).edit()
                .putString("WEATHER_SERVICE_URL", weather.address()).apply();
        // The battery broadcast a device always has.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        // From here on every AsyncTask runs in place on the thread that executes it, so work
        // started that way has finished before the looper is idled below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Loads the weather explicitly; the idle below then runs whatever was posted to the main
        // looper, so the home page shows the result before it is drawn.
        WeatherLoader.refreshWeather(launcher);
        shadowOf(Looper.getMainLooper()).idle();

        View root = launcher.getWindow().getDecorView();
        // The bitmap starts transparent, and root.draw paints the whole view tree onto it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which for Maven is the project folder.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home page written to target/home.png; it shows:");
        printTexts(root);
        weather.stop();
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor isn't visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Only non-empty texts are printed, in depth-first order of the tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
