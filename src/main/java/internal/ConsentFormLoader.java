package internal;

import consent.ConsentFacade;
import consent.ConsentForm;

/** Fetches the consent form; the stand-in consent server hands it out at once. */
public final class ConsentFormLoader {

    public void load(ConsentFacade.ConsentFormLoadSuccessListener onLoaded,
            ConsentFacade.ConsentFormLoadFailureListener onFailed) {
        onLoaded.onConsentFormLoaded(new ConsentForm());
    }
}
