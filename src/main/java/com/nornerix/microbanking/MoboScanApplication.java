package com.nornerix.microbanking;

import android.app.Application;
import android.content.Context;

import com.nornerix.microbanking.model.DaoMaster;
import com.nornerix.microbanking.model.DaoSession;

/**
 * Opens the app's database once and hands its session to every screen. It also keeps the
 * application context for helpers that take no context, such as Utility.isNetworkConnected().
 */
public class MoboScanApplication extends Application {

    private static MoboScanApplication instance;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other work so getContext() can be used from here on. Until onCreate runs
        // the static is null, and getContext() throws.
        instance = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "microbanking-db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
