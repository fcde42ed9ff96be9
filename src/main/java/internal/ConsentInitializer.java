package internal;

import android.os.Looper;

/** Readies the consent step: the form is a dialog, so it may only be set up on the main thread. */
public final class ConsentInitializer {

    public static void initialize() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
