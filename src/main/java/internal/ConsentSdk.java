/*
 * Tracks whether the user has answered the consent form, as one integer in the private "consent"
 * preferences. The form calls setConsentObtained when it closes, and canRequestAds reads the
 * stored value back. Each getInstance returns a new object, but all of them read the same file, so
 * they agree.
 */
package internal;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import consent.ConsentInformation;
import consent.ConsentRequestParameters;

/**
 * Holds the user's consent state, kept in SharedPreferences. The consent server is a stand-in that
 * answers at once: consent is required until the user has answered the form.
 */
public final class ConsentSdk implements ConsentInformation {
    /**
     * UNKNOWN is the value read back when nothing has been stored yet.
     */
    private static final int UNKNOWN = 0, OBTAINED = 3;
    private static final String STATUS = "consent_status";

    private final SharedPreferences prefs;

    private ConsentSdk(Context context) {
        // The application context keeps the preferences from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentSdk getInstance(Context context) {
        return new ConsentSdk(context);
    }

    public ConsentInformation getConsentInformation() {
        return this;
    }

    public ConsentFormLoader getFormLoader() {
        return new ConsentFormLoader();
    }

    public void setConsentObtained() {
        prefs.edit().putInt(STATUS, OBTAINED).apply();
    }

    @Override
    public boolean canRequestAds() {
        // True only after setConsentObtained has run on this device.
        return prefs.getInt(STATUS, UNKNOWN) == OBTAINED;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccessListener,
            OnConsentInfoUpdateFailureListener onFailureListener) {
        // Reports success at once, on the caller's thread and before returning; the failure
        // listener is never called.
        onSuccessListener.onConsentInfoUpdateSuccess();
    }
}
