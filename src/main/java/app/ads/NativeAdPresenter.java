/*
 * Fills a native ad into a caller's container and toggles a companion view. loadAd reads a button
 * color and layout type from AdSettingsManager, gives up by hiding that view when the ad-free
 * preference is set or no network is found, inflates one of three layouts for the chosen size, and
 * starts an AdLoader. When the ad arrives, populateAdView binds its assets into the inflated view,
 * which then replaces the container's content; the AdLoader's listener hides the companion view on
 * success and makes it invisible on failure. The constructor's activity supplies preferences,
 * inflation and resources for every load.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import amharic.keyboard.english.typing.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

import app.settings.AdSettingsManager;

public class NativeAdPresenter {
    SharedPreferences prefs;
    /**
     * Default call-to-action background, replaced on each loadAd by the stored native_btn_color
     * value; populateAdView skips coloring when it is null.
     */
    String buttonColor = "#1a8b1a";

    AppCompatActivity activity;

    public NativeAdPresenter(AppCompatActivity activity) {
        this.activity = activity;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Static, so callers can check connectivity without an instance; a network qualifies only with
     * Wi-Fi, cellular or Ethernet transport on API 23 and later, or a connected NetworkInfo before
     * that.
     */
    public static boolean isNetworkAvailable(AppCompatActivity ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(
                Context.CONNECTIVITY_SERVICE);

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

    @SuppressLint("WrongViewCast")
    private void populateAdView(NativeAd nativeAd, NativeAdView nativeAdView, boolean largeView) {
        TextView callToActionTextView = nativeAdView.findViewById(R.id.ad_call_to_action);
        Log.d("TAG", "nativeAdView: color " + buttonColor);
        if (buttonColor != null) {
            // Color.parseColor throws for text it cannot parse, such as an empty string or a
            // malformed hex value; the catch keeps the layout's own background in that case.
            try {
                callToActionTextView.setBackgroundColor(Color.parseColor(buttonColor));
            } catch (Exception ignored) {
            }
        }

        ImageView appIconView = nativeAdView.findViewById(R.id.ad_app_icon);

        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));

        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Large layouts show the ad's media content, and requireNonNull throws if the ad carries
        // none; small layouts hide ad_media instead.
        if (largeView) {
            nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
            Objects.requireNonNull(nativeAdView.getMediaView()).setMediaContent(Objects.requireNonNull(nativeAd.getMediaContent()));
        } else {
            nativeAdView.findViewById(R.id.ad_media).setVisibility(View.GONE);
        }
        // The icon is drawn as the ImageView background, and the view is collapsed when the ad has
        // no icon.
        if (nativeAd.getIcon() == null) {
            appIconView.setVisibility(View.GONE);
        } else {
            appIconView.setVisibility(View.VISIBLE);
            appIconView.setBackground(nativeAd.getIcon().getDrawable());
        }
        if (nativeAd.getPrice() == null) {
            Objects.requireNonNull(nativeAdView.getPriceView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(nativeAdView.getPriceView()).setVisibility(View.GONE);
            ((TextView) Objects.requireNonNull(nativeAdView.getPriceView())).setText(nativeAd.getPrice());
        }

        // Store text is shown only when the ad provides one.
        if (nativeAd.getStore() == null) {
            Objects.requireNonNull(nativeAdView.getStoreView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(nativeAdView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) Objects.requireNonNull(nativeAdView.getStoreView())).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(nativeAdView.getStarRatingView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(nativeAdView.getStarRatingView()).setVisibility(View.GONE);
            ((RatingBar) Objects.requireNonNull(nativeAdView.getStarRatingView())).setRating(nativeAd.getStarRating().floatValue());
        }

        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(nativeAdView.getAdvertiserView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(nativeAdView.getAdvertiserView()).setVisibility(View.GONE);
            ((TextView) Objects.requireNonNull(nativeAdView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
        }

        nativeAdView.setNativeAd(nativeAd);
    }

    NativeAdView adView;

    /**
     * Each call inflates a new view and sends a new request. Preconditions are checked in order,
     * ad-free then network, and either one hides hideView and returns with the container
     * untouched.
     */
    public void loadAd(FrameLayout container, LinearLayout hideView, boolean isLarge) {
        // Read before the early returns so every load picks up the current stored color.
        buttonColor = AdSettingsManager.getInstance().getButtonColor("native_btn_color", activity);
        if (prefs.getBoolean(activity.getResources().getString(R.string.ads_free_version_pref), false)) {
            hideView.setVisibility(View.GONE);
            return;
        }

        if (!isNetworkAvailable(activity)) {
            hideView.setVisibility(View.GONE);
            return;
        }

        int selectedNativeAdType = AdSettingsManager.getInstance().getLayoutType("native_ad_layout", activity);

        // Layout choice from native_ad_layout: 2 gives large_2 or smal_1, 3 gives large_1 or
        // smal_2, and any other value, such as 0, gives large_3 or smal_3.
        if (isLarge) {
            if (selectedNativeAdType == 2) {
                adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_banner_large_2, null);
            } else {
                if (selectedNativeAdType == 3) {
                    adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_banner_large_1, null);
                } else {
                    adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_banner_large_3, null);
                }
            }
        } else {
            if (selectedNativeAdType == 2) {
                adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_banner_smal_1, null);
            } else {
                if (selectedNativeAdType == 3) {
                    adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_banner_smal_2, null);
                } else {
                    adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_banner_smal_3, null);
                }
            }
        }

        final NativeAdView loadedView = adView;
        // The ad unit id comes from a string resource; the builder gets the native-ad handler,
        // then the AdListener, and is then built.
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.native_advanced_setttings_aCt));
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Each load fills the view inflated for it, so a second loadAd before
                        // this fires cannot hand this container the other one's view. Clearing
                        // the container first keeps a single ad.
                        populateAdView(nativeAd, loadedView, isLarge);
                        container.removeAllViews();
                        container.addView(loadedView);
                    }
                });

        AdLoader adLoader = builder
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On load failure hideView turns INVISIBLE and keeps its space, whereas
                        // onAdLoaded sets it GONE.
                        hideView.setVisibility(View.INVISIBLE);

                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        hideView.setVisibility(View.GONE);

                    }
                }).build();
        // One request per call; the container keeps its old content until the new ad arrives, and
        // keeps it too if the load fails.
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }
}
