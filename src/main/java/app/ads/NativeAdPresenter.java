package app.ads;

import a4.f_2;
import a4.k_2;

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

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

import app.settings.AdSettingsManager;

/**
 * Fills a native ad into a container, using the layout chosen through AdSettingsManager. hideView
 * is hidden when the app is ad-free or offline.
 */
public class NativeAdPresenter {
    SharedPreferences prefs;
    /**
     * Default call-to-action color, replaced from settings at the start of every loadAd.
     */
    String buttonColor = "#1a8b1a";

    androidx.appcompat.app.AppCompatActivity activity;

    public NativeAdPresenter(androidx.appcompat.app.AppCompatActivity activity) {
        this.activity = activity;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public static boolean isNetworkAvailable(androidx.appcompat.app.AppCompatActivity ctx) {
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
    private void populateAdView(com.google.android.gms.ads.nativead.a_2 nativeAd, NativeAdView nativeAdView, boolean largeView) {
        TextView callToActionTextView = nativeAdView.findViewById(R.id.ad_call_to_action);
        Log.d("TAG", "nativeAdView: color " + buttonColor);
        // Settings may yield null or an unparseable string. parseColor throws on the latter, and
        // the layout's own background is then kept.
        if (buttonColor != null) {
            try {
                callToActionTextView.setBackgroundColor(Color.parseColor(buttonColor));
            } catch (Exception ignored) {
            }
        }

        ImageView appIconView = nativeAdView.findViewById(R.id.ad_app_icon);

        // Assets are bound by id, so every layout inflated in loadAd must contain all of these
        // ids. A missing one makes the casts or requireNonNull calls below throw.
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));

        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.d());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.b());
        ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.c());

        // Only large layouts get media content, and requireNonNull throws if the ad carries none.
        // Small layouts must still contain ad_media, since that view is hidden by id.
        if (largeView != false) {
            nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
            Objects.requireNonNull(nativeAdView.getMediaView()).setMediaContent(Objects.requireNonNull(nativeAd.f()));
        } else {
            nativeAdView.findViewById(R.id.ad_media).setVisibility(View.GONE);
        }
        // Without an icon the view is collapsed. Otherwise the returned drawable becomes its
        // background.
        if (nativeAd.e() == null) {
            appIconView.setVisibility(View.GONE);
        } else {
            appIconView.setVisibility(View.VISIBLE);
            appIconView.setBackground(nativeAd.e().a());
        }
        if (nativeAd.g() == null) {
            Objects.requireNonNull(nativeAdView.getPriceView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(nativeAdView.getPriceView()).setVisibility(View.GONE);
            ((TextView) Objects.requireNonNull(nativeAdView.getPriceView())).setText(nativeAd.g());
        }

        if (nativeAd.j() == null) {
            Objects.requireNonNull(nativeAdView.getStoreView()).setVisibility(View.VISIBLE);
        } else {
            Objects.requireNonNull(nativeAdView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) Objects.requireNonNull(nativeAdView.getStoreView())).setText(nativeAd.j());
        }

        if (nativeAd.i() == null) {
            Objects.requireNonNull(nativeAdView.getStarRatingView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(nativeAdView.getStarRatingView()).setVisibility(View.GONE);
            ((RatingBar) Objects.requireNonNull(nativeAdView.getStarRatingView())).setRating(nativeAd.i().floatValue());
        }

        if (nativeAd.a() == null) {
            Objects.requireNonNull(nativeAdView.getAdvertiserView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(nativeAdView.getAdvertiserView()).setVisibility(View.GONE);
            ((TextView) Objects.requireNonNull(nativeAdView.getAdvertiserView())).setText(nativeAd.a());
        }

        // Registered only after all asset views are assigned and filled.
        nativeAdView.setNativeAd(nativeAd);
    }

    NativeAdView adView;

    public void loadAd(FrameLayout container, LinearLayout hideView, boolean isLarge) {
        // buttonColor is read before the early returns, so a later successful load always uses the
        // newest setting.
        buttonColor = AdSettingsManager.getInstance().getButtonColor("native_btn_color", activity);
        if (prefs.getBoolean(activity.getResources().getString(R.string.ads_free_version_pref), false)) {
            hideView.setVisibility(View.GONE);
            return;
        }

        if (!isNetworkAvailable(activity)) {
            hideView.setVisibility(View.GONE);
            return;
        }

        // Type 2 picks large_2 or smal_1, type 3 picks large_1 or smal_2, and any other value
        // picks large_3 or smal_3.
        int selectedNativeAdType = AdSettingsManager.getInstance().getLayoutType("native_ad_layout", activity);

        if (isLarge) {
            if (selectedNativeAdType == 2) {
                adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_banner_large_2, null);
            } else {
                int selectedLargeNativeAdType = AdSettingsManager.getInstance().getLayoutType("native_ad_layout", activity);
                if (selectedLargeNativeAdType == 3) {
                    adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_banner_large_1, null);
                } else {
                    adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_banner_large_3, null);
                }
            }
        } else {
            if (selectedNativeAdType == 2) {
                adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_banner_smal_1, null);
            } else {
                int selectedSmallNativeAdType = AdSettingsManager.getInstance().getLayoutType("native_ad_layout", activity);
                if (selectedSmallNativeAdType == 3) {
                    adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_banner_smal_2, null);
                } else {
                    adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_banner_smal_3, null);
                }
            }
        }

        a4.e_2.a_2 builder = new a4.e_2.a_2(activity, activity.getResources().getString(R.string.native_advanced_setttings_aCt));
        builder.c(
                new com.google.android.gms.ads.nativead.a_2.c_2() {
                    @Override
                    public void a(com.google.android.gms.ads.nativead.a_2 nativeAd) {
                        // The adView field is read when the callback runs, so a second loadAd
                        // before this fires fills the newer view. Clearing the container first
                        // keeps a single ad and detaches a view it already holds.
                        populateAdView(nativeAd, adView, isLarge);
                        container.removeAllViews();
                        container.addView(adView);
                    }
                });

        a4.e_2 adLoader = builder
                .e(new a4.c_2() {
                    @Override
                    public void e(k_2 loadAdError) {
                        // On load failure hideView turns INVISIBLE and keeps its space, whereas
                        // i() sets it GONE.
                        hideView.setVisibility(View.INVISIBLE);

                    }

                    @Override
                    public void i() {
                        super.i();
                        hideView.setVisibility(View.GONE);

                    }
                }).a();
        f_2 adRequest = new f_2.a_2().c();
        adLoader.a(adRequest);
    }
}
