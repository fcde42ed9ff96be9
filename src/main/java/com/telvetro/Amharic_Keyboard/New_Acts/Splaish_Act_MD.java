/*
 * Shows a full-screen splash that sets the app locale from a saved preference, starts loading an
 * interstitial ad, and waits for the user to tap a continue button. The button is revealed by the
 * AdCallback methods or by a timer posted 50 ms after creation that fires 7000 ms later. A tap
 * plays an animation and, if the privacy box is checked, queues launchRunnable after 500 ms. That
 * runnable routes to the language screen on the very first launch and to the enable-keyboard
 * screen otherwise, showing the interstitial first only when the user is not ads-free and the
 * splash ad setting is on. A local broadcast named broadcast_intent closes the splash while its
 * receiver is registered.
 */
package com.telvetro.Amharic_Keyboard.New_Acts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.SkuDetails;

import app.ads.AdCallback;
import app.ads.InterstitialAdManager;
import app.ads.InterstitialCallback;

import amharic.keyboard.english.typing.R;

import billing.BillingHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import locale.LocaleHelper;

import app.settings.AdSettingsManager;
import analytics.Analytics;
import util.ClickFeedback;

public class Splaish_Act_MD extends AppCompatActivity implements AdCallback, BillingHelper.BillingListener {

    /**
     * clickHandler carries the delayed launch after a tap; timerHandler carries the delayed reveal
     * of the continue button.
     */
    Handler clickHandler, timerHandler;
    boolean isAmharic;
    SharedPreferences preferences;
    TextView continueButton;
    Animation inAnimation;

    Runnable launchRunnable, showButtonRunnable;

    /**
     * Returns true only on the first call ever made against this activity's preference file, and
     * records RanBefore in that same call, so a second call in one launch already returns false;
     * each navigation path therefore calls it exactly once. commit writes synchronously, so the
     * flag is stored before the next screen starts.
     */
    private boolean isFirstLaunch() {
        // The activity's own preference file, separate from the default preferences read in
        // onCreate.
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        boolean ranBefore = settings.getBoolean("RanBefore", false);

        if (!ranBefore) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("RanBefore", true);
            editor.commit();
        }

