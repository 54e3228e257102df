/*
 * Feeds a ListView two kinds of row, letter headers and apps, from a list given to setItems, which
 * must be called before the list asks for a count. getItemViewType marks headers as type 1 and
 * apps as type 0. Because getViewTypeCount reports 2, the list recycles each kind only into rows
 * of the same kind, which is why getView can reuse convertView without checking its layout. App
 * rows are sized from the screen width and tagged with the app's activity##package string and
 * label for click handlers.
 */
package com.welrovan.torment.bindapp;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.welrovan.torment.AppInfo;
import com.welrovan.torment.AppUtils;
import com.welrovan.torment.Launcher;
import com.welrovan.torment.R;

import java.util.List;

public class BindAppAdapter extends BaseAdapter {
    public static abstract class ListItem {
    }

    /**
     * Header row holding the section label to display.
     */
    public final static class SectionItem extends ListItem {
        public final String label;

        public SectionItem(String label) {
            this.label = label;
        }

    }

    public final static class AppItem extends ListItem {
        public final AppInfo info;

        public AppItem(AppInfo info) {
            this.info = info;
        }
    }

    /**
     * setItems keeps the caller's list as given, and it must not be null when getCount runs.
     */
    private List<ListItem> items;


    public void setItems(List<ListItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.getItemAt(i);
    }

    public ListItem getItemAt(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are simply the positions.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        return this.getItemAt(i) instanceof SectionItem ? 1 : 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        final int rowType = this.getItemViewType(i);


        if (rowType == 0) {
            // A null inflater leaves convertView null, and that null row is returned.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (layoutInflater != null) {
                    convertView = layoutInflater.inflate(R.layout.row_item, parent, false);
                }
            }
            if (convertView != null) {
                TableRow tr = convertView.findViewById(R.id.tableRow2);
                tr.setBackgroundColor(Color.TRANSPARENT);
                TableLayout tl = convertView.findViewById(R.id.llContainer2);
                tl.setBackgroundColor(Color.TRANSPARENT);

                final AppItem app = (AppItem) this.getItemAt(i);
                final TextView appLabel = convertView.findViewById(R.id.appNameTextView);
                // The font size uses BindAppActivity's screen width, while the icon box uses the
                // launcher's.
                int clabelViewFontsize = BindAppActivity.screenWidth / 25;
                AppUtils.applyLabelFont(BindAppActivity.context, clabelViewFontsize,appLabel,false);
                appLabel.setBackgroundColor(Color.TRANSPARENT);
                LinearLayout lallappsicon = convertView.findViewById(R.id.allappsicon);
                // A square icon box an eighth of the screen width, padded by a quarter of that;
                // for example, 1080 px gives 135 with 33 padding.
                int layoutSize = Launcher.screenWidth / 8;

                lallappsicon.getLayoutParams().width = layoutSize;
                lallappsicon.getLayoutParams().height =layoutSize;
                int viewPadding = layoutSize / 4;
                lallappsicon.setPadding(viewPadding,viewPadding,viewPadding,viewPadding);


                appLabel.setTextColor(Color.parseColor("#FFFFFF"));
                appLabel.setText(app.info.getLabel());
                final ImageView appIcon = convertView.findViewById(R.id.appIconImageView);
                AppUtils.loadIconInto(Launcher.appContext, appIcon, app.info.getActivityName() + "##" + app.info.getPackageName());
                // Tags carry the "activity##package" string and the label under keys that click
                // handlers read back from the row view.
                convertView.setTag(R.string.ACTIVITY_AND_PKG_STR_TAG, app.info.getActivityName() + "##" + app.info.getPackageName());
                convertView.setTag(R.string.ALL_APP_APP_NAME, app.info.getLabel());
            }
        } else {
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (layoutInflater != null) {
                    convertView = layoutInflater.inflate(R.layout.listview_row_section, parent, false);
                }
            }
            if (convertView != null) {
                ((TextView) convertView.findViewById(R.id.sectionTextView)).setText(((SectionItem) this.getItemAt(i)).label);
            }

        }

        return convertView;
    }

}
