/*
 * Adapts a map of section titles to app lists into rows for an AbsListView: each section yields
 * one header row followed by rows of four app cells. getCount fills sectionRowCounts. The private
 * position helpers walk the map in its iteration order, using those counts to turn a list position
 * into a section, a header flag and a row index. getView builds or recycles a header or a row,
 * fills each cell's label, icon and ItemTag, and hides cells past the end of a section. Taps
 * launch the tagged app; long presses show an app card in the shared popup container.
 */
package com.welrovan.torment.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.torment.AppInfo;
import com.welrovan.torment.AppUtils;
import com.welrovan.torment.Launcher;
import com.welrovan.torment.LauncherState;
import com.welrovan.torment.R;
import com.welrovan.torment.colors.AppCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class GridAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

    private int width = -1;
    private int cellWidth = -1;
    private int columns = -1;
    /**
     * Section title to apps. The adapter reads this map as given and does not copy it.
     */
    private HashMap<String, ArrayList<AppInfo>> sections = null;
    /**
     * This is rebuilt by every getCount call. The helpers below need it filled before any other
     * position lookup, or get() returns null and unboxing fails.
     */
    private LinkedHashMap<String, Integer> sectionRowCounts = new LinkedHashMap<String, Integer>();
    private Context context = null;
    int padding = 0;
    /**
     * Stays null unless something sets it. The click handlers check for null before notifying.
     */
    private OnItemActionListener actionListener = null;
    String colorCode;
    public GridAdapter(Context context, HashMap<String, ArrayList<AppInfo>> itemList, int width, String colorCode) {
        sections = itemList;
        this.width = width;
        columns = 4;
        this.colorCode = colorCode;
        this.context = context;
        // Converts 45 density units to pixels using the horizontal dpi. For example, xdpi 320
        // gives 90.
        padding = Math.round((context.getResources().getDisplayMetrics().xdpi / 160.0F) * 45);
        // Width of each item cell, after an equal share of the padding is taken. Width 1080 with
        // padding 90 gives 270 - 22 = 248.
        cellWidth = this.width/columns-padding/columns;
    }
    @Override
    public boolean onLongClick(View view) {
        ItemTag tag = (ItemTag) view.getTag();
        if (actionListener != null) {
            actionListener.onItemAction(tag.section, tag.position, tag.itemView);
        }
        RelativeLayout overlay = (RelativeLayout) LauncherState.popupContainer.getChildAt(0);
        overlay.removeAllViews();
        overlay.addView(AppCardView.buildAppCard(Launcher.appContext, Launcher.screenWidth, tag.label, tag.key, colorCode));
        LauncherState.popupContainer.setVisibility(View.VISIBLE);
        return true;
    }
    @Override
    public int getCount() {
        sectionRowCounts.clear();
        // one header row per section plus the rows needed for its items
        int tot = sections.size();
        Iterator<String> iterator = sections.keySet().iterator();

        while (iterator.hasNext()) {
            String sectionTitle = iterator.next();
            ArrayList<AppInfo> items = sections.get(sectionTitle);

            // This is a ceiling division. For example, 9 items over 4 columns gives 2 + 1 = 3
            // rows, so that section takes 4 list positions. An empty section contributes only its
            // header.
            int rows = items.size() / columns;
            if ((items.size() % columns) != 0) {
                rows++;
            }

            sectionRowCounts.put(sectionTitle, rows);
            tot += rows;
        }

        return tot;
    }
    @Override
    public Object getItem(int position) {
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        boolean isHeader = isHeaderPosition(position);

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (isHeader) {
                view = new LoadingView(context);
                // The header spans the screen width less the padding, and is one tenth of the
                // screen width tall.
                view.setLayoutParams(new AbsListView.LayoutParams(Launcher.screenWidth-padding, Launcher.screenWidth/10));
                view.setBackgroundColor(Color.TRANSPARENT);
            } else {
                view = inflater.inflate(R.layout.list_row, null);
                LinearLayout rowLayout = view
                        .findViewById(R.id.row_item);
                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(Launcher.screenWidth-padding, ViewGroup.LayoutParams.WRAP_CONTENT));
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setGravity(android.view.Gravity.CENTER);
                for (int i = 0; i < columns; i++) {
					RelativeLayout cell = new RelativeLayout(context);
                    // These RelativeLayout params are replaced by the LinearLayout params given to
                    // addView below. childWidth still sizes the frame, the icon and the label
                    // padding.
                    int childWidth = Launcher.screenWidth/5;
                    cell.setLayoutParams(new RelativeLayout.LayoutParams(childWidth, childWidth));
                    cell.setBackgroundColor(Color.TRANSPARENT);
                    CornerFrameView frameView = new CornerFrameView(context,colorCode);
                    // The frame is two thirds of childWidth, centred horizontally and nudged down
                    // by childWidth/15.
                    RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(childWidth-(childWidth/3), childWidth-(childWidth/3));
                    frameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    frameView.setLayoutParams(frameParams);
                    frameView.setY(childWidth/15);
                    frameView.setBackgroundColor(Color.TRANSPARENT);
                    cell.addView(frameView);
					ImageView icon = new ImageView(context);
					RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(childWidth-(childWidth/3), childWidth-(childWidth/3));
					iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					icon.setLayoutParams(iconParams);
					int iconPadding = childWidth/5;
					icon.setPadding(iconPadding,iconPadding,iconPadding,iconPadding);
					// The icon must be the frame's only child, because the fill step below reads
					// frame.getChildAt(0) as the ImageView.
					frameView.addView(icon);
					TextView tv = new TextView(context);
					RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					labelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					tv.setLayoutParams(labelParams);
					tv.setTextColor(Color.parseColor("#ffffff"));
					tv.setMaxLines(1);
					tv.setEllipsize(TextUtils.TruncateAt.END);
					tv.setGravity(android.view.Gravity.CENTER);
					tv.setPadding(width/60,0,width/60,0);
					AppUtils.applyLabelFont(context,Launcher.screenWidth/30,tv,false);
					// The label is the cell's second child (index 1), which the fill step casts to
					// TextView.
					cell.addView(tv);
                    rowLayout.addView(cell, new LinearLayout.LayoutParams(cellWidth, cellWidth));
                    // empty spacer between cells, so items sit at even child indices
                    if (i < (columns-1)) {
                        cell = new RelativeLayout(context);
                        cell.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));

                        rowLayout.addView(cell);
                    }
                }

            }
        }
        final String sectionTitle = getSectionAt(position);

        if (isHeader) {
            TextView tv = (TextView) view;
            tv.setGravity(android.view.Gravity.CENTER);
            tv.setText(sectionTitle);
            tv.setTextColor(Color.WHITE);
        } else {
            LinearLayout rowLayout = view
                    .findViewById(R.id.row_item);
            boolean last = isLastRowOfSection(position);
            int row = getRowIndexInSection(position);
            ArrayList<AppInfo> sectionItems = sections.get(sectionTitle);
            // Index of the first app on this row. Row 2 starts at item 8.
            int idx = columns * row;

            // This walks all seven children, but only the even indices are cells. idx advances
            // once per cell, so the cells take items idx, idx+1, idx+2 and idx+3.
            for (int i = 0; i < (columns*2)-1; i++) {
				RelativeLayout cell = (RelativeLayout) rowLayout.getChildAt(i);
				cell.setVisibility(View.VISIBLE);
				if(i%2 == 0){
					// When idx is past the end of the section, the cell keeps any text and icon
					// from a recycled row. The last-row step below hides such cells.
					if(sectionItems.size()>idx){
						String name = sectionItems.get(idx).getLabel();
						TextView tv = (TextView) cell.getChildAt(1);
						tv.setText(name);
					}
					RelativeLayout frame = (RelativeLayout) cell.getChildAt(0);
					ImageView icon = (ImageView) frame.getChildAt(0);
                    if(sectionItems.size()>idx){
                        AppUtils.loadIconInto(parent.getContext(),icon, sectionItems.get(idx).getActivityName() + "##" + sectionItems.get(idx).getPackageName());
                    }
                    // A fresh tag is attached to the icon, so both click handlers can find the
                    // section, the index and the cell. key and label stay null for cells with no
                    // app.
                    ItemTag tag = new ItemTag();
                    tag.section = sectionTitle;
                    tag.position = idx;
                    tag.itemView = cell;
                    if(sectionItems.size()>idx){
                        tag.key = sectionItems.get(idx).getActivityName() + "##" + sectionItems.get(idx).getPackageName();
                        tag.label = sectionItems.get(idx).getLabel();
                    }
                    icon.setTag(tag);
					icon.setOnClickListener(this);
                    icon.setOnLongClickListener(this);
                    idx++;
				}
            }

            if (last) {
                // hide the unused cells (and spacers) of a partially filled last row
                int remainingGridItems = (sections.get(sectionTitle).size()) % columns;
                if (remainingGridItems > 0) {
                    int start = (remainingGridItems - 1);
                    start += remainingGridItems;
                    for (int i = start; i < rowLayout.getChildCount(); i++) {
                        View tv = rowLayout.getChildAt(i);
                        tv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        return view;
    }
    /**
     * Each section occupies its row count plus one header position. Relative to the section start,
     * position equals that row count exactly on its last row. With sections A (3 rows) and B,
     * position 3 is A's last row and 4 is B's header.
     */
    private boolean isLastRowOfSection(int position) {
        Iterator<String> iterator = sections.keySet().iterator();

        while (iterator.hasNext()) {
            String sectionTitle = iterator.next();
            int rowsForSection = (sectionRowCounts.get(sectionTitle)) + 1;

            if (position == (rowsForSection - 1)) {
                return true;
            }

            position -= rowsForSection;
        }

        return false;
    }
    private boolean isHeaderPosition(int position) {
        // Subtracting each section's span lands position on exactly 0 only at a section start.
        // Positions past the end go negative and yield false.
        Iterator<String> iterator = sections.keySet().iterator();

        while (iterator.hasNext()) {
            String sectionTitle = iterator.next();

            int rowsForSection = (sectionRowCounts.get(sectionTitle)) + 1;

            if (position == 0) {
                return true;
            }

            position -= rowsForSection;
        }
        return false;
    }
    private String getSectionAt(int position) {
        // Returns the first section whose span still contains the position, or null past the last
        // section.
        Iterator<String> iterator = sections.keySet().iterator();

        while (iterator.hasNext()) {
            String sectionTitle = iterator.next();

            int rowsForSection = (sectionRowCounts.get(sectionTitle)) + 1;

            if (position < rowsForSection) {
                return sectionTitle;
            }

            position -= rowsForSection;
        }

        return null;
    }
    private int getRowIndexInSection(int position) {
        // Returns the row index within the section after skipping its header: the first item row
        // is 0, and the header itself gives -1.
        Iterator<String> iterator = sections.keySet().iterator();

        while (iterator.hasNext()) {
            String sectionTitle = iterator.next();

            int rowsForSection = (sectionRowCounts.get(sectionTitle)) + 1;

            if (position < rowsForSection) {
                return (position - 1);
            }

            position -= rowsForSection;
        }

        return -1;
    }
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }
    @Override
    public boolean isEnabled(int position) {
        return false;
    }
    @Override
    public void onClick(View view) {
        ItemTag tag = (ItemTag) view.getTag();
        if (actionListener != null) {
            actionListener.onItemAction(tag.section, tag.position, tag.itemView);
        }
        if(tag.key != null){
            AppUtils.launchTarget(context, tag.key);
        }
    }
    public interface OnItemActionListener {
        /**
         * Receives the section title, the item index within that section and the cell view.
         */
        public void onItemAction(String section, int position, View child);
    }
    /**
     * Per-icon data set in getView and read back by both click handlers.
     */
    public static class ItemTag {
        String section;
        int position;
        View itemView;
        String key;
        String label;
    }
}
