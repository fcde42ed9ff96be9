package consent;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

/** Parameters set to the consent request. */
public class ConsentRequestParameters
{
    private final boolean tagForUnderAgeOfConsent;
    private final ConsentDebugSettings debugSettings;
    private final String userIdentifier;

     // Use {@link ConsentRequestParametersBuilder} to create a new instance.
    ConsentRequestParameters(ConsentRequestParametersBuilder consentRequestParametersBuilder) 
    {
        // Values are copied once here, so changing the builder afterwards does not affect this
        // instance.
        this.tagForUnderAgeOfConsent = consentRequestParametersBuilder.tagForUnderAgeOfConsent;
        this.userIdentifier = consentRequestParametersBuilder.userIdentifier;
        this.debugSettings = consentRequestParametersBuilder.debugSettings;
    }

    //the debug settings set to consent. Null if not set.  
    @RecentlyNullable
    public ConsentDebugSettings getDebugSettings() 
    {
        return debugSettings;
    }

    // Returns whether or not this request should be tagged for the under age of consent.
    public boolean isTagForUnderAgeOfConsent() 
    {
        return tagForUnderAgeOfConsent;
    }

    // The user identifier to be used for fetching consent information.  
    @RecentlyNullable
    public final String getUserIdentifier() 
    {
        return userIdentifier;
    }

    /**
     * Builder for ConsentRequestParameters. Only the under-age tag can be set, so userIdentifier
     * and debugSettings stay null and their getters return null.
     */
    public static final class ConsentRequestParametersBuilder 
    {
        private boolean tagForUnderAgeOfConsent;
        private String userIdentifier;
        private ConsentDebugSettings debugSettings;

        // Tag the request to indicate the user is under the legal age of consent.
        @RecentlyNonNull
        public ConsentRequestParametersBuilder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) 
        {
            this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values; the builder can be
         * reused.
         */
        @RecentlyNonNull
        public ConsentRequestParameters build() 
        {
            return new ConsentRequestParameters(this);
        }
    }
}
