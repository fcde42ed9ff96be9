// Stand-in for Google Mobile Ads' NativeAd: a plain ad with a headline, body, call to action,
// a coloured icon and image; it names no price, rating, store or advertiser.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

/**
 * Every ad here has the same fixed text and a solid-colour icon, with null price, rating, store
 * and advertiser, whereas the real SDK returns the loaded ad's own assets.
 */
public class NativeAd {
    private final Image icon;
    private final MediaContent mediaContent;

    public NativeAd() {
        Drawable drawable = new ColorDrawable(Color.rgb(255, 183, 77));
        icon = new Image() {
            @Override
            public Drawable getDrawable() {
                return drawable;
            }
        };
        VideoController videoController = new VideoController();
        mediaContent = () -> videoController;
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "A plain stand-in ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
