/*
 * Wraps one launcher activity's ApplicationInfo and ResolveInfo and loads its display label and
 * activity class name on request. getLabel and getActivityName return null until loadLabel and
 * loadActivityName have run, which AppUtils.getLaunchableApps does before setting the custom name
 * that appNameComparator sorts on.
 */
package com.welrovan.torment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import java.io.File;

public class AppInfo {

    private final Context context;
    private final ApplicationInfo appInfo;
    private final ResolveInfo resolveInfo;
    private String customName;
    private String label;
    private String loadedLabel;
    private String activityName;
    private boolean appFileExists;
    /**
     * Path of the installed package file from appInfo.sourceDir; loadLabel checks that it exists
     * before asking the package manager for a label.
     */
    private final File sourceFile;

    public AppInfo(Context context, ApplicationInfo appInfo, ResolveInfo resolveInfo) {
        this.context = context;
        this.appInfo = appInfo;
        this.resolveInfo = resolveInfo;

        final String sourceDir = appInfo.sourceDir;
        sourceFile = new File(sourceDir);
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String s) {
        this.customName = s;
    }

    public ApplicationInfo getApplicationInfo() {
        return appInfo;
    }

    public String getPackageName() {
        return getApplicationInfo().packageName;
    }

    public String getLabel() {
        return label;
    }

    public void loadLabel() {
        // The early return needs both an existing label and a file found on an earlier call, so a
        // missing file makes every call check again.
        if (label != null || loadedLabel != null) {
            if (appFileExists) {
                return;
            }
        }
        if (!sourceFile.exists()) {
            appFileExists = false;
            final String pkgName = appInfo.packageName;
            // With no file on disk the package name stands in as the label, and appFileExists
            // stays false so the next call retries.
            label = pkgName;
            return;
        }

        appFileExists = true;
        final CharSequence title = resolveInfo.activityInfo.loadLabel(context.getPackageManager());
        // A null label from the activity falls back to the package name, so label is non-null
        // after this method.
        label = title != null ? title.toString() : appInfo.packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void loadActivityName() {
        activityName = resolveInfo.activityInfo.name;
    }

}
