/*
 * Runs the exit screen, a menu of rows for privacy, sharing, more apps, rating, buying the ad-free
 * version, quitting and going back to the main screen, all sent through one onClick switch. The
 * rate row opens a dialog of five switch stars whose handlers store a count in ratingStars. The
 * dialog's done button plays an animation and then calls onRatingDialogResult, which sends low
 * ratings to an email app and high ones to the Play Store. BillingHelper reports product details
 * and purchase state through the listener methods, and these write the ads-free preference that
 * onCreate reads to hide ads. Leaving for the main screen sets exitToMain so onStop skips its
 * local broadcast.
 */
package com.telvetro.Amharic_Keyboard.New_Acts;

import rating.RatingStarClickListener;

import amharic.keyboard.english.typing.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdPresenter;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.telvetro.Amharic_Keyboard.New_Acts.theme.ThemesScreen;

import locale.LocaleHelper;

import billing.BillingHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.settings.AdSettingsManager;
import util.ClickFeedback;

import java.util.Objects;

public class Exit_Act_MD extends AppCompatActivity implements View.OnClickListener, BillingHelper.BillingListener {
    AdView adView;
    SharedPreferences prefs;
    LinearLayout shareAppLayout, privacyLayout, moreAppsLayout, rateAppLayout, exitLayout, adsFreeLayout;
    AppCompatImageView backButton;
    /**
     * Set just before moving to the main screen, by back press or by the back button, so onStop
     * sends no broadcast; it is never reset because the activity finishes right after.
     */
    Boolean exitToMain = false;
    /**
     * Star count from the rating dialog; it starts at 5 and keeps its last value across dialog
     * openings because it lives on the activity; 0 means star one was unchecked.
     */
    int ratingStars = 5;
    Animation animation;
    /**
     * Created only when the ads-free preference is off and null otherwise, in which case the
     * ads-free row does nothing.
     */
    private BillingHelper billingManager;
    /**
     * Product details delivered by setSkuDetails; null until the billing helper reports them, and
     * a purchase tap then shows an error toast.
     */
    private SkuDetails skuDetails;

    /**
     * Tapping the second star turns the first two on and the third to fifth off, and stores 2.
     * The tapped switch stays on even when its own click turned it off.
     */
    private void selectRating2(SwitchCompat img2, SwitchCompat img1, SwitchCompat img3, SwitchCompat img4, SwitchCompat img5, View view1) {
        img2.setChecked(true);
        img1.setChecked(true);
        img3.setChecked(false);
        img4.setChecked(false);
        img5.setChecked(false);
        ratingStars = 2;
    }

    /**
     * Three-star case of the same scheme: stars one to three on, four and five off, count 3.
     * Example: after five stars, tapping the third clears four and five.
     */
    private void selectRating3(SwitchCompat img3, SwitchCompat img1, SwitchCompat img2, SwitchCompat img4, SwitchCompat img5, View view1) {
        img3.setChecked(true);
        img1.setChecked(true);
        img2.setChecked(true);
        img4.setChecked(false);
        img5.setChecked(false);
        ratingStars = 3;
    }

    /**
     * Four-star case: stars one to four on, five off, count 4, which onRatingDialogResult sends to
     * the store.
     */
    private void selectRating4(SwitchCompat img4, SwitchCompat img1, SwitchCompat img2, SwitchCompat img3, SwitchCompat img5, View view1) {
        img4.setChecked(true);
        img1.setChecked(true);
        img2.setChecked(true);
        img3.setChecked(true);
        img5.setChecked(false);
        ratingStars = 4;
    }

    /**
     * Five-star case: every switch on, count 5.
     */
    private void selectRating5(SwitchCompat img5, SwitchCompat img1, SwitchCompat img2, SwitchCompat img3, SwitchCompat img4, View view1) {
        img5.setChecked(true);
        img1.setChecked(true);
        img2.setChecked(true);
        img3.setChecked(true);
        img4.setChecked(true);
        ratingStars = 5;
    }

    /**
     * Opens this package's store listing with a market: link, and if no app handles that scheme
     * the ActivityNotFoundException leads to the web listing instead. cancel() then fires the
     * dialog's cancel listener, which in showRatingDialog resets ThemesScreen.themeChanged.
     */
    public static void openPlayStoreRating(Context context, Dialog dialog) {
        final String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        dialog.cancel();
        dialog.dismiss();
    }

    /**
     * Static entry to the private updateRating, for callers outside the class that hold the
     * activity.
     */
    public static void handleFirstStarClick(Exit_Act_MD activity, SwitchCompat img1, SwitchCompat img2, SwitchCompat img3, SwitchCompat img4, SwitchCompat img5, View view) {
        activity.updateRating(img1, img2, img3, img4, img5, view);
    }

