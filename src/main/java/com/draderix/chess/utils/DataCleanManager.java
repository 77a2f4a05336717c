/*
 * Measures and empties the app's cache directories by walking them recursively. getFolderSize sums
 * file lengths for the shown size, and deleteDir removes everything below each root but keeps the
 * root folders.
 */
package com.draderix.chess.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache (internal cache dir and, when mounted, the external one).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache counts only when storage is mounted, and getExternalCacheDir may
        // still return null, which getFolderSize treats as 0.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** Deletes the contents of dir; dir itself stays. */
    private static void deleteDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteDir(child);
            // Children are emptied first because File.delete fails on a directory that is not
            // empty.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles returns null for a plain file, so the file's own length is used.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** Formats a byte count, e.g. "0.0Byte", "12.3KB", "1.5MB". */
    public static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        if (size < 1024) {
            return new BigDecimal(size).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "Byte";
        }
        // Starts at -1 so the first division lands on KB: 1536 bytes becomes 1.5 with unit 0,
        // giving "1.5KB". The loop stops at TB, so larger sizes print as many TB.
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
