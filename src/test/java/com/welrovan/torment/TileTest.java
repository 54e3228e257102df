/*
 * Exercises the launcher's home tiles under Robolectric. Each test registers apps with installApp
 * before start(), clicks or long-clicks a tile picked by index, and then checks the intent the
 * Launcher recorded or the popup held in LauncherState. Robolectric does not run a started
 * activity; it records the intent, and getNextStartedActivity takes the oldest recorded one off,
 * so a test that starts two things reads them in order.
 */
package com.welrovan.torment;

import static com.welrovan.torment.LauncherHost.installApp;
import static com.welrovan.torment.LauncherHost.start;
import static com.welrovan.torment.LauncherHost.string;
import static com.welrovan.torment.LauncherHost.tile;
import static com.welrovan.torment.LauncherHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;

import com.welrovan.torment.bindapp.BindAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class TileTest {

    @Test
    public void tappingATileStartsItsInstalledPackage() {
        // Installed before start(); tile 10 must then start exactly this package and activity.
        installApp("com.android.chrome", "com.google.android.apps.chrome.Main", "Chrome");
        Launcher launcher = start().get();
        tile(launcher, 10).performClick();
        // The whole component is compared, so another activity of the same package fails the test.
        assertEquals(new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main"),
                shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void tappingATileOfAlternativesStartsTheActivityOfTheOneInstalled() {
        installApp("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        Launcher launcher = start().get();
        tile(launcher, 4).performClick();
        assertEquals(new ComponentName("com.android.calculator2", "com.android.calculator2.Calculator"),
                shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void aTileWhoseAppIsMissingShowsTheNotFoundPanel() {
        Launcher launcher = start().get();
        tile(launcher, 2).performClick();
        View root = launcher.getWindow().getDecorView();
        assertEquals(View.VISIBLE, LauncherState.popupContainer.getVisibility());
        assertNotNull(withText(root, string(R.string.application_not_found)));

        ((View) withText(root, string(R.string.installApp)).getParent()).performClick();
        // The click above goes to the install label's parent view and must record exactly this
        // data string.
        assertEquals("market://details?id=com.google.android.gm", shadowOf(launcher).getNextStartedActivity().getDataString());

        tile(launcher, 2).performClick();
        ((View) withText(root, string(R.string.changeApp)).getParent()).performClick();
        assertEquals(BindAppActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // View doesn't override equals, so this passes only if selectedView is the very tile that
        // was clicked.
        assertEquals(tile(launcher, 2), LauncherState.selectedView);
    }

    @Test
    public void longPressingATileShowsTheAppPanelWhoseButtonsOpenAppInfoAndTheBinder() {
        installApp("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        Launcher launcher = start().get();
        View root = launcher.getWindow().getDecorView();
        tile(launcher, 4).performLongClick();
        assertEquals(View.VISIBLE, LauncherState.popupContainer.getVisibility());
        // The label is the name passed to installApp above.
        assertNotNull(withText(root, "Calculator"));
        ((View) withText(root, string(R.string.appInfo)).getParent()).performClick();
        Intent info = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.android.calculator2", info.getDataString());
        // Pressing a panel button also hides the popup, which is why tile 4 is long-pressed again
        // below.
        assertEquals(View.GONE, LauncherState.popupContainer.getVisibility());

        tile(launcher, 4).performLongClick();
        ((View) withText(root, string(R.string.changeApp)).getParent()).performClick();
        assertEquals(BindAppActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, LauncherState.popupContainer.getVisibility());
    }

    /**
     * NATIVE graphics mode makes draw() put real pixels into the bitmap, which the alpha check
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAppPanelsButtonsAreATintThatLetsThePanelShowThrough() {
        installApp("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        Launcher launcher = start().get();
        tile(launcher, 4).performLongClick();
        LauncherHost.idle();
        View button = (View) withText(launcher.getWindow().getDecorView(), string(R.string.changeApp)).getParent();
        // The button must have been laid out by now, because createBitmap throws for a width or
        // height of 0.
        Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap starts fully transparent and only the button is drawn on it, so a pixel the
        // button doesn't paint opaquely keeps alpha below 255; a 480-pixel-wide button is sampled
        // at x = 60.
        button.draw(new Canvas(bitmap));
        // Left of the label, inside the outline, the button is its tint alone.
        assertTrue(Color.alpha(bitmap.getPixel(button.getWidth() / 8, button.getHeight() / 2)) < 255);
    }
}
