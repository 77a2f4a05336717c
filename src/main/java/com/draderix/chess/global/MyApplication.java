package com.draderix.chess.global;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.draderix.chess.database.greenDao.db.DaoMaster;
import com.draderix.chess.database.greenDao.db.DaoSession;

/**
 * The application: login token and VIP flags shared by the screens, the ad switch from the
 * server's settings, and the greenDAO session of the history and favourite rows.
 */
public class MyApplication extends Application {

    public static String access_token = "";
    public static Context context;
    public static int isVip;
    public static int openVip;
    private static boolean adOpen;

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Utils.init(this);
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "chess.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        TTAdManagerHolder.init(this);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static boolean getVip() {
        return isVip == 1;
    }

    public static boolean getOpenVip() {
        return openVip == 1;
    }

    public static boolean getAdOpen() {
        return adOpen;
    }

    /** Set by SplashActivity from the server's "app_ad_open" setting. */
    public static void setAdOpen(boolean open) {
        adOpen = open;
    }
}
