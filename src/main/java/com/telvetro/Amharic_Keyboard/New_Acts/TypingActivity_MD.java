/*
 * Gives a full-screen text area for typing with the soft keyboard, plus buttons to show or hide
 * the keyboard, clear the text and copy it to the clipboard. While the screen runs it keeps the
 * static isActive and AdSettingsManager.typingActive flags true: they are set in onCreate and
 * onResume, set again by delayed posts on flagHandler, and cleared in onStop and onDestroy. onStop
 * also cancels those pending posts so they cannot turn the flags back on. The locale comes from
 * the same language preference the splash reads, and a native ad loads only for users who are not
 * ads-free and have the typing-screen ad setting on. Back may show an interstitial before closing,
 * and a local broadcast_intent closes the screen between onResume and onStop.
 */
package com.telvetro.Amharic_Keyboard.New_Acts;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import app.ads.InterstitialCallback;
import app.ads.NativeAdPresenter;

import amharic.keyboard.english.typing.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.settings.AdSettingsManager;
import analytics.Analytics;

import java.util.Locale;

public class TypingActivity_MD extends AppCompatActivity{
    public TextView textInput;
    SharedPreferences preferences;
    boolean isAmharic;

    ImageView backButton,upButton,downButton,clearButton,copyButton;

    /**
     * Tracks the last showKeyboard or hideKeyboard call made here, not the keyboard's real state;
     * it starts true.
     */
    public boolean keyboardShown = true;
    BroadcastReceiver finishReceiver;
    // Runs the delayed flag updates; cleared on stop.
    final Handler flagHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.typing_layout);

        // Both flags are raised before the layout work that follows.
        AdSettingsManager.typingActive = true;
        isActive = true;

        preferences = PreferenceManager.getDefaultSharedPreferences(TypingActivity_MD.this);
        isAmharic = preferences.getBoolean(getResources().getString(R.string.language_en), false);
        // A true preference gives "am", false or unset gives "en"; getString calls after this line
        // resolve against the chosen locale.
        setAppLanguage((!preferences.getBoolean(getResources().getString(R.string.language_en), false) ? "en" : "am"));


        final LinearLayout adLayout = findViewById(R.id.adLayout);
        final FrameLayout adContainer = findViewById(R.id.nativeAd);
        final LinearLayout loadedLayout = findViewById(R.id.include);

        // The ad loads only when the user is not ads-free and the typing-screen ad setting is on;
        // in every other case the whole ad area is removed with GONE.
        if (!preferences.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)) {
            if (AdSettingsManager.getInstance().isEnabled(getResources().getString(R.string.typing_screen_banner_pref), this)) {
                new NativeAdPresenter(this).loadAd(adContainer, loadedLayout,false);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } else {
            adLayout.setVisibility(View.GONE);
        }

        // Sets the flags true again 2000 ms later, unless the screen stops first.
        flagHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdSettingsManager.typingActive = true;
                isActive = true;
                Log.d("TAG", "onClickddddddddddddddddddddddd: "+AdSettingsManager.typingActive);
            }
        }, 2000);
        backButton = findViewById(R.id.back_btn);
        textInput = findViewById(R.id.typing_tv);
        textInput.setHint(R.string.enjoy_russian_keyboard);
        upButton = findViewById(R.id.up);
        downButton = findViewById(R.id.down);
        copyButton = findViewById(R.id.copy);
        clearButton = findViewById(R.id.cross);

        // Tapping the text area reopens the keyboard if it was dismissed.
        textInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard();
            }
        });
        // Requests the keyboard as soon as the screen is built.
        showKeyboard();
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick runs the text view's listener, which calls showKeyboard and sets
                // keyboardShown to true.
                textInput.performClick();
                if(!keyboardShown)showKeyboard();
            }
        });

        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TAG", "onClickddddddddddddddddddddddd: "+AdSettingsManager.typingActive);
                // Hides the keyboard only when the last call made here showed it.
                if(keyboardShown) {
                    hideKeyboard();
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logEvent(TypingActivity_MD.this, "typing_screen_text_clean_btn");

                // On empty text only a prompt toast appears; otherwise the text is cleared and a
                // confirmation toast shows.
                if (textInput.getText().toString().isEmpty()) {
                    String text = getResources().getString(R.string.enter_text);
                    if (isAmharic) text = getResources().getString(R.string.enter_text);

                    Toast.makeText(TypingActivity_MD.this, text, Toast.LENGTH_SHORT).show();
                } else {
                    textInput.setText("");
                    String text = getResources().getString(R.string.clear);
                    if (isAmharic) text = getResources().getString(R.string.clear);

                    Toast.makeText(TypingActivity_MD.this, text, Toast.LENGTH_SHORT).show();
                }
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logEvent(TypingActivity_MD.this, "typing_screen_text_copy_btn");

                // Copies only non-empty text; "text" is the label attached to the clip.
                if (textInput.getText().toString().length() > 0) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", textInput.getText());
                    clipboard.setPrimaryClip(clip);

                    String text = getResources().getString(R.string.copied);
                    // isAmharic switches the toast to the _fa string; the same switch picks the
                    // empty-text prompt below.
                    if (isAmharic) text = getResources().getString(R.string.copied_fa);

                    Toast.makeText(TypingActivity_MD.this, text, Toast.LENGTH_SHORT).show();
                } else {
                    String text = getResources().getString(R.string.tytpe);
                    if (isAmharic) text = getResources().getString(R.string.tytpe_fa);

                    Toast.makeText(TypingActivity_MD.this, text, Toast.LENGTH_SHORT).show();
                }
            }
        });

        textInput.requestFocus();


        // Together with requestFocus this asks the window to open with the keyboard visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the on-screen back button through onBackPressed, so it follows the same
                // interstitial rule as the system back key.
                onBackPressed();
            }
        });

        // Closes this screen on a LocalBroadcastManager "broadcast_intent".
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };


    }

    /**
     * Clears languageChanged before restarting so the new instance's onResume does not restart it
     * again. It reuses the intent that opened this screen; setFlags replaces that intent's flags
     * with NO_ANIMATION alone.
     */
    private void restartActivity() {
        SettingScreenMD.languageChanged = false;
        Intent intent = getIntent();
        finish();
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);//No Animations
        startActivity(intent);
    }

   

    /**
     * Static, so other classes can read it; true from onCreate or onResume until onStop or
     * onDestroy.
     */
    public static boolean isActive=false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdSettingsManager.typingActive = false;
        isActive = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses the foreground; onResume shows it again.
        hideKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reopens the keyboard that onPause hid, 100 ms after resume, with an implicit request.
        textInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);

        // Restarts when a language has been chosen from settings since this instance was created.
        if(SettingScreenMD.languageChanged) {
            restartActivity();
        }

        AdSettingsManager.typingActive = true;
        isActive = true;
        // Registered on every resume and removed in onStop, so the close broadcast only acts while
        // the screen is started.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("broadcast_intent"));

        // A 1000 ms re-set of the flags, cancelled if onStop runs first.
        flagHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdSettingsManager.typingActive = true;
                isActive = true;
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        // With the back-press ad setting off, the screen closes at once.
        if(!AdSettingsManager.getInstance().isEnabled(getResources().getString(R.string.on_back_press_interstial_ad_pref), this)){finish(); return;}
        // super is not called, so the screen closes only through finish, either after the ad is
        // dismissed or when it fails to show.
        InterstitialAdManager.getInstance().show(this, new InterstitialCallback() {
            @Override
            public void onAdShown() {
                Analytics.logEvent(TypingActivity_MD.this, "typing_intrstital_ad_show_onback");
            }

            @Override
            public void onAdDismissed() {
                finish();
            }

            @Override
            public void onAdFailed() {
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdSettingsManager.typingActive = false;
        isActive = false;
        // Removes every pending post on flagHandler, so the 2000 ms and 1000 ms runnables cannot
        // set the flags true after the stop.
        flagHandler.removeCallbacksAndMessages(null);

        try {
            // Any exception from unregistering is ignored so onStop still completes.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        } catch (Exception ignored) {
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activity__new, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the locale into these Resources' configuration in place, so later lookups through
     * them use the new language.
     */
    public void setAppLanguage(String languageToLoad) {
        Locale locale = new Locale(languageToLoad);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even without a direct user request, and keyboardShown
        // records the call.
        imm.showSoftInput(textInput, InputMethodManager.SHOW_FORCED);
        keyboardShown = true;
    }

    public void hideKeyboard() {
        InputMethodManager imm =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard attached to the text view's window with no extra flags and records
        // the call in keyboardShown.
        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        keyboardShown = false;
    }


}
