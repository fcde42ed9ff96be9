// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal), which does not resolve here: only
// the members the app calls. It keeps the context, app id and log levels and logs what it is told;
// no push service is reached, so no notification ever arrives.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    public enum LOG_LEVEL { NONE, VERBOSE }

    private static LOG_LEVEL logCatLevel = LOG_LEVEL.NONE;
    private static Context appContext;
    private static String appId;

    public static void setLogLevel(LOG_LEVEL visualLevel, LOG_LEVEL logLevel) {
        logCatLevel = logLevel;
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
        log("initWithContext " + appContext.getPackageName());
    }

    public static void setAppId(String id) {
        appId = id;
        log("setAppId " + appId + (appContext == null ? " (no context yet)" : ""));
    }

    private static void log(String message) {
        if (logCatLevel != LOG_LEVEL.NONE) Log.v("OneSignal", message);
    }
}
