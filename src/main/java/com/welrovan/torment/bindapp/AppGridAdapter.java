/*
 * Feeds a ListView with a sectioned icon grid, where each key of the map gets one header position
 * followed by enough rows to hold its apps four per row. getCount fills sectionSizes with each
 * section's row count. The position helpers walk the map's keys in that same order, subtracting
 * each section's header-plus-rows block, to tell whether a position is a header, which section it
 * belongs to and which row it is. getView builds or reuses a header or row view and fills the
 * row's cells from the section's list, tagging each icon with a ViewHolder. Tapping an icon binds
 * that app through AppUtils.assignTile and closes the binding activity.
 */
package com.welrovan.torment.bindapp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrovan.torment.Launcher;
import com.welrovan.torment.R;
import com.welrovan.torment.LauncherState;
import com.welrovan.torment.AppInfo;
import com.welrovan.torment.AppUtils;
import com.welrovan.torment.views.CornerFrameView;
import com.welrovan.torment.views.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Acts as both the adapter and the click listener for every icon it fills, so one instance handles
 * all taps.
 */
public class AppGridAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    /**
     * The -1 defaults are always replaced in the constructor; cellWidth is totalWidth split evenly
     * over the columns.
     */
    private int totalWidth = -1, cellWidth = -1, columns = -1;
    /**
     * The key iteration order of this map sets the on-screen order of sections, and every position
     * helper relies on walking it in that same order.
     */
    private HashMap<String, ArrayList<AppInfo>> sectionItems = null;
    /**
     * Rows per section, rebuilt on each getCount; the helpers read it, so getCount must have run
     * since the map last changed, as ListView does when the adapter is set.
     */
    private LinkedHashMap<String, Integer> sectionSizes = new LinkedHashMap<>();
    int iconSize = 0;
    private String themeColor;

    public AppGridAdapter(Context context, HashMap<String, ArrayList<AppInfo>> sectionItems,
                           int totalWidth, String themeColor) {
        this.sectionItems = sectionItems;
        this.totalWidth = totalWidth;
        this.columns = 4;
        this.themeColor = themeColor;
        this.context = context;
        // Scales 45 by the horizontal density relative to 160 dpi, so an xdpi of 320 gives 90
        // pixels.
        iconSize = Math.round(context.getResources().getDisplayMetrics().xdpi / 160f * 45f);
        // Integer division: a totalWidth of 972 gives cells of 243 pixels, and any remainder is
        // dropped.
        cellWidth = this.totalWidth / columns;
    }

    // returns total number of entries, section headers plus rows
    @Override
    public int getCount() {
        int count = 0;
        sectionSizes.clear();
        // Starts with one position per section for its header.
        count = sectionItems.size();

        for (String section : sectionItems.keySet()) {
            int apps = sectionItems.get(section).size();
            // Rounds up: 6 apps over 4 columns give 1 row, and the remainder of 2 adds a second;
            // an empty section gets 0 rows but still counts its header.
            int rows = apps / columns;
            if (apps % columns != 0) {
                rows = rows + 1;
            }
            sectionSizes.put(section, rows);
            count = count + rows;
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        // Positions serve as their own items and ids, since getView derives everything from the
        // position itself.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static int currentPosition;

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        currentPosition = position;
        View view = null;
        // Decided first because both the kind of view to build and the later cast depend on it.
        boolean isSection = isSectionHeader(position);

        // -- Shell generation when no view is reused, not populating it yet
        if (itemView == null)
        {
            //inflating view
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (isSection)
            {
                //Header
                LoadingView textView = new LoadingView(context);
                // The header spans the full screen width and is a tenth of it tall, for example
                // 108 pixels on a 1080-pixel screen.
                textView.setLayoutParams(new AbsListView.LayoutParams(
                        Launcher.screenWidth, (Launcher.screenWidth / 10)));
                view = textView;
                textView.setBackgroundColor(Color.TRANSPARENT);
            }else
            { //Row
                LinearLayout rowView = (LinearLayout)mInflater.inflate(R.layout.gridview_list_row, null);
                view = rowView;
                LinearLayout row = rowView.findViewById(R.id.gridview_row_item);
                row.setLayoutParams(new LinearLayout.LayoutParams(
                        Launcher.screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER);
                // Builds the fixed child layout that the fill step indexes into: cell, spacer,
                // cell, spacer, cell, spacer, cell for four columns, so cells sit at even indexes
                // and spacers at odd ones.
                for (int i = 0; i < columns; i++) {
                    // On a 1080-pixel screen the tile is 216, the framed square 144 (two thirds of
                    // it), the frame sits 14 down, the icon padding is 36 and the label sits 162
                    // down.
                    int iconTileSize = Launcher.screenWidth / 5;
                    RelativeLayout app = new RelativeLayout(context);
                    RelativeLayout.LayoutParams rootContainerParam = new RelativeLayout
                            .LayoutParams(iconTileSize, iconTileSize);
                    app.setLayoutParams(rootContainerParam);
                    // The frame must be the cell's child 0 and hold the icon as its own child 0,
                    // and the label must be child 1, because the fill step reads them by those
                    // indexes.
                    CornerFrameView tile = new CornerFrameView(context, Launcher.themeColor);
                    RelativeLayout.LayoutParams iconTileParams = new RelativeLayout
                            .LayoutParams((iconTileSize - iconTileSize / 3), (iconTileSize - iconTileSize / 3));
                    iconTileParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    tile.setLayoutParams(iconTileParams);
                    tile.setY(iconTileSize/15);
                    tile.setBackgroundColor(Color.TRANSPARENT);
                    app.addView(tile);
                    ImageView icon = new ImageView(context);
                    RelativeLayout.LayoutParams iconParams = new RelativeLayout
                            .LayoutParams((iconTileSize - iconTileSize / 3), (iconTileSize - iconTileSize / 3));
                    iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    icon.setLayoutParams(iconParams);
                    icon.setPadding(iconTileSize / 6, iconTileSize / 6, iconTileSize / 6, iconTileSize / 6);
                    tile.addView(icon);
                    TextView textView = new TextView(context);
                    RelativeLayout.LayoutParams labelParams = new RelativeLayout
                            .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(labelParams);
                    textView.setTextColor(Color.WHITE);
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setY(iconTileSize-iconTileSize/4);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(totalWidth/60, 0, totalWidth/60, 0);
                    AppUtils.applyLabelFont(context, Launcher.screenWidth/30, textView, false);
                    app.addView(textView);
                    // These params replace the ones set on the cell above, so each cell ends up
                    // cellWidth square.
                    row.addView(app, new LinearLayout.LayoutParams(cellWidth, cellWidth));
                    // No spacer follows the last cell, which keeps the child count at columns*2-1,
                    // the count the fill loop expects.
                    if(i < columns -1) {
                        // The spacer is a RelativeLayout because the fill loop casts every child
                        // to RelativeLayout, spacers included.
                        View space = new RelativeLayout(context);
                        row.addView(space, new RelativeLayout.LayoutParams(0, 0));
                    }
                }
            }
        } else {
            // A recycled view comes from the same view type as this position, per getItemViewType,
            // so the header or row casts below match it.
            view = itemView;//reuse
        }

        // Both kinds need the section: the header shows it and a row uses it to pick its app list.
        String section = getSectionName(position);
        if (isSection)
        {
            TextView textView = (TextView) view;
            textView.setGravity(Gravity.CENTER);
            textView.setText(section);
            textView.setTextColor(Color.WHITE);
        }else
        {

            LinearLayout rowView = (LinearLayout)view;
            LinearLayout row = rowView.findViewById(R.id.gridview_row_item);
            boolean isEnd = isSectionEnd(position);
            ArrayList<AppInfo> items = sectionItems.get(section);
            // The row index within the section times columns gives this row's first app; for
            // example, the second row of a section starts at app 4.
            int startIndex = getSectionItemIndex(position) * columns;
            // Makes every child visible again so that a recycled view that was once a short last
            // row shows all its cells; only the even children are app cells.
            for (int i = 0; i < columns*2-1; i++) {
                RelativeLayout application = (RelativeLayout)row.getChildAt(i);
                application.setVisibility(View.VISIBLE);
                if(i%2 == 0) {
                    // Cells past the end of the list keep whatever a recycled view held; on a
                    // section's last row they are hidden below.
                    if (items.size() > startIndex) {
                        String label = items.get(startIndex).getLabel();
                        TextView textView = (TextView) application.getChildAt(1);
                        textView.setText(label);
                    }
                    RelativeLayout appTile = (RelativeLayout)application.getChildAt(0);
                    ImageView appIcon = (ImageView)appTile.getChildAt(0);
                    if (items.size() > startIndex) {
                        // The icon key joins the activity name and the package name with ##, the
                        // same key stored in the holder for the tap handler.
                        AppUtils.loadIconInto(parent.getContext(), appIcon, items.get(startIndex).getActivityName()
                                + "##" + items.get(startIndex).getPackageName());
                    }
                    // -- set ViewHolder
                    ViewHolder holder = new ViewHolder();
                    holder.section = section;
                    holder.position = startIndex;
                    holder.row = application;
                    if (items.size() > startIndex) {
                        holder.appKey = (items.get(startIndex).getActivityName()
                                + "##" + items.get(startIndex).getPackageName());
                        holder.label = items.get(startIndex).getLabel();
                    }
                    appIcon.setTag(holder);
                    // Clicks go to the icon rather than the list row, since isEnabled turns off
                    // row clicks.
                    appIcon.setOnClickListener(this);
                    startIndex++;
                }
            }


            // hide spaces in last row of section
            if (isEnd) {
                // Hides from the spacer after the last filled cell onward. With 6 apps, remainder
                // is 2, so children 3 to 6 are hidden; remainder 0 means a full row.
                int remainder = sectionItems.get(section).size() % columns;
                // INVISIBLE rather than GONE keeps the hidden cells' space, so the filled cells
                // stay in their columns.
                if (remainder > 0) {
                    for (int i = remainder + (remainder - 1); i < row.getChildCount(); i++) {
                        row.getChildAt(i).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        return view;
    }

    // static holder object for attaching to section row views
    private static class ViewHolder {
        String section;
        String appKey;
        String label;
        /**
         * Index of this cell's app within its section's list.
         */
        int position;
        View  row;
    }

    // check if given position corresponds to last row of a section
    private boolean isSectionEnd (int position) {
        for (String section : sectionItems.keySet()) {
            // Each section takes its rows plus one header position; with sections of 2 rows and 1
            // row, positions 0 to 2 belong to the first and 3 to 4 to the second, and 2 and 4 are
            // last rows.
            int rowsForSection = sectionSizes.get(section) + 1;
            if (position == rowsForSection - 1) {
                return true;
            }
            position = position - rowsForSection;
        }
        return false;
    }

    // check if given position corresponds to section header, not section row
    private boolean isSectionHeader (int position) {
        for (String section : sectionItems.keySet()) {
            int rowsForSection = sectionSizes.get(section) + 1;
            // After earlier blocks are subtracted, only a header lands exactly on zero; a position
            // past every block goes negative and ends false.
            if (position == 0) {
                return true;
            }
            position = position - rowsForSection;
        }
        return false;
    }

    // return section name
    private String getSectionName (int position) {
        for (String section : sectionItems.keySet()) {
            int rowsForSection = sectionSizes.get(section) + 1;
            if (position < rowsForSection) {
                return section;
            }
            position = position - rowsForSection;
        }
        // Null only for a position beyond getCount.
        return null;
    }

    // return specific item index, else -1
    private int getSectionItemIndex (int position) {
        for (String section : sectionItems.keySet()) {
            int rowsForSection = sectionSizes.get(section) + 1;
            if (position < rowsForSection) {
                // Minus one skips the header and gives a 0-based row index; a header itself would
                // give -1.
                return position - 1;
            }
            position = position - rowsForSection;
        }
        return -1;
    }

    public int getViewTypeCount() {
        // Two view types let ListView recycle headers only into headers and rows only into rows.
        return 2;
    }

    public int getItemViewType(int position) {
        return isSectionHeader(position) ? 0 : 1;
    }

    public boolean isEnabled(int position) {
        // Every position reports disabled, so the list never selects or clicks rows and taps reach
        // only the icon listeners.
        return false;
    }

    @Override
    public void onClick(View view) {
        try {
            // The tag is the ViewHolder that getView set on this icon.
            ViewHolder holder = (ViewHolder)view.getTag();
            AppUtils.assignTile(context, holder.appKey,
                    holder.label);
            if(LauncherState.popupContainer != null) {
                LauncherState.popupContainer.setVisibility(View.GONE);
            }
            // Closes the binding activity through its static reference once the tile is assigned.
            BindAppActivity.activity.finish();
            Toast.makeText(context, holder.label + " " +
                    context.getResources().getString(R.string.changedAppMsg), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception still closes the activity and hides the popup, but no toast is shown.
            BindAppActivity.activity.finish();
            if(LauncherState.popupContainer != null) {
                LauncherState.popupContainer.setVisibility(View.GONE);
            }
        }
    }
}
