/*
 * Keeps one process-wide interstitial ad, loads it through the Google Mobile Ads SDK and decides
 * when to show it. initialize stores the AdCallback listener, skips everything when the ad-free
 * preference is set, and otherwise starts the SDK and a first load; loadAd reports the outcome of
 * each load to that listener. show stores the per-call InterstitialCallback and activity, then
 * skips the ad under a click-count threshold, shows a short wait dialog followed by the ad, or
 * reports failure and starts a new load. The full-screen callback clears the held ad once it
 * appears and preloads the next one after dismissal, all through fields of the single instance.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import amharic.keyboard.english.typing.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.telvetro.Amharic_Keyboard.My_App_MD;

import app.settings.AdSettingsManager;

public class InterstitialAdManager {

    /**
     * Created lazily by getInstance and cleared by release, after which the next getInstance
     * builds a fresh object with empty state.
     */
    private static InterstitialAdManager instance;

    private InterstitialAd interstitialAd;
    /**
     * True from a successful load until the shown ad is dismissed or fails to show; show needs
     * both this and a non-null interstitialAd to present an ad.
     */
    private boolean adLoaded = false;
    /**
     * Set while a load request is pending so show does not start a second one; it is not set when
     * loadAd returns early for lack of network.
     */
    private boolean loading = false;
    /**
     * Per-show callback stored by show; a later show replaces it, even while an earlier delayed
     * show is pending, so full-screen events go to the latest caller.
     */
    private InterstitialCallback callback;

    private AppCompatActivity activity;

    SharedPreferences prefs;
    ProgressDialog loadingDialog;
    /**
     * Set by initialize; told of availability after each load attempt and of each dismissal.
     */
    private AdCallback listener;

    private Handler handler;
    private Runnable dismissRunnable;
    private boolean adClicked = false;

    // Handles the full-screen lifecycle of the shown interstitial
    private final FullScreenContentCallback fullScreenContentCallback =
            new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // After dismissal the ad object is spent, so both flags are cleared, the
                    // usrADClick count is reset to 0 so the next ad again waits out the ad_counter
                    // threshold, and a new ad is requested with the context from
                    // My_App_MD.getInstance() rather than the stored activity.
                    interstitialAd = null;
                    adLoaded = false; // Reset adLoaded so no new show happens
                    if (callback != null) callback.onAdDismissed();
                    if (listener != null) listener.onAdClosed();
                    if (activity != null) {
                        AdSettingsManager.getInstance().setClickCount("usrADClick", 0, activity);
                    }
                    adClicked = true;
                    loadAd(My_App_MD.getInstance()); // Preload next ad
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show frees the ad and clears adLoaded but starts no reload; the
                    // next show finds interstitialAd null and requests one.
                    interstitialAd = null;
                    adLoaded = false;
                    if (callback != null) callback.onAdFailed();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Clearing the reference as soon as the ad appears stops a second show from
                    // presenting the same ad; adLoaded stays true until dismissal or failure.
                    interstitialAd = null;
                    if (callback != null) callback.onAdShown();
                }
            };

    private InterstitialAdManager() {}

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Without a network this only reports false to the listener and returns. Otherwise both load
     * callbacks clear loading and report the outcome, and a successful load attaches
     * fullScreenContentCallback before notifying, so any held ad routes its show events through
     * it.
     */
    private void loadAd(Context context) {
        if (!isNetworkAvailable(context)) {
            if (listener != null) listener.onAdStateChanged(false);

            return;
        }

        loading = true;
        try {

            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(
                    context,
                    context.getString(R.string.admobIntrestitialAd_Id),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            interstitialAd = null;
                            loading = false;
                            if (listener != null) listener.onAdStateChanged(false);
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            super.onAdLoaded(ad);
                            interstitialAd = ad;
                            adLoaded = true;
                            loading = false;
                            interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                            // The listener hears onAdStateChanged(true) before onAdReady.
                            if (listener != null) listener.onAdStateChanged(true);
                            if (listener != null) listener.onAdReady();
                        }
                    });
        } catch (Exception ex) {
        }
    }

    /**
     * The non-cancelable dialog is kept in loadingDialog; show checks isShowing on that field to
     * refuse overlapping calls, and the delayed runnable dismisses it.
     */
    private void showLoadingDialog(AppCompatActivity activity) {
        try {
            if (activity != null) {
                loadingDialog = new ProgressDialog(activity);
                loadingDialog.setMessage("Please wait while loading AD");
                loadingDialog.setTitle("Loading ....");
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
            }
        } catch (Exception e) {
        }
    }

    public void clearAdClicked() {
        if (adClicked) adClicked = false;
    }

    /**
     * The listener is replaced even when context is null. With the ad-free preference set the
     * listener hears false and the SDK is not initialized; otherwise, once initialization
     * completes, an ad already held is reported as available and a missing one triggers a load.
     */
    public void initialize(Context context, AdCallback callback) {
        this.listener = callback;
        if (context == null) {
            return;
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean adFreeVersion =
                prefs.getBoolean(
                        context.getResources().getString(R.string.ads_free_version_pref), false);
        if (adFreeVersion) {
            // if ad is free version then here not load ad.
            callback.onAdStateChanged(false);
            return;
        }
        MobileAds.initialize(
                context,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        if (interstitialAd == null) {
                            loadAd(context);
                        } else {
                            if (callback != null) callback.onAdStateChanged(true);
                        }
                    }
                });
    }

    /**
     * On API 23 and later a network counts only if its capabilities list Wi-Fi, cellular or
     * Ethernet transport; older devices fall back to NetworkInfo.isConnected.
     */
    public boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork == null) return false;

            NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);
            if (capabilities == null) return false;

            // Check for any useful transport
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
        } else {
            // Fallback for older devices
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
    }

    /**
     * Only drops the static reference; this object's ad and fields stay as they are for any caller
     * still holding it.
     */
    public void release() {
        if (instance != null) {
            instance = null;
        }
    }

    public void show(AppCompatActivity activity, InterstitialCallback callback) {

        this.callback = callback;
        this.activity = activity;

        // While the wait dialog is up a delayed show is pending, so a second call returns here,
        // but only after the callback and activity fields above have been overwritten.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                return;
            }
        }

        // Frequency gate: while ad_counter is greater than the usrADClick count, the count is
        // incremented and the caller continues as if an ad had closed. With ad_counter 2 and count
        // 0, calls one and two skip (count becomes 1, then 2), the third passes the gate, and
        // dismissal resets the count to 0.
        if (AdSettingsManager.getInstance().getAdCounter("ad_counter", activity)
                > AdSettingsManager.getInstance().getClickCount("usrADClick", activity)) {
            AdSettingsManager.getInstance().setClickCount("usrADClick",AdSettingsManager.getInstance().getClickCount("usrADClick", activity) +1,activity);
            callback.onAdDismissed();
            return;
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean adFreeVersion =
                prefs.getBoolean(
                        activity.getResources().getString(R.string.ads_free_version_pref), false);
        // Ad-free users get the same immediate onAdDismissed as a skipped call.
        if (adFreeVersion) {
            callback.onAdDismissed();
            return;
        }

        try {
            if (interstitialAd != null) {
                if (adLoaded) {
                    // Show loading dialog safely
                    showLoadingDialog(activity);

                    // Use handler with dialog dismissal
                    handler = new Handler();
                    // After 800 ms the dialog is dismissed and the ad shown; interstitialAd is
                    // checked again because the full-screen callbacks may have cleared it during
                    // the delay.
                    dismissRunnable =
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Dismiss dialog first
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }

                                    // Show ad after dialog is dismissed
                                    if (interstitialAd != null && activity != null) {
                                        interstitialAd.show(activity);
                                    }
                                }
                            };

                    handler.postDelayed(dismissRunnable, 800);
                } else {
                    // A held ad with adLoaded false reports failure without starting a reload.
                    callback.onAdFailed();
                }
            } else {
                // No ad held: the caller is told at once and a load starts unless one is pending,
                // so a later show may succeed.
                callback.onAdFailed();
                if (!loading) {
                    loadAd(activity);
                }
            }
        } catch (Exception ex) {
        }
    }
}
