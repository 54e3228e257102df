/*
 * Drives the settings overlay and the screens it opens. Each test checks that a choice lands in
 * preferences and, where expected, that the launcher is recreated. The overlay is reached from the
 * dial or, through openSettings, from the settings icon; colours are chosen with firstSwatch or
 * the picker dialog. Recreation is shown by Launcher.activity no longer being the launcher the
 * test started, once idle has run the posted work. The wallpaper and language screens are built
 * from the intent the launcher started.
 */
package com.welrovan.torment;

import static com.welrovan.torment.LauncherHost.all;
import static com.welrovan.torment.LauncherHost.preferences;
import static com.welrovan.torment.LauncherHost.start;
import static com.welrovan.torment.LauncherHost.string;
import static com.welrovan.torment.LauncherHost.tap;
import static com.welrovan.torment.LauncherHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.welrovan.torment.allapps.HomeFragment;
import com.welrovan.torment.customviews.DialView;
import com.welrovan.torment.customviews.WallPaperView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Taps the home page's settings button. */
    static View openSettings(Launcher launcher) {
        for (View view : all(launcher.getWindow().getDecorView())) {
            // The button is found by its drawable: an ImageView inside an exact RelativeLayout
            // whose image was created from R.drawable.settings.
            if (view instanceof ImageView && view.getParent().getClass() == RelativeLayout.class
                    && ((ImageView) view).getDrawable() != null
                    && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.settings) {
                tap(view);
                // Returns the decor view so the caller can search the opened overlay right away.
                return launcher.getWindow().getDecorView();
            }
        }
        throw new AssertionError("no settings button");
    }

    /** The first colour swatch of the panel open in the settings overlay. */
    private static View firstSwatch() {
        for (View view : all(LauncherState.panelLayout)) {
            // Swatches are taken to be the clickable TextViews with empty text, and the first in
            // breadth-first order is used.
            if (view instanceof TextView && ((TextView) view).getText().length() == 0 && view.hasOnClickListeners()) {
                return view;
            }
        }
        throw new AssertionError("no swatch");
    }

    @Test
    public void theSettingsPanelOpensFromTheDialAndFromTheSettingsButton() {
        Launcher launcher = start().get();
        View root = launcher.getWindow().getDecorView();
        for (View view : all(root)) {
            if (view instanceof DialView) {
                // Every DialView found is tapped. After that the overlay is expected to be open
                // and showing the setting title.
                tap(view);
            }
        }
        assertEquals(View.VISIBLE, LauncherState.popupContainer.getVisibility());
        assertNotNull(withText(root, string(R.string.setting)));
        // Clicking the popup container itself is expected to close the overlay.
        LauncherState.popupContainer.performClick();
        assertEquals(View.GONE, LauncherState.popupContainer.getVisibility());
        openSettings(launcher);
        assertNotNull(withText(root, string(R.string.language)));
    }

    @Test
    public void aThemeSwatchStoresTheThemeColourAndRecreatesTheLauncher() {
        Launcher launcher = start().get();
        tap(withText(openSettings(launcher), string(R.string.themeColor)));
        assertEquals(View.VISIBLE, LauncherState.panelLayout.getVisibility());
        firstSwatch().performClick();
        LauncherHost.idle();
        // The first swatch stores FF5E3A with no leading hash. The recreated launcher reads it
        // back into Launcher.themeColor.
        assertEquals("FF5E3A", preferences().getString("RUNNING_THEME_COLOR", ""));
        assertNotSame(launcher, Launcher.activity);
        assertEquals("FF5E3A", Launcher.themeColor);
    }

    @Test
    public void theColourPickerStoresTheColourPicked() {
        Launcher launcher = start().get();
        tap(withText(openSettings(launcher), string(R.string.themeColor)));
        tap(withText(LauncherState.panelLayout, string(R.string.moreColors)));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        for (View view : all(dialog.getWindow().getDecorView())) {
            // Every seek bar in the dialog is set to 0x33, and the stored colour is expected to be
            // 333333, with that value in each two-digit pair.
            if (view instanceof SeekBar) {
                ((SeekBar) view).setProgress(0x33);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LauncherHost.idle();
        assertEquals("333333", preferences().getString("RUNNING_THEME_COLOR", ""));
        assertNotSame(launcher, Launcher.activity);
    }

    @Test
    public void theStatusBarSwitchAndAStatusBarSwatchStoreTheirValues() {
        Launcher launcher = start().get();
        View root = openSettings(launcher);
        Switch visible = null;
        // The loop keeps the last Switch in traversal order and treats it as the status bar
        // visibility switch.
        for (View view : all(root)) {
            if (view instanceof Switch) {
                visible = (Switch) view;
            }
        }
        assertFalse(visible.isChecked());
        // Turning the switch on stores both the visibility flag and the changed flag, and the
        // label changes to the visible text.
        visible.performClick();
        assertTrue(preferences().getBoolean("IS_STATUS_BAR_VISIBLE", false));
        assertTrue(preferences().getBoolean("IS_STATUS_BAR_CHANGED", false));
        assertNotNull(withText(root, string(R.string.visible)));

        tap(withText(root, string(R.string.changestatusBarcolor)));
        // The first status bar swatch stores the same FF5E3A colour and also recreates the
        // launcher.
        firstSwatch().performClick();
        LauncherHost.idle();
        assertEquals("FF5E3A", preferences().getString("RUNNING_STATUS_BAR_COLOR", ""));
        assertNotSame(launcher, Launcher.activity);
    }

    @Test
    public void animationStopAndStartToggleTheSpinner() {
        Launcher launcher = start().get();
        // Stopping stores false under the animation key, clears the ring's animation and shows a
        // toast. The settings are then reopened because the item now reads Start Animation.
        tap(withText(openSettings(launcher), string(R.string.StopAnimation)));
        assertFalse(preferences().getBoolean(LauncherState.animationStatusKey, true));
        assertNull(HomeFragment.rotatingRing.getAnimation());
        assertEquals(string(R.string.Animationstoped), ShadowToast.getTextOfLatestToast());

        tap(withText(openSettings(launcher), string(R.string.StartAnimation)));
        assertTrue(preferences().getBoolean(LauncherState.animationStatusKey, false));
        // Starting again puts back the existing spinAnimation object.
        assertEquals(HomeFragment.spinAnimation, HomeFragment.rotatingRing.getAnimation());
    }

    @Test
    public void moreAppsRateNowAndFeedbackStartTheirIntents() {
        Launcher launcher = start().get();
        View root = openSettings(launcher);
        tap(withText(root, string(R.string.moreApp)));
        assertEquals(Intent.ACTION_VIEW, shadowOf(launcher).getNextStartedActivity().getAction());
        tap(withText(root, string(R.string.rateNow)));
        assertEquals("http://play.google.com/store/apps/details?id=com.welrovan.torment", shadowOf(launcher).getNextStartedActivity().getDataString());
        tap(withText(root, string(R.string.feedBack)));
        // The feedback mail intent is wrapped under EXTRA_INTENT of the started intent, with a
        // SENDTO action and a mailto address.
        Intent mail = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void tappingWallpaperFiveStoresItAndTheRecreatedLauncherShowsIt() {
        Launcher launcher = start().get();
        tap(withText(openSettings(launcher), string(R.string.background)));
        BackGroundWallpaperActivity screen = Robolectric.buildActivity(BackGroundWallpaperActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        List<View> previews = new ArrayList<>();
        for (View view : all(screen.getWindow().getDecorView())) {
            if (view instanceof WallPaperView) {
                previews.add(view);
            }
        }
        // Eleven previews are expected. Tapping the fifth, at index 4, stores 5, so stored
        // wallpaper numbers start at 1.
        assertEquals(11, previews.size());
        tap(previews.get(4));
        LauncherHost.idle();
        assertEquals(5, preferences().getInt("SELECTED_WALLPAPER", 0));
        assertTrue(screen.isFinishing());
        assertNotSame(launcher, Launcher.activity);
        // The recreated launcher's wallpaper holder shows wallpaper5 as the image of its first
        // child.
        ImageView wallpaper = (ImageView) Launcher.wallPaperView.getChildAt(0);
        assertEquals(R.drawable.wallpaper5, shadowOf(wallpaper.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pickingALanguageRecreatesTheLauncherInItsLocaleOnResume() {
        ActivityController<Launcher> controller = start();
        Launcher launcher = controller.get();
        tap(withText(openSettings(launcher), string(R.string.language)));
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // The language screen is started with the current theme colour as an extra, ff001e in this
        // test.
        assertEquals("ff001e", intent.getStringExtra("themeColor"));
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        // Picking Français stores fr and finishes the language screen.
        tap(withText(screen.getWindow().getDecorView(), "Français"));
        assertTrue(screen.isFinishing());
        assertEquals("fr", preferences().getString("LANGUAGE_CODE", ""));

        // The launcher is resumed and the clock advanced by one second before Launcher.activity is
        // read, which lets the recreation that the resume triggers run.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Launcher recreated = (Launcher) Launcher.activity;
        assertNotSame(launcher, recreated);
        Date now = new Date();
        View root = recreated.getWindow().getDecorView();
        // Today's French month and weekday abbreviations must both be shown, and the new settings
        // overlay lists the chosen language.
        assertNotNull(withText(root, new SimpleDateFormat("MMM", Locale.FRENCH).format(now)));
        assertNotNull(withText(root, new SimpleDateFormat("EEE", Locale.FRENCH).format(now)));
        assertNotNull(withText(openSettings(recreated), "Français"));
    }
}