    /**
     * Builds and shows a new rate dialog on each tap of the rate row. The done button is handed to
     * RateButtonClickListener together with the in_side animation loaded here, not the activity's
     * animation field.
     */
    private void showRatingDialog() {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.in_side);
        // Create the dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(Exit_Act_MD.this, R.style.rond_dialog);
        // Inflate the custom layout
        final View dialogView = getLayoutInflater().inflate(R.layout.rate_us_dialog_layout, null);
        final TextView doneButton = dialogView.findViewById(R.id.doneBtn);
        TextView laterButton = dialogView.findViewById(R.id.mayBeLater);
        final SwitchCompat img1 = dialogView.findViewById(R.id.img1);
        final SwitchCompat img2 = dialogView.findViewById(R.id.img2);
        final SwitchCompat img3 = dialogView.findViewById(R.id.img3);
        final SwitchCompat img4 = dialogView.findViewById(R.id.img4);
        final SwitchCompat img5 = dialogView.findViewById(R.id.img5);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        // Fires on a tap outside the dialog, on the back key or on a cancel() call such as the one
        // in openPlayStoreRating, but not on a plain dismiss().
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ThemesScreen.themeChanged = false;
            }
        });
        laterButton.setOnClickListener(view -> dismissDialog(dialog, view));
        // Star one has its own listener class; the other stars call their selectRating method
        // directly.
        img1.setOnClickListener(new RatingStarClickListener(this, img1, img2, img3, img4, img5));
        img2.setOnClickListener(view -> selectRating2(img2, img1, img3, img4, img5, view));
        img3.setOnClickListener(view -> selectRating3(img3, img1, img2, img4, img5, view));
        img4.setOnClickListener(view -> selectRating4(img4, img1, img2, img3, img5, view));
        img5.setOnClickListener(view -> selectRating5(img5, img1, img2, img3, img4, view));
        doneButton.setOnClickListener(new RateButtonClickListener(this, animation, doneButton, dialog));
        // getWindow() is available once the dialog is shown; the window is centred and given full
        // width and content height.
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Acts on the final count: 1 to 3 opens an email draft and dismisses the dialog, while 4 or 5
     * opens the store and closes the dialog there. Any other value, such as 0 after star one is
     * unchecked, matches neither branch, so the dialog stays open.
     */
    final void onRatingDialogResult(int ratingStars, AlertDialog dialog) {
        if (ratingStars == 1 || ratingStars == 2 || ratingStars == 3) {
            sendFeedbackEmail(Exit_Act_MD.this);
            dialog.dismiss();
        } else if (ratingStars == 4 || ratingStars == 5) {
            openPlayStoreRating(this, dialog);
        }
    }

    /**
     * Must run before any access to prefs; onCreate calls it before reading the language flag.
     */
    private void initPreferences() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
    }

    private void initViews() {
        shareAppLayout = findViewById(R.id.shareapp);
        privacyLayout = findViewById(R.id.privacy);
        moreAppsLayout = findViewById(R.id.more_apps_layout);
        rateAppLayout = findViewById(R.id.rate_app_layout);
        exitLayout = findViewById(R.id.exit_layout);
        adsFreeLayout = findViewById(R.id.ads_free_version_layout);
        backButton = findViewById(R.id.back_btn);
        privacyLayout.setOnClickListener(this);
        shareAppLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreAppsLayout.setOnClickListener(this);
        rateAppLayout.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
        adsFreeLayout.setOnClickListener(this);
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Reads star one's state as its click left it: checked gives 1 and unchecked gives 0. Stars
     * two to five are always turned off, so a tap on star one drops a higher rating, for example
     * from 4 to 1 or to 0.
     */
    private void updateRating(SwitchCompat img1, SwitchCompat img2, SwitchCompat img3, SwitchCompat img4, SwitchCompat img5, View view1) {
        if (img1.isChecked()) ratingStars = 1;
        else ratingStars = 0;
        img2.setChecked(false);
        img3.setChecked(false);
        img4.setChecked(false);
        img5.setChecked(false);
    }

    @Override
    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    @Override
    public void onAdsFreeVersionPurchased() {
        prefs.edit().putBoolean(getResources().getString(R.string.ads_free_version_pref), true).commit();
        adsFreeLayout.setVisibility(View.GONE);
        findViewById(R.id.adLayout).setVisibility(View.GONE);
    }

    @Override
    public void onAdsFreeVersionRevoked() {
        prefs.edit().putBoolean(getResources().getString(R.string.ads_free_version_pref), false).commit();
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the choice to email apps. The recipient comes
     * from account_email, and the subject is the app name plus " FeedBack". A missing email app
     * only prints a stack trace.
     */
    public void sendFeedbackEmail(final Context context) {
        try {
            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.setData(Uri.parse("mailto:"));
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.account_email)});
            email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " FeedBack");
            try {
                startActivity(email);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Marks the exit so onStop sends no broadcast. CLEAR_TOP reuses a main screen already in
        // the back stack and closes what sits above it. EXIT is passed as true, unlike the back
        // button, which passes false.
        exitToMain = true;
        InterstitialAdManager.getInstance().clearAdClicked();
        Intent toMain = new Intent(getApplicationContext(), MainActivityScreenMD.class);
        toMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        toMain.putExtra("EXIT", true);
        startActivity(toMain);
        finish();
    }

    @Override
    public void onClick(View v) {

        // One switch handles the seven views registered in initViews.
        switch (v.getId()) {

            case R.id.privacy:
                ClickFeedback.openPrivacyPolicy(this);
                break;

            // Shares a plain-text message through a chooser titled "choose one". The subject is
            // the app name plus " App", and the body holds the store link for the fixed package
            // id.
            case R.id.shareapp:
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "";
                    String shareSub = "";
                    shareSub = shareSub + getResources().getString(R.string.app_name) + " App";
                    shareBody = shareBody + "\n" + "Let me recommend you this application\n\n";
                    shareBody = shareBody + "https://play.google.com/store/apps/details?id=" + "amharic.keyboard.english.typing" + "\n\n";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception e) {
                    e.toString();
                }
                break;

            // Searches the store for the publisher named by account_name, and falls back to the
            // web developer page when no market: handler exists.
            case R.id.more_apps_layout:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"
                            + getResources().getString(R.string.account_name))));
                } catch (android.content.ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id="
                                    + getResources().getString(R.string.account_name))));
                }

                break;

            case R.id.rate_app_layout:
                showRatingDialog();
                break;
            case R.id.ads_free_version_layout:

                // A purchase needs network, a billing helper that exists and is ready, and loaded
                // product details. A missing or unready helper returns silently, and missing
                // details show an error toast.
                if (NativeAdPresenter.isNetworkAvailable(Exit_Act_MD.this)) {
                    if (null == billingManager)
                        return;
                    if (!billingManager.isReady()) {
                        return;
                    } else {
                        if (skuDetails != null) {
                            billingManager.launchPurchase(skuDetails);
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.please_check_your_internet_connection, Toast.LENGTH_SHORT).show();

                }
                break;
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity; exitToMain stays false, so onStop still sends the broadcast.
            case R.id.exit_layout:
                finishAffinity();
                break;
            // Goes back to the main screen with EXIT false and without the CLEAR_TOP flag, setting
            // exitToMain first.
            case R.id.back_btn:
                exitToMain = true;
                Intent intent = new Intent(getApplicationContext(), MainActivityScreenMD.class);
                intent.putExtra("EXIT", false);
                startActivity(intent);
                finish();

                break;
        }
    }

    private boolean isAmharic = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, so the window is set up first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //no title bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initPreferences();
        // In this code the language_en key holds true for Amharic; the locale is chosen before the
        // layout is inflated.
        isAmharic = prefs.getBoolean(getResources().getString(R.string.language_en), false);
        if (prefs.getBoolean(getResources().getString(R.string.language_en), false)) {
            LocaleHelper.setLocale("am", Exit_Act_MD.this);
        } else {
            LocaleHelper.setLocale("en", Exit_Act_MD.this);
        }
        setContentView(R.layout.exit_act);

        initViews();
        LinearLayout adLayout = findViewById(R.id.adLayout);
        FrameLayout frameLayout = findViewById(R.id.nativeAd);
        LinearLayout viewGroup = findViewById(R.id.include);
        // Ads are hidden when offline or after a purchase; otherwise the native ad loads only when
        // the exit-screen ad setting is enabled.
        if (!NativeAdPresenter.isNetworkAvailable(Exit_Act_MD.this)
                || prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)) {
            adLayout.setVisibility(View.GONE);
        } else if (AdSettingsManager.getInstance().isAdEnabled("native_ad_exit_screen", Exit_Act_MD.this)) {
            new NativeAdPresenter(this).loadAd(frameLayout, viewGroup, false);
        } else {
            adLayout.setVisibility(View.GONE);

        }

        // The billing helper is built only for users without the ads-free flag, so a bought
        // version never starts billing here.
        if (prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)) {
            adsFreeLayout.setVisibility(View.GONE);
        } else {
            billingManager = new BillingHelper(this, this);
        }

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shared visibility flag: true while this screen is resumed and cleared again in onStop.
        AdSettingsManager.isAppVisible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdSettingsManager.isAppVisible = false;
        // Any stop that is not heading to the main screen, such as quitting, sharing or opening
        // the store, sends "broadcast_intent" through LocalBroadcastManager to receivers in this
        // app.
        if (!exitToMain) {
            Intent intent = new Intent("broadcast_intent");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

}
