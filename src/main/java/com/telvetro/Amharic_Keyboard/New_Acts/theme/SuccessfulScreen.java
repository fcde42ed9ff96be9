/*
 * Shows a confirmation screen for a chosen keyboard theme and previews it. The "position" extra
 * picks either the image or the color theme list, and the "template" extra picks the item whose
 * drawable Glide loads into the preview. A native ad fills the ad area unless the ads-free
 * preference is set or this screen's ad setting is off; otherwise that area is hidden. Tapping
 * done logs an event, sends a local "refreshBroadCast", and plays an animation. When the animation
 * ends, the screen finishes directly or once an interstitial is dismissed or fails.
 */
package com.telvetro.Amharic_Keyboard.New_Acts.theme;

import amharic.keyboard.english.typing.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import app.ads.InterstitialCallback;
import app.ads.NativeAdPresenter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.settings.AdSettingsManager;
import analytics.Analytics;
import app.binding.ActivitySuccessfulScreenBinding;
import storage.PreferenceStore;
import app.theme.ThemeItem;
import app.theme.ThemeListFragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SuccessfulScreen extends AppCompatActivity {
    ActivitySuccessfulScreenBinding binding;
    Animation inAnimation;
    /**
     * Replaced in onCreate by one of the two theme lists; the empty list only exists until then.
     */
    ArrayList<ThemeItem> templates = new ArrayList<>();
    SharedPreferences defaultPrefs;
    private PreferenceStore storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successful_screen);

        // Wraps a private named preferences file, separate from the default preferences read just
        // below.
        storage = new PreferenceStore(
                getSharedPreferences(
                        "com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:storage_preference",
                        MODE_PRIVATE
                )
        );
        defaultPrefs= PreferenceManager.getDefaultSharedPreferences(this);

        // Loaded once and reused for every tap on done; a fresh listener is attached to it on each
        // tap.
        inAnimation = AnimationUtils.loadAnimation(SuccessfulScreen.this, R.anim.in_side);
        binding = ActivitySuccessfulScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // A missing extra defaults to 59, which falls in the image range, so the image list is
        // used. For example, 60 gives image themes and 70 gives color themes.
        int themeIndex = getIntent().getIntExtra("position", 59);

        // Indexes into whichever list was chosen below, so it must be below that list's size or
        // templates.get throws IndexOutOfBoundsException; 0 selects the first item.
        int itemPosition = getIntent().getIntExtra("template", 0);

        // Indices 59..68 use the image theme list, all others the color theme list.
        if (themeIndex > 58 && themeIndex < 69) {
            templates = ThemeListFragment.createImageThemes(this);
        } else {
            templates = ThemeListFragment.createColorThemes(this);
        }


        LinearLayout adLayout = findViewById(R.id.adLayout);
        FrameLayout nativeAd = findViewById(R.id.nativeAd);
        LinearLayout include = findViewById(R.id.include);

        // Both conditions must hold to load the ad: the ads-free flag is absent or false, and the
        // remote setting for "native_ad_successful_screen" is on.
        if (!defaultPrefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)&& AdSettingsManager.getInstance().isAdEnabled("native_ad_successful_screen", this)) {

           new NativeAdPresenter(this)
                   .loadAd(nativeAd,
                           include,
                           true
                           );
        } else {
            adLayout.setVisibility(View.GONE);
        }

        // Glide loads asynchronously, so the preview can appear after the screen is already shown.
        Glide.with(this).load(templates.get(itemPosition).getDrawable()).into(binding.image);

        binding.doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logEvent(SuccessfulScreen.this, "successfull_screen_on_btn");
                // The refresh broadcast goes out immediately on tap, before the animation and any
                // ad, so receivers hear it even if the ad flow is slow.
                Intent intent = new Intent("refreshBroadCast");
                intent.putExtra("outSide", "true");
                LocalBroadcastManager.getInstance(SuccessfulScreen.this).sendBroadcast(intent);
                inAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Taps are blocked while the animation runs, so a second tap cannot queue
                        // another broadcast and ad; onAnimationEnd restores clicking.
                        binding.doneBtn.setClickable(false);
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {

                        binding.doneBtn.setClickable(true);
                        // The ads-free flag is re-read here rather than cached from onCreate, so a
                        // change made meanwhile is honoured.
                        if (!defaultPrefs.getBoolean(getResources().getString(R.string.ads_free_version_pref),false)){
                            if (AdSettingsManager.getInstance().isAdEnabled("successfull_screen_on_btn",SuccessfulScreen.this)) {
                              // Nothing happens when the ad is shown; the activity stays open
                              // until the ad is dismissed or fails.
                              InterstitialAdManager.getInstance().show(SuccessfulScreen.this, new InterstitialCallback() {
                                  @Override
                                  public void onAdShown() {

                                  }

                                  @Override
                                  public void onAdDismissed() {
                                      // The clicked state is cleared before finishing, so it does
                                      // not carry over to the next interstitial.
                                      InterstitialAdManager.getInstance().clearAdClicked();
                                      finish();
                                  }

                                  @Override
                                  public void onAdFailed() {
                                      finish();
                                  }
                              });
                            }else {
                                finish();
                            }

                        }else {
                            finish();

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });


                // Starting the animation drives the listener above; the finishing logic only runs
                // from onAnimationEnd.
                binding.doneBtn.startAnimation(inAnimation);
            }
        });
    }



}
