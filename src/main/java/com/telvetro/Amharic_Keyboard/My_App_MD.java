/*
 * Keeps the application object in static fields set in onCreate. getInstance returns null until
 * the application has been created.
 */
package com.telvetro.Amharic_Keyboard;

import android.content.Context;

import base.BaseApplication;

public class My_App_MD extends BaseApplication {
    private static My_App_MD instance;
    private static Context appContext;
    public static My_App_MD getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;
        appContext=this;

    }

}
