/*
 * Runs the launcher's only activity. onCreate loads preferences, screen metrics, the stored tiles
 * and the wallpaper, then builds a two-page ViewPager (home page, then all-apps page) and two
 * overlay panels. Much of this state is published through static fields that other classes read. A
 * static table maps "activity##package" components and bare package names to category strings. A
 * self-reposting Runnable refreshes status texts on HomeFragment's static views every 10 seconds
 * until onDestroy. Preference flags for status-bar and language changes are handled in onResume,
 * the overlay click handler and onBackPressed, and each of these clears the flag before recreating
 * the activity.
 */
package com.welrovan.torment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.welrovan.torment.allapps.AllAppsFragment;
import com.welrovan.torment.allapps.HomeFragment;
import com.welrovan.torment.customviews.WallPaperView;
import com.welrovan.torment.homekey.HomeKeyListener;
import com.welrovan.torment.homekey.HomeKeyWatcher;
import com.welrovan.torment.tiledb.TileInfo;
import com.welrovan.torment.tiledb.TileStore;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The static fields below are shared with the rest of the app and are overwritten by each new
 * instance's onCreate. An activity recreation therefore replaces the views and context they point
 * to.
 */
public class Launcher extends Activity {
    public static int screenWidth;
    /**
     * Set in onCreate from the display metrics. When the status bar is hidden, the status bar
     * height is added to it.
     */
    public static int screenHeight;
    /**
     * One sixtieth of screenWidth, using integer division. For example, 1080 px gives 18 and 1079
     * px gives 17.
     */
    public static int unitSize;
    /**
     * Both appContext and activity point to the current activity instance, not the application
     * context, so they change on every recreation.
     */
    public static Context appContext;
    public static Activity activity;
    public static ViewPager viewPager;
    public static SharedPreferences preferences;
    public static InterstitialAd interstitialAd;
    /**
     * Filled by loadItems from TileStore during onCreate.
     */
    public static List<TileInfo> items;
    /**
     * Keys are either "activity##package" strings or bare package names, and values are category
     * names such as "phone" or "camera". The map is filled once when the class loads.
     */
    public static Map<String, String> packageCategories = new HashMap<>();
    /**
     * Hex colour strings are stored without a leading '#'. The '#' is added when they are parsed,
     * as in onCreate for statusBarColor.
     */
    public static String themeColor;
    public static String statusBarColor;
    public static WallPaperView wallPaperView;

