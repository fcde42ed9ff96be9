package consent;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import internal.ConsentFormFailureListener;
import internal.ConsentFormLoader;
import internal.ConsentInitializer;
import internal.ConsentSdk;

/** Entry point for consent information and consent forms. */
public final class ConsentFacade 
{

    //Returns ConsentInformation to get information about the consent state of the user.
    @RecentlyNonNull
    public static ConsentInformation getConsentInformation(@RecentlyNonNull Context context) 
    {
        return ConsentSdk.getInstance(context).getConsentInformation();
    }

    //Loads the consent form unless ads can already be requested.
    public static void showConsentFormIfRequired(@RecentlyNonNull Activity activity,
            @RecentlyNonNull ConsentForm.ConsentFormShowListener onConsentFormShownListener) 
    {
        // Checked first so that no form loader is fetched and nothing is initialized when ads are
        // already allowed.
        if (ConsentSdk.getInstance(activity).getConsentInformation().canRequestAds()) 
        {
            // Ads can already be requested, so no form is needed.
            onConsentFormShownListener.onConsentFormFinished(null);
            return;
        }

        ConsentFormLoader formLoader = ConsentSdk.getInstance(activity).getFormLoader();
        // Initialization runs before load so the form is loaded only after the SDK is set up.
        ConsentInitializer.initialize();

        // The loaded form is shown by a listener holding the activity and the caller's listener;
        // a load failure forwards straight to onConsentFormFinished.
        formLoader.load(
                new ConsentFormFailureListener(activity, onConsentFormShownListener),
                onConsentFormShownListener::onConsentFormFinished);
    }

    /**
     * Callback for a consent form that loaded successfully.
     */
    public interface ConsentFormLoadSuccessListener 
    {
        //Called when the consent form has successfully loaded.
        void onConsentFormLoaded(@RecentlyNonNull ConsentForm consentForm);
    }

    /**
     * Callback for a consent form that failed to load.
     */
    public interface ConsentFormLoadFailureListener 
    {
        //Called when the consent form has failed to load.
        void onConsentFormLoadFailed(@RecentlyNonNull FormError formError);
    }
}
