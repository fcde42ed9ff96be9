package app.ads;

/**
 * Receives true once an interstitial has loaded, and false when no ad will be available for now.
 */
public interface AdCallback {
    void onAdStateChanged(boolean available);
}