    // Maps "activity##package" components and bare package names to their app category
    static {

        // Entries are joined with '|'. The split pattern escapes it because split takes a regular
        // expression, and an unescaped '|' would be an empty alternation.
        String phone = "com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts";
        for (String component : phone.split("\\|")) {
            packageCategories.put(component, "phone");
        }

        // Bare package keys sit beside the component keys for the same category, so a package name
        // alone also resolves to a category.
        packageCategories.put("com.samsung.android.phone", "phone");
        packageCategories.put("com.android.contacts", "phone");
        packageCategories.put("com.android.dialer", "phone");
        packageCategories.put("com.lewa.PIM", "phone");
        packageCategories.put("com.samsung.android.contacts", "phone");



        // Only component keys are added for contacts. Bare "com.android.contacts" therefore stays
        // mapped to "phone" from the block above.
        String contacts = "com.android.contacts.activities.PeopleActivity##com.samsung.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.contacts|com.oneplus.contacts.activities.OPPeopleActivity##com.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.dialer|com.android.contacts.DialtactsContactsEntryActivity##com.android.contacts|com.android.contacts.activities.ContactsEntryActivity##com.lewa.PIM";
        for (String component : contacts.split("\\|")) {
            packageCategories.put(component, "contacts");
        }



        String messaging = "com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms";
        for (String component : messaging.split("\\|")) {
            packageCategories.put(component, "messaging");
        }
        packageCategories.put("com.samsung.android.messaging", "messaging");
        packageCategories.put("com.android.mms", "messaging");
        packageCategories.put("com.android.messaging", "messaging");


        String calculator = "com.sec.android.app.popupcalculator.Calculator##com.sec.android.app.popupcalculator|com.miui.calculator.cal.CalculatorActivity##com.miui.calculator|com.android.calculator2.Calculator##com.android.calculator2|com.oneplus.calculator.Calculator##com.oneplus.calculator|com.android.bbkcalculator.Calculator##com.android.bbkcalculator|com.android.calculator2.Calculator##com.google.android.calculator";
        for (String component : calculator.split("\\|")) {
            packageCategories.put(component, "calculator");
        }
        packageCategories.put("com.sec.android.app.popupcalculator", "calculator");
        packageCategories.put("com.miui.calculator", "calculator");
        packageCategories.put("com.android.calculator2", "calculator");
        packageCategories.put("com.oneplus.calculator", "calculator");
        packageCategories.put("com.android.bbkcalculator", "calculator");
        packageCategories.put("com.google.android.calculator", "calculator");

        // Puts run in order and a later put replaces an earlier value. The "com.android.gallery3d"
        // and "com.lewa.gallery3d" keys set to "camera" here end up as "gallery" once the gallery
        // block runs.
        String camera = "com.sec.android.app.camera.Camera##com.sec.android.app.camera|com.android.camera.Camera##com.android.camera|com.android.camera.CameraLauncher##com.cyngn.cameranext|com.oneplus.camera.OPCameraActivity##com.oneplus.camera|com.huawei.camera##com.huawei.camera|com.android.camera.CameraLauncher##com.android.gallery3d|com.android.camera.CameraActivity##com.android.camera|com.android.camera.CameraLauncher##com.lewa.gallery3d|com.motorola.camera.Camera##com.motorola.camera";
        for (String component : camera.split("\\|")) {
            packageCategories.put(component, "camera");
        }
        packageCategories.put("com.sec.android.app.camera", "camera");
        packageCategories.put("com.android.camera", "camera");
        packageCategories.put("com.cyngn.cameranext", "camera");
        packageCategories.put("com.oneplus.camera", "camera");
        packageCategories.put("com.huawei.camera", "camera");
        packageCategories.put("com.android.gallery3d", "camera");
        packageCategories.put("com.lewa.gallery3d", "camera");
        packageCategories.put("com.motorola.camera", "camera");

        String calendar = "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar";
        for (String component : calendar.split("\\|")) {
            packageCategories.put(component, "calendar");
        }
        packageCategories.put("com.samsung.android.calendar", "calendar");
        packageCategories.put("com.android.calendar", "calendar");
        packageCategories.put("com.boxer.calendar", "calendar");
        packageCategories.put("com.google.android.calendar", "calendar");
        packageCategories.put("com.bbk.calendar", "calendar");

        String clock = "com.sec.android.app.clockpackage.ClockPackage##com.sec.android.app.clockpackage|com.android.deskclock.DeskClockTabActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.android.deskclock|com.oneplus.deskclock.DeskClock##com.oneplus.deskclock|com.android.deskclock.AlarmsMainActivity##com.android.deskclock|com.android.BBKClock.Timer##com.android.BBKClock|com.android.deskclock.DeskClockMainActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.google.android.deskclock";
        for (String component : clock.split("\\|")) {
            packageCategories.put(component, "clock");
        }
        packageCategories.put("com.sec.android.app.clockpackage", "clock");
        packageCategories.put("com.android.deskclock", "clock");
        packageCategories.put("com.oneplus.deskclock", "clock");
        packageCategories.put("com.android.BBKClock", "clock");
        packageCategories.put("com.google.android.deskclock", "clock");

        // One component appears twice in this list. The second put stores the same key and value,
        // so the map is unchanged by it.
        String music = "com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|com.miui.player.ui.MusicBrowserActivity##com.miui.player|com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|net.oneplus.music.activity.Launcher##net.oneplus.music|com.android.mediacenter.PageActivity##com.android.mediacenter|com.android.bbkmusic.WidgetToTrackActivity##com.android.bbkmusic|com.lewa.player.ui.outer.MusicMainEntryActivity##com.lewa.player|com.sec.android.mimage.sstudio.StudioActivity##com.sec.android.mimage.sstudio";
        for (String component : music.split("\\|")) {
            packageCategories.put(component, "music");
        }
        packageCategories.put("com.google.android.music", "music");
        packageCategories.put("com.miui.player", "music");
        packageCategories.put("net.oneplus.music", "music");
        packageCategories.put("com.android.mediacenter", "music");
        packageCategories.put("com.android.bbkmusic", "music");
        packageCategories.put("com.lewa.player", "music");
        packageCategories.put("com.sec.android.mimage.sstudio", "music");


        String gallery = "com.sec.android.gallery3d.app.GalleryOpaqueActivity##com.sec.android.gallery3d|com.miui.gallery.activity.HomePageActivity##com.miui.gallery|com.cyngn.gallerynext.app.GalleryActivity##com.cyngn.gallerynext|com.oneplus.gallery.OPGalleryActivity##com.oneplus.gallery|com.huawei.gallery.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.vivo.GalleryTabActivity##com.vivo.gallery|com.android.gallery3d.app.LewaGalleryActivity##com.lewa.gallery3d|com.android.gallery3d.app.GalleryActivity##com.motorola.MotGallery2";
        for (String component : gallery.split("\\|")) {
            packageCategories.put(component, "gallery");
        }
        packageCategories.put("com.sec.android.gallery3d", "gallery");
        packageCategories.put("com.miui.gallery", "gallery");
        packageCategories.put("com.cyngn.gallerynext", "gallery");
        packageCategories.put("com.oneplus.gallery", "gallery");
        // This overwrites the "camera" value set for this package earlier in the block, and the
        // same happens at the "com.lewa.gallery3d" line. The final value for both is "gallery".
        packageCategories.put("com.android.gallery3d", "gallery");
        packageCategories.put("com.vivo.gallery", "gallery");
        packageCategories.put("com.lewa.gallery3d", "gallery");
        packageCategories.put("com.motorola.MotGallery2", "gallery");


        String settings = "com.android.settings.Settings##com.android.settings|com.android.settings.MainSettings##com.android.settings|com.android.settings.SettingsActivity##com.android.settings|com.android.settings.LewaSettings##com.android.settings|com.android.settings.GridSettings##com.android.settings";
        for (String component : settings.split("\\|")) {
            packageCategories.put(component, "settings");
        }
        packageCategories.put("com.android.settings", "settings");


        String mail = "com.samsung.android.email.ui.activity.MessageListXL##com.samsung.android.email.provider|com.android.email.activity.Welcome##com.android.email|com.boxer.email.activity.Welcome##com.boxer.email|com.google.android.gm.ConversationListActivityGmail##com.google.android.gm|com.vivo.email.activity.Welcome##com.vivo.email";
        for (String component : mail.split("\\|")) {
            packageCategories.put(component, "mail");
        }
        packageCategories.put("com.samsung.android.email.provider", "mail");
        packageCategories.put("com.android.email", "mail");
        packageCategories.put("com.boxer.email", "mail");
        packageCategories.put("com.google.android.gm", "mail");
        packageCategories.put("com.vivo.email", "mail");


        String browser = "com.android.browser.BrowserActivity##com.android.browser|com.android.browser.BrowserLauncher##com.cyngn.browser|com.appsgeyser.multiTabApp.MainNavigationActivity##com.wIndianBrowser_4974621|com.google.android.apps.chrome.Main##com.android.browser|com.vivo.browser.BrowserActivity##com.vivo.browser";
        for (String component : browser.split("\\|")) {
            packageCategories.put(component, "browser");
        }
        packageCategories.put("com.android.browser", "browser");
        packageCategories.put("com.cyngn.browser", "browser");
        packageCategories.put("com.vivo.browser", "browser");

        String file_manager = "com.sec.android.app.myfiles.common.Launcher##com.sec.android.app.myfiles|com.android.fileexplorer.FileExplorerTabActivity##com.android.fileexplorer|com.cyanogenmod.filemanager.activities.NavigationActivity##com.cyanogenmod.filemanager|com.android.documentsui.LauncherActivity##com.android.documentsui|com.oneplus.filemanager.HomePageActivity##com.oneplus.filemanager|com.huawei.hidisk.filemanager.FileManager##com.huawei.hidisk|com.mediatek.filemanager.FileManagerOperationActivity##com.mediatek.filemanager|com.android.filemanager.FileManagerActivity##com.android.filemanager|com.lewa.filemanager.FileManagerMainActivity##com.lewa.filemanager|com.nimblesoft.filemanager.FileExplorerTabActivity##com.nimblesoft.filemanager|com.sec.android.app.myfiles.Launcher##com.sec.android.app.myfiles";
        for (String component : file_manager.split("\\|")) {
            packageCategories.put(component, "file_manager");
        }
        packageCategories.put("com.sec.android.app.myfiles", "file_manager");
        packageCategories.put("com.android.fileexplorer", "file_manager");
        packageCategories.put("com.cyanogenmod.filemanager", "file_manager");
        packageCategories.put("com.android.documentsui", "file_manager");
        packageCategories.put("com.oneplus.filemanager", "file_manager");
        packageCategories.put("com.huawei.hidisk", "file_manager");
        packageCategories.put("com.mediatek.filemanager", "file_manager");
        packageCategories.put("com.android.filemanager", "file_manager");
        packageCategories.put("com.lewa.filemanager", "file_manager");
        packageCategories.put("com.nimblesoft.filemanager", "file_manager");


        String downloads = "com.android.providers.downloads.ui.DownloadList##com.android.providers.downloads.ui|com.android.providers.downloads.ui.DownloadPagerActivity##com.lewa.providers.downloads.ui";
        for (String component : downloads.split("\\|")) {
            packageCategories.put(component, "downloads");
        }
        packageCategories.put("com.android.providers.downloads.ui", "downloads");
        packageCategories.put("com.lewa.providers.downloads.ui", "downloads");



        // These keys use underscores instead of dots, so they only match lookups made with exactly
        // these strings.
        packageCategories.put("com_uc_browser_en", "uc_browser");
        packageCategories.put("com_ucmobile_intl", "uc_browser");




        // These are defaults for the time before onCreate runs. onCreate replaces both with the
        // stored preference values.
        themeColor = "ff001e";
        statusBarColor = "000000";
    }

