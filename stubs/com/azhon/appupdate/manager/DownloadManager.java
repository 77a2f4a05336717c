// Small working stand-in of the app-update library (2.x chained API), written from the app's callers:
// it downloads the apk file; it shows no notification and starts no installer.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static DownloadManager sInstance;

    private String mApkName = "update.apk";
    private String mApkUrl = "";
    private String mDownloadPath;
    private int mSmallIcon;

    /**
     * The context is ignored here and only one instance is ever made, whereas the library keeps
     * the context it is given for its download service.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    public DownloadManager setApkName(String apkName) {
        mApkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        mDownloadPath = downloadPath;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        mSmallIcon = smallIcon;
        return this;
    }

    /** Downloads the url to downloadPath/apkName on a background thread; an empty url does nothing. */
    public void download() {
        final String url = mApkUrl;
        if (url == null || url.isEmpty() || mDownloadPath == null) {
            return;
        }
        final File file = new File(mDownloadPath, mApkName);
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                file.getParentFile().mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            } catch (Exception e) {
                file.delete();
                Log.e(TAG, "download failed: " + url, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }
}
