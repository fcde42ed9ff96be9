package internal;

import android.app.Activity;

import consent.ConsentFacade;
import consent.ConsentForm;

/**
 * Shows a loaded consent form over the activity; the caller's listener hears when it closes, with
 * the error if it could not be shown.
 */
public final class ConsentFormFailureListener implements ConsentFacade.ConsentFormLoadSuccessListener {
    private final Activity activity;
    private final ConsentForm.ConsentFormShowListener listener;

    public ConsentFormFailureListener(Activity activity, ConsentForm.ConsentFormShowListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onConsentFormLoaded(ConsentForm consentForm) {
        consentForm.show(activity, listener);
    }
}
