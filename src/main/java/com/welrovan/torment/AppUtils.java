/*
 * Static helpers shared by the launcher: launching apps from spec strings, loading icons, building
 * and binding home-screen tiles, counters in Launcher.preferences for interstitial ads and the
 * rating prompt, and reading device status and date parts. A spec string holds one or more entries
 * separated by "|", each either a bare package name or "activity##package", and launchTarget,
 * tryLaunch, resolveLaunchablePackage and loadIconInto all parse that format. Shared state sits in
 * static fields of Launcher and LauncherState: the first child of popupContainer is the overlay
 * reused by the info panel and the rating view, and selectedView is the tile that assignTile
 * writes into.
 */
package com.welrovan.torment;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welrovan.torment.colors.NotFoundView;
import com.welrovan.torment.colors.RateUsView;
import com.welrovan.torment.customviews.CornerTriangleView;
import com.welrovan.torment.tiledb.TileStore;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppUtils {

    /**
     * Orders apps by custom name using the default locale's Collator, so sorting follows locale
     * rules rather than raw character codes. Collator.compare throws on null, so every AppInfo
     * must have a custom name, which getLaunchableApps sets.
     */
    public final static Comparator<AppInfo> appNameComparator = new Comparator<AppInfo>() {

        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(AppInfo a1, AppInfo a2) {
            return collator.compare(a1.getCustomName(), a2.getCustomName());
        }

    };

    public static void maybeShowAd(final Context context) {

        // The counter defaults to 5, so the first call goes straight to the ad path.
        int count = Launcher.preferences.getInt("ADS_COUNT_VALUE_KEY", 5);

        // After showAd resets the counter to 1, four calls raise it 1→2→3→4→5 and the fifth tries
        // to show again. If no ad is loaded yet, the counter stays at 5 and the next call tries
        // again.
        if (count >= 5) {
            if (Launcher.interstitialAd == null) {
                initAd(context);
            }
            requestAd();
            showAd();
        } else {
            count++;
            Launcher.preferences.edit().putInt("ADS_COUNT_VALUE_KEY", count).apply();
        }
    }

    /**
     * When an ad is closed, the listener requests the next one so that showAd can find a loaded ad
     * later.
     */
    public static void initAd(final Context context) {

        Launcher.interstitialAd = new InterstitialAd(context);
        Launcher.interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        Launcher.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestAd();
            }
        });
    }

    public static void showAd() {

        // Shows only an ad that has already finished loading, and restarts the count only when one
        // was shown.
        if (Launcher.interstitialAd.isLoaded()) {
            Launcher.interstitialAd.show();
            Launcher.preferences.edit().putInt("ADS_COUNT_VALUE_KEY", 1).apply();
        }
    }

    private static void requestAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Launcher.interstitialAd.loadAd(adRequest);
    }

    public static void maybeShowRating(final Context context, String colorCode) {

        // Once IS_RATING_DONE is set, the prompt never appears again.
        if (Launcher.preferences.getBoolean("IS_RATING_DONE", false)) {
            return;
        }

        int running = Launcher.preferences.getInt("APP_RATER_RUNNING_INDEX", 1);
        int target = Launcher.preferences.getInt("APP_RATER_TARGET_INDEX", 2);

        // With the defaults (running 1, target 2), the first call stores 2 and the second shows
        // the prompt. Mode 4 then sets target 6 and running 0, so six more calls count 1 to 6 and
        // the seventh shows it again.
        if (running >= target) {
            // Mode 4 ignores the running index passed here.
            updateRaterState(0, 4, Launcher.preferences);
            // Expects the first child of popupContainer to be a RelativeLayout overlay, which is
            // cleared so that only this view is shown.
            RelativeLayout overlay = (RelativeLayout) LauncherState.popupContainer.getChildAt(0);
            overlay.removeAllViews();
            overlay.addView(RateUsView.buildRateView(Launcher.appContext, Launcher.preferences, colorCode));
            LauncherState.popupContainer.setVisibility(View.VISIBLE);
        } else {
            updateRaterState(++running, 0, Launcher.preferences);
        }
    }

    /**
     * Shows the not-found panel for the spec in the shared overlay, replacing whatever it showed
     * before.
     */
    private static void showInfoPanel(final Context context, String pkg) {
        RelativeLayout overlay = (RelativeLayout) LauncherState.popupContainer.getChildAt(0);
        overlay.removeAllViews();
        overlay.addView(NotFoundView.buildNotFoundView(Launcher.appContext, Launcher.screenWidth, pkg, Launcher.themeColor));
        LauncherState.popupContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the app into the tile the user last pressed and saves the change through TileStore,
     * opening the store before the update and closing it after. The selected view must carry a
     * TILE_NUM tag, because the cast unboxes it.
     */
    public static void assignTile(final Context context, final String packgage, final String label) {

        if (LauncherState.selectedView != null) {
            int tileNum = (int) LauncherState.selectedView.getTag(R.string.TILE_NUM);
            bindTile(context, (RelativeLayout) LauncherState.selectedView, label, packgage, tileNum);

            final TileStore store = new TileStore(context);
            store.open();
            store.updateTile(tileNum, label, packgage);
            store.close();
        }

        // Cleared in every case, so a later assignment can't write into a stale tile.
        LauncherState.selectedView = null;
    }

    /**
     * Expects the icon ImageView as the layout's first child, as createAppTile adds it, and
     * rewrites all three tags used by the click listener.
     */
    public static void bindTile(final Context context, final RelativeLayout parentLayout, final String label, final String packgage, final int tileNum) {

        if( parentLayout != null) {
            loadIconInto(context, (ImageView)(parentLayout.getChildAt(0)), packgage);
            parentLayout.setTag(R.string.APP_NAME, label);
            parentLayout.setTag(R.string.APP_PACKAGE_NAME, packgage);
            parentLayout.setTag(R.string.TILE_NUM, tileNum);
        }
    }

    /**
     * Walks the "|" entries and returns the package of the first "activity##package" entry that is
     * installed. At the first entry without "##" it stops and takes the whole input string as the
     * candidate, which is an installed package only when the input is one bare name. If nothing
     * matches it falls back to "com.android.settings".
     */
    public static String resolveLaunchablePackage(final Context context, String pkg) {

        String result = null;
        String[] arr = pkg.split("\\|");
        for (int i = 0; i< arr.length; i++ ) {
            if( arr[i] != null && arr[i].contains("##")) {
                String[] arr2 = arr[i].split("##");
                if( isPackageInstalled(arr2[1], context)) {
                    return arr2[1];
                }
            } else {
                result = pkg;
                break;
            }
        }

        if( result != null && isPackageInstalled(result, context)) {
            return result;
        }

        return "com.android.settings";
    }

    /**
     * Sets the size in raw pixels. A time label tries the bundled digital font, and if loading it
     * throws, the catch falls back to normal sans-serif.
     */
    public static void applyLabelFont(Context context, int textSize, TextView textView, boolean isTime) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        try {
            if(isTime){
                Typeface digital = Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");
                if (digital != null) {
                    textView.setTypeface(digital);
                }
            } else{
                textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            }

        } catch (Exception e) {
            textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        }
    }

    /**
     * Same as applyLabelFont, but non-time labels and the fallback use bold sans-serif.
     */
    public static void applyBoldLabelFont(Context context, int textSize, TextView textView, boolean isTime) {

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        try {

            if(isTime){
                Typeface digital = Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");
                if (digital != null) {
                    textView.setTypeface(digital);
                }
            }else{
                textView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
            }
        } catch (Exception e) {
            textView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        }
    }

    /**
     * Opens the system details page for the package; if no activity handles that intent, it opens
     * the general list of installed apps.
     */
    public static void openAppSettings(Context context, String packageName)  {

        try {
            Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + packageName);
            settingsIntent.setData(uri);
            context.startActivity(settingsIntent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }

    /**
     * A null name or package, or a tile number of -1, leaves that tag as it was.
     */
    public static void setTileTags(RelativeLayout container, String name, String pkg, int tileNum) {
        if(name != null)
            container.setTag(R.string.APP_NAME, name);

        if(pkg != null)
            container.setTag(R.string.APP_PACKAGE_NAME, pkg);

        if(-1 != tileNum)
            container.setTag(R.string.TILE_NUM, tileNum);
    }

    /**
     * With isActivityAndPkgStr false, it splits the spec on "|" and retries each entry in the
     * other mode, stopping at the first success. In that mode an entry must be exactly
     * "activity##package" with the package installed, and it is then started through the package's
     * default launch intent, not the named activity.
     */
    public static boolean tryLaunch(final Context context, String packageName, boolean isActivityAndPkgStr) {

        boolean result = false;

        if(!isActivityAndPkgStr) {
                    String[] packages = packageName.split("\\|");
                    for (int i = 0; i < packages.length; i++) {
                        if (tryLaunch(context, packages[i], true)) {
                            result = true;
                            break;
                        }
                    }
                } else{
                    String[] arr2 = packageName.split("##");
                    if (arr2.length == 2 && isPackageInstalled(arr2[1], context)) {
                        launchIntent(context, context.getPackageManager(), null, arr2[1], "OPEN_FOR_PACKAGE");
                        result = true;
                    }
                }
        return result;
    }

    /**
     * Launch order: an exact component first, then the package's launch intent, then the not-found
     * panel. In a spec with several entries, only "activity##package" entries can launch, since a
     * bare name fails the two-part checks in both launchActivityFromSpec and tryLaunch.
     */
    public static void launchTarget(final Context context, String pkg) {

                String[] packages = pkg.split("\\|");

                if(packages.length == 1) {
                    if (packages[0].contains("##")) { //packages[0] has activity name and prg name
                        boolean wasSuccess = launchActivityFromSpec(context, packages[0]);

                        if (!wasSuccess && !tryLaunch(context, packages[0], true)) {
                            showInfoPanel(context, pkg);
                        }
                    } else {//packages[0] has only pkgName
                        launchPackageOrFallback(context, packages[0]);
                    }
                } else if(packages.length > 1) { //if there are multiple values

                    boolean wasSuccess = false;

                    //traverse packages and launch if activity is found
                    for(int i=0;i<packages.length;i++) {
                        wasSuccess = launchActivityFromSpec(context, packages[i]);

                        if (wasSuccess)  //launched with activity specified
                            break;
                    }

                    //if wasSuccess is still false. we didn't succeeded in launching with activity
                    //So now try for package
                    if(!wasSuccess && !tryLaunch(context, pkg, false)) {
                        showInfoPanel(context, pkg);
                    }
                }
    }

    /**
     * @return boolean indicating if launched with activity
     */
    private static boolean launchActivityFromSpec(final Context context, String pkg) {
        // Splitting "com.example.Main##com.example" gives the activity class and the package in
        // that order, and the component must resolve before anything is started.
        String[] arr2 = pkg.split("##");

        if (arr2.length == 2 && isActivityResolvable(context, arr2[0], arr2[1])) {
            launchIntent(context, context.getPackageManager(), arr2[0], arr2[1],"OPEN_FOR_ACTIVITY");
            return true;
        } else {
            return false;
        }
    }

    private static void launchPackageOrFallback(final Context context, String pkg) {

        // For a spec with several entries, the first installed one is launched. If none is
        // installed, the whole string is passed on, getLaunchIntentForPackage finds nothing, and
        // the info panel is shown.
        String[] packages = pkg.split("\\|");

        if( packages.length > 1) {
            for(int i=0; i<packages.length; i++) {
                if( isPackageInstalled(packages[i], context)) {
                    pkg = packages[i];
                    break;
                }
            }
        }

        if(!launchIntent(context, context.getPackageManager(), null, pkg, "OPEN_FOR_PACKAGE")) {
            showInfoPanel(context, pkg);
        }
    }

    /**
     * The functionality string picks the mode; any other value returns false.
     */
    public static boolean launchIntent(Context context, PackageManager pm, String activity, String pkg, String functionality) {

        if( "OPEN_FOR_PACKAGE".equals(functionality)) {
            Intent intent = pm.getLaunchIntentForPackage(pkg);
            if (intent != null) {
                try {
                    // NEW_TASK is needed because callers may pass a non-Activity context such as
                    // Launcher.appContext.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    pm.getApplicationInfo(pkg,0);
                    // appLaunched is set only on this package path, after the start call and the
                    // info lookup both succeed.
                    LauncherState.appLaunched = true;
                    return true;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, context.getResources().getString(R.string.Appnotfound), Toast.LENGTH_LONG).show();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if("OPEN_FOR_ACTIVITY".equals(functionality)) {
            Intent intent = new Intent();
            // An explicit component launch, started without NEW_TASK; any exception is logged and
            // reported as false.
            intent.setComponent(new ComponentName(pkg, activity));
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public static int getAppVersionCode(Context context) {
        int appVersionCode = 0;
        try {
            // Returns 0 when the package info can't be read.
            appVersionCode = context.getPackageManager().getPackageInfo("com.welrovan.torment", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // ignored.
        }
        return appVersionCode;
    }


    /**
     * Looks up each "|" entry in Launcher.packageCategories and uses the first mapped category for
     * a bundled or package icon. With no mapping, only the first entry is used: the activity icon
     * if it has "##", otherwise the package icon.
     */
    public static void loadIconInto(final Context context, ImageView iconView, final String pkg) {

        String[] arr = pkg.split("\\|");

        String iconPkg = "";

        for(int i=0; i<arr.length; i++) {
            if(Launcher.packageCategories.get(arr[i]) != null) {
                iconPkg = Launcher.packageCategories.get(arr[i]);
                loadPackageIcon(context, iconView, iconPkg);
                break;
            }
        }

        if(iconPkg.isEmpty()) {
            if (arr[0].contains("##"))
                loadActivityIcon(context, iconView, arr[0]);
            else
                loadPackageIcon(context, iconView, arr[0]);
        }
    }

    /**
     * Tries a bundled drawable named after the package's category (or the package itself), then
     * the icon of the exact resolved component, and finally the arrow_back default.
     */
    private static void loadActivityIcon(final Context context, ImageView iconView, final String pkg) {

        String[] activityAndPkg = pkg.split("##");

        final String packageName = activityAndPkg[1];
        final String category = Launcher.packageCategories.get(activityAndPkg[1]) != null ? Launcher.packageCategories.get(activityAndPkg[1]) : packageName;
        // The drawable name is the lowercased name with dots turned into underscores, so
        // "com.example.app" gives "drawable/com_example_app". getIdentifier returns 0 when no
        // such drawable exists.
        final String resIdentifier = "drawable/" + category.toLowerCase().replace(".","_");

        int resId = context.getResources().getIdentifier(resIdentifier, null,context.getPackageName());

        if( resId == 0) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(activityAndPkg[1], activityAndPkg[0]));
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent,0);

            if( resolveInfo != null) {
                Drawable d = resolveInfo.loadIcon(context.getPackageManager());
                if( d != null) {
                    iconView.setImageDrawable(d);
                } else { //failed to get icon, load default
                    iconView.setImageResource(R.drawable.arrow_back);
                }
            } else { //resolver failed, load default
                iconView.setImageResource(R.drawable.arrow_back);
            }
        } else { //Found resource id, load it
            iconView.setImageResource(resId);
        }
    }

    private static void loadPackageIcon(final Context context, ImageView iconView, final String pkg) {

        final String category = pkg;
        // For example, "com.example.app" becomes "drawable/com_example_app"; getIdentifier returns
        // 0 when the app has no such drawable.
        final String resIdentifier = "drawable/" + category.toLowerCase().replace(".","_");

        int resId = context.getResources().getIdentifier(resIdentifier, null,context.getPackageName());

        if( resId == 0) {
            try {
                // Turns a resource-style name back into a package name, for example
                // "com_example_app" to "com.example.app", before asking PackageManager for the
                // icon.
                String p = category.toLowerCase().replace("_",".");
                Drawable icon = context.getPackageManager().getApplicationIcon(p);
                iconView.setImageDrawable(icon);
            } catch (PackageManager.NameNotFoundException e) {
                iconView.setImageResource(R.drawable.arrow_back_white);
                e.printStackTrace();
            }
        } else {
            iconView.setImageResource(resId);
        }
    }

    /**
     * Installed means getPackageInfo returns without NameNotFoundException; the metadata it loads
     * is not used.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when an explicit intent for this package and class resolves to an activity; nothing is
     * started.
     */
    public static boolean isActivityResolvable(final Context context, String activity, String pkg) {

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, activity));

        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent,0);

        if(resolveInfo != null) {
            return true;
        }

        return false;
    }

    //updates the app rater state according to mode
    public static void updateRaterState(final int runningIndex, final int mode, final SharedPreferences preferences) {

        //MODE = 0 updates the running index
        //MODE = 1 sets the target to 6 and resets the running index
        //MODE = 2 sets the target to 15 and resets the running index
        //MODE = 3 marks rating done
        //MODE = 4 resets the rating state

        if(mode == 0) {
            preferences.edit().putInt("APP_RATER_RUNNING_INDEX", runningIndex).apply();

        } else if(mode == 1) {

            preferences.edit().putInt("APP_RATER_TARGET_INDEX", 6).apply();
            preferences.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();

        } else if(mode == 2) {

            preferences.edit().putInt("APP_RATER_TARGET_INDEX", 15).apply();
            preferences.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();

        } else if(mode == 3) {

            preferences.edit().putBoolean("IS_RATING_DONE", true).apply();

        } else if(mode == 4) {

            preferences.edit().putInt("APP_RATER_TARGET_INDEX", 6).apply();
            preferences.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();

        }
    }

    public static String getAppLabel(String packageName, final Context context) {

        // Falls back to "Unknown" when the package isn't installed.
        String name = "Unknown";

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName,0);
            name = context.getPackageManager().getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return name;
    }

    public static ArrayList<AppInfo> getLaunchableApps(final Context context) {

        final PackageManager pm = context.getPackageManager();

        final Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // One ResolveInfo per launcher activity, so a package with several launcher activities
        // yields several AppInfo entries.
        final List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);

        final ArrayList<AppInfo> mItemList = new ArrayList<>();

        for (final ResolveInfo info : resolveInfoList) {
            try {
                ApplicationInfo aInfo = pm.getApplicationInfo(info.activityInfo.packageName, PackageManager.GET_META_DATA);
                final AppInfo appInfo = new AppInfo(context, aInfo, info);
                appInfo.loadLabel();
                appInfo.loadActivityName();

                // An empty label gets a fixed placeholder name, so the comparator never sees an
                // empty or null name.
                if(appInfo.getLabel().isEmpty() || appInfo.getLabel().equals("")){
                    appInfo.setCustomName("zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss");
                }else{
                    appInfo.setCustomName(appInfo.getLabel());
                }


                mItemList.add(appInfo);
            } catch (PackageManager.NameNotFoundException e) {
                // skip apps whose info cannot be loaded
            }

        }
        Collections.sort(mItemList, appNameComparator);
        return mItemList;

    }

    public static boolean isCharging(final Context context) {

        // Passing a null receiver returns the current sticky battery broadcast without registering
        // anything.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

        int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

        // Counts as charging when the status says charging or when USB or AC power is plugged in;
        // other plug types count only through the status.
        return usbCharge || acCharge || isCharging;
    }


    /**
     * Gets the percentage of battery charge.
     *
     * @param context Context
     * @return Percentage of battery charge
     */
    public static float getBatteryPercent(final Context context) {

        // 50 is returned when there is no context, no broadcast, or no level and scale; otherwise,
        // for example, level 45 on scale 100 gives 45.0 and level 3 on scale 4 gives 75.0.
        float result = 50;

        if (null == context) {
            return result;
        }

        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (intent != null) {

            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            if (level != -1 && scale != -1) {
                result = ((float) level / (float) scale) * 100.0f;
            }
        }

        return result;
    }

    public static String getBluetoothState(final Context context) {

        String result="Off";

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();

        // A device with no Bluetooth adapter reports the localized "off" string.
        if(null == bluetooth) {
            return context.getResources().getString(R.string.off);
        }

        if (bluetooth.isEnabled()) {
            result = context.getResources().getString(R.string.on);
        } else {
            result = context.getResources().getString(R.string.off);
        }

        return result;
    }


    public static String getWifiState(final Context context) {

        String status="Off";

        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            int state = wifiManager.getWifiState();
            // Only the fully enabled state counts as on, so a radio that is still turning on
            // reports off. Any exception returns the literal "Off", not the localized string.
            boolean result = WifiManager.WIFI_STATE_ENABLED == state;

            if (result) {
                status = context.getResources().getString(R.string.on);
            } else {
                status = context.getResources().getString(R.string.off);
            }
            return status;
        }  catch(Exception e) { }

        return status;
    }

    public static boolean isNetworkAvailable(final Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever a default network exists, whether or not it is connected yet.
        return activeNetworkInfo != null;
    }

    public static RelativeLayout createAppTile( int x, int y, String appName, String packageName, int tileNum, final int shape) {

        // Tiles are squares one eighth of the screen width; at width 1080 that is 135 px, with a
        // centered icon of 135 - 67 = 68 px and 13 px padding.
        int size = Launcher.screenWidth/8;

        AppUtils.getAppLabel(packageName, Launcher.appContext);

        CornerTriangleView iconTile = new CornerTriangleView(Launcher.appContext, Launcher.themeColor, shape);
        iconTile.setLayoutParams(new RelativeLayout.LayoutParams(size,size));
        iconTile.setX(x);
        iconTile.setY(y);
        iconTile.setBackgroundColor(Color.TRANSPARENT);

        ImageView iconView = new ImageView(Launcher.appContext);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size - size/2,size - size/2);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconView.setLayoutParams(iconParams);
        AppUtils.loadIconInto(Launcher.appContext, iconView, packageName);
        iconView.setPadding(size/10,size/10,size/10,size/10);

        iconTile.addView(iconView);

        // Passing -1 as tileNum leaves the TILE_NUM tag unset.
        AppUtils.setTileTags(iconTile, appName, packageName, tileNum);

        // Click and long click each get their own listener instance; the class keeps no fields, so
        // both behave the same.
        iconTile.setOnClickListener(new TileClickListener());
        iconTile.setOnLongClickListener(new TileClickListener());

        return iconTile;
    }

    /**
     * The date helpers format the current time with the default locale and time zone, for example
     * "MMM" as the short local month name.
     */
    public static String getDayOfMonth(){

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("d");

        return sdf.format(cal.getTime());
    }

    public static String getMonthAbbrev(){

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MMM");

        return sdf.format(cal.getTime());
    }

    public static String getWeekdayAbbrev(){

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("EEE");

        return sdf.format(cal.getTime());
    }

    public static String getYear(){

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

        return sdf.format(cal.getTime());
    }

    public static int getStatusBarHeight(final Context context) {

        // Looks up the platform's own status_bar_height dimension and returns 0 when it is
        // missing.
        final int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;

        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }
}
