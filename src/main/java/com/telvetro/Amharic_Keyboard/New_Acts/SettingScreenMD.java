package com.telvetro.Amharic_Keyboard.New_Acts;

import amharic.keyboard.english.typing.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.NativeAdPresenter;
import app.binding.ActivitySettingsBinding;
import app.settings.AdSettingsManager;
import locale.LocaleHelper;

/**
 * Settings: key sound, key vibration and the app language. The two switches are kept in the
 * default preferences as prefSound (default on) and prefVibrate (default off); the keyboard reads
 * them each time it builds its view. Opened from the main screen and from the keyboard's settings
 * key.
 */
public class SettingScreenMD extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set by LanguageScreenMD once a language has been chosen from here; the typing and themes
     * screens rebuild themselves when they see it and clear it.
     */
    public static boolean languageChanged = false;
    /**
     * The same signal for this screen, which rebuilds itself in the new language.
     */
    public static boolean settingsLanguageChanged = false;
    ActivitySettingsBinding binding;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        LocaleHelper.setLocale(prefs.getBoolean(getResources().getString(R.string.language_en), false) ? "am" : "en", this);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (!prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)
                && AdSettingsManager.getInstance().isAdEnabled("native_ad_setting_screen", this)) {
            new NativeAdPresenter(this).loadAd(binding.nativeAd, binding.include, false);
        } else {
            binding.adLayout.setVisibility(View.GONE);
        }

        showChecks();
        binding.backBtn.setOnClickListener(this);
        binding.soundLayout.setOnClickListener(this);
        binding.vibrateLayout.setOnClickListener(this);
        binding.language.setOnClickListener(this);
    }

    private void showChecks() {
        binding.soundCheckbox.setImageResource(prefs.getBoolean("prefSound", true) ? R.drawable.setting_check_on : R.drawable.setting_check_off);
        binding.vibrateCheckbox.setImageResource(prefs.getBoolean("prefVibrate", false) ? R.drawable.setting_check_on : R.drawable.setting_check_off);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sound_layout:
                prefs.edit().putBoolean("prefSound", !prefs.getBoolean("prefSound", true)).apply();
                showChecks();
                break;
            case R.id.vibrate_layout:
                prefs.edit().putBoolean("prefVibrate", !prefs.getBoolean("prefVibrate", false)).apply();
                showChecks();
                break;
            case R.id.language:
                startActivity(new Intent(this, LanguageScreenMD.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (settingsLanguageChanged) {
            settingsLanguageChanged = false;
            recreate();
        }
    }
}
