/*
 * Backs a ListView that mixes app rows and section headers, both held as ListItem subclasses in
 * one list. getItemViewType maps AppItem to 0 and SectionItem to 1, so ListView hands each row a
 * recycled view of its own type before getView binds it. App rows are sized from
 * Launcher.screenWidth, get their icon through AppUtils.loadIconInto, and are tagged with an
 * "activity##package" spec and the label. setItems must run before the list asks for its count.
 */
package com.welrovan.torment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

    /**
     * Null until setItems is called, and getCount reads it with no check.
     */
    private List<ListItem> items;

    public void setItems(List<ListItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return getItemAt(pos);
    }

    public ListItem getItemAt(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Ids are plain positions, so they change whenever the list is replaced or reordered.
        return pos;
    }

    /**
     * ViewTypes are start from 0.
     * For example, there has 3 different viewType 0, 1, 2, then return 3.
     */
    @Override
    public int getViewTypeCount() {
        // One type for each ListItem subclass handled in getView: app rows and section rows.
        return 2;
    }

    /**
     * The number of type returned by this function shouldn't exceed {@link #getViewTypeCount()}.
     */
    @Override
    public int getItemViewType(int pos) {
        ListItem item = getItemAt(pos);
        if (item instanceof SectionItem) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewgroup) {

        int type = getItemViewType(pos);

        View v = convertView;

        // Relies on getItemViewType, so a recycled convertView here was inflated from row_item.
        if (type == 0) { // AppItem
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) viewgroup.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (vi != null) {
                    v = vi.inflate(R.layout.row_item, viewgroup, false);
                }
            }

            final AppItem item = (AppItem) getItemAt(pos);
            if (v != null) {
                TextView label = v.findViewById(R.id.appNameTextView);
                // Label text size is a pixel value from the screen width, for example 1080 / 25 =
                // 43 px.
                AppUtils.applyLabelFont(Launcher.appContext, Launcher.screenWidth / 25, label, false);
                LinearLayout iconLayout = v.findViewById(R.id.allappsicon);
                // The icon box is a square one sixth of the screen width with a fifth of that as
                // padding; at width 1080 that is 180 px with 36 px padding, and the image below
                // gets 18 px.
                iconLayout.getLayoutParams().width = Launcher.screenWidth / 6;
                iconLayout.getLayoutParams().height = Launcher.screenWidth / 6;
                int padding = iconLayout.getLayoutParams().height / 5;
                iconLayout.setPadding(padding, padding, padding, padding);
                iconLayout.setBackgroundColor(Color.TRANSPARENT);
                label.setTextColor(Color.parseColor("#FFFFFF"));
                label.setText(item.info.getLabel());

                ImageView imageView = v.findViewById(R.id.appIconImageView);
                imageView.setPadding(iconLayout.getLayoutParams().height / 10, iconLayout.getLayoutParams().height / 10, iconLayout.getLayoutParams().height / 10, iconLayout.getLayoutParams().height / 10);
                // The "activity##package" key makes loadIconInto take the activity-icon path when
                // no category mapping matches.
                AppUtils.loadIconInto(Launcher.appContext, imageView, item.info.getActivityName() + "##" + item.info.getPackageName());

                // The view carries the same spec and the label so code that gets only the row view
                // can launch or name the app.
                v.setTag(R.string.ACTIVITY_AND_PKG_STR_TAG, item.info.getActivityName() + "##" + item.info.getPackageName());
                v.setTag(R.string.ALL_APP_APP_NAME, item.info.getLabel());
            }
        } else { // SectionItem
            // Section rows reuse a convertView of their own type and only inflate when none is
            // given; the title is bound either way.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) viewgroup.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (vi != null) {
                    v = vi.inflate(R.layout.row_section, viewgroup, false);
                }
            }
            if (v != null) {
                ((TextView) v.findViewById(R.id.sectionTextView)).setText(((SectionItem) getItemAt(pos)).title);
            }

        }
        return v;
    }

    public static final class AppItem extends ListItem {
        public final AppInfo info;

        public AppItem(final AppInfo info) {
            this.info = info;
        }
    }

    public static final class SectionItem extends ListItem {
        public final String title;

        public SectionItem(String title) {
            this.title = title;
        }
    }

    /**
     * Common base so one list and one adapter can hold both row kinds.
     */
    public static abstract class ListItem {
        // empty
    }
}