        return !ranBefore;
    }

    BroadcastReceiver finishReceiver;

    /**
     * Milliseconds between the end of the tap animation and launchRunnable.
     */
    private int clickDelay = 500;

    private boolean adReady = false;

    CheckBox privacyCheckBox;

    private boolean skipFlag = false;

    /**
     * Milliseconds before showButtonRunnable reveals the button, counted from the 50 ms setup
     * post, so about 7050 ms after onCreate.
     */
    int splashDelay = 7000;

    @Override
    public void onSkuDetailsReady(SkuDetails details) {
    }

    @Override
    public void onAdReady() {
        // Called through AdCallback once the interstitial has loaded; the button appears so the
        // user can continue before the timer fires.
        adReady = true;
        continueButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdStateChanged(boolean loading) {
        // Shows the button whatever the loading value is, so any loading change also lets the user
        // continue.
        continueButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClosed() {

    }

    /**
     * No call to super, so the back key has no effect on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place before any view is created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        preferences = PreferenceManager.getDefaultSharedPreferences(Splaish_Act_MD.this);
        isAmharic = preferences.getBoolean(getResources().getString(R.string.language_en), false);
        // A true preference gives the "am" locale; false or unset gives "en", matching isAmharic
        // above.
        LocaleHelper.setLocale(!preferences.getBoolean(getResources().getString(R.string.language_en), false) ? "en" : "am",this);

        Analytics.logEvent(this, "Splaish_Act_created");
        setContentView(R.layout.splash_act);

        privacyCheckBox = findViewById(R.id.custom_checkbox);

        preferences = PreferenceManager.getDefaultSharedPreferences(Splaish_Act_MD.this);
        continueButton = findViewById(R.id.continue_button);
        // Starts loading the interstitial; this screen hears when it is ready.
        InterstitialAdManager.getInstance().initialize(this, this);
        inAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_side);

        clickHandler = new Handler();
        timerHandler = new Handler();

        // Listeners and runnables are built 50 ms after onCreate, so until this runs the button
        // has no click listener and launchRunnable is null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        inAnimation = AnimationUtils.loadAnimation(Splaish_Act_MD.this, R.anim.in_side);
                        inAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // Blocks repeat taps while the animation runs, so one tap queues
                                // at most one launch.
                                continueButton.setClickable(false);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ClickFeedback.play(v);
                                continueButton.setClickable(true);
                                // Without the privacy box ticked only a toast appears and nothing
                                // is queued; the user must tap again after ticking it.
                                if (privacyCheckBox.isChecked())
                                    clickHandler.postDelayed(launchRunnable, clickDelay);
                                else {
                                    Toast.makeText(Splaish_Act_MD.this, "Please read Privacy Policy!", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                        continueButton.startAnimation(inAnimation);
                    }
                });

                showButtonRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Only acts if no ad callback has already made the button visible.
                        if (!continueButton.isShown())
                            continueButton.setVisibility(View.VISIBLE);
                    }
                };
                launchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Ads-free users skip every ad check and go straight to the next screen.
                        if (preferences.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)) {
                            // First launch opens the language screen with the splash extra set to
                            // true; later launches open the enable-keyboard screen.
                            if (isFirstLaunch()) {
                                Analytics.logEvent(Splaish_Act_MD.this, "ads_free_first_time_lng_act_started_from_splaish");
                                Intent intent = new Intent(Splaish_Act_MD.this, LanguageScreenMD.class);
                                intent.putExtra("splash", true);
                                startActivity(intent);
                            } else {
                                Analytics.logEvent(Splaish_Act_MD.this, "ads_free_Main_act_started_from_splaish");
                                startActivity(new Intent(Splaish_Act_MD.this, Enable_Keyboard_MD.class));
                            }
                            finish();
                            splashDelay = 100;
                            return;
                        }

                        // With the splash ad setting off, the same routing runs with no ad.
                        if (!AdSettingsManager.getInstance().isEnabled(getResources().getString(R.string.show_ad_in_splaish_act_pref), Splaish_Act_MD.this)) {
                            if (isFirstLaunch()) {
                                Analytics.logEvent(Splaish_Act_MD.this, "splaish_ad_off_first_time_lng_act_started_from_splaish");
                                Intent intent = new Intent(Splaish_Act_MD.this, LanguageScreenMD.class);
                                intent.putExtra("splash", true);
                                startActivity(intent);
                            } else {
                                Analytics.logEvent(Splaish_Act_MD.this, "splaish_ad_off_Main_act_started_from_splaish");
                                startActivity(new Intent(Splaish_Act_MD.this, Enable_Keyboard_MD.class));
                            }
                            finish();
                        } else {
                            // Navigation waits for the interstitial; it runs when the ad is
                            // dismissed, or at once if showing fails, and both outcomes use the
                            // same routing.
                            InterstitialAdManager.getInstance().show(Splaish_Act_MD.this, new InterstitialCallback() {
                                @Override
                                public void onAdShown() {

                                }

                                @Override
                                public void onAdDismissed() {
                                    if (isFirstLaunch()) {
                                        Analytics.logEvent(Splaish_Act_MD.this, "splaish_ad_show_lng_act_started_from_splaish");
                                        Intent intent = new Intent(Splaish_Act_MD.this, LanguageScreenMD.class);
                                        intent.putExtra("splash", true);
                                        startActivity(intent);
                                    } else {
                                        Analytics.logEvent(Splaish_Act_MD.this, "splaish_ad_show_Main_act_started_from_splaish");
                                        startActivity(new Intent(Splaish_Act_MD.this, Enable_Keyboard_MD.class));
                                    }
                                    finish();
                                }

                                @Override
                                public void onAdFailed() {
                                    if (isFirstLaunch()) {
                                        Analytics.logEvent(Splaish_Act_MD.this, "splaish_ad_failed_enable_kb_started_from_splaish");
                                        Intent intent = new Intent(Splaish_Act_MD.this, LanguageScreenMD.class);
                                        intent.putExtra("splash", true);
                                        startActivity(intent);
                                    } else {
                                        Analytics.logEvent(Splaish_Act_MD.this, "splaish_ad_failed_Main_act_started_from_splaish");
                                        startActivity(new Intent(Splaish_Act_MD.this, Enable_Keyboard_MD.class));
                                    }
                                    finish();
                                }
                            });
                        }
                    }



                };
                // Posted on timerHandler with splashDelay, which is 7000 ms unless it has been
                // changed before this line runs.
                timerHandler.postDelayed(showButtonRunnable, splashDelay);

                }
        }, 50);

        // Any "broadcast_intent" sent through LocalBroadcastManager closes the splash.
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        // The terms button opens the terms page through ClickFeedback.openTerms.
        findViewById(R.id.temrsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickFeedback.openTerms(Splaish_Act_MD.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from unregistering is ignored so onDestroy still completes.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops a launch queued by a tap, so leaving the screen within the 500 ms delay cancels
        // navigation and the user must tap again on return.
        clickHandler.removeCallbacks(launchRunnable);
        clickHandler.removeCallbacks(showButtonRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed only in onDestroy, so a broadcast that arrives while the
        // splash is paused or stopped still finishes it.
        LocalBroadcastManager.getInstance(Splaish_Act_MD.this).registerReceiver(finishReceiver, new IntentFilter("broadcast_intent"));
    }


    @Override
    protected void onStop() {
        super.onStop();
        clickHandler.removeCallbacks(launchRunnable);
        clickHandler.removeCallbacks(showButtonRunnable);
    }

}
