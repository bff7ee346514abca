/*
 * Reads this package's PackageInfo from the package manager on each call, and returns 0 or an
 * empty string when the package cannot be found.
 */
package com.rallevel.service.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.rallevel.service.LibApplication;

/**
 * The installed app's version, as its manifest gives it.
 */
public class Environment {

    public static int versionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String version() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        // Needs LibApplication.onCreate to have run, since instance() is null before that.
        LibApplication app = LibApplication.instance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
