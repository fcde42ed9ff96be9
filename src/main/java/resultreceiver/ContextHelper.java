package resultreceiver;

import android.content.Context;

public final class ContextHelper {
    private ContextHelper() {
    }

    /** The application context, so a long-lived holder does not keep an activity alive. */
    public static Context resolveContext(Context context) {
        return context.getApplicationContext();
    }
}
