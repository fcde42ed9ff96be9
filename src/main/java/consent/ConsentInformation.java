package consent;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

//This class provides information about the consent state of the user.
public interface ConsentInformation 
{

   // Listener to be invoked on consent info update success.
    interface OnConsentInfoUpdateSuccessListener {
        // Consent information has been successfully updated.
        void onConsentInfoUpdateSuccess();
    }

    /**
     * Listener to be invoked when updating consent information fails; it receives the error that
     * occurred.
     */
    interface OnConsentInfoUpdateFailureListener {
        /**
         * The form error describing why the update failed; annotated as never null.
         */
        void onConsentInfoUpdateFailure(@RecentlyNonNull FormError formError);
    }

    /** The possible statuses for the required state of the privacy options entry point. */
    enum PrivacyOptionsRequirementStatus {
        // Unable to determine if a privacy options entry point is required.
        @RecentlyNonNull UNKNOWN,
        // Privacy options entry point is not required.
        @RecentlyNonNull NOT_REQUIRED,
        // Privacy options entry point is required.
        @RecentlyNonNull REQUIRED,
    }

    //This method inform whether or not the app can request ads based on updated consent information.
    boolean canRequestAds();

    // Requests the consent information to be updated.
    void requestConsentInfoUpdate(@RecentlyNonNull Activity activity,
            @RecentlyNonNull ConsentRequestParameters parameters,
            @RecentlyNonNull OnConsentInfoUpdateSuccessListener onSuccessListener,
            @RecentlyNonNull OnConsentInfoUpdateFailureListener onFailureListener);
}
