/*
 * Builds a full-screen scrolling list of language names on a background colour taken from the
 * intent, with one white text row per name. Row i is paired with the entry at the same index of a
 * second resource array. A tap writes that code, the name and a changed flag to the app's private
 * preferences, then closes the screen.
 */
package com.welrovan.torment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Lists the languages on the theme colour given in the "themeColor" extra. A tap stores the
 * language for the launcher, which recreates in it on its next resume.
 */
public class LanguageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final String[] names = getResources().getStringArray(R.array.languageNames);
        // This array must hold at least as many entries as the names array, since row i reads
        // codes[i] when it is tapped.
        final String[] codes = getResources().getStringArray(R.array.languageCodes);
        int width = getResources().getDisplayMetrics().widthPixels;

        ScrollView scroll = new ScrollView(this);
        scroll.setFillViewport(true);
        // The extra carries hex digits without the hash, so FF3366 becomes #FF3366. It must be
        // present for parseColor to accept the string.
        scroll.setBackgroundColor(Color.parseColor("#" + getIntent().getStringExtra("themeColor")));
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);

        for (int i = 0; i < names.length; i++) {
            final int index = i;
            TextView row = new TextView(this);
            row.setText(names[i]);
            row.setTextColor(Color.WHITE);
            // Sizes scale with screen width. At 1080 pixels the row gets 54 pixels of padding left
            // and right and 36 top and bottom, and 54 is also passed to applyLabelFont.
            row.setPadding(width / 20, width / 30, width / 20, width / 30);
            AppUtils.applyLabelFont(this, width / 20, row, false);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSharedPreferences("com.welrovan.torment", Context.MODE_PRIVATE).edit()
                            .putString("LANGUAGE_CODE", codes[index])
                            .putString("LANGUAGE_NAME", names[index])
                            .putBoolean("IS_LANGUAGE_CHANGED", true).apply();
                    finish();
                }
            });
            list.addView(row);
        }
        setContentView(scroll);
    }
}
