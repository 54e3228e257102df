/*
 * Tests the screen that rebinds a home tile to another app, in grid mode, in list mode and after
 * an uninstall. openBinder long-presses tile 5, taps Change app and builds the binder from the
 * intent the launcher started. A rebind is checked three ways: the tile's view tags, the tile
 * store row and the confirmation toast.
 */
package com.welrovan.torment;

import static com.welrovan.torment.LauncherHost.gridIcon;
import static com.welrovan.torment.LauncherHost.installApp;
import static com.welrovan.torment.LauncherHost.listPosition;
import static com.welrovan.torment.LauncherHost.preferences;
import static com.welrovan.torment.LauncherHost.start;
import static com.welrovan.torment.LauncherHost.string;
import static com.welrovan.torment.LauncherHost.tile;
import static com.welrovan.torment.LauncherHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrovan.torment.bindapp.BindAppActivity;
import com.welrovan.torment.tiledb.TileStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindAppTest {
    private static final String NOTES = "org.example.notes.Main##org.example.notes";

    @Before
    public void installApps() {
        // Runs before every test, so the binder always has Notes and Alpha to list. Alpha's letter
        // is the one the uninstall test removes.
        installApp("org.example.notes", "org.example.notes.Main", "Notes");
        installApp("org.example.alpha", "org.example.alpha.Main", "Alpha");
    }

    /** Long-presses tile 5, taps Change app and opens the binder it starts. */
    private ActivityController<BindAppActivity> openBinder(Launcher launcher) {
        tile(launcher, 5).performLongClick();
        ((View) withText(launcher.getWindow().getDecorView(), string(R.string.changeApp)).getParent()).performClick();
        // The binder is built from the intent the launcher started, so it receives whatever extras
        // the launcher put there. setup brings it to resumed, and idle drains the work it posted.
        ActivityController<BindAppActivity> binder = Robolectric.buildActivity(BindAppActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        LauncherHost.idle();
        return binder;
    }

    private void assertTileFiveIsNotes(Launcher launcher) {
        assertEquals("Notes", tile(launcher, 5).getTag(R.string.APP_NAME));
        assertEquals(NOTES, tile(launcher, 5).getTag(R.string.APP_PACKAGE_NAME));
        TileStore store = new TileStore(launcher).open();
        // Tile numbers start at 1 and the list index at 0, so tile 5 is expected at get(4). The
        // store is opened for this one read and closed after it.
        assertEquals(NOTES, store.getTiles().get(4).getPackageName());
        store.close();
        // The toast reads the app name, then a space, then the changed-app message.
        assertEquals("Notes " + string(R.string.changedAppMsg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inTheGridTypingJumpsAndTappingAnAppRebindsTheTileForGood() {
        Launcher launcher = start().get();
        BindAppActivity binder = openBinder(launcher).get();
        ListView list = binder.getListView();
        EditText search = binder.findViewById(R.id.bindappsearchEt);
        // Typing n is expected to move the selection onto the row whose text is N, the section
        // header.
        search.setText("n");
        assertEquals("N", ((TextView) list.getAdapter().getView(list.getSelectedItemPosition(), null, list)).getText().toString());
        // The close button is expected to put the selection back on row 0.
        binder.findViewById(R.id.imageViewClose).performClick();
        assertEquals(0, list.getSelectedItemPosition());

        // gridIcon finds the icon in the cell labelled Notes. Clicking it rebinds tile 5 and
        // finishes the binder.
        gridIcon(list, "Notes").performClick();
        assertTileFiveIsNotes(launcher);
        assertTrue(binder.isFinishing());

        // A fresh launcher still shows Notes on tile 5, so the binding was stored and not only set
        // on the old view.
        assertEquals(NOTES, tile(start().get(), 5).getTag(R.string.APP_PACKAGE_NAME));
    }

    @Test
    public void inTheListTappingAnAppRebindsTheTile() {
        // Storing LIST_TYPE before start makes the binder open as a plain list instead of the
        // grid.
        preferences().edit().putString("LIST_SELECTED_TYPE", "LIST_TYPE").apply();
        Launcher launcher = start().get();
        BindAppActivity binder = openBinder(launcher).get();
        ListView list = binder.getListView();
        // The test expects the N header at row 4 of the list.
        assertEquals(4, listPosition(list, "N"));
        int notes = listPosition(list, "Notes");
        // performItemClick gets the row view and uses the same number for both position and id.
        list.performItemClick(list.getAdapter().getView(notes, null, list), notes, notes);
        assertTileFiveIsNotes(launcher);
        assertTrue(binder.isFinishing());
    }

    @Test
    public void onResumeAfterAnUninstallTheGridDropsALetterLeftWithoutApps() {
        ActivityController<BindAppActivity> binder = openBinder(start().get());
        // Clearing the launcher intent filter and then removing the package takes Alpha out of
        // launcher-activity queries.
        shadowOf(binder.get().getPackageManager()).clearIntentFilterForActivity(new ComponentName("org.example.alpha", "org.example.alpha.Main"));
        shadowOf(binder.get().getPackageManager()).removePackage("org.example.alpha");
        // The test relies on this flag, followed by a pause and resume, to make the binder reload
        // its apps.
        preferences().edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
        binder.pause().resume();
        LauncherHost.idle();
        ListView list = binder.get().getListView();
        // Row 0 now reads L. This shows the A header, which had no apps left once Alpha went, was
        // dropped.
        assertEquals("L", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
    }
}
