/*
 * Initialises xUtils once per process, before any activity relies on its injection or loading.
 */
package com.eldero.android.utils;

import android.app.Application;

import org.xutils.x;

/**
 * Application 基类，初始化xUtils
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
