/*
 * Hosts a three-page ViewPager of theme lists with image, color and gradient tab buttons. Tapping
 * a tab moves the pager, and every page change restyles the tabs. Before inflating the layout, it
 * applies the "am" or "en" locale from a default preference. While resumed, it marks the app as
 * foreground, closes on a local "broadcast_intent" broadcast, and rebuilds itself if
 * SettingScreenMD.languageChanged is set. Static fields expose the latest instance and
 * preview/theme flags to other classes.
 */
package com.telvetro.Amharic_Keyboard.New_Acts.theme;

import amharic.keyboard.english.typing.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ads.NativeAdPresenter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.settings.AdSettingsManager;
import app.binding.ActivityThemesScreenBinding;
import themes.ThemeDrawableProvider;
import locale.LocaleHelper;
import app.theme.ThemesPagerAdapter;

import com.telvetro.Amharic_Keyboard.New_Acts.SettingScreenMD;

public class ThemesScreen extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance; onCreate and onBackPressed both reset it to
     * false.
     */
    public static boolean isPreviewOpen = false;
    /**
     * Held at class level, so it outlives any single instance of this screen.
     */
    public static ThemeDrawableProvider themeProvider;
    public static boolean themeChanged;
    /**
     * Set to the newest instance in onCreate and never cleared here, so it may point to a finished
     * activity.
     */
    public static AppCompatActivity currentInstance;
    ThemesPagerAdapter pagerAdapter;
    ActivityThemesScreenBinding binding;
    BroadcastReceiver finishReceiver;
    SharedPreferences prefs;
    /**
     * True when the language_en preference is true; the same preference makes onCreate choose the
     * "am" locale.
     */
    boolean isAmharic;

    /**
     * Clears the language flag first; otherwise onResume in the relaunched screen would see it set
     * and recreate again in a loop.
     */
    private void recreateActivity() {
        SettingScreenMD.languageChanged = false;

        // Reuses this screen's own intent, so the new instance gets the same extras; NO_ANIMATION
        // makes the swap appear seamless.
        Intent intent = getIntent();
        finish();
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // Resets the preview flag before the default back handling finishes the activity.
        isPreviewOpen = false;
        Log.d("TAG", "onBackPressed_back:  dialog is dismisse");

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Maps tab buttons to pages 0, 1 and 2; the page listener then restyles the tabs, so no
        // styling happens here.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.imageBtn:
                binding.viewPager.setCurrentItem(0);
                break;
            case R.id.colorBtn:
                binding.viewPager.setCurrentItem(1);
                break;
            case R.id.gradientBtn:
                binding.viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the static reference exists even while the rest of
        // setup runs.
        currentInstance = this;
        isPreviewOpen = false;
        // Guarded because getWindow can be null; the status bar color is set before
        // super.onCreate.
        if (getWindow() != null)
            getWindow().setStatusBarColor(getResources().getColor(R.color.end_c));
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        isAmharic = prefs.getBoolean(getResources().getString(R.string.language_en), false);
        // Worked cases: preference true gives "am", and false or missing gives "en".
        String lang = "en";
        if (prefs.getBoolean(getResources().getString(R.string.language_en), false)) {
            lang = "am";
        }
        // The locale is applied before any layout is inflated, so inflated strings use the chosen
        // language.
        LocaleHelper.setLocale(lang, ThemesScreen.this);
        setContentView(R.layout.activity_themes_screen);

        binding = ActivityThemesScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        LinearLayout adLayout = findViewById(R.id.adLayout);
        FrameLayout nativeAd = findViewById(R.id.nativeAd);
        LinearLayout include = findViewById(R.id.include);

        // The ad loads only when the ads-free flag is absent or false and the theme banner setting
        // is enabled; otherwise the whole ad area is hidden.
        if (!prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)
                && AdSettingsManager.getInstance().isAdEnabled(getResources().getString(R.string.theme_banner_pref), this)) {
            NativeAdPresenter presenter =
                            new NativeAdPresenter(this);
            presenter.loadAd(nativeAd,include,false);
        } else {
            adLayout.setVisibility(View.GONE);
        }

        // Uses the activity's support fragment manager, so the pager's pages are fragments owned
        // by this activity.
        pagerAdapter = new ThemesPagerAdapter(this, getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);

        // onPageSelected fires for swipes and for setCurrentItem calls from the tabs, which keeps
        // tab styling in sync either way.
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets the selected shape and white text, and the other two get
                // the unselected shape and tab_color. Any position other than 0 or 1 falls into
                // the gradient branch.
                if (position == 0) {
                    binding.imageBtn.setBackground(getResources().getDrawable(R.drawable.tab_selected_shape));
                    binding.colorBtn.setBackground(getResources().getDrawable(R.drawable.tab_unselected_shape));
                    binding.gradientBtn.setBackground(getResources().getDrawable(R.drawable.tab_unselected_shape));
                    binding.imageBtn.setTextColor(getResources().getColor(R.color.white));
                    binding.gradientBtn.setTextColor(getResources().getColor(R.color.tab_color));
                    binding.colorBtn.setTextColor(getResources().getColor(R.color.tab_color));
                } else if (position == 1) {
                    binding.imageBtn.setBackground(getResources().getDrawable(R.drawable.tab_unselected_shape));
                    binding.colorBtn.setBackground(getResources().getDrawable(R.drawable.tab_selected_shape));
                    binding.gradientBtn.setBackground(getResources().getDrawable(R.drawable.tab_unselected_shape));
                    binding.imageBtn.setTextColor(getResources().getColor(R.color.tab_color));
                    binding.gradientBtn.setTextColor(getResources().getColor(R.color.tab_color));
                    binding.colorBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    binding.imageBtn.setBackground(getResources().getDrawable(R.drawable.tab_unselected_shape));
                    binding.colorBtn.setBackground(getResources().getDrawable(R.drawable.tab_unselected_shape));
                    binding.gradientBtn.setBackground(getResources().getDrawable(R.drawable.tab_selected_shape));
                    binding.imageBtn.setTextColor(getResources().getColor(R.color.tab_color));
                    binding.gradientBtn.setTextColor(getResources().getColor(R.color.white));
                    binding.colorBtn.setTextColor(getResources().getColor(R.color.tab_color));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.backBtn.setOnClickListener(this);
        binding.imageBtn.setOnClickListener(this);
        binding.colorBtn.setOnClickListener(this);
        binding.gradientBtn.setOnClickListener(this);
        // Any "broadcast_intent" sent through LocalBroadcastManager closes this screen.
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is swallowed, so destruction always completes.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume for "broadcast_intent"; a matching local broadcast finishes
        // this screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("broadcast_intent"));
        // Set to true while resumed and back to false in onStop, giving AdSettingsManager a shared
        // foreground flag.
        AdSettingsManager.isForeground = true;
        // Set when a language is chosen from settings; the screen is then rebuilt from its own
        // intent.
        if (SettingScreenMD.languageChanged) {
            recreateActivity();

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared on stop, so the shared flag reads false while this screen is not visible.
        AdSettingsManager.isForeground = false;
    }
}
