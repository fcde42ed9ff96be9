package app.ads;

/**
 * Receives true once an interstitial has loaded, and false when no ad will be available for now.
 * onAdReady follows a load, onAdClosed a dismissal of the shown ad.
 */
public interface AdCallback {
    void onAdStateChanged(boolean available);

    default void onAdReady() {}

    default void onAdClosed() {}
}
