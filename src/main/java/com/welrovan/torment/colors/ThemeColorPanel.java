package com.welrovan.torment.colors;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.torment.AppUtils;
import com.welrovan.torment.Launcher;
import com.welrovan.torment.LauncherState;
import com.welrovan.torment.R;
import com.welrovan.torment.customviews.BorderView;
import com.welrovan.torment.customviews.ScanFrameView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Builds the theme color panel: twelve preset swatches in three rows of four, then a button that
 * opens a free color picker. Every choice goes through saveThemeColor as six hex digits with no
 * leading '#'.
 */
public class ThemeColorPanel {

    /**
     * Returns a vertical root whose width is screenW minus a margin of screenW/40 on each side.
     * For example, screenW 1080 gives a margin of 27 and a width of 1026.
     */
    public static LinearLayout createColorPanel(Context context, int screenW, String welcomeMsg) {

        int widthMargin = screenW / 40;

        LinearLayout r = new LinearLayout(context);
        r.setLayoutParams(new LinearLayout.LayoutParams(screenW - widthMargin * 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        r.setOrientation(LinearLayout.VERTICAL);
        r.setGravity(Gravity.CENTER);

        ScanFrameView sv = new ScanFrameView(context, welcomeMsg, "");
        // Width and height are the same value, so the swatch block l is square.
        final int width  = Launcher.screenWidth, height = Launcher.screenWidth;

        sv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        sv.setBackgroundColor(0x0);

        r.addView(sv);

        GradientDrawable gdl = new GradientDrawable();
        gdl.setShape(GradientDrawable.RECTANGLE);
        // Color.parseColor throws IllegalArgumentException unless the text after '#' is 6 or 8 hex
        // digits. Launcher.themeColor must therefore hold bare hex, the same form saveThemeColor stores.
        gdl.setColor(Color.parseColor("#"+ Launcher.themeColor));
        gdl.setStroke(0, 0xFFFFFFFF);
        gdl.setCornerRadius(10f);
        sv.setBackgroundDrawable(gdl);

        // Sets the height unit for the "more colors" button, which is three times this. For
        // example, width 800 gives (400 - 80) / 7 = 45, so the button is 135 high.
        int mmin = ((width/2) - width/10)/7;

        LinearLayout l = new LinearLayout(context);
        l.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        l.setGravity(Gravity.CENTER_HORIZONTAL);
        l.setBackgroundColor(0x0);
        l.setOrientation(LinearLayout.VERTICAL);

        sv.addView(l);

        l.setX(0);
        // Moves the swatch block down a quarter of the frame height so it sits below the title.
        // The title starts at widthMargin and is height/8 tall.
        l.setY(height/4);

        TextView th = new TextView(context);
        th.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height/8));
        th.setText(context.getResources().getString(R.string.themes));
        th.setY(widthMargin);
        th.setTextColor(Color.WHITE);
        th.setEllipsize(TextUtils.TruncateAt.END);
        th.setMaxLines(1);
        th.setGravity(Gravity.CENTER);

        sv.addView(th);

        AppUtils.applyLabelFont(context, width/15, th, false);

        // Each swatch slot is a sixth of the width left after four margins. For example, width 800
        // and screenW 1080 give (800 - 108) / 6 = 115.
        int pwidth = (width - (widthMargin * 2) * 2) / 6;

        LinearLayout l1 = new LinearLayout(context);
        l1.setOrientation(LinearLayout.HORIZONTAL);
        l.addView(l1);

        l1.setGravity(Gravity.CENTER);

        TextView p1 = new TextView(context);

        // This one params object is shared by all twelve swatches, so changing it changes all of
        // them. With pwidth 115, each circle is 115 - 16 = 99 across, with a margin of 14 on every
        // side. That makes a row of four 4 × 127 = 508 wide.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pwidth - (pwidth/7), pwidth - (pwidth/7));
        lp.setMargins(pwidth/8, pwidth/8, pwidth/8, pwidth/8);

        p1.setLayoutParams(lp);

        GradientDrawable sh = new GradientDrawable();
        sh.setShape(GradientDrawable.OVAL);
        sh.setColor(Color.parseColor("#FF5E3A"));
        sh.setStroke(1, 0xFFFFFFFF);
        p1.setBackgroundDrawable(sh);

        l1.addView(p1);

        p1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each swatch's listener saves exactly the hex its circle is painted with, minus
                // the '#'. Keep the two literals in step when editing.
                saveThemeColor("FF5E3A");
            }
        });

        TextView p2 = new TextView(context);
        p2.setLayoutParams(lp);
        p2.setTextColor(Color.WHITE);

        GradientDrawable sh1 = new GradientDrawable();
        sh1.setShape(GradientDrawable.OVAL);
        sh1.setColor(Color.parseColor("#FFCD02"));
        sh1.setStroke(1, 0xFFFFFFFF);
        p2.setBackgroundDrawable(sh1);

        l1.addView(p2);

        p2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("FFCD02");
            }
        });

        TextView p3 = new TextView(context);
        p3.setLayoutParams(lp);
        p3.setTextColor(Color.WHITE);

        GradientDrawable sh2 = new GradientDrawable();
        sh2.setShape(GradientDrawable.OVAL);
        sh2.setColor(Color.parseColor("#0BD318"));
        sh2.setStroke(1, 0xFFFFFFFF);
        p3.setBackgroundDrawable(sh2);

        l1.addView(p3);

        p3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("0BD318");
            }
        });

        TextView p4 = new TextView(context);
        p4.setLayoutParams(lp);
        p4.setTextColor(Color.WHITE);

        GradientDrawable sh3 = new GradientDrawable();
        sh3.setShape(GradientDrawable.OVAL);
        sh3.setColor(Color.parseColor("#87cefa"));
        sh3.setStroke(1, 0xFFFFFFFF);
        p4.setBackgroundDrawable(sh3);

        l1.addView(p4);

        p4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("87cefa");
            }
        });

        LinearLayout l2 = new LinearLayout(context);
        l2.setOrientation(LinearLayout.HORIZONTAL);
        l.addView(l2);

        l2.setGravity(Gravity.CENTER);

        TextView p5 = new TextView(context);
        p5.setLayoutParams(lp);

        GradientDrawable sh4 = new GradientDrawable();
        sh4.setShape(GradientDrawable.OVAL);
        sh4.setColor(Color.parseColor("#5856D6"));
        sh4.setStroke(1, 0xFFFFFFFF);
        p5.setBackgroundDrawable(sh4);

        l2.addView(p5);

        p5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("5856D6");
            }
        });

        TextView p6 = new TextView(context);
        p6.setLayoutParams(lp);

        GradientDrawable sh5 = new GradientDrawable();
        sh5.setShape(GradientDrawable.OVAL);
        sh5.setColor(Color.parseColor("#FF2D55"));
        sh5.setStroke(1, 0xFFFFFFFF);
        p6.setBackgroundDrawable(sh5);

        l2.addView(p6);

        p6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("FF2D55");
            }
        });

        TextView p7 = new TextView(context);
        p7.setLayoutParams(lp);

        GradientDrawable sh6 = new GradientDrawable();
        sh6.setShape(GradientDrawable.OVAL);
        sh6.setColor(Color.parseColor("#C86EDF"));
        sh6.setStroke(1, 0xFFFFFFFF);
        p7.setBackgroundDrawable(sh6);

        l2.addView(p7);

        p7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("C86EDF");
            }
        });

        TextView p8 = new TextView(context);
        p8.setLayoutParams(lp);

        GradientDrawable sh7 = new GradientDrawable();
        sh7.setShape(GradientDrawable.OVAL);
        sh7.setColor(Color.parseColor("#FF3B30"));
        sh7.setStroke(1, 0xFFFFFFFF);
        p8.setBackgroundDrawable(sh7);

        l2.addView(p8);

        p8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("FF3B30");
            }
        });

        LinearLayout l3 = new LinearLayout(context);
        l3.setOrientation(LinearLayout.HORIZONTAL);
        l.addView(l3);

        l3.setGravity(Gravity.CENTER);

        TextView p9 = new TextView(context);
        p9.setLayoutParams(lp);

        GradientDrawable sh8 = new GradientDrawable();
        sh8.setShape(GradientDrawable.OVAL);
        sh8.setColor(Color.parseColor("#A4E786"));
        sh8.setStroke(1, 0xFFFFFFFF);
        p9.setBackgroundDrawable(sh8);

        l3.addView(p9);

        p9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("A4E786");
            }
        });

        TextView p10 = new TextView(context);
        p10.setLayoutParams(lp);

        GradientDrawable sh9 = new GradientDrawable();
        sh9.setShape(GradientDrawable.OVAL);
        sh9.setColor(Color.parseColor("#D1EEFC"));
        sh9.setStroke(1, 0xFFFFFFFF);
        p10.setBackgroundDrawable(sh9);

        l3.addView(p10);

        p10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("D1EEFC");
            }
        });

        TextView p11 = new TextView(context);
        p11.setLayoutParams(lp);

        GradientDrawable sh10 = new GradientDrawable();
        sh10.setShape(GradientDrawable.OVAL);
        sh10.setColor(Color.parseColor("#E4DDCA"));
        sh10.setStroke(1, 0xFFFFFFFF);
        p11.setBackgroundDrawable(sh10);

        l3.addView(p11);

        p11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("E4DDCA");
            }
        });

        TextView p12 = new TextView(context);
        p12.setLayoutParams(lp);

        GradientDrawable sh11 = new GradientDrawable();
        sh11.setShape(GradientDrawable.OVAL);
        sh11.setColor(Color.parseColor("#EF4DB6"));
        sh11.setStroke(1, 0xFFFFFFFF);
        p12.setBackgroundDrawable(sh11);

        l3.addView(p12);

        p12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveThemeColor("EF4DB6");
            }
        });

        final BorderView bv = new BorderView(context);
        bv.setLayoutParams(new RelativeLayout.LayoutParams(screenW/2, mmin*3));
        bv.setBackgroundColor(0x0);
        bv.setGravity(Gravity.CENTER);

        l.addView(bv);

        RelativeLayout im = new RelativeLayout(context);
        RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        pl.addRule(RelativeLayout.CENTER_IN_PARENT);
        im.setLayoutParams(pl);
        im.setBackgroundColor(0x0);

        bv.addView(im);

        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on opaque green each time, not on the color currently saved.
                new AmbilWarnaDialog(Launcher.appContext, 0xff00ff00, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {}
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // Masking drops alpha, so the saved theme is always opaque. "%06X"
                        // zero-pads to six uppercase digits, and substring(1) strips the '#'. For
                        // example, 0xFF00FF00 becomes "#00FF00" and is stored as "00FF00".
                        saveThemeColor(String.format("#%06X", (0xFFFFFF & color)).substring(1));
                        // The popup container may not exist, so it is hidden only when non-null.
                        if(LauncherState.popupContainer != null) LauncherState.popupContainer.setVisibility(View.GONE);
                    }
                }).show();
            }
        });


        TextView tx1 = new TextView(context);
        RelativeLayout.LayoutParams txlp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tx1.setLayoutParams(txlp);
        tx1.setText(context.getResources().getString(R.string.moreColors));
        tx1.setTextColor(Color.WHITE);
        tx1.setGravity(Gravity.CENTER);

        im.addView(tx1);

        AppUtils.applyLabelFont(context, width/18, tx1, false);

        return r;
    }

    // Stores the chosen color and recreates the launcher activity so it takes effect.
    private static void saveThemeColor(String color) {
        // Stores the color under RUNNING_THEME_COLOR before recreate, so the rebuilt activity can
        // read it.
        Launcher.preferences.edit().putString("RUNNING_THEME_COLOR", color).apply();
        // An absent IS_STATUS_BAR_CHANGED counts as true, so the first save clears it to false.
        // Recreate runs on both branches.
        if(Launcher.preferences.getBoolean("IS_STATUS_BAR_CHANGED", true)) {
            Launcher.preferences.edit().putBoolean("IS_STATUS_BAR_CHANGED", false).apply();
            Launcher.activity.recreate();
        } else
            Launcher.activity.recreate();
    }


}
