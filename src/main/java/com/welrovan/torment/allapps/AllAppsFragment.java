/*
 * Shows the apps returned by AppUtils.getLaunchableApps in one scrolling list, either as a grid of
 * lettered sections or as a flat list with letter headers, chosen by the LIST_SELECTED_TYPE
 * preference. Views are looked up in onActivityCreated and held in static fields. This lets the
 * static reloadApps and the two AsyncTask loaders rebuild the list without a fragment instance,
 * but only after a fragment has been created. Each loader reads the apps off the main thread. Back
 * on the main thread it groups them by first letter into sectionRanges and sectionPositions, sets
 * the adapter and calls buildSideIndex. Touches and drags on the side index go through
 * scrollToSection, which maps the finger's height to a section and selects its position, while the
 * search field either jumps to a letter or filters the list.
 */
package com.welrovan.torment.allapps;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welrovan.torment.AppInfo;
import com.welrovan.torment.AppListAdapter;
import com.welrovan.torment.AppUtils;
import com.welrovan.torment.Launcher;
import com.welrovan.torment.LauncherState;
import com.welrovan.torment.R;
import com.welrovan.torment.colors.AppCardView;
import com.welrovan.torment.colors.ViewTypePanel;
import com.welrovan.torment.views.GridAdapter;
import com.welrovan.torment.views.UiEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AllAppsFragment extends Fragment {
    public static ImageView closeButton;
    public static RelativeLayout mainLayout;
    public static LinearLayout searchBackLayout;
    static ListView appList;
    public static TextView sectionLabel;
    public static ImageView settingsIcon;
    static LinearLayout alphabetIndex;
    public static ImageView searchIcon;
    public static EditText searchField;
    public static LinearLayout sideIndex;
    public static LinearLayout searchLayout;
    /**
     * Number of sections counted by the last buildSideIndex. scrollToSection divides the side
     * index height by it, so every section gets an equal slice, not just each drawn label.
     */
    private static int itemCount;
    /**
     * Finger position within the side index, set on each side-index touch and then moved by the
     * drag deltas the root view's gesture detector reports.
     */
    private static float touchX;
    private static float touchY;
    public static LinearLayout progressLayout;
    /**
     * Grid mode only: maps the upper-case first letter to that letter's apps, in the order the
     * letters were first met, and is handed to GridAdapter.
     */
    static HashMap<String, ArrayList<AppInfo>> sectionMap;
    /**
     * Maps each letter to its grid rows plus one header row; filled by computeSectionCounts and
     * summed into sectionPositions.
     */
    private static LinkedHashMap<String, Integer> sectionCounts;
    static GridAdapter sectionedAdapter;

    private static int sideIndexHeight;
    static ArrayList<AppInfo> allApps;
    int viewMode;
    Bundle savedState;
    int contentWidth;
    private GestureDetector gestureDetector;
    /**
     * One entry per section as {letter, first item index, last item index}, in list order, cleared
     * by each loader before it runs. buildSideIndex and scrollToSection read only the letter.
     */
    private static List<Object[]> sectionRanges = new ArrayList<Object[]>();
    /**
     * Maps the upper-case letter to the adapter position that setSelection jumps to. Every letter
     * in sectionRanges needs an entry here, because scrollToSection unboxes the lookup.
     */
    private static HashMap<String, Integer> sectionPositions = new HashMap<String, Integer>();
    /**
     * Letters already drawn in the side index, so each letter is drawn once.
     */
    private static Set<String> sectionKeys = new LinkedHashSet<String>();
    private static AppListAdapter listAdapter = new AppListAdapter();
    View rootView;
    static TextView alphabetIndexText;

    public static AllAppsFragment newInstance(int index) {
        AllAppsFragment f = new AllAppsFragment();
        Bundle args = new Bundle();
        args.putInt("val", index);
        // The index is stored under "val" and read back in onCreate.
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // viewMode falls back to 1 when getArguments() returns null.
        viewMode = getArguments() != null ? getArguments().getInt("val") : 1;
    }


    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // rootView must already be set by onCreateView(), which inflates and stores it before this
        // runs.
        mainLayout = rootView.findViewById(R.id.mainLayFragTwo);
        alphabetIndex = this.rootView.findViewById(R.id.alphabetSideIndex);
        alphabetIndexText = this.rootView.findViewById(R.id.alphabetSideIndexTextView);
        searchField = this.rootView.findViewById(R.id.bindappsearchEt);
        sideIndex = this.rootView.findViewById(R.id.sideIndex);
        closeButton = this.rootView.findViewById(R.id.imageViewClose);
        searchIcon  = this.rootView.findViewById(R.id.searchIv);
        settingsIcon = this.rootView.findViewById(R.id.settingIv);
        searchLayout = this.rootView.findViewById(R.id.searchLay);
        searchBackLayout = this.rootView.findViewById(R.id.searchViewBack);
        progressLayout = this.rootView.findViewById(R.id.progressBarLay);
        AdView mAdView = rootView.findViewById(R.id.adsViewAllApps);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The letter bubble is a centred square one sixth of the screen width; for example, 1080
        // px gives 180 by 180.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Launcher.screenWidth/6, Launcher.screenWidth/6);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        alphabetIndex.setLayoutParams(lp);

        LinearLayout llBackground = this.rootView.findViewById(R.id.settingBgLay);
        // contentWidth is the screen width less one eighth, for example 1080 - 135 = 945.
        int layWidth = Launcher.screenWidth/8;
        contentWidth = Launcher.screenWidth - layWidth;
        // The search bar is a seventh of the screen width tall and its icons are half that. For
        // 1080 px that is 154 and 77, and the settings background is 77 + 30 = 107 wide.
        int searchIconWidthAndHeigh = Launcher.screenWidth/7;
        searchLayout.getLayoutParams().height  = searchIconWidthAndHeigh;
        searchIcon.getLayoutParams().width             = searchIconWidthAndHeigh / 2;
        searchIcon.getLayoutParams().height            = searchIconWidthAndHeigh / 2;
        closeButton.getLayoutParams().width            = searchIconWidthAndHeigh / 2;
        closeButton.getLayoutParams().height           = searchIconWidthAndHeigh / 2;
        settingsIcon.getLayoutParams().width           = searchIconWidthAndHeigh / 2;
        settingsIcon.getLayoutParams().height          = searchIconWidthAndHeigh / 2;
        llBackground.getLayoutParams().width           = (searchIconWidthAndHeigh / 2) + (searchIconWidthAndHeigh / 5);
        llBackground.getLayoutParams().height          = searchIconWidthAndHeigh;
        AppUtils.applyLabelFont(Launcher.appContext, Launcher.screenWidth / 20, searchField, false);
        AppUtils.applyLabelFont(Launcher.appContext, Launcher.screenWidth / 15, alphabetIndexText, false);

        appList = rootView.findViewById(R.id.listApps);

        settingsIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The popup's first child must be a RelativeLayout. It is emptied before the
                // view-type panel is added, so only one panel shows.
                RelativeLayout container1 = (RelativeLayout) LauncherState.popupContainer.getChildAt(0);
                container1.removeAllViews();
                container1.addView(ViewTypePanel.createViewTypePanel(Launcher.appContext, Launcher.screenWidth,Launcher.screenHeight,Launcher.themeColor));
                LauncherState.popupContainer.setVisibility(View.VISIBLE);
            }
        });



        // Fresh collections for each load, because the grid builder adds to sectionMap and
        // sectionCounts without clearing them.
        sectionKeys = new HashSet<String>();
        sectionMap = new LinkedHashMap<String, ArrayList<AppInfo>>();
        sectionCounts = new LinkedHashMap<String, Integer>();



        // Grid is the default when no type is saved; any other value takes the list loader.
        String type = Launcher.preferences.getString("LIST_SELECTED_TYPE", "GRID_TYPE");
        if (type.equals("GRID_TYPE")) {
            new LoadGridTask(Launcher.appContext).execute();
        } else {
            new LoadListTask(Launcher.appContext).execute();
        }

        gestureDetector = new GestureDetector(Launcher.appContext, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                    float distanceX, float distanceY) {
                // distanceX and distanceY are the last position minus the new one, so subtracting
                // them moves the stored point with the finger. scrollToSection is skipped while
                // either coordinate is negative.
                touchX -= distanceX;
                touchY -= distanceY;
                if (touchX >= 0 && touchY >= 0)
                    scrollToSection();
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        // Consumes every event it receives, so once it takes a down event the rest of that gesture
        // comes here and is passed to the gesture detector. Lifting the finger hides the letter
        // bubble.
        rootView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    alphabetIndex.setVisibility(View.INVISIBLE);
                }
                //If user first touches the screen
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(alphabetIndex == v){
                        alphabetIndex.setVisibility(View.VISIBLE);
                    }
                }

                if(MotionEvent.ACTION_POINTER_UP == event.getAction()){
                    if(alphabetIndex != null){
                        alphabetIndex.setVisibility(View.INVISIBLE);
                    }
                }


                if (gestureDetector.onTouchEvent(event)) {
                }
                return true;
            }
        });

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The type is read on every change, so a switch of view type takes effect without
                // re-adding the watcher.
                String type = Launcher.preferences.getString("LIST_SELECTED_TYPE", "GRID_TYPE");

                if(type.equals("GRID_TYPE")) {
                    // Grid mode never filters. It jumps to the section of the first typed
                    // character and shows the clear button while text is present.
                    if (sectionPositions != null && s != null) {
                        scrollToLetter(s.toString());
                    }
                    if (s!= null && s.toString().isEmpty()) {
                        closeButton.setVisibility(View.GONE);
                    } else {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }else{
                    // In list mode text filters the list, and the side index is hidden while text
                    // is present.
                    if (listAdapter != null && allApps != null && !s.toString().isEmpty()) {
                        filterApps(s.toString());
                        sideIndex.setVisibility(View.GONE);
                    }

                    // Cleared text reloads the list with its headers, which the side index's
                    // positions count.
                    if (s!= null && s.toString().isEmpty()) {
                        closeButton.setVisibility(View.GONE);
                        sideIndex.setVisibility(View.VISIBLE);
                        reloadApps();
                    } else {
                        closeButton.setVisibility(View.VISIBLE);
                        sideIndex.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeButton.setVisibility(View.GONE);
                // Clearing the text fires onTextChanged with "". In grid mode that selects
                // position 0. In list mode the list is reloaded with its headers and the side
                // index is shown again.
                searchField.setText("");
            }
        });

        // The app's name and its activity##package string come from tags on the row view.
        // String.valueOf turns a missing tag into the text "null".
        appList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                RelativeLayout container1 = (RelativeLayout) LauncherState.popupContainer.getChildAt(0);
                container1.removeAllViews();
                container1.addView(AppCardView.buildAppCard(Launcher.appContext, Launcher.screenWidth, String.valueOf(view.getTag(R.string.ALL_APP_APP_NAME)), String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)),Launcher.themeColor));
                LauncherState.popupContainer.setVisibility(View.VISIBLE);

                return true;
            }
        });


        appList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
                // Any change of scroll state hides the letter bubble.
                if (alphabetIndex != null) {
                    alphabetIndex.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Runs on every scroll callback and resets the list background to fully
                // transparent.
                appList.setBackgroundColor(Color.parseColor("#00000000"));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
         // Inflated without attaching to the container, which the fragment framework adds it to;
         // onActivityCreated reads views from this field.
         rootView = inflater.inflate(R.layout.allapps_fragment,container, false);
        return rootView;
    }


    /**
     * Reloads without a fragment instance, but it relies on the static views having been set by an
     * earlier onActivityCreated call.
     */
    public static void reloadApps() {
        // sectionRanges and sectionPositions are not replaced here; the loaders clear them in
        // onPreExecute.
        sectionKeys = new HashSet<String>();
        sectionMap = new LinkedHashMap<String, ArrayList<AppInfo>>();
        sectionCounts = new LinkedHashMap<String, Integer>();

        String type = Launcher.preferences.getString("LIST_SELECTED_TYPE", "GRID_TYPE");
        if (type.equals("GRID_TYPE")) {
            new LoadGridTask(Launcher.appContext).execute();
        } else {
            new LoadListTask(Launcher.appContext).execute();
        }
    }

    public static void buildSideIndex() {
        // Clears the old labels and the seen-letter set, so a rebuild after a reload starts empty.
        sideIndex.removeAllViews();
        sectionKeys.clear();
        itemCount = sectionRanges.size();

        if (itemCount < 1) {
            return;
        }

        // Labels are thinned to roughly one per 20 px. The section count is halved until it fits
        // height / 20, and the step is the count divided by that. For example, 400 px and 27
        // sections give a max of 20, a divisor of 13 and a step of 27/13 = 2, so sections 1, 3,
        // ..., 27 give 14 labels. A zero height drives the divisor to 0 and the step to 1, drawing
        // every section.
        int maxIndex = (int) Math.floor(sideIndex.getHeight() / 20);
        int divisor = itemCount;
        while (divisor > maxIndex) {
            divisor = divisor / 2;
        }
        double increment = divisor > 0 ? (itemCount / divisor) : 1;

        // themeColor is prefixed with # and parsed, so it must be a hex color that
        // Color.parseColor accepts, or it throws IllegalArgumentException.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        String color = "#"+Launcher.themeColor;
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(5, Color.parseColor(color));
        searchBackLayout.setBackgroundDrawable(drawable);


        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setShape(GradientDrawable.OVAL);
        color = "#FFFFFF";
        drawable1.setStroke(1, Color.parseColor(color));
        color = "#"+Launcher.themeColor;
        drawable1.setColor(Color.parseColor(color));
        alphabetIndex.setBackgroundDrawable(drawable1);

        // i counts from 1 in steps of the increment, and the section is read at i - 1.
        for (int i = 1; i <= itemCount; i += increment) {
            Object[] section = sectionRanges.get(i - 1);
            String title = section[0].toString();

            // Use this index item if it's unique
            if (sectionKeys.add(title)) {
                // Add the index view
                sectionLabel = new TextView(Launcher.appContext);
                sectionLabel.setText(title);
                sectionLabel.setGravity(Gravity.CENTER);
                AppUtils.applyBoldLabelFont(Launcher.appContext, Launcher.screenWidth / 30, sectionLabel, false);
                sectionLabel.setTextColor(Color.parseColor("#FFFFFF"));

                // Equal weight makes the labels share the side index's space evenly.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                sectionLabel.setLayoutParams(lp);
                sideIndex.addView(sectionLabel);
            }

        }
        sideIndexHeight = sideIndex.getHeight();
        // Each touch stores the point, shows the bubble and jumps. Returning false leaves a down
        // event unconsumed, so the root view's listener takes the gesture, and its detector moves
        // touchX and touchY as the finger drags.
        sideIndex.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchX = event.getX();
                touchY = event.getY();

                alphabetIndex.setVisibility(View.VISIBLE);
                scrollToSection();

                return false;
            }
        });
    }

    public static void scrollToSection() {
        // The index divides the height by the section count, not the label count. For example, 540
        // px and 27 sections give 20 px per slice, so touchY 130 picks index 6, the seventh
        // section. With no sections the check below fails and nothing moves.
        sideIndexHeight = sideIndex.getHeight();
        double indexItemHeight = (double) sideIndexHeight / itemCount;
        int index = (int) (touchY / indexItemHeight);

        if (index < sectionRanges.size()) {
            Object[] section = sectionRanges.get(index);
            int position = sectionPositions.get(section[0]);
            appList.setSelection(position);
            alphabetIndexText.setText(String.valueOf(section[0]));
        }
    }

    /**
     * Case-insensitive substring match on labels, kept in the order of allApps and with no
     * headers; an empty value would match every app.
     */
    private void filterApps(String value){
        List<AppListAdapter.ListItem> items = new ArrayList<AppListAdapter.ListItem>();
        for(AppInfo app:allApps){
            if((app.getLabel().toLowerCase()).contains(value.toLowerCase())){
                items.add(new AppListAdapter.AppItem(app));
            }
        }
        listAdapter.setItems(items);
        appList.setAdapter(listAdapter);
    }

    public static class LoadListTask extends AsyncTask<String, Void, String> {
        Context context;

        public LoadListTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Unlike the grid loader, this one leaves the progress layout as it is.
            sectionRanges.clear();
            sectionPositions.clear();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread and only stores the apps; all view work waits for
            // onPostExecute.
            allApps = AppUtils.getLaunchableApps(Launcher.appContext);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {

            List<AppListAdapter.ListItem> items = new ArrayList<AppListAdapter.ListItem>();
            // Apps are grouped by their first character: a digit becomes #, an empty label becomes
            // ., and case is ignored when comparing. A section closes whenever the letter differs
            // from the one before, so groups follow runs in the order of allApps.
            Pattern p = Pattern.compile("[0-9]");
            String previousLetter = null;
            int sectionStartIndex = 0;
            for (AppInfo app : allApps) {
                String label = ".";
                if (!app.getLabel().isEmpty())
                    label = app.getLabel().substring(0, 1);
                String previous = previousLetter != null ? previousLetter.toUpperCase() : previousLetter;

                Matcher m = p.matcher(label);

                if (m.matches()) {
                    label = "#";
                }

                previousLetter = label;

                // Create a new section if needed
                if (previous != null && !(previousLetter.toUpperCase().equals(previous))) {
                    int sectionEndIndex = items.size() - 1;
                    Object[] objSection = new Object[3];
                    objSection[0] = previous.toUpperCase();  // Section letter
                    objSection[1] = sectionStartIndex; // Section start index
                    objSection[2] = sectionEndIndex; // Section end index
                    sectionRanges.add(objSection);
                    sectionStartIndex = sectionEndIndex + 1;
                }

                // Create a new header list item if needed
                if (!previousLetter.toUpperCase().equals(previous)) {
                    // The header keeps the letter's original case, while the position map key is
                    // upper-cased.
                    items.add(new AppListAdapter.SectionItem(previousLetter));
                    sectionPositions.put(previousLetter.toUpperCase(), sectionStartIndex);
                }

                items.add(new AppListAdapter.AppItem(app));
            }
            // Add the last section (if there is one)
            if (previousLetter != null) {
                Object[] objSection;
                objSection = new Object[3];
                objSection[0] = previousLetter.toUpperCase();
                objSection[1] = sectionStartIndex;
                objSection[2] = items.size() - 1;
                sectionRanges.add(objSection);
            }
            progressLayout.setVisibility(View.GONE);
            listAdapter.setItems(items);
            appList.setAdapter(listAdapter);

            // A click launches the activity##package string that the row view carries as a tag.
            appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    AppUtils.launchTarget(Launcher.appContext, String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)));
                }
            });

            // Built last, once the ranges and positions exist.
            buildSideIndex();
        }

    }


    public static class LoadGridTask extends AsyncTask<String, Void, String> {
        Context context;

        public LoadGridTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            sectionRanges.clear();
            sectionPositions.clear();

            // The grid loader shows the progress layout here, and buildGrid hides it again.
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            allApps = AppUtils.getLaunchableApps(Launcher.appContext);

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            buildGrid(result);
        }

        protected void buildGrid(String result) {
            List items = new ArrayList();
            Pattern p = Pattern.compile("[0-9]");
            String previousLetter = null;
            int sectionStartIndex = 0;
            // Holds the current letter's apps. A new list starts at each letter change and is
            // stored in sectionMap under the upper-case letter.
            ArrayList<AppInfo> section = null;
            for (int index = 0; index < allApps.size(); index++) {
                AppInfo app = allApps.get(index);
                String label = ".";
                if (!app.getLabel().isEmpty())
                    label = app.getLabel().substring(0, 1);
                String previous = previousLetter != null ? previousLetter.toUpperCase() : previousLetter;

                Matcher m = p.matcher(label);

                if (m.matches()) {
                    label = "#";
                }

                previousLetter = label;

                // Create a new section if needed
                if (previous != null && !(previousLetter.toUpperCase().equals(previous))) {
                    int sectionEndIndex = items.size() - 1;
                    Object[] objSection = new Object[3];
                    objSection[0] = previous.toUpperCase();  // Section letter
                    objSection[1] = sectionStartIndex; // Section start index
                    objSection[2] = sectionEndIndex; // Section end index
                    sectionRanges.add(objSection);
                    sectionStartIndex = sectionEndIndex + 1;
                }

                // Create a new header list item if needed
                if (!previousLetter.toUpperCase().equals(previous)) {
                    items.add(new UiEvent.TextEvent(previousLetter));

                    section = new ArrayList<>();
                }

                // Putting the same list again for each app keeps the map entry current, and
                // LinkedHashMap keeps the letter's first insertion order.
                section.add(app);
                sectionMap.put(previousLetter.toUpperCase(), section);
                items.add(new UiEvent.ItemEvent(app));
            }
            // Add the last section (if there is one)
            if (previousLetter != null) {
                Object[] objSection;
                objSection = new Object[3];
                objSection[0] = previousLetter.toUpperCase();
                objSection[1] = sectionStartIndex;
                objSection[2] = items.size() - 1;
                sectionRanges.add(objSection);
            }
            // Counts must come from the finished sectionMap before the positions below are summed.
            computeSectionCounts();

            // An alpha pair is prepended here, so themeColor must be six hex digits for the result
            // to parse.
            String colorTemp = "#B3" + Launcher.themeColor;
            GradientDrawable gridRowHeaderGd = new GradientDrawable();
            gridRowHeaderGd.setShape(GradientDrawable.OVAL);
            gridRowHeaderGd.setColor(Color.parseColor(colorTemp));
            gridRowHeaderGd.setStroke(Launcher.screenWidth / 160, Color.WHITE);



            progressLayout.setVisibility(View.GONE);
            // The grid gets nine tenths of the screen width, for example 1080 - 108 = 972.
            sectionedAdapter = new GridAdapter(Launcher.appContext,sectionMap,Launcher.screenWidth - Launcher.screenWidth/10,Launcher.themeColor);
            appList.setAdapter(sectionedAdapter);

            // Each letter's position is the total of all earlier sections' counts, walked in
            // sectionCounts' insertion order. For example, A with 9 apps (count 4) and B with 3
            // (count 2) give A at 0, B at 4 and the next letter at 6. These positions assume one
            // header row and rows of four per section.
            int position = 0;
            for (String key:sectionCounts.keySet()){
                Integer count = sectionCounts.get(key);
                sectionPositions.put(key,position);
                position = position+count;
            }


            buildSideIndex();
        }

        // Stores the number of grid rows per section, plus one for its header
        private void computeSectionCounts() {
            for (String key : sectionMap.keySet()){
                int count = sectionMap.get(key).size();
                // Rows round up: 9 apps make 9/4 = 2 rows plus one for the remainder, so 3 rows
                // and a stored count of 4.
                int rows = count/ 4;
                if(count % 4 != 0){
                    rows = rows+1;
                }
                sectionCounts.put(key,rows+1);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so later resumes do not reload again until it is
        // set once more.
        boolean isAddRemove = Launcher.preferences.getBoolean("IS_PACKAGE_ADDED_REMOVED",false);
        if(isAddRemove){
            Launcher.preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED",false).apply();
            // reloadApps replaces the section collections, so a removed app's section goes too.
            reloadApps();
        }
    }

    public void scrollToLetter(String charKey) {

        // Only the first character counts and it is upper-cased, so typing apple or A both jump to
        // A. A letter with no section leaves the selection where it is, and empty text returns to
        // the top.
        if (!charKey.equals("")) {
            String key = charKey.substring(0, 1).toUpperCase();
            for (String titleKey:sectionPositions.keySet()){
                if (titleKey.equals(key)) {
                    int position = sectionPositions.get(key);
                    appList.setSelection(position);
                    break;
                }
            }

        } else
            appList.setSelection(0);
    }
}
