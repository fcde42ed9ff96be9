/*
 * Guides the user through enabling this app's input method and making it the default, using three
 * step panels. onResume and a delayed check after each focus change read the system's
 * enabled-method list and default-method setting. They show the matching panel and keep two flags,
 * keyboardPicked and keyboardEnabled. Each of the three buttons plays an animation and acts when
 * it ends. The start button moves on to MainActivityScreenMD only when both flags are true.
 * onResume goes there directly once the keyboard is both enabled and the default.
 */
package com.telvetro.Amharic_Keyboard.New_Acts;

import amharic.keyboard.english.typing.R;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.InterstitialAdManager;

import com.bumptech.glide.Glide;

import flags.PermissionFlags;

import java.util.Locale;

import analytics.Analytics;

public class Enable_Keyboard_MD extends AppCompatActivity implements View.OnClickListener
{
    ConstraintLayout setKeyboardButton, getStartButton, enableButton;
    AppCompatImageView imageOne, imageTwo;

    Animation buttonAnimation;

    ConstraintLayout stepOneLayout, stepTwoLayout, stepThreeLayout;

    /**
     * Holds the stored language flag that initViews uses to choose the locale.
     */
    boolean isAmharic;
    /**
     * Set true once the system picker has been shown, whatever the user chose in it. Cleared
     * whenever the keyboard is found not enabled.
     */
    boolean keyboardPicked;
    /**
     * Must be true, together with keyboardPicked, for the start button to leave this screen.
     */
    boolean keyboardEnabled;

    SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable__keyboard);

        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_side);

        imageOne = findViewById(R.id.img1);
        imageTwo = findViewById(R.id.img2);


        initViews();


        Glide.with(this).load(R.drawable.new_step_11).into(imageOne);
        Glide.with(this).load(R.drawable.new_step_12).into(imageTwo);


    }

    private void initViews()
    {
        getStartButton = findViewById(R.id.getStartKeyboardBtn);
        setKeyboardButton = findViewById(R.id.setKeyboardBtn);
        enableButton = findViewById(R.id.enableKeyboardBtn);

        getStartButton.setOnClickListener(this);
        setKeyboardButton.setOnClickListener(this);
        enableButton.setOnClickListener(this);

        stepOneLayout = findViewById(R.id.stepOneLayout);
        stepTwoLayout = findViewById(R.id.stepTwoLayout);
        stepThreeLayout = findViewById(R.id.stepThreeLayout);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The key is the text of the language_en string resource. When nothing is stored, the
        // default false selects English.
        isAmharic = preferences.getBoolean(getResources().getString(R.string.language_en), false);

        String localeStr;

        // the stored flag set selects Amharic, otherwise English is used
        if (isAmharic) localeStr = "am";
        else
            localeStr = "en";

        // This changes the activity's resource configuration after setContentView. Only text
        // looked up from resources after this point uses the new locale.
        setLocale(localeStr);


    }
    /**
     * showInputMethodPicker only opens the system chooser and returns at once. The user's choice
     * is not known here and is re-read later through isKeyboardSelected.
     */
    private void showKeyboardPicker() {
        final InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imeManager.showInputMethodPicker();
    }

    @Override
    public void onClick(View v)
    {
        // In each case a fresh animation is loaded, and the button is made unclickable while it
        // plays, so repeated taps cannot stack callbacks.
        switch (v.getId())
        {
            case R.id.enableKeyboardBtn:

                buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.in_side);
                buttonAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        enableButton.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                        // This is a substring test on the text of the whole enabled list. It is
                        // true when any enabled entry's text includes this package name.
                        if (imm.getEnabledInputMethodList().toString().contains(getPackageName())) {
                            keyboardEnabled = true;

                        }
                        else
                            startActivityForResult(new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS), 0);

                        enableButton.setClickable(true);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                enableButton.startAnimation(buttonAnimation);


                break;

            case R.id.setKeyboardBtn:

                buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.in_side);
                buttonAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        setKeyboardButton.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        showKeyboardPicker();

                        // Set right after the picker opens, so a later focus check treats "picker
                        // shown but still not default" as a failed selection.
                        keyboardPicked = true;
                        setKeyboardButton.setClickable(true);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                setKeyboardButton.startAnimation(buttonAnimation);

                break;

            case R.id.getStartKeyboardBtn:

                buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.in_side);
                buttonAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        getStartButton.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // If either flag is false, the tap only plays the animation and re-enables
                        // the button.
                        if (keyboardPicked && keyboardEnabled) {
                            InterstitialAdManager.getInstance().clearAdClicked();

                            Intent i = new Intent(Enable_Keyboard_MD.this, MainActivityScreenMD.class);
                            startActivity(i);

                            // Finishing removes this screen from the back stack, so pressing back
                            // from the main screen does not return here.
                            finish();
                        }
                        getStartButton.setClickable(true);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                getStartButton.startAnimation(buttonAnimation);

                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


        // The branches run in order: not enabled shows step one, enabled but not default shows
        // step two, otherwise the main screen opens. The third test repeats the first one negated,
        // so the main screen opens whenever both earlier tests fail.
        if (!imm.getEnabledInputMethodList().toString().contains(getPackageName()))
        {
            stepOneLayout.setVisibility(View.VISIBLE);
            stepTwoLayout.setVisibility(View.GONE);
            stepThreeLayout.setVisibility(View.GONE);
            Analytics.logEvent(this, "show_enable_kb_screen");
            // Clears any earlier picker showing, because it cannot count until the keyboard is
            // enabled.
            keyboardPicked = false;
        }
        else if(!isKeyboardSelected())
        {
            stepOneLayout.setVisibility(View.GONE);
            stepTwoLayout.setVisibility(View.VISIBLE);
            stepThreeLayout.setVisibility(View.GONE);
            keyboardEnabled = false;
            Analytics.logEvent(this, "show_select_kb_screen");
        }
        else if (imm.getEnabledInputMethodList().toString().contains(getPackageName()))
        {
            keyboardPicked = true;

            Intent i = new Intent(Enable_Keyboard_MD.this, MainActivityScreenMD.class);
            startActivity(i);
            finish();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // The check runs 500 ms after the window regains focus, for example when the picker
            // dialog closes. The Handler is created on the UI thread, so the panel changes run
            // there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


                    if (imm.getEnabledInputMethodList().toString().contains(getPackageName()))
                    {
                        // Enabled and default: step three is shown and keyboardEnabled is set.
                        // Leaving still needs keyboardPicked from the set-keyboard button.
                        if (isKeyboardSelected())
                        {
                                stepOneLayout.setVisibility(View.GONE);
                                stepTwoLayout.setVisibility(View.GONE);
                                stepThreeLayout.setVisibility(View.VISIBLE);
                                keyboardEnabled = true;
                        }
                        else
                        {
                            stepOneLayout.setVisibility(View.GONE);
                            stepTwoLayout.setVisibility(View.VISIBLE);
                            stepThreeLayout.setVisibility(View.GONE);

                            // The picker was shown, but another method is still the default.
                            // keyboardEnabled and PermissionFlags.active are cleared, and the
                            // early return leaves keyboardPicked true.
                            if (keyboardPicked)
                            {
                                keyboardEnabled = false;
                                PermissionFlags.active = false;
                                return;
                            }
                            // Enabled but never picked: this sets the opposite pair, so the start
                            // button stays blocked until the picker is used.
                            keyboardPicked = false;
                            keyboardEnabled = true;
                        }

                    }
                    else
                        keyboardPicked = false;

                }
            }, 500);

        }
    }


    public boolean isKeyboardSelected()
    {
        String keyboardServiceClass = "com.telvetro.Amharic_Keyboard.service.AmharicKeyboardService_MD";

        // The setting stores the default method as "package/class". For example, "p/p.Svc"
        // unflattens to a component with package p and class p.Svc, and it equals the built one
        // only when both parts match.
        String currentInputMethod = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName componentName = currentInputMethod == null ? null : ComponentName.unflattenFromString(currentInputMethod);
        ComponentName keyboardComponent = new ComponentName(this, keyboardServiceClass);

        // With the built name as receiver, a missing or unparsable setting, where componentName
        // is null, compares false instead of throwing.
        if (keyboardComponent.equals(componentName))
            return true;
        else
            return false;
    }


    public void setLocale(String lang)
    {
        // Builds a language-only Locale such as "am" or "en", with no country part.
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // The configuration object comes from this activity's Resources and is changed in place.
        // updateConfiguration then applies it together with the current display metrics.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
