/*
 * Drives the keyboard app's home screen. It shows whether the app's input method is enabled and
 * set as the default, opens the system screens that change that, and sends the other tiles to the
 * typing, themes, settings, translation and help screens, often behind an interstitial ad.
 * onCreate reads shared preferences for the language and the ads-free flag, binds the views, and
 * starts the banner ad, billing, the in-app update check and a local exit receiver; onResume and a
 * delayed focus callback refresh the two status icons. The ads-free preference is the shared
 * switch that is read again at each decision point, and purchases set it through the billing
 * callbacks. A rate dialog keeps its choice in selectedRating, which a click listener and an
 * animation listener read when Done's animation ends, to choose between a feedback mail and the
 * store page.
 */
package com.telvetro.Amharic_Keyboard.New_Acts;

import amharic.keyboard.english.typing.R;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.SkuDetails;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.telvetro.Amharic_Keyboard.Help_telvetro;
import com.telvetro.Amharic_Keyboard.New_Acts.theme.ThemesScreen;
import com.telvetro.Amharic_Keyboard.New_Acts.translateion.TranslationScreen;
import com.onesignal.OneSignal;

import app.ads.InterstitialAdManager;
import app.ads.InterstitialCallback;
import app.ads.NativeAdPresenter;

import billing.BillingHelper;

import app.binding.MainScreenBinding;

import java.util.Objects;
import java.util.Stack;

import locale.LocaleHelper;

import app.settings.AdSettingsManager;
import analytics.Analytics;
import util.ClickFeedback;

