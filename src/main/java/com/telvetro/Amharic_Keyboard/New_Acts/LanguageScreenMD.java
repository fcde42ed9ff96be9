/*
 * Lets the user choose English or Amharic. The stored language_en flag, where true means Amharic,
 * decides the first choice, and each tap rewrites that flag and switches the resource locale. The
 * done button plays a slide animation and then, in the splash flow, goes on to Enable_Keyboard_MD;
 * otherwise it sets SettingScreenMD's change flags and closes. Back handling compares the language
 * at open with the current choice. A native ad shows unless the app is ad-free or the
 * language-screen ad setting is off.
 */
package com.telvetro.Amharic_Keyboard.New_Acts;

import amharic.keyboard.english.typing.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdPresenter;

import java.util.Locale;

import app.settings.AdSettingsManager;
import analytics.Analytics;

public class LanguageScreenMD extends AppCompatActivity {

    TextView doneButton, englishText, amharicText;
    Animation slideAnimation;
    Context activity;
    boolean fromSplash;
    ImageView amharicCheckIcon, engCheckIcon;
    ConstraintLayout englishButton, amharicButton;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Language at open, set once in onCreate and compared with englishChecked on back press.
     */
    boolean englishSelected = true;
    /**
     * Current choice, switched by the two language buttons.
     */
    boolean englishChecked = true;

    /**
     * Marks Amharic, stores true under language_en with a synchronous commit and changes the
     * locale; it runs for taps, the first display and onResume.
     */
    private void selectAmharicLanguage() {
        amharicCheckIcon.setImageResource(R.drawable.new_active);
        engCheckIcon.setImageResource(R.drawable.new_un_active);
        prefsEditor.putBoolean(getResources().getString(R.string.language_en), true);
        prefsEditor.commit();
        setAppLocale("am");
    }

    private void selectEnglishLanguage() {
        amharicCheckIcon.setImageResource(R.drawable.new_un_active);
        engCheckIcon.setImageResource(R.drawable.new_active);
        prefsEditor.putBoolean(getResources().getString(R.string.language_en), false);
        prefsEditor.commit();
        setAppLocale("en");
    }

    @Override
    public void onBackPressed() {
        // Back works only when the current choice equals the one at open. Example: opened in
        // English, then Amharic tapped, gives true and false, so a toast asks to press OK even
        // though the tap has already saved the choice.
        if (englishSelected && englishChecked) {
            // In the splash flow, back goes on to Enable_Keyboard_MD instead of returning.
            if (fromSplash) {
                Intent toEnable = new Intent(this, Enable_Keyboard_MD.class);
                startActivity(toEnable);
                finish();
            } else {
                super.onBackPressed();
            }
        } else if (englishSelected || englishChecked) {
            Toast.makeText(activity, getResources().getString(R.string.please_press_ok), Toast.LENGTH_SHORT).show();
        } else {
            if (fromSplash) {
                Intent toEnable = new Intent(this, Enable_Keyboard_MD.class);
                startActivity(toEnable);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadg_gif_en);
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_side);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        LinearLayout adLayout = findViewById(R.id.adLayout);

        FrameLayout frameLayout = findViewById(R.id.nativeAd);
        LinearLayout viewGroup = findViewById(R.id.include);
        Analytics.logEvent(this, "Language_Act_Started_oncreate_called");

        if (!prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)) {

            if (AdSettingsManager.getInstance().isAdEnabled("native_smart_ad_language_screen", this)) {
                new NativeAdPresenter(this).loadAd(frameLayout, viewGroup, false);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } else {
            adLayout.setVisibility(View.GONE);
        }
        // Without extras, fromSplash keeps its default of false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromSplash = extras.getBoolean("splash");
        }

        englishButton = findViewById(R.id.englishBtn);
        activity = this;
        engCheckIcon = findViewById(R.id.eng_check);
        amharicCheckIcon = findViewById(R.id.far_check);
        amharicButton = findViewById(R.id.amharicBtn);
        amharicText = findViewById(R.id.far_text);
        englishText = findViewById(R.id.eng_text);
        // Rewrites the flag with its own value, so a key that was absent is stored as false.
        prefsEditor.putBoolean(getResources().getString(R.string.language_en), prefs.getBoolean(getResources().getString(R.string.language_en), false));
        prefsEditor.commit();
        doneButton = findViewById(R.id.done);
        // The first state comes from the stored flag, and englishSelected and englishChecked are
        // both set to match it, so an untouched screen can always be left by back.
        if (prefs.getBoolean(getResources().getString(R.string.language_en), false)) {
            selectAmharicLanguage();
            englishSelected = false;
            englishChecked = false;
            Analytics.logEvent(this, "Language_Act_Amharic_selected");

        } else {
            selectEnglishLanguage();
            englishSelected = true;
            englishChecked = true;
            Analytics.logEvent(this, "Language_Act_English_selected");

        }
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logEvent(LanguageScreenMD.this, "language_screen_done_btn");
                // Loaded again on each tap so the listener is set on a fresh Animation.
                slideAnimation = AnimationUtils.loadAnimation(LanguageScreenMD.this, R.anim.in_side);
                slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Disabled during the animation so a second tap cannot start it again; it
                        // is not re-enabled because the activity finishes at the end.
                        doneButton.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Outside the splash flow, the settings screen is told of the change
                        // through its static fields.
                        if (fromSplash) {
                            Intent toEnable = new Intent(LanguageScreenMD.this, Enable_Keyboard_MD.class);
                            startActivity(toEnable);
                        } else {
                            SettingScreenMD.settingsLanguageChanged = true;
                            SettingScreenMD.languageChanged = true;
                        }
                        finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                doneButton.startAnimation(slideAnimation);
            }
        });
        amharicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAmharicLanguage();
                englishChecked = false;
            }
        });
        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectEnglishLanguage();
                englishChecked = true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the stored choice again so the icons and the locale match the preference each
        // time the screen comes back to the foreground.
        if (!prefs.getBoolean(getResources().getString(R.string.language_en), false)) {
            selectEnglishLanguage();
        } else {
            selectAmharicLanguage();
        }
        InterstitialAdManager.getInstance().clearAdClicked();
    }

    /**
     * Replaces the locale in the shared Resources configuration through the deprecated
     * updateConfiguration. Later string lookups use the new locale, while views already inflated
     * keep their text.
     */
    public void setAppLocale(String localeCode) {
        Locale locale = new Locale(localeCode);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
