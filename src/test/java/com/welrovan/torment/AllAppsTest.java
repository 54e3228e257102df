/*
 * Robolectric tests that start the Launcher through LauncherHost helpers and drive its all-apps
 * list in grid and list modes. Every test begins with Alpha, Beta and Bravo installed, so A holds
 * one app and B holds two, and the assertions rely on the positions this produces. The tests cover
 * launching on tap, the long-press app card, search, the side index under a Turkish locale,
 * switching layouts from the settings panel, and the reload after an uninstall.
 */
package com.welrovan.torment;

import static com.welrovan.torment.LauncherHost.gridIcon;
import static com.welrovan.torment.LauncherHost.installApp;
import static com.welrovan.torment.LauncherHost.listPosition;
import static com.welrovan.torment.LauncherHost.preferences;
import static com.welrovan.torment.LauncherHost.start;
import static com.welrovan.torment.LauncherHost.string;
import static com.welrovan.torment.LauncherHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrovan.torment.views.GridAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The runner gives every test a fresh application, so preferences and installed packages do not
 * carry over from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class AllAppsTest {

    @Before
    public void installApps() {
        installApp("org.example.alpha", "org.example.alpha.Main", "Alpha");
        installApp("org.example.beta", "org.example.beta.Main", "Beta");
        installApp("org.example.bravo", "org.example.bravo.Main", "Bravo");
    }

    @Test
    public void theGridListsAppsByLetterATapLaunchesAndALongPressShowsTheAppCard() {
        Launcher launcher = start().get();
        Launcher.viewPager.setCurrentItem(1);
        ListView list = launcher.findViewById(R.id.listApps);
        assertTrue(list.getAdapter() instanceof GridAdapter);
        // In grid mode, position 0 is the A header, 1 is the row holding Alpha, and 2 is the B
        // header.
        assertEquals("A", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("B", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());

        gridIcon(list, "Bravo").performClick();
        // A tapped icon launches its app, which shows up as the component of the next started
        // activity.
        assertEquals("org.example.bravo.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        gridIcon(list, "Alpha").performLongClick();
        assertEquals(View.VISIBLE, LauncherState.popupContainer.getVisibility());
        View root = launcher.getWindow().getDecorView();
        // Card entries are found by their label text, and the click goes to the label's parent.
        // App info then starts an intent whose data is package:org.example.alpha.
        assertNotNull(withText(root, "Alpha"));
        ((View) withText(root, string(R.string.appInfo)).getParent()).performClick();
        assertEquals("package:org.example.alpha", shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void typingInTheGridJumpsToTheLetterAndCloseClears() {
        Launcher launcher = start().get();
        ListView list = launcher.findViewById(R.id.listApps);
        EditText search = launcher.findViewById(R.id.bindappsearchEt);
        View close = launcher.findViewById(R.id.imageViewClose);
        // br matches Bravo, so the selection jumps to 2, the B header, and the close button
        // appears. Closing empties the text, returns the selection to 0 and hides the button.
        search.setText("br");
        assertEquals(2, list.getSelectedItemPosition());
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(0, list.getSelectedItemPosition());
        assertEquals(View.GONE, close.getVisibility());
    }

    @Test
    public void theListHasSectionHeadersATapLaunchesTypingFiltersAndCloseClears() {
        // The preference is stored before start so the page is built as a list from the first
        // draw.
        preferences().edit().putString("LIST_SELECTED_TYPE", "LIST_TYPE").apply();
        Launcher launcher = start().get();
        ListView list = launcher.findViewById(R.id.listApps);
        // List positions run A header 0, Alpha 1, B header 2, Beta 3, Bravo 4.
        assertTrue(list.getAdapter().getItem(0) instanceof AppListAdapter.SectionItem);
        assertTrue(list.getAdapter().getItem(2) instanceof AppListAdapter.SectionItem);
        int beta = listPosition(list, "Beta");
        assertEquals(3, beta);
        list.performItemClick(list.getAdapter().getView(beta, null, list), beta, beta);
        assertEquals("org.example.beta.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        int alpha = listPosition(list, "Alpha");
        // The long-click listener is called directly with the Alpha row, and the card it opens
        // carries the uninstall entry.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(alpha, null, list), alpha, alpha);
        assertNotNull(withText(launcher.getWindow().getDecorView(), string(R.string.uninstallApp)));

        EditText search = launcher.findViewById(R.id.bindappsearchEt);
        View sideIndex = launcher.findViewById(R.id.sideIndex);
        // RAV matches only Bravo regardless of case, leaving one item and no headers. The side
        // index is hidden while a filter is active.
        search.setText("RAV");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, sideIndex.getVisibility());
        launcher.findViewById(R.id.imageViewClose).performClick();
        LauncherHost.idle();
        assertEquals(View.VISIBLE, sideIndex.getVisibility());
        // Closing the search restores the full list with its headers at their earlier positions.
        assertEquals(beta, listPosition(list, "Beta"));
        assertEquals(2, listPosition(list, "B"));
    }

    @Test
    @Config(qualifiers = "tr-rTR")
    public void theSideIndexJumpsToALastLetterWhoseUpperCaseDependsOnTheLocale() {
        installApp("org.example.ilk", "org.example.ilk.Main", "ilk");
        // Without the launcher's own entry, i is the last section: A, B, i.
        shadowOf(LauncherHost.app().getPackageManager()).clearIntentFilterForActivity(new ComponentName(LauncherHost.app(), Launcher.class));
        preferences().edit().putString("LIST_SELECTED_TYPE", "LIST_TYPE").apply();
        Launcher launcher = start().get();
        Launcher.viewPager.setCurrentItem(1);
        LauncherHost.idle();
        ListView list = launcher.findViewById(R.id.listApps);
        View sideIndex = launcher.findViewById(R.id.sideIndex);
        // A touch at x 1 on the bottom pixel row of the side index selects the last letter, whose
        // header is at position 5.
        sideIndex.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, sideIndex.getHeight() - 1, 0));
        assertEquals(5, list.getSelectedItemPosition());
        assertEquals("ilk", ((AppListAdapter.AppItem) list.getAdapter().getItem(6)).info.getLabel());
    }

    @Test
    public void theSettingsIconsPanelSwitchesGridAndListAndReloadsThePage() {
        Launcher launcher = start().get();
        ListView list = launcher.findViewById(R.id.listApps);
        View root = launcher.getWindow().getDecorView();
        launcher.findViewById(R.id.settingIv).performClick();
        // Picking the list entry stores LIST_TYPE, closes the popup and swaps the adapter. Picking
        // the grid entry later swaps back to GridAdapter.
        withText(root, string(R.string.listView)).performClick();
        LauncherHost.idle();
        assertEquals("LIST_TYPE", preferences().getString("LIST_SELECTED_TYPE", ""));
        assertEquals(View.GONE, LauncherState.popupContainer.getVisibility());
        assertTrue(list.getAdapter() instanceof AppListAdapter);

        launcher.findViewById(R.id.settingIv).performClick();
        withText(root, string(R.string.gridView)).performClick();
        LauncherHost.idle();
        assertTrue(list.getAdapter() instanceof GridAdapter);
    }

    @Test
    public void uninstallingFromTheAppCardMarksTheListAndThePageReloadsOnResume() {
        ActivityController<Launcher> controller = start();
        Launcher launcher = controller.get();
        ListView list = launcher.findViewById(R.id.listApps);
        gridIcon(list, "Alpha").performLongClick();
        ((View) withText(launcher.getWindow().getDecorView(), string(R.string.uninstallApp)).getParent()).performClick();
        // Uninstall sends ACTION_UNINSTALL_PACKAGE for the package and sets
        // IS_PACKAGE_ADDED_REMOVED.
        Intent uninstall = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:org.example.alpha", uninstall.getDataString());
        assertTrue(preferences().getBoolean("IS_PACKAGE_ADDED_REMOVED", false));

        shadowOf(launcher.getPackageManager()).clearIntentFilterForActivity(new ComponentName("org.example.alpha", "org.example.alpha.Main"));
        shadowOf(launcher.getPackageManager()).removePackage("org.example.alpha");
        // Because of the flag, the resume reloads the page and clears the flag. With Alpha gone,
        // the first header is now B.
        controller.pause().resume();
        LauncherHost.idle();
        assertFalse(preferences().getBoolean("IS_PACKAGE_ADDED_REMOVED", true));
        assertEquals("B", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
    }

    @Test
    public void digitsShareOneSectionLettersGroupWithoutCaseAndAShortRowHidesItsEmptyCells() {
        installApp("org.example.lives", "org.example.lives.Main", "9Lives");
        installApp("org.example.apex", "org.example.apex.Main", "apex");
        Launcher launcher = start().get();
        ListView list = launcher.findViewById(R.id.listApps);
        // Positions are the # header at 0 holding 9Lives, the A header at 2 holding Alpha and apex
        // together despite the lower case, and the B header at 4.
        assertEquals("#", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("A", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
        assertEquals("B", ((TextView) list.getAdapter().getView(4, null, list)).getText().toString());
        ViewGroup row = (ViewGroup) ((ViewGroup) list.getAdapter().getView(3, null, list)).getChildAt(0);
        assertEquals(View.VISIBLE, row.getChildAt(2).getVisibility());
        // Row 3 holds two apps. Its child at index 2 is shown, and the one at index 4 is
        // INVISIBLE, which keeps its space in the layout.
        assertEquals(View.INVISIBLE, row.getChildAt(4).getVisibility());
    }
}
