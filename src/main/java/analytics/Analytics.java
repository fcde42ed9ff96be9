package analytics;

import android.content.Context;
import android.util.Log;

/**
 * App event log. No analytics service is named, so each event goes to the system log.
 */
public class Analytics {

    public static void logEvent(Context context, String event) {
        Log.d("Analytics", event);
    }
}