public class MainActivityScreenMD extends AppCompatActivity
        implements View.OnClickListener, BillingHelper.BillingListener {

    /**
     * Shared by the enable and set tiles; each tap loads a fresh animation and attaches its own
     * listener before starting it.
     */
    Animation inAnimation;
    InputMethodManager inputMethodManager;
    /**
     * Registered in onCreate for the local "broadcast_intent" action and unregistered in
     * onDestroy.
     */
    BroadcastReceiver exitReceiver;
    /**
     * Text of the enabled input method list, captured once in onCreate; the status checks below
     * query the system again instead of reading this.
     */
    String enabledInputMethods = null;
    MainScreenBinding binding;

    private boolean ratingPending = false;

    AppCompatImageView menuButton, settingsButton;

    /**
     * Created only when the ads-free preference is off, so both purchase paths check it for null
     * before use.
     */
    private BillingHelper billingHelper;
    /**
     * Filled by the billing callback setSkuDetails; until then a purchase tap shows an error toast
     * instead of starting a purchase.
     */
    private SkuDetails proSkuDetails;

    /**
     * Must run after setContentView(binding.getRoot()), because findViewById searches the content
     * view now set; it wires every tile except the menu button, which setupMenuButton handles, to
     * this activity's onClick.
     */
    private void bindViews() {
        menuButton = findViewById(R.id.menuBtn);
        settingsButton = findViewById(R.id.settingBtn);
        premiumButton = findViewById(R.id.premiumBtn);
        translationButton = findViewById(R.id.translationBtn);
        textKeyboardButton = findViewById(R.id.textKeyboardBtn);
        infoButton = findViewById(R.id.infoBtn);
        themeButton = findViewById(R.id.theme);
        enableButton = findViewById(R.id.enableBtn);
        engCheck = findViewById(R.id.eng_check);
        farCheck = findViewById(R.id.far_check);
        setButton = findViewById(R.id.setBtn);

        translationButton.setOnClickListener(this);
        themeButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        textKeyboardButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        premiumButton.setOnClickListener(this);
        setButton.setOnClickListener(this);
        enableButton.setOnClickListener(this);
    }

    // ── Rating dialog ─────────────────────────────────────────────────────────

    int selectedRating = 5;
    /**
     * Status icons for the two setup steps; onResume and onWindowFocusChanged swap their images
     * between the unselected and enabled drawables.
     */
    AppCompatImageView engCheck, farCheck;

    /**
     * Each star handler gets the clicked switch as its first argument. It checks that switch,
     * whatever its click toggled it to, and sets the others.
     */
    private void selectTwoStars(SwitchCompat star1, SwitchCompat star2, SwitchCompat star3,
                                SwitchCompat star4, SwitchCompat star5, View v) {
        // Callers pass the clicked switch first, so from star2's listener this checks star2 and
        // star1 and clears star3 to star5, giving a rating of 2.
        selectedRating = 2;
        star1.setChecked(true); star2.setChecked(true);
        star3.setChecked(false); star4.setChecked(false); star5.setChecked(false);
    }

    private void selectThreeStars(SwitchCompat star1, SwitchCompat star2, SwitchCompat star3,
                                  SwitchCompat star4, SwitchCompat star5, View v) {
        // From star3's listener the arguments are (star3, star1, star2, star4, star5): the first
        // three end checked and the last two cleared, rating 3.
        selectedRating = 3;
        star1.setChecked(true); star2.setChecked(true); star3.setChecked(true);
        star4.setChecked(false); star5.setChecked(false);
    }

    private void selectFourStars(SwitchCompat star1, SwitchCompat star2, SwitchCompat star3,
                                 SwitchCompat star4, SwitchCompat star5, View v) {
        // From star4's listener, star4, star1, star2 and star3 end checked and star5 is cleared,
        // rating 4.
        selectedRating = 4;
        star1.setChecked(true); star2.setChecked(true); star3.setChecked(true);
        star4.setChecked(true); star5.setChecked(false);
    }

    private void selectFiveStars(SwitchCompat star1, SwitchCompat star2, SwitchCompat star3,
                                 SwitchCompat star4, SwitchCompat star5, View v) {
        // All five are checked, so the order of the arguments makes no difference here; rating 5.
        selectedRating = 5;
        star1.setChecked(true); star2.setChecked(true); star3.setChecked(true);
        star4.setChecked(true); star5.setChecked(true);
    }

    private void toggleSingleStar(SwitchCompat star1, SwitchCompat star2, SwitchCompat star3,
                                  SwitchCompat star4, SwitchCompat star5, View v) {
        // The rating follows star1's state after the click's own toggle: tapping an unchecked
        // star1 gives 1, and tapping it again unchecks it and gives 0, which makes Done ask for a
        // rating instead of acting; the higher stars are always cleared.
        selectedRating = star1.isChecked() ? 1 : 0;
        star2.setChecked(false); star3.setChecked(false);
        star4.setChecked(false); star5.setChecked(false);
    }

    /**
     * Static, so it needs only a context; it builds the store link from the running package name
     * and closes the given dialog whichever link opened.
     */
    public static void openPlayStore(Context context, Dialog dialog) {
        String pkgName = context.getPackageName();
        try {
            // The market: scheme opens the store app; when no activity handles it, the web URL is
            // tried instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + pkgName)));
        } catch (android.content.ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName)));
        }
        // cancel() runs the dialog's cancel listener, which in showRateDialog resets
        // ThemesScreen.themeChanged.
        dialog.cancel();
        dialog.dismiss();
    }

    private void sendFeedbackEmail() {
        Intent email = new Intent(Intent.ACTION_SEND);
        // The wildcard type lets any ACTION_SEND handler match; createEmailChooser then narrows
        // the offered targets to mail apps.
        email.setType("*/*");
        email.putExtra(Intent.EXTRA_EMAIL,
                new String[]{getResources().getString(R.string.account_email)});
        email.putExtra(Intent.EXTRA_SUBJECT,
                getResources().getString(R.string.app_name) + " FeedBack");
        startActivity(createEmailChooser(email, "Send via email"));
    }

    // Offers the given intent to every app that can handle mailto links.
    public Intent createEmailChooser(Intent intent, CharSequence title) {
        // The Stack serves only as a list: each app that resolves a mailto: SENDTO intent gets its
        // own copy of the send intent, pinned to its package.
        Stack<Intent> targets = new Stack<>();
        Intent mailto = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
        for (ResolveInfo info : getPackageManager().queryIntentActivities(mailto, 0)) {
            Intent target = new Intent(intent);
            target.setPackage(info.activityInfo.packageName);
            targets.add(target);
        }
        if (!targets.isEmpty()) {
            // The first target becomes the chooser's main intent and the rest ride along as
            // EXTRA_INITIAL_INTENTS; with three mail apps, one is the base and two are extras, so
            // all three appear.
            Intent chooser = Intent.createChooser(targets.remove(0), title);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targets.toArray(new Parcelable[targets.size()]));
            return chooser;
        }
        // When no app handles mailto:, the chooser for the unrestricted original intent is shown
        // instead.
        return Intent.createChooser(intent, title);
    }

    public void sendEmail(Context context) {
        try {
            // Unlike sendFeedbackEmail, this uses ACTION_SENDTO with a mailto: URI, so only mail
            // apps match and no chooser is built; a missing handler is only logged, and
            // handleRateChoice still dismisses the dialog afterwards.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{getResources().getString(R.string.account_email)});
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.app_name) + " FeedBack");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The popup is built anew on each tap, so the language flag and the ads-free preference are
     * read at that moment rather than once at startup.
     */
    private void setupMenuButton() {
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wrapping the activity in a themed context applies the custom popup style to this
                // menu only.
                ContextThemeWrapper themedContext = new ContextThemeWrapper(MainActivityScreenMD.this,
                        R.style.YOURSTYLE);
                PopupMenu popup = new PopupMenu(themedContext, menuButton);
                // isAmharic picks the Amharic menu resource; the findItem(R.id.remove_ads) lookup
                // below expects that item in whichever resource is inflated.
                if (isAmharic) {
                    popup.getMenuInflater().inflate(R.menu.main_activity__new_am, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.main_activity__new, popup.getMenu());
                }
                if (prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)) {
                    Menu menu = popup.getMenu();
                    menu.findItem(R.id.remove_ads).setVisible(false);
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each handled item returns true to consume the click; any other id falls
                        // to default and returns false.
                        switch (item.getItemId()) {
                            case R.id.change_lamg:
                                Analytics.logEvent(MainActivityScreenMD.this, "main_Screen_menu_change_language_btn");
                                Intent changeLanguage = new Intent(MainActivityScreenMD.this, LanguageScreenMD.class);
                                changeLanguage.putExtra("splash", false);
                                startActivity(changeLanguage);
                                return true;
                            // Opens the publisher's listing in the store app and falls back to the
                            // web developer page when no activity handles market: links.
                            case R.id.moreapp1:
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://search?q=pub:" + getResources().getString(R.string.account_name))));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account_name))));
                                }
                                return true;
                            // Opens the same rate dialog that the first counted back press shows.
                            case R.id.rateus:
                                showRateDialog();
                                return true;
                            case R.id.privacy:
                                Analytics.logEvent(MainActivityScreenMD.this, "main_Screen_menu_privacy_btn");
                                ClickFeedback.openPrivacyPolicy(MainActivityScreenMD.this);
                                return true;
                            // Goes through the chooser limited to mail apps, unlike the rate
                            // dialog's low-rating path, which uses sendEmail.
                            case R.id.Feedback:
                                sendFeedbackEmail();
                                return true;
                            // Any failure while sharing is swallowed, and the item still reports
                            // itself as handled.
                            case R.id.shareapp:
                                try {
                                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                    sendIntent.setType("text/plain");
                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                                            getResources().getString(R.string.app_name) + " App");
                                    String shareText = "\nLet me recommend you this application\n\n";
                                    // The store link is built from a fixed package string, not
                                    // from getPackageName().
                                    shareText = shareText + "https://play.google.com/store/apps/details?id=" + "amharic.keyboard.english.typing" + "\n\n";
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                                } catch (Exception e) {
                                    e.toString();
                                }
                                return true;
                            case R.id.instruction:
                                Intent help = new Intent(MainActivityScreenMD.this, Help_telvetro.class);
                                startActivity(help);
                                return true;
                            // A purchase needs three things in order: a network connection, a
                            // ready billing helper and loaded SKU details. With no network a toast
                            // appears, with no SKU an error toast appears, and with a null or
                            // unready helper the tap does nothing.
                            case R.id.remove_ads:
                                Analytics.logEvent(MainActivityScreenMD.this, "main_Screen_menu_remove_btn");
                                if (NativeAdPresenter.isNetworkAvailable(MainActivityScreenMD.this)) {
                                    if (billingHelper != null && billingHelper.isReady()) {
                                        if (proSkuDetails != null) {
                                            billingHelper.launchPurchase(proSkuDetails);
                                        } else {
                                            Toast.makeText(MainActivityScreenMD.this,
                                                    getResources().getString(R.string.opps_something_went_wrong),
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } else {
                                    Toast.makeText(MainActivityScreenMD.this,
                                            R.string.please_check_your_internet_connection,
                                            Toast.LENGTH_SHORT).show();
                                }
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * Shows the system dialog for choosing the current keyboard, the step that makes
     * isKeyboardEnabled return true.
     */
    private void openInputMethodPicker() {
        InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imeManager.showInputMethodPicker();
    }

    /**
     * Stores the update manager in a field that onResume uses, so this must run in onCreate before
     * the first onResume; request code 222 tags the update flow.
     */
    private void checkForUpdates() {
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // An update is started only when it is available and allows the immediate,
                // blocking flow; updates that allow only the flexible flow are ignored here.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                                AppUpdateType.IMMEDIATE, MainActivityScreenMD.this, 222);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // ── Rating dialog show ────────────────────────────────────────────────────

    private void showRateDialog() {
        // Reset to 5 each time, so pressing Done without touching a star counts as five stars and
        // leads to the store page.
        selectedRating = 5;
        Animation inAnimationSide = AnimationUtils.loadAnimation(this, R.anim.in_side);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.rond_dialog);
        final View dialogView = this.getLayoutInflater().inflate(R.layout.rate_us_dialog_layout, null);

        final TextView doneButton = dialogView.findViewById(R.id.doneBtn);
        final SwitchCompat star1 = dialogView.findViewById(R.id.img1);
        final SwitchCompat star2 = dialogView.findViewById(R.id.img2);
        final SwitchCompat star3 = dialogView.findViewById(R.id.img3);
        final SwitchCompat star4 = dialogView.findViewById(R.id.img4);
        final SwitchCompat star5 = dialogView.findViewById(R.id.img5);
        final TextView mayBeLaterBtn = dialogView.findViewById(R.id.mayBeLater);

        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Tapping outside cancels the dialog and so runs the cancel listener below; the
        // maybe-later button only dismisses, so that listener does not run for it.
        alertDialog.setCanceledOnTouchOutside(true);

        // Runs only on cancel, from an outside tap, the back key or openPlayStore, not on a plain
        // dismiss().
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                ThemesScreen.themeChanged = false;
            }
        });

        // Each listener passes its own switch first; the select methods above show how that order
        // maps to checked and cleared stars.
        star1.setOnClickListener(clickedView -> toggleSingleStar(
                star1, star2, star3, star4, star5, clickedView));

        star2.setOnClickListener(clickedView -> selectTwoStars(
                star2, star1, star3, star4, star5, clickedView));

        star3.setOnClickListener(clickedView -> selectThreeStars(
                star3, star1, star2, star4, star5, clickedView));

        star4.setOnClickListener(clickedView -> selectFourStars(
                star4, star1, star2, star3, star5, clickedView));

        star5.setOnClickListener(clickedView -> selectFiveStars(
                star5, star1, star2, star3, star4, clickedView));

        mayBeLaterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { alertDialog.dismiss(); }
        });

        // Done delegates to RateButtonClickListener, which plays inAnimationSide and acts on
        // selectedRating when the animation ends.
        doneButton.setOnClickListener(new RateButtonClickListener(
                MainActivityScreenMD.this, inAnimationSide, doneButton, alertDialog));

        Window window = alertDialog.getWindow();
        Objects.requireNonNull(window).setGravity(Gravity.CENTER);
        // The window is widened to the parent's width after show(), once the dialog's window
        // exists with its content set.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    // Low ratings open a feedback e-mail, high ratings open the store page.
    final void handleRateChoice(int rating, AlertDialog dialog) {
        // Ratings 1 to 3 open a mail app and dismiss without cancelling, so the cancel listener
        // does not run; 4 and 5 go through openPlayStore, which cancels. Any other value, such as
        // 0, leaves the dialog open, though the Done listener filters out 0 before calling here.
        if (rating == 1 || rating == 2 || rating == 3) {
            sendEmail(MainActivityScreenMD.this);
            dialog.dismiss();
        } else if (rating == 4 || rating == 5) {
            openPlayStore(MainActivityScreenMD.this, dialog);
        }
    }

    boolean isForeground;

    boolean isResumed;
    private AppUpdateManager appUpdateManager;
    LottieAnimationView premiumButton;
    ConstraintLayout translationButton, themeButton, infoButton, textKeyboardButton;
    ConstraintLayout enableButton, setButton;
    /**
     * Default shared preferences, assigned in onCreate before any other lifecycle method reads
     * them.
     */
    SharedPreferences prefs;
    /**
     * Re-read in onStart and onResume, so returning from the language screen updates the popup
     * menu and the locale.
     */
    boolean isAmharic;
    TextView appTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the window is created with it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title is removed and the status bar hidden before any content view is set, since
        // window features must be requested before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // finish() only marks the activity to close; the rest of onCreate still runs and sets
        // everything up.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
        }

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        enabledInputMethods = inputMethodManager.getEnabledInputMethodList().toString();

        prefs = PreferenceManager.getDefaultSharedPreferences(MainActivityScreenMD.this);
        isAmharic = prefs.getBoolean(getResources().getString(R.string.language_en), false);
        // the language_en preference selects the Amharic locale
        String langCode = isAmharic ? "am" : "en";
        // The locale is applied before the layout is inflated below.
        LocaleHelper.setLocale(langCode, this);

        setContentView(R.layout.main_screen); // replaced by the binding root below
        binding = MainScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // binding.getRoot() is now the content view, so bindViews finds the same views that the
        // binding holds.
        bindViews();
        appTitle = findViewById(R.id.title_txtview);

        // With the ads-free flag, the premium button is hidden, the pro title is shown and no
        // billing helper is made; otherwise the helper reports SKU details and purchases through
        // this activity's BillingListener methods.
        if (prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)) {
            premiumButton.setVisibility(View.INVISIBLE);
            appTitle.setText(getResources().getString(R.string.app_name_pro));
        } else {
            billingHelper = new BillingHelper(this, this);
        }

        // The shimmer placeholder keeps running until setupAds or an ad callback stops and hides
        // it.
        bannerShimmer = findViewById(R.id.banner_shinner_id);
        bannerShimmer.startShimmer();
        setupAds();
        setupMenuButton();
        checkForUpdates();
        initOneSignal();

        // closes this screen when "broadcast_intent" is sent locally
        exitReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        // Other code can close this screen by sending this action through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, new IntentFilter("broadcast_intent"));

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request; the launcher is registered as a field initializer, before the activity starts,
        // as the AndroidX result API requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    // The permission result is not acted upon.
    private void consumeBoolean(Boolean granted) {
        granted.booleanValue();
    }

    @Override
    public void onBackPressed() {
        // rateUsShow counts back presses in a cycle: at 0 the rate dialog shows and the count
        // becomes 1; at 1 it becomes 2 and the exit screen opens; at 2 it reaches 3, resets to 0
        // and exits. So every third counted press shows the dialog instead of leaving.
        if (AdSettingsManager.getInstance().getInt("rateUsShow", this) == 0) {
            AdSettingsManager.getInstance().putInt("rateUsShow",
                    AdSettingsManager.getInstance().getInt("rateUsShow", this) + 1, this);
            showRateDialog();
        } else {
            AdSettingsManager.getInstance().putInt("rateUsShow",
                    AdSettingsManager.getInstance().getInt("rateUsShow", this) + 1, this);
            if (AdSettingsManager.getInstance().getInt("rateUsShow", this) == 3) {
                AdSettingsManager.getInstance().putInt("rateUsShow", 0, this);
            }
            // Every press that does not show the dialog opens the exit screen and finishes this
            // activity.
            startActivity(new Intent(this, Exit_Act_MD.class));
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the English menu resource for the action bar regardless of isAmharic.
        getMenuInflater().inflate(R.menu.main_activity__new, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any failure while unregistering during destroy is ignored.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
        } catch (Exception e) {}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset whenever the screen returns, matching the default used when the dialog opens.
        selectedRating = 5;

        isAmharic = prefs.getBoolean(getResources().getString(R.string.language_en), false);
        String langCode = isAmharic ? "am" : "en";
        LocaleHelper.setLocale(langCode, this);

        try {
            isForeground = true;
        } catch (Exception e) {}
        try {
            isResumed = true;
        } catch (Exception e) {}

        // appUpdateManager was set by checkForUpdates in onCreate; here an immediate update that
        // was already started is resumed if the user left it.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                                AppUpdateType.IMMEDIATE, MainActivityScreenMD.this, 222);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The texts are set from resources again on every resume, so they follow a locale changed
        // on another screen.
        binding.titleText.setText(getResources().getString(R.string.app_name_main));
        binding.englishText.setText(getResources().getString(R.string.enable_keyboard));
        binding.farsiText.setText(getResources().getString(R.string.set_keyboard));
        binding.themeText.setText(getResources().getString(R.string.Themes));
        binding.translationText.setText(getResources().getString(R.string.translator));
        binding.testText.setText(getResources().getString(R.string.test_board));
        binding.tutorialText.setText(getResources().getString(R.string.tutorial));

        String enableMethod = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .getEnabledInputMethodList().toString();

        // There are three outcomes. If the keyboard is not in the enabled list, both icons show
        // unselected. If it is enabled and is the current default, both show enabled and the
        // method returns early. If it is enabled but not the default, only engCheck shows enabled
        // and farCheck falls through to unselected.
        if (!enableMethod.contains(this.getPackageName())) {
            engCheck.setImageResource(R.drawable.new_un_selete);
        } else if (isKeyboardEnabled()) {
            if (enableMethod.contains(this.getPackageName())) {
                engCheck.setImageResource(R.drawable.new_enable_keyboard_icon);
                farCheck.setImageResource(R.drawable.new_enable_keyboard_icon);
            }
            return;
        } else {
            engCheck.setImageResource(R.drawable.new_enable_keyboard_icon);
        }
        // Reached only from the first and third branches; the default-keyboard branch returns
        // before it.
        farCheck.setImageResource(R.drawable.new_un_selete);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs before onResume, so the popup menu and the locale use the stored language on
        // return.
        isAmharic = prefs.getBoolean(getResources().getString(R.string.language_en), false);
        selectedRating = 5;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only a gain of focus triggers the check, for example on return from the picker dialog or
        // the settings screen; it runs 500 ms later on the queue of the UI thread, where this
        // Handler is created.
        if (hasFocus) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String enableMethod = ((InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE))
                            .getEnabledInputMethodList().toString();

                    // Only the fully set-up case is applied here; for other states the icons stay
                    // as onResume set them.
                    if (enableMethod.contains(getPackageName())) {
                        if (isKeyboardEnabled()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The views are looked up again before the images change; they
                                    // are the same views bindViews found.
                                    engCheck = findViewById(R.id.eng_check);
                                    farCheck = findViewById(R.id.far_check);
                                    engCheck.setImageResource(R.drawable.new_enable_keyboard_icon);
                                    farCheck.setImageResource(R.drawable.new_enable_keyboard_icon);
                                }
                            });
                        }
                    }
                }
            }, 500);
        }
    }

    /**
     * Returns true only when the system's default input method is this app's keyboard service: the
     * secure setting is parsed into a ComponentName and compared, so an enabled but unselected
     * keyboard, or a missing setting (null), gives false.
     */
    public boolean isKeyboardEnabled() {
        String defaultInputMethod = Settings.Secure.getString(
                getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName cn = defaultInputMethod == null ? null : ComponentName.unflattenFromString(defaultInputMethod);
        ComponentName gb = new ComponentName(this,
                "com.telvetro.Amharic_Keyboard.service.AmharicKeyboardService_MD");
        return gb.equals(cn);
    }

    /**
     * Any exception during push setup is swallowed so that the screen still opens.
     */
    private void initOneSignal() {
        try {
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
            OneSignal.initWithContext(this);
            OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        } catch (Exception e) {}
    }

    // ── Ad setup ──────────────────────────────────────────────────────────────

    public void setupAds() {
        // Looked up before the early returns, so that onAdsFreeVersionPurchased can still hide it
        // when no ad was loaded.
        adView = findViewById(R.id.adsmain);

        // Two early exits stop and hide the shimmer without loading an ad: an ads-free user, or
        // the setting for this banner turned off in AdSettingsManager.
        if (prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)) {
            bannerShimmer.stopShimmer();
            bannerShimmer.setVisibility(View.GONE);
            return;
        }

        if (!AdSettingsManager.getInstance().isEnabled(getResources().getString(R.string.main_screen_banner_pref), this)) {
            bannerShimmer.stopShimmer();
            bannerShimmer.setVisibility(View.GONE);
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // A failed load hides only the placeholder; a loaded ad is shown unless ads-free was
        // bought in the meantime.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Analytics.logEvent(MainActivityScreenMD.this, "main_banner_ad_clicked");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                bannerShimmer.stopShimmer();
                bannerShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                // The ads-free flag is checked again because a purchase can complete while the ad
                // is loading; in that case the ad view stays as it is.
                if (prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)) {
                    return;
                }
                adView.setVisibility(View.VISIBLE);
                bannerShimmer.stopShimmer();
                bannerShimmer.setVisibility(View.GONE);
                Analytics.logEvent(MainActivityScreenMD.this, "main_banner_ad_show");
            }
        });
    }

    // ── Click handlers ────────────────────────────────────────────────────────

    @Override
    public void onClick(View view) {
        InterstitialAdManager ad;
        Intent intent;

        // Most tiles follow one pattern: with ads-free or the interstitial setting off, the target
        // opens at once; otherwise the interstitial is shown and the target opens when the ad is
        // dismissed or fails, so the screen opens on every path.
        switch (view.getId()) {
            case R.id.textKeyboardBtn:
                // The typing and theme tiles need this app to be the default keyboard; otherwise
                // only a toast is shown.
                if (isKeyboardEnabled()) {
                    // A static flag on AdSettingsManager is set before leaving for the typing
                    // screen, on every branch that follows.
                    AdSettingsManager.suppressInterstitial = Boolean.TRUE;
                    ClickFeedback.playClick(view);
                    if (prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)) {
                        AdSettingsManager.suppressInterstitial = Boolean.TRUE;
                        intent = new Intent(MainActivityScreenMD.this, TypingActivity_MD.class);
                        startActivity(intent);
                    } else if (!AdSettingsManager.getInstance().isEnabled(getResources().getString(R.string.main_activity_interstial_ad_pref), this)) {
                        intent = new Intent(MainActivityScreenMD.this, TypingActivity_MD.class);
                        startActivity(intent);
                    } else {
                        ad = InterstitialAdManager.getInstance();
                        ad.show(this, new InterstitialCallback() {
                            @Override public void onAdShown() {
                                Analytics.logEvent(MainActivityScreenMD.this, "main_intrstial_ad_show_test_kb_btn");
                            }
                            @Override public void onAdDismissed() {
                                Intent intent = new Intent(MainActivityScreenMD.this, TypingActivity_MD.class);
                                startActivity(intent);
                            }
                            @Override public void onAdFailed() {
                                Intent intent = new Intent(MainActivityScreenMD.this, TypingActivity_MD.class);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    Toast.makeText(this, "Keyboard is enable", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.enableBtn:
                // Touches are disabled while the slide animation plays, so repeated taps cannot
                // start it twice; the real action runs in onAnimationEnd.
                inAnimation = AnimationUtils.loadAnimation(this, R.anim.in_side);
                inAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override public void onAnimationStart(Animation animation) {
                        enableButton.setClickable(false);
                    }
                    @Override public void onAnimationEnd(Animation animation) {
                        Analytics.logEvent(MainActivityScreenMD.this, "enable_keyboard_in_main_screen");
                        enableButton.setClickable(true);
                        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        String enableMethod = im.getEnabledInputMethodList().toString();
                        // The input method settings open only when the keyboard is neither the
                        // default nor in the enabled list; if it is enabled but not the default,
                        // this tap does nothing.
                        if (!isKeyboardEnabled()) {
                            if (!enableMethod.contains(getPackageName())) {
                                startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
                            }
                        } else {
                            Toast.makeText(MainActivityScreenMD.this, "Keyboard is enable", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override public void onAnimationRepeat(Animation animation) {}
                });
                enableButton.startAnimation(inAnimation);
                break;

            case R.id.setBtn:
                inAnimation = AnimationUtils.loadAnimation(this, R.anim.in_side);
                inAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override public void onAnimationStart(Animation animation) {
                        setButton.setClickable(false);
                    }
                    @Override public void onAnimationEnd(Animation animation) {
                        setButton.setClickable(true);
                        Analytics.logEvent(MainActivityScreenMD.this, "set_keyboard_in_main_screen");
                        // When the keyboard is not yet the default, the system picker is shown;
                        // focus returns afterwards and onWindowFocusChanged refreshes the icons.
                        if (!isKeyboardEnabled()) {
                            openInputMethodPicker();
                        } else {
                            Toast.makeText(MainActivityScreenMD.this, "Keyboard is enable", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override public void onAnimationRepeat(Animation animation) {}
                });
                setButton.startAnimation(inAnimation);
                break;

            case R.id.infoBtn:
                Analytics.logEvent(this, "main_info_btn");
                ClickFeedback.playClick(view);
                intent = new Intent(MainActivityScreenMD.this, Help_telvetro.class);
                startActivity(intent);
                break;

            case R.id.theme:
                // Same gate and ad pattern as the typing tile, without setting the suppress flag.
                if (isKeyboardEnabled()) {
                    ClickFeedback.playClick(view);
                    if (prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)) {
                        intent = new Intent(MainActivityScreenMD.this, ThemesScreen.class);
                        startActivity(intent);
                    } else if (!AdSettingsManager.getInstance().isEnabled(getResources().getString(R.string.main_activity_interstial_ad_pref), this)) {
                        intent = new Intent(MainActivityScreenMD.this, ThemesScreen.class);
                        startActivity(intent);
                    } else {
                        ad = InterstitialAdManager.getInstance();
                        ad.show(this, new InterstitialCallback() {
                            @Override public void onAdShown() {
                                Analytics.logEvent(MainActivityScreenMD.this, "main_intrstial_ad_show_theme_btn");
                            }
                            @Override public void onAdDismissed() {
                                Intent intent = new Intent(MainActivityScreenMD.this, ThemesScreen.class);
                                startActivity(intent);
                            }
                            @Override public void onAdFailed() {
                                Intent intent = new Intent(MainActivityScreenMD.this, ThemesScreen.class);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    Toast.makeText(this, "Keyboard is enable", Toast.LENGTH_SHORT).show();
                }
                break;

            // The settings and translation tiles do not depend on the keyboard state.
            case R.id.settingBtn:
                ClickFeedback.playClick(view);
                if (prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)) {
                    intent = new Intent(MainActivityScreenMD.this, SettingScreenMD.class);
                    startActivity(intent);
                } else if (!AdSettingsManager.getInstance().isEnabled(getResources().getString(R.string.main_activity_interstial_ad_pref), this)) {
                    intent = new Intent(MainActivityScreenMD.this, SettingScreenMD.class);
                    startActivity(intent);
                } else {
                    ad = InterstitialAdManager.getInstance();
                    ad.show(this, new InterstitialCallback() {
                        @Override public void onAdShown() {
                            Analytics.logEvent(MainActivityScreenMD.this, "main_intrstial_ad_show_setting_btn");
                        }
                        @Override public void onAdDismissed() {
                            startActivity(new Intent(MainActivityScreenMD.this, SettingScreenMD.class));
                        }
                        @Override public void onAdFailed() {
                            startActivity(new Intent(MainActivityScreenMD.this, SettingScreenMD.class));
                        }
                    });
                }
                break;

            case R.id.translationBtn:
                ClickFeedback.playClick(view);
                if (prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)) {
                    intent = new Intent(MainActivityScreenMD.this, TranslationScreen.class);
                    startActivity(intent);
                } else if (!AdSettingsManager.getInstance().isEnabled(getResources().getString(R.string.main_activity_interstial_ad_pref), this)) {
                    intent = new Intent(MainActivityScreenMD.this, TranslationScreen.class);
                    startActivity(intent);
                } else {
                    ad = InterstitialAdManager.getInstance();
                    ad.show(this, new InterstitialCallback() {
                        @Override public void onAdShown() {
                            Analytics.logEvent(MainActivityScreenMD.this, "main_intrstial_ad_show_translation_btn");
                        }
                        @Override public void onAdDismissed() {
                            startActivity(new Intent(MainActivityScreenMD.this, TranslationScreen.class));
                        }
                        @Override public void onAdFailed() {
                            startActivity(new Intent(MainActivityScreenMD.this, TranslationScreen.class));
                        }
                    });
                }
                break;

            // Same purchase checks as the remove_ads menu item, except that a missing network
            // shows a long toast.
            case R.id.premiumBtn:
                ClickFeedback.playClick(view);
                if (NativeAdPresenter.isNetworkAvailable(this)) {
                    if (billingHelper != null && billingHelper.isReady()) {
                        if (proSkuDetails != null) {
                            billingHelper.launchPurchase(proSkuDetails);
                        } else {
                            Toast.makeText(this,
                                    getResources().getString(R.string.opps_something_went_wrong),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(this,
                            getResources().getString(R.string.please_check_your_internet_connection),
                            Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    // ── BillingListener ───────────────────────────────────────────────────────

    @Override
    public void setSkuDetails(SkuDetails detail) {
        // Purchase taps read this value; while it is null they show the error toast instead of
        // launching.
        this.proSkuDetails = detail;
    }

    @Override
    public void onAdsFreeVersionPurchased() {
        // commit() writes synchronously, so the flag is stored before the views below change, and
        // every later check of the preference treats the user as ads-free.
        prefs.edit().putBoolean(getResources().getString(R.string.ads_free_version_pref), true).commit();
        try {
            // Rebuilds the options menu; the popup menu needs no refresh because it reads the flag
            // each time it opens.
            invalidateOptionsMenu();
        } catch (Exception e) {}
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        if (bannerShimmer != null) {
            bannerShimmer.stopShimmer();
            bannerShimmer.setVisibility(View.GONE);
        }
        // Both views were bound in onCreate before billingHelper was created, so they are set
        // whenever this callback arrives.
        premiumButton.setVisibility(View.GONE);
        appTitle.setText(getResources().getString(R.string.app_name_pro));
    }

    @Override
    public void onAdsFreeVersionRevoked() {
        // Only the preference is cleared; hidden views stay hidden until the screen is created
        // again and reads the flag.
        prefs.edit().putBoolean(getResources().getString(R.string.ads_free_version_pref), false).commit();
    }

    /**
     * Both are assigned in onCreate and setupAds; the purchase callback checks them for null
     * before use.
     */
    ShimmerFrameLayout bannerShimmer;
    AdView adView;

    // ── Permission launcher ───────────────────────────────────────────────────

    ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    isGranted -> consumeBoolean(isGranted));

    /**
     * Static nested listener that holds the activity, animation, Done button and dialog it needs;
     * RateButtonAnimationListener, in the same package, reads these fields directly.
     */
    static class RateButtonClickListener implements View.OnClickListener {

        final MainActivityScreenMD activity;
        final Animation animation;
        final TextView doneButton;
        final AlertDialog dialog;

        RateButtonClickListener(MainActivityScreenMD activity, Animation animation,
                                TextView doneButton, AlertDialog dialog) {
            this.activity = activity;
            this.animation = animation;
            this.doneButton = doneButton;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // One Animation instance is used per dialog, so each tap replaces its listener before
            // replaying it; the rating is acted on only when the animation ends.
            animation.setAnimationListener(new RateButtonAnimationListener(this));
            doneButton.startAnimation(animation);
        }
    }
}
