package app.ads;

/**
 * Hears how a show() request ends: the ad was shown, it was dismissed (or skipped by the frequency
 * cap), or it could not be shown.
 */
public interface InterstitialCallback {
    void onAdShown();

    void onAdDismissed();

    void onAdFailed();
}