    /**
     * Looked up in onCreate. Being static, it keeps pointing at the latest instance's layout after
     * a recreation.
     */
    static RelativeLayout mainBackgroundLayout;
    HomeKeyWatcher homeWatcher;
    /**
     * Created on the UI thread when the activity is constructed, so statusUpdater's repeated posts
     * run on the UI thread, where touching views is allowed.
     */
    Handler handler = new Handler();
    HomePagerAdapter pagerAdapter;
    // Refreshes the battery, WiFi and Bluetooth status views every 10 seconds
    final Runnable statusUpdater = new Runnable() {
        @Override
        public void run() {

            // Every view is null-checked because HomeFragment's static views exist only once its
            // page has been built. The first run, from onCreate, can come before that.
            if (HomeFragment.batteryPanel != null && (HomeFragment.batteryGraph != null) && (HomeFragment.chargingText != null)) {
                // Removing and re-adding the battery icon makes the panel lay it out and draw it again
                // with the current battery level.
                HomeFragment.batteryPanel.removeView(HomeFragment.batteryGraph);
                HomeFragment.batteryPanel.addView(HomeFragment.batteryGraph);
            }
            if (HomeFragment.batteryPercentText != null) {
                // The battery value is truncated to an int before the percent sign is added. For
                // example, 57.9 shows as "57%".
                HomeFragment.batteryPercentText.setText((int) AppUtils.getBatteryPercent(appContext) + "%");
            }

            if (HomeFragment.wifiText != null) {
                // Each label is built from a localized prefix followed by the state string
                // returned by AppUtils.
                HomeFragment.wifiText.setText(getApplicationContext().getResources().getString(R.string.WiFi) + AppUtils.getWifiState(appContext));
            }

            if (HomeFragment.bluetoothText != null) {
                HomeFragment.bluetoothText.setText(getApplicationContext().getResources().getString(R.string.Bluetooth) + AppUtils.getBluetoothState(appContext));

            }

            if (HomeFragment.chargingText != null) {
                if (AppUtils.isCharging(appContext)) {
                    HomeFragment.chargingText.setText(getApplicationContext().getResources().getString(R.string.charging));
                } else {
                    HomeFragment.chargingText.setText(getApplicationContext().getResources().getString(R.string.DisCharging));
                }

            }
            // Reposting itself makes this a loop with a 10-second period. It starts with the
            // direct run() in onCreate and stops only when onDestroy removes the pending post.
            handler.postDelayed(this, 10000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Preferences load first because the fullscreen decision below depends on them.
        // requestWindowFeature must come before setContentView, or Android throws.
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("com.welrovan.torment", Context.MODE_PRIVATE);

        if (!preferences.getBoolean("IS_STATUS_BAR_VISIBLE", false)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Fullscreen hides the status bar, so the full display height is available to the
            // layout. This is why screenHeight gets the status bar height added below.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_main);
        appContext = this;
        activity = this;

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        unitSize = screenWidth / 60;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        if (!preferences.getBoolean("IS_STATUS_BAR_VISIBLE", false)) {
            // For example, with a 1920 px metric height and a 72 px status bar, screenHeight
            // becomes 1992 while the status bar is hidden.
            screenHeight += AppUtils.getStatusBarHeight(appContext);

        }

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AppUtils.initAd(appContext);

        // Tiles are read before the pager adapter is created a few lines below.
        loadItems();
        // Runs on the first launch or after an upgrade, when the installed version code is above
        // the stored one. Storing the current version code at the end stops the block from running
        // again until the next upgrade. A missing stored code counts as 1.
        if (
                preferences.getBoolean("IS_FIRST_TIME_INITIALIZATION", true) ||
                        AppUtils.getAppVersionCode(this) > preferences.getInt("APP_STORE_VERSION_CODE", 1))
        {
            preferences.edit().putBoolean("IS_FIRST_TIME_INITIALIZATION", false).apply();
            preferences.edit().putInt("ADS_COUNT_VALUE_KEY", 1).apply();
            preferences.edit().putBoolean("IS_RATING_DONE", false).apply();
            preferences.edit().putInt("APP_RATER_RUNNING_INDEX", 1).apply();
            preferences.edit().putInt("APP_RATER_TARGET_INDEX", 4).apply();
            // Hiding the status bar is stored as the default here. The fullscreen check above has
            // already run with the earlier value.
            preferences.edit().putBoolean("IS_STATUS_BAR_VISIBLE", false).apply();
            preferences.edit().putBoolean("IS_STATUS_BAR_CHANGED", false).apply();
            preferences.edit().putInt("APP_STORE_VERSION_CODE", AppUtils.getAppVersionCode(this)).apply();

        }
        // Color.parseColor throws IllegalArgumentException on a malformed string, so the stored
        // value must be a valid RRGGBB hex string without '#'.
        statusBarColor = preferences.getString("RUNNING_STATUS_BAR_COLOR", "000000");

        // Window.setStatusBarColor exists only from Android 5.0 (API 21), which is why the SDK
        // check is here. A missing visibility key reads as true in this check.
        if (preferences.getBoolean("IS_STATUS_BAR_VISIBLE", true) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#" + statusBarColor));
        }

        mainBackgroundLayout = findViewById(R.id.mainBackGrondActivity);
        themeColor = preferences.getString("RUNNING_THEME_COLOR", "ff001e");

        wallPaperView = findViewById(R.id.baseLayout);
        int selectedWallpaperId = preferences.getInt("SELECTED_WALLPAPER", 3);
        // Wallpaper id 3 is used when none has been stored.
        wallPaperView.applyWallpaper(selectedWallpaperId);

        viewPager = findViewById(R.id.pager);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        viewPager.setLayoutParams(params);

        pagerAdapter = new HomePagerAdapter(getFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Opens on the home page, position 0 in HomePagerAdapter.
        viewPager.setCurrentItem(0);

        setupLauncherDialog();
        setupSettingsDialog();

        // Calling run() directly does the first refresh immediately and starts the 10-second
        // repost loop.
        statusUpdater.run();
        // The language is applied last, after the layout and the first status texts have already
        // been built with the configuration in effect before this call.
        applyLanguage();

    }

    public void applyLanguage() {
        // "NOT_FOUND" marks that no language has been chosen, in which case the system locale is
        // left as it is.
        if (!preferences.getString("LANGUAGE_CODE", "NOT_FOUND").equals("NOT_FOUND")) {

            String lang = preferences.getString("LANGUAGE_CODE", "NOT_FOUND");
            Locale myLocale = new Locale(lang);
            // The two Chinese codes use resource-folder style tags, which the Locale constructor
            // would take literally as a language. They are replaced with the matching Locale
            // constants, while any other code is passed through as a language code.
            if (lang.equals("zh-rTW")) {
                myLocale = Locale.TRADITIONAL_CHINESE;
            } else if (lang.equals("zh-rCN")) {
                myLocale = Locale.SIMPLIFIED_CHINESE;
            }

            Locale.setDefault(myLocale);
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale = myLocale;
            // Updating the base context's resources makes later resource lookups through this
            // context use the chosen locale. Views that were already inflated keep the text they
            // loaded.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    private void loadItems() {
        // The store is opened, read and closed within this method. items keeps the returned list
        // after close.
        TileStore dbHelper = new TileStore(appContext);
        dbHelper.open();
        items = dbHelper.getTiles();
        dbHelper.close();
    }

    private void setupLauncherDialog() {

        LauncherState.popupContainer = findViewById(R.id.launcherActivityDialogLayout);
        LauncherState.popupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A missing key reads as true here. The flag is cleared before recreate so that
                // the new instance's onResume does not recreate the activity a second time.
                if (preferences.getBoolean("IS_STATUS_BAR_CHANGED", true)) {
                    preferences.edit().putBoolean("IS_STATUS_BAR_CHANGED", false).apply();
                    activity.recreate();
                }
                // After recreate() this call still runs on the old instance's view. The new
                // instance hides its own copy in setupLauncherDialog.
                LauncherState.popupContainer.setVisibility(View.GONE);
            }
        });

        // Both overlays start hidden, and other code is expected to show them.
        LauncherState.popupContainer.setVisibility(View.GONE);

    }
    private void recreateDelayed()
    {
        // Posting with a 1 ms delay lets the current lifecycle callback (onResume) return before
        // recreate() runs. Recreating directly from inside onResume would not wait for that.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                recreate();
            }
        }, 1);
    }


    /**
     * A tap anywhere on the settings panel closes it. Unlike the launcher popup, it never triggers
     * a recreation.
     */
    private void setupSettingsDialog() {

        LauncherState.panelLayout = findViewById(R.id.settingsDialogLayout);
        LauncherState.panelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             LauncherState.panelLayout.setVisibility(View.GONE);
            }
        });

        LauncherState.panelLayout.setVisibility(View.GONE);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passing 0, 0 turns off the enter and exit animations for this transition.
        overridePendingTransition(0, 0);

        // A new watcher is made on each onStart and stopped in onStop, so home-key callbacks
        // arrive only while the activity is visible.
        homeWatcher = new HomeKeyWatcher(this);
        homeWatcher.setListener(new HomeKeyListener() {
            @Override
            public void onHomePressed() {
                // setCurrentItem(0) is called only when the current item is not already 0.
                if ((viewPager != null) && (viewPager.getCurrentItem() != 0)) {
                    viewPager.setCurrentItem(0);
                }
            }

            @Override
            public void onHomeLongPressed() {
            }
        });
        homeWatcher.start();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Guarded because onStop can only stop a watcher that onStart has created.
        if (homeWatcher != null) {
            homeWatcher.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The status loop holds this activity, so it ends with it; a recreated one starts its own.
        handler.removeCallbacks(statusUpdater);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);

    }

    @Override
    protected void onResume() {
        // The ad and rating prompts are checked on every resume, not just once per launch.
        super.onResume();
        AppUtils.maybeShowAd(appContext);
        AppUtils.maybeShowRating(appContext, themeColor);

        // A missing key reads as true in both checks. Either flag being set causes one delayed
        // recreation, and each flag that is set is cleared first. For example, with both flags
        // set, both are cleared and recreateDelayed runs once. With only the language flag set,
        // the else-if clears it and recreates. With neither set, nothing happens.
        if (preferences.getBoolean("IS_STATUS_BAR_CHANGED", true))
        {
            preferences.edit().putBoolean("IS_STATUS_BAR_CHANGED", false).apply();

            // When the status-bar flag was set, both branches recreate. This check only decides
            // whether the language flag is cleared too, so the new instance doesn't recreate again
            // for it.
            if (preferences.getBoolean("IS_LANGUAGE_CHANGED", true))
            {
                preferences.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();

              recreateDelayed();
            }
            else
            {
              recreateDelayed();
            }
        }
       else   if (preferences.getBoolean("IS_LANGUAGE_CHANGED", true))
       {
           preferences.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();

           recreateDelayed();
       }


    }

    @Override
    public void onBackPressed() {
        // Back closes the innermost open overlay first. If the settings panel is open inside the
        // popup, only the panel is hidden and the popup stays visible. If only the popup is open,
        // it is hidden. Otherwise the pager returns to the home page. super.onBackPressed is never
        // called, so Back never finishes the launcher.
        if ((LauncherState.popupContainer != null) && (LauncherState.popupContainer.getVisibility() == View.VISIBLE)) {
            if ((LauncherState.panelLayout != null) && (LauncherState.panelLayout.getVisibility() == View.VISIBLE)) {
               LauncherState.panelLayout.setVisibility(View.GONE);

                // The flag is cleared before recreate() so that the new instance's onResume does
                // not recreate the activity again.
                if (preferences.getBoolean("IS_STATUS_BAR_CHANGED", true)) {
                    preferences.edit().putBoolean("IS_STATUS_BAR_CHANGED", false).apply();
                    activity.recreate();
                }


            } else {
                if (preferences.getBoolean("IS_STATUS_BAR_CHANGED", true)) {
                    preferences.edit().putBoolean("IS_STATUS_BAR_CHANGED", false).apply();
                    activity.recreate();

                }
                LauncherState.popupContainer.setVisibility(View.GONE);
            }
        } else if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }

        // This runs after any of the branches above, so one Back press can both close an overlay
        // and hide this layout.
        if (HomeFragment.backgroundLayout != null && HomeFragment.backgroundLayout.getVisibility() == View.VISIBLE) {
            HomeFragment.backgroundLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 23 is handled. When the first permission is granted, the calendar is
        // launched with the same '|'-separated calendar component list that the static block uses
        // for the "calendar" category.
        if (requestCode == 23) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtils.launchTarget(appContext, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
            }
        }
    }

    /**
     * Static, so the adapter holds no reference to a Launcher instance. The fragments it creates
     * are told their page index through newInstance.
     */
    public static class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // getItem handles positions 0 and 1 to match this value of 2; a larger value would fill
            // extra positions with AllAppsFragment.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            // Position 0 always gives a new HomeFragment and every other position a new
            // AllAppsFragment. FragmentPagerAdapter calls this only when no fragment with that
            // position's tag exists yet.
            switch (position) {
                case 0:
                    fragment = HomeFragment.newInstance(position);
                    break;
                case 1:
                    fragment = AllAppsFragment.newInstance(position);
                    break;
                default:
                    fragment = AllAppsFragment.newInstance(position);
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: always rebuild pages
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }


}
