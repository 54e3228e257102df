/*
 * Shows the launchable apps in alphabetical sections so the user can pick one to bind, either as a
 * flat list through BindAppAdapter or as a four-column icon grid through AppGridAdapter, chosen by
 * the LIST_SELECTED_TYPE preference. onCreate sizes the search bar and the side index, then starts
 * a loader task that fetches apps off the main thread. Back on the main thread, the task groups
 * consecutive apps by first letter into sectionIndex and sectionPositions before setting the
 * adapter. Both the search box and a drag tracked by the gesture detector read sectionPositions to
 * move the list to a letter. Most state is static, so the static loader tasks and helpers share it
 * with the activity.
 */
package com.welrovan.torment.bindapp;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrovan.torment.R;
import com.welrovan.torment.LauncherState;
import com.welrovan.torment.AppInfo;
import com.welrovan.torment.views.UiEvent;
import com.welrovan.torment.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class BindAppActivity extends ListActivity {
    /**
     * Static, so one list adapter outlives activity instances and is refilled by each list load.
     */
    private static BindAppAdapter listAdapter = new BindAppAdapter();
    /**
     * Entries are {letter, first item index, last item index}, one per run of same-letter apps in
     * display order; both loaders clear and rebuild it.
     */
    private static List<Object[]> sectionIndex = new ArrayList<>();
    /**
     * Maps a letter to the list position of its header: an item index in list mode and an adapter
     * position in grid mode.
     */
    private static HashMap<String, Integer> sectionPositions = new HashMap<>();
    private static Set<String> letters = new LinkedHashSet<>();
    public static SharedPreferences prefs;
    public static Context context;
    static LinearLayout sideIndex;
    static TextView sideIndexText;
    public static Activity activity;
    /**
     * Hex digits without a leading #, which is added wherever the value is parsed.
     */
    public static String themeColor = "F39C12";
    public static RelativeLayout mainLayout;
    public static EditText searchEdit;
    private static ImageView clearButton;
    /**
     * Maps an uppercase letter to that section's apps in insertion order; it is handed to
     * AppGridAdapter, which reads its key order as section order.
     */
    static HashMap<String, ArrayList<AppInfo>> appsByLetter;
    static AppGridAdapter gridAdapter;
    /**
     * scrollExtent is the drag span that is split across the sections, the list's height, read on
     * each drag; sectionCount is refreshed from sectionIndex by styleSideIndex.
     */
    private static int scrollExtent, sectionCount;
    /**
     * Travel of the current drag since its first touch, positive to the right and downward.
     */
    private static float scrollX, scrollY;
    private static LinearLayout searchLayout, progressBar;
    private static ImageView searchIcon;
    private static LinearLayout searchViewBack;
    private static ListView listView;
    public static ArrayList<AppInfo> apps;
    int gridColumns;
    static int screenWidth, screenHeight;
    private GestureDetector gestureDetector;
    /**
     * Maps an uppercase letter to the positions its grid section takes: one header plus its rows.
     */
    private static LinkedHashMap<String, Integer> sectionCounts;
    Bundle savedState;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bindapp);
        context = this;
        activity = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        gridColumns = screenWidth / 40;
        setupDialog();

        prefs = context.getSharedPreferences("com.welrovan.torment", Context.MODE_PRIVATE);
        // Stored colours are hex without #, and the defaults apply when nothing was saved.
        String statusBarColor = prefs.getString("RUNNING_STATUS_BAR_COLOR", "000000");
        themeColor = prefs.getString("RUNNING_THEME_COLOR", "F39C12");

        if (!prefs.getBoolean("IS_STATUS_BAR_VISIBLE", true)) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
            screenHeight = getResources().getDisplayMetrics().heightPixels;
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // screenHeight leaves out the status bar only when the bar is shown.
            screenHeight = getResources().getDisplayMetrics().heightPixels - AppUtils.getStatusBarHeight(context);
            // setStatusBarColor exists from API 21 on, so older devices keep the default colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor("#" + statusBarColor));
            }
        }

        mainLayout = findViewById(R.id.mainLayFragTwo);
        // A seventh of the screen width sets the search bar height, and half of that sets both
        // icons; a 1080-pixel screen gives 154 and 77.
        int size = screenWidth / 7;
        searchLayout = findViewById(R.id.searchLay);
        ViewGroup.LayoutParams lp = searchLayout.getLayoutParams();
        lp.height = size;
        searchViewBack = findViewById(R.id.searchViewBack);
        searchIcon = findViewById(R.id.searchIv);
        searchIcon.getLayoutParams().width = size / 2;
        searchIcon.getLayoutParams().height = size / 2;
        searchEdit = findViewById(R.id.bindappsearchEt);
        AppUtils.applyLabelFont(context, screenWidth / 20, searchEdit, false);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int iStart, int iBefore, int iCount) {
            }

            @Override
            public void onTextChanged(CharSequence message, int start, int before, int count) {
                // Every edit jumps to the first letter of the text, and clearing the box returns
                // to the top.
                if (sectionPositions != null && message != null) {
                    BindAppActivity.jumpToLetter(message.toString());
                }
                // The clear button shows only while there is text.
                if (message != null && message.toString().isEmpty()) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clearButton = findViewById(R.id.imageViewClose);
        clearButton.getLayoutParams().width = size / 2;
        clearButton.getLayoutParams().height = size / 2;
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                clearButton.setVisibility(View.GONE);
                // Setting empty text fires onTextChanged, which scrolls back to the top.
                searchEdit.setText("");
            }
        });

        sideIndex = findViewById(R.id.alphabetSideIndex);
        // A square letter bubble, a sixth of the screen width, centred over the list.
        RelativeLayout.LayoutParams sideIndexParams4 = new RelativeLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
        sideIndexParams4.addRule(RelativeLayout.CENTER_IN_PARENT);
        sideIndex.setLayoutParams(sideIndexParams4);
        sideIndexText = findViewById(R.id.alphabetSideIndexTextView);
        AppUtils.applyLabelFont(context, screenWidth / 15, sideIndexText, false);

        progressBar = findViewById(R.id.progressBarLay);

        // Reassigned to a HashSet here; styleSideIndex only clears it.
        letters = new HashSet<String>();
        appsByLetter = new LinkedHashMap<String, ArrayList<AppInfo>>();
        sectionCounts = new LinkedHashMap<String, Integer>();

        // Grid is the default when no display type was saved.
        if (prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
            new GridLoaderTask(context).execute();
        } else {
            new ListLoaderTask(context).execute();
        }

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Each gesture's travel is counted from its own first touch. Returning true here
                // is needed for the detector to deliver the later onScroll events of the gesture.
                scrollX = 0;
                scrollY = 0;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                    float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, so
                // subtracting them adds up the finger's travel since onDown.
                scrollX -= distanceX;
                scrollY -= distanceY;
                // Only a drag with net movement right and down picks a section; up or left drags
                // leave the list alone.
                if (scrollX >= 0 && scrollY >= 0) {
                    BindAppActivity.scrollToFraction();
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        listView = getListView();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of list scroll state hides the letter bubble.
                if (sideIndex != null) {
                    sideIndex.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                listView.setBackgroundColor(Color.parseColor("#00000000"));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one package change causes one reload. The
        // reload always uses the grid loader, into new maps, so a removed app's letter goes too.
        if (prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
            prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            appsByLetter = new LinkedHashMap<String, ArrayList<AppInfo>>();
            sectionCounts = new LinkedHashMap<String, Integer>();
            // GridLoaderTask clears sectionIndex and sectionPositions itself before loading.
            new GridLoaderTask(context).execute();
        }
    }

    /**
     * Loads apps for list mode, using the context it was given for the fetch.
     */
    private static class ListLoaderTask extends AsyncTask<String, Void, String> {
        Context c;

        public ListLoaderTask(Context c) {
            this.c = c;
        }

        @Override
        protected void onPreExecute() {
            // Cleared on the main thread before the fetch, so a reload does not append to the
            // previous index.
            sectionIndex.clear();
            sectionPositions.clear();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Runs off the main thread and only fills apps; all view work waits for onPostExecute.
            apps = AppUtils.getLaunchableApps(c);
            return null;
        }

        @Override
        protected void onPostExecute(String args) {
            buildIndex(args);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            handleProgress(values);
        }

        /**
         * Groups consecutive apps whose first characters match after uppercasing, so apps with
         * same-letter names are expected next to each other; a letter that appears in two separate
         * runs gets two headers, and sectionPositions keeps the later start.
         */
        protected void buildIndex(String args) {
            List<BindAppAdapter.ListItem> items = new ArrayList<>();
            String lastLabel = null;
            String currentLabel;
            int sectionIdxEnd = 0;
            int sectionPosStart = 0;
            // Matches a single digit, so every label starting with 0 to 9 falls under #.
            Pattern pattern = Pattern.compile("[0-9]");
            for (AppInfo app : apps) {
                if (!app.getLabel().isEmpty()) {
                    currentLabel = app.getLabel().substring(0, 1);
                } else {
                    // An empty label is grouped under a dot section.
                    currentLabel = ".";
                }
                if (lastLabel != null) {
                    // Uppercasing the previous label makes the comparisons below case-insensitive,
                    // so apple and Avast share one section.
                    lastLabel = lastLabel.toUpperCase();
                }
                if (pattern.matcher(currentLabel).matches()) {
                    currentLabel = "#";
                }
                if (lastLabel != null) {
                    if (!currentLabel.toUpperCase().equals(lastLabel)) {
                        // Traced with apple, Avast, 9gag and Bee: header a at 0 and apps at 1 and
                        // 2 give {A,0,2}; the # header at 3 and app at 4 give {#,3,4}; header B at
                        // 5 and app at 6 give {B,5,6} after the loop.
                        sectionIdxEnd = items.size() - 1;
                        Object[] sectionIndexItem = new Object[]{lastLabel.toUpperCase(),
                                sectionPosStart, sectionIdxEnd};
                        sectionIndex.add(sectionIndexItem);
                        sectionPosStart = sectionIdxEnd + 1;
                    }
                }
                if (!currentLabel.toUpperCase().equals(lastLabel)) {
                    // The header keeps the first app's own case, while the position key is
                    // uppercase.
                    items.add(new BindAppAdapter.SectionItem(currentLabel));
                    sectionPositions.put(currentLabel.toUpperCase(), sectionPosStart);
                }
                items.add(new BindAppAdapter.AppItem(app));
                lastLabel = currentLabel;
            }
            // Indexes the final group of items
            if (lastLabel != null) {
                sectionIdxEnd = items.size() - 1;
                Object[] sectionIndexItem = new Object[]{lastLabel.toUpperCase(),
                        sectionPosStart, sectionIdxEnd};
                sectionIndex.add(sectionIndexItem);
            }
            // Runs on the main thread, so the views can be touched here.
            progressBar.setVisibility(View.GONE);
            listAdapter.setItems(items);
            listView.setAdapter(listAdapter);
            styleSideIndex();
        }

        protected void handleProgress(Void... args) {
        }
    }

    private static void styleSideIndex() {
        letters.clear();
        // sectionCount feeds scrollToFraction; the drawables are applied only when at least one
        // section exists.
        sectionCount = sectionIndex.size();
        if (sectionCount >= 1) {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setColor(Color.TRANSPARENT);
            // A 3-pixel white outline with 15-pixel corners around the search box.
            gd.setStroke(3, Color.parseColor("#FFFFFF"));
            gd.setCornerRadius(15);
            searchViewBack.setBackgroundDrawable(gd);

            GradientDrawable sideIndexGd = new GradientDrawable();
            sideIndexGd.setShape(GradientDrawable.OVAL);
            sideIndexGd.setStroke(0, Color.parseColor("#FFFFFF"));
            sideIndexGd.setColor(Color.parseColor("#" + themeColor));
            sideIndexGd.setCornerRadius(25);
            sideIndex.setBackgroundDrawable(sideIndexGd);
        }
    }

    private static void scrollToFraction() {
        scrollExtent = listView.getHeight();
        // The list height is split into equal bands, one per section: a height of 1600 with 20
        // sections gives bands of 80, so a drag of 250 selects entry 3. With no sections the band
        // is infinite, the index is 0, and the bounds check skips the move.
        double fract = (double) scrollExtent / (double) sectionCount;
        int sectionIndexIndex = (int) (scrollY / fract);
        if (sectionIndexIndex >= 0 && sectionIndexIndex < sectionIndex.size()) {
            Object[] sectionIndexItem = sectionIndex.get(sectionIndexIndex);
            // Only the entry's letter is used; the target comes from sectionPositions, which in
            // grid mode holds adapter positions rather than the item range kept in the entry.
            int position = sectionPositions.get(sectionIndexItem[0]);
            listView.setSelection(position);
            sideIndexText.setText(String.valueOf(sectionIndexItem[0]));
        }
    }

    public static void jumpToLetter(String letter) {
        if (!letter.equals("")) {
            // Only the first typed character counts, uppercased to match the keys; a letter with
            // no section leaves the list where it is, and the digit section is reached by typing
            // #.
            letter = letter.substring(0, 1).toUpperCase();
            for (String index : sectionPositions.keySet()) {
                if (index.equals(letter)) {
                    int position = sectionPositions.get(letter);
                    listView.setSelection(position);
                    break;
                }
            }
        } else {
            listView.setSelection(0);
        }
    }

    @Override
    public void onListItemClick(final ListView l, View v, final int position, long id) {
        try {
            AppUtils.assignTile(context, String.valueOf(v.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)),
                    String.valueOf(v.getTag(R.string.ALL_APP_APP_NAME)));
            if(LauncherState.popupContainer != null) {
                LauncherState.popupContainer.setVisibility(View.GONE);
            }
            activity.finish();
            Toast.makeText(context, v.getTag(R.string.ALL_APP_APP_NAME) + " " +
                    context.getResources().getString(R.string.changedAppMsg), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // On any exception the activity still closes and hides the popup, and a not-changed
            // message is shown instead.
            activity.finish();
            if(LauncherState.popupContainer != null) {
                LauncherState.popupContainer.setVisibility(View.GONE);
            }
            Toast.makeText(context, context.getResources().getString(R.string.notChangedAppMsg), Toast.LENGTH_SHORT).show();
        }
    }

    private void setupDialog() {
        // Publishes this layout through LauncherState, starts it hidden and hides it again on any
        // tap.
        LauncherState.rootLayout = findViewById(R.id.bindAppActivityDialogLayout);
        LauncherState.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherState.rootLayout.setVisibility(View.GONE);
            }
        });
        LauncherState.rootLayout.setVisibility(View.GONE);
    }

    ///////////////////////////////////////
    //Grid View specific code starts here//
    ///////////////////////////////////////

    private static class GridLoaderTask extends AsyncTask<String, Void, String> {
        Context c;

        public GridLoaderTask(Context c) {
            this.c = c;
        }

        @Override
        protected void onPreExecute() {
            // Cleared before the fetch so a reload starts empty; appsByLetter and sectionCounts
            // are replaced with new maps by onCreate and onResume instead.
            sectionIndex.clear();
            sectionPositions.clear();
            // Shown while loading and hidden again in buildGrid.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Uses the static context rather than the one passed to the constructor.
            apps = AppUtils.getLaunchableApps(context);
            return null;
        }

        @Override
        protected void onPostExecute(String args) {
            buildGrid(args);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            handleProgress(values);
        }

        protected void buildGrid(String args) {
            List<UiEvent.Event> items = new ArrayList<>();
            String lastLabel = null;
            String currentLabel;
            int sectionIdxEnd = 0;
            int sectionPosStart = 0;
            // Stays null until the first app, which always starts a section because lastLabel is
            // still null, so tempList is set before its first add.
            ArrayList<AppInfo> tempList = null;
            Pattern pattern = Pattern.compile("[0-9]");
            for (int i = 0; i < apps.size(); i++) {
                AppInfo app = apps.get(i);
                if (!app.getLabel().isEmpty()) {
                    currentLabel = app.getLabel().substring(0, 1);
                } else {
                    currentLabel = ".";
                }
                if (lastLabel != null) {
                    lastLabel = lastLabel.toUpperCase();
                }
                if (pattern.matcher(currentLabel).matches()) {
                    currentLabel = "#";
                }
                if (lastLabel != null) {
                    if (!currentLabel.toUpperCase().equals(lastLabel)) {
                        sectionIdxEnd = items.size() - 1;
                        Object[] sectionIndexItem = new Object[]{lastLabel.toUpperCase(),
                                sectionPosStart, sectionIdxEnd};
                        sectionIndex.add(sectionIndexItem);
                        sectionPosStart = sectionIdxEnd + 1;
                    }
                }
                if (!currentLabel.toUpperCase().equals(lastLabel)) {
                    // A new list starts with each section; if a letter recurs after another
                    // letter, its new list replaces the earlier one under the same key.
                    tempList = new ArrayList<>();
                    items.add(new UiEvent.TextEvent(currentLabel));
                }
                tempList.add(app);
                // Putting the same list again on each pass keeps the key in its first insertion
                // slot, since a LinkedHashMap keeps its order on re-insertion.
                appsByLetter.put(currentLabel.toUpperCase(), tempList);
                items.add(new UiEvent.ItemEvent(app));
                lastLabel = currentLabel;
            }
            // Indexes the final group of items
            if (lastLabel != null) {
                sectionIdxEnd = items.size() - 1;
                Object[] sectionIndexItem = new Object[]{lastLabel.toUpperCase(),
                        sectionPosStart, sectionIdxEnd};
                sectionIndex.add(sectionIndexItem);
            }
            // Row counts must exist before sectionPositions can be summed below.
            buildSectionCounts();
            GradientDrawable gridRowHeaderGd = new GradientDrawable();
            gridRowHeaderGd.setShape(GradientDrawable.OVAL);
            gridRowHeaderGd.setColor(Color.parseColor("#" + themeColor));
            gridRowHeaderGd.setStroke(screenWidth / 160, Color.WHITE);
            progressBar.setVisibility(View.GONE);
            // The grid width is nine tenths of the screen, so a 1080-pixel screen gives 972.
            gridAdapter = new AppGridAdapter(context, appsByLetter,
                    (screenWidth - (screenWidth / 10)), themeColor);
            listView.setAdapter(gridAdapter);

            int position = 0;
            // A running sum of header-plus-rows blocks gives each header's adapter position: with
            // A holding 6 apps (3 positions) and B holding 3 (2 positions), A maps to 0 and B to
            // 3, matching AppGridAdapter's own layout.
            for (String index : sectionCounts.keySet()) {
                sectionPositions.put(index, position);
                position += sectionCounts.get(index);
            }
            styleSideIndex();
        }

        protected void handleProgress(Void... args) {
        }

        /**
         * Repeats AppGridAdapter's row arithmetic with its fixed four columns; this 4 has to equal
         * that adapter's column count, or letter jumps land on the wrong rows.
         */
        private void buildSectionCounts() {
            for (String section : appsByLetter.keySet()) {
                int count = appsByLetter.get(section).size();
                int rows = count / 4;
                if (count % 4 != 0) {
                    rows = rows + 1;
                }
                // Plus one for the section's header.
                sectionCounts.put(section, rows + 1);
            }
        }
    }
}
