/*
 * Reads the installed package's version through MyApplication.context, which must be set before
 * either getter runs. If the package lookup fails, the getters return 0 or an empty name instead
 * of throwing.
 */
package com.draderix.chess.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.draderix.chess.global.MyApplication;

/**
 * Version of the installed app, read from the application context's package info.
 */
public class AppUtils {

    /**
     * Flags 0 request only the basic package info, and NameNotFoundException becomes null so each
     * getter can apply its own fallback.
     */
    private static PackageInfo packageInfo() {
        try {
            return MyApplication.context.getPackageManager()
                    .getPackageInfo(MyApplication.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }
}
