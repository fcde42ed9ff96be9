/*
 * Runs an Android input method that shows an Amharic or Latin key layout, a toolbar row, an
 * optional native-ad strip and a voice-input popup, and turns key callbacks into edits on the
 * focused field. Key callbacks from InputKeyboardView commit text or send key events through the
 * current InputConnection, and lastKeyTime limits vibration and sound to one per 80 ms. Lifecycle
 * order matters: onCreate sets up preferences, vibrator and speech recognizer,
 * onInitializeInterface builds the layout providers, and onCreateInputView inflates and wires the
 * whole view. onStartInputView rebuilds that view through setInputView each time a field gains
 * focus. Whether the ad strip shows depends on connectivity, a purchase preference, a remote flag,
 * the editor's action and an exclusion list of host package names. State shared with other classes
 * lives in statics: adsAllowed, prefsEditor, TextProgressBar.amharicLayoutShown and
 * ThemeDefaults.selectedTheme.
 */
package com.telvetro.Amharic_Keyboard.service;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;

import themes.ThemeDrawableProvider;
import themes.ThemeEntry;

import amharic.keyboard.english.typing.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telvetro.Amharic_Keyboard.New_Acts.Permisson_MD;
import com.telvetro.Amharic_Keyboard.New_Acts.Pre_Splaish_ACT;
import com.telvetro.Amharic_Keyboard.New_Acts.SettingScreenMD;
import com.telvetro.Amharic_Keyboard.New_Acts.TypingActivity_MD;
import com.telvetro.Amharic_Keyboard.New_Acts.theme.ThemesScreen;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import app.ads.TextProgressBar;

import g9.OnInputKeyListener;

import j9.PermissionState;
import j9.PopupKeyHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import storage.PreferenceStore;
import storage.ThemeDefaults;

import l9.InputKeyboardView;

import app.settings.AdSettingsManager;

import y9.EmojiGrid;
import y9.EmojiPopup;

import keyboard.layout.AmharicKeyboard;
import keyboard.layout.EnglishKeyboard;
import keyboard.layout.KeyboardProvider;
import keyboard.layout.LatinKeyboard;
import keyboard.layout.SymbolKeyboard;

import z9.Emoji;

/**
 * The service is the key listener for its own InputKeyboardView. It also implements the
 * shared-preference listener interface, so it can reload its feedback settings when preferences
 * change.
 */
public class AmharicKeyboardService_MD extends InputMethodService
        implements OnInputKeyListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Static, so other classes see it. onStartInput sets it from the editor's action: false for Go
     * and Search fields, true otherwise. The ad code shows the placeholder only while it is true.
     */
    public static Boolean adsAllowed = false;
    /**
     * Editor over the default shared preferences, created in onCreate. The language button commits
     * language_change_pref through it, so the next onCreateInputView restores the same layout.
     */
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Theme list from ThemeDrawableProvider. It is indexed by ThemeDefaults.selectedTheme and by
     * the stored selected-theme integer, so both indices must stay below its size.
     */
    public ArrayList<ThemeEntry> themes;
    /**
     * Frame with id fl_adplaceholder. The loaded native ad view is inflated into it, and its
     * visibility is switched by the load callbacks, updateAdLayout and onStartInputView.
     */
    FrameLayout adPlaceholder;
    /**
     * Package name of the app that owns the focused editor. It is compared case-insensitively
     * against fixed package lists to decide whether ads are hidden.
     */
    String currentPackage;
    LinearLayout progressLayout;
    /**
     * Stays false only until the first configuration change or the first onStartInputView. While
     * it is false, onCreateInputView looks up the ad views and requests a native ad, so later
     * rebuilds skip that step.
     */
    Boolean configChanged = false;
    /**
     * Set true by onAdLoaded and false by onAdFailedToLoad. updateAdLayout and onStartInputView
     * show the placeholder only when it is true.
     */
    Boolean adsLoaded = false;
    /**
     * Starts true, and either ad result sets it to false. onCreateInputView shows the adView row
     * only while it is still true, so the row disappears once any load finishes.
     */
    Boolean adsVisible = true;
    /**
     * True while the current host package is in onStartInputView's exclusion list. updateAdLayout
     * then sizes the voice popup as if no ad strip were shown.
     */
    Boolean adsHidden = false;
    RelativeLayout menuLayout;
    RelativeLayout adView;
    SharedPreferences prefs;
    /**
     * AmharicKeyboard instance, created only by the first onInitializeInterface call, when no
     * current layout exists yet.
     */
    private KeyboardProvider primaryKeyboard;
    /**
     * LatinKeyboard(true), rebuilt on every onInitializeInterface. onShiftKey toggles between this
     * and shiftedKeyboard.
     */
    private KeyboardProvider secondaryKeyboard;
    private KeyboardProvider shiftedKeyboard;
    private KeyboardProvider numberKeyboard;
    private KeyboardProvider symbolKeyboard;
    /**
     * The provider most recently chosen. onInitializeInterface applies it to the view, and when it
     * is null onInitializeInterface falls back to a new Amharic layout.
     */
    private KeyboardProvider currentKeyboard;
    /**
     * Replaced by a fresh view in each onCreateInputView. Every layout switch goes through its
     * setInputKeyboard.
     */
    private InputKeyboardView keyboardView;
    private PreferenceStore prefsStore;
    /**
     * Set true after commitWord and false after onReplaceLastInput. Together with cursorPosition
     * it lets onReplaceLastInput overwrite the character just committed.
     */
    private boolean autoSpaceInserted;
    /**
     * The selectionStart that the editor reported right after the last commitWord. It is relative
     * to the start of the extracted text.
     */
    private int cursorPosition;
    private boolean vibrateOnKey;
    private boolean soundOnKey;
    private boolean keyPreview;
    /**
     * Toggled by onShiftKey to pick shiftedKeyboard or secondaryKeyboard. showSecondaryKeyboard
     * clears it, so the next shift again selects the shifted layout.
     */
    private boolean altKeyboardActive;
    private ImageView languageSwitchButton;
    private AppCompatImageView settingsButton;
    private AppCompatImageView insertEmoticonButton;
    private AppCompatImageView micButton;

    /**
     * Holds the letters and digits typed since the last space, punctuation or other non-word key.
     * Those keys replace it with an empty builder.
     */
    private StringBuilder wordBuffer = new StringBuilder();
    private AppCompatImageView themeButton;

    LinearLayout keyboardContainer;
    Context appContext;
    Vibrator vibrator;
    EditorInfo editorInfo;
    /**
     * String copy of wordBuffer after each key. It is reset to empty in the same places as the
     * buffer.
     */
    String currentWord;
    VoicePopup keyboardPopup;
    EmojiPopup emojiPopup;
    SpeechResultListener speechResultListener;
    RecognitionProgressView speechProgressView;
    int layoutMode = 1;
    Boolean pendingFlag = false;
    /**
     * Read once in onCreate from the language_en preference. It picks between the listn/listn_fa
     * and error_recogniz/error_recogniz_fa strings shown in the voice popup.
     */
    boolean isAmharic;
    /**
     * Result of SpeechRecognizer.isRecognitionAvailable, taken once in onCreate.
     */
    boolean speechAvailable;
    private SpeechRecognizer speechRecognizer;
    /**
     * Built in onCreateInputView, then rebuilt with EXTRA_LANGUAGE en-US in startVoiceRecognition
     * before each startListening call.
     */
    private Intent recognizerIntent;
    /**
     * Time in milliseconds of the last key that updated it. Feedback plays only when more than 80
     * ms have passed since then.
     */
    long lastKeyTime = 0;

    /**
     * Opens the emoji panel over the keyboard area. The popup is sized to the container's current
     * laid-out width and height, so it covers exactly the keys. The listeners are set again on
     * every opening, which replaces the previous ones. With no container nothing happens, and any
     * exception in the body is swallowed so the keyboard stays usable.
     */
    private void showEmoticonPanel() {
        if (keyboardContainer != null) {
            try {
                emojiPopup.setSizeForSoftKeyboard();
                emojiPopup.setBackgroundDrawable(null);
                emojiPopup.setSize(keyboardContainer.getWidth(), keyboardContainer.getHeight());
                try {
                    // A failure while showing is ignored separately, so the listeners below are
                    // still installed.
                    emojiPopup.showAtBottom();
                } catch (Exception e) {

                }
                emojiPopup.setOnEmojiClickedListener(new EmojiGrid.OnEmojiClickedListener() {
                    @Override
                    public void onEmojiClicked(Emoji emoji) {
                        if (emoji != null) {
                            if (vibrateOnKey) vibrateKey();
                            if (soundOnKey) playKeySound();

                            // newCursorPosition 1 places the caret just after the inserted emoji.
                            getCurrentInputConnection().commitText(emoji.getEmoji(), 1);
                        }
                    }
                });
                emojiPopup.setOnEmojiBackspaceClickListener(new EmojiPopup.OnEmojiBackspaceClickListener() {
                    @Override
                    public void onEmojiBackspaceClick(View v) {
                        // Deletes only when the field has text. If the extracted text cannot be
                        // read, for example because the connection or its text is null, the catch
                        // still sends the delete through onBackspace.
                        try {
                            String s = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                            if (!s.equals("")) {
                                onBackspace();
                            }
                        } catch (Exception ignored) {
                            onBackspace();
                        }
                    }
                });
                emojiPopup.setOnSoftKeyboardOpenCloseListener(new EmojiPopup.OnSoftKeyboardOpenCloseListener() {
                    @Override
                    public void onKeyboardOpen(int position) {

                    }

                    @Override
                    public void onKeyboardClose() {

                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows the voice popup with a height that depends on the ad strip, then wires its keys to
     * this service. The popup gets the full container height only when the network is up, the
     * ads-free preference is false, an ad has loaded, adsAllowed is true and the host is not
     * excluded. In every other case the menu row height is subtracted, for example 900 - 120 = 780
     * px for a 900 px container with a 120 px menu.
     */
    private void updateAdLayout() {
        keyboardPopup.observeLayout();
        keyboardPopup.setBackgroundDrawable(null);

        // Check network connectivity
        if (isNetworkConnected() &&
                !prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)) {

            // With no loaded ad, the placeholder is left as it is and only the popup height
            // shrinks.
            if (adsLoaded) {
                if (!adsAllowed) {
                    keyboardPopup.setSize(keyboardContainer.getWidth(),
                            keyboardContainer.getHeight() - menuLayout.getHeight());
                    // Ads are not allowed for this editor's action, so the strip is collapsed and
                    // the popup is shortened.
                    adPlaceholder.setVisibility(View.GONE);
                } else {
                    // adsHidden comes from onStartInputView's package check. Excluded hosts keep
                    // the shorter popup but do not change the placeholder's visibility here.
                    if (!adsHidden) {
                        adPlaceholder.setVisibility(View.VISIBLE);
                        keyboardPopup.setSize(keyboardContainer.getWidth(),
                                keyboardContainer.getHeight());
                    } else {
                        keyboardPopup.setSize(keyboardContainer.getWidth(),
                                keyboardContainer.getHeight() - menuLayout.getHeight());
                    }
                }
            } else {
                keyboardPopup.setSize(keyboardContainer.getWidth(),
                        keyboardContainer.getHeight() - menuLayout.getHeight());
            }
        } else {
            // Offline or ads-free, so both the ad frame and its progress row are collapsed.
            adPlaceholder.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            keyboardPopup.setSize(keyboardContainer.getWidth(),
                    keyboardContainer.getHeight() - menuLayout.getHeight());
        }

        // The listeners are attached after showPopup on every call, so each opening replaces the
        // previous handlers.
        keyboardPopup.showPopup();
        keyboardPopup.setSpaceListener(this::onSpaceKey);
        keyboardPopup.setCommaListener(this::onCommaKey);
        keyboardPopup.setDotListener(this::onPeriodKey);
        keyboardPopup.setBackListener(this::onDeleteKey);
        // The popup's start button restarts recognition through startVoiceRecognition, which calls
        // this method again.
        keyboardPopup.setStartListener(this::onVoiceClick);
        keyboardPopup.setExtraListener(new PopupKeyHandler(this));
        keyboardPopup.setVoiceStateListener(new VoicePopup.VoiceStateListener() {
            @Override
            public void onHidden() {
                // Hiding the popup stops the recognizer and the level animation, so no result
                // arrives after the popup has closed.
                speechRecognizer.stopListening();
                speechProgressView.stop();
            }

            @Override
            public void onHeightChanged(int height) {
            }
        });
    }

    /**
     * Character.isLetter is true for Ethiopic syllables as well as Latin letters, so words in both
     * layouts build up in wordBuffer.
     */
    private boolean isWordChar(char c) {
        return Character.isLetter(c) || Character.isDigit(c);
    }

    /**
     * Commits one key's text and keeps the word buffer and the replace-last-input state in step.
     * Only the first char decides whether the buffer grows, so an empty keyText throws
     * StringIndexOutOfBoundsException. With no input connection the method returns after the
     * feedback and before updating lastKeyTime, so the next key is timed from the previous commit.
     */
    private void commitWord(String keyText) {

        // --- Accumulate word ---
        char ch = keyText.charAt(0);

        // Example: "a" then "b" gives currentWord "ab", and a following "," resets it to "".
        if (isWordChar(ch)) {
            // Alphabet / digit typed
            wordBuffer.append(keyText);
            currentWord = wordBuffer.toString();
        } else {
            // Space / symbol / punctuation resets buffer
            wordBuffer = new StringBuilder();
            currentWord = "";
        }

        // --- Key feedback, at most once per 80 ms ---
        if (System.currentTimeMillis() - lastKeyTime > 80) {
            if (vibrateOnKey) {
                vibrateKey();
            }
            if (soundOnKey) {
                playKeySound();
            }
        }

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        // --- Always commit ---
        ic.commitText(keyText, 1);
        // Marks that the last edit was a commit from this method, which onReplaceLastInput checks
        // before deleting one character.
        autoSpaceInserted = true;

        try {
            ExtractedText et = ic.getExtractedText(new ExtractedTextRequest(), 0);
            if (et != null) {
                // Records where the caret ended up. Example: committing one character with the
                // caret at 4 normally yields 5, and onReplaceLastInput deletes only while the
                // caret is still at 5.
                cursorPosition = et.selectionStart;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        lastKeyTime = System.currentTimeMillis();
    }

    /**
     * Returns true only when an active network reports connected. Any exception, including a
     * missing permission, is treated as offline.
     */
    private boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Space key of the voice popup. A null view is ignored entirely. Space goes out as a
     * KEYCODE_SPACE down/up pair, not as committed text, so the editor handles it like a hardware
     * key, and the word buffer is cleared.
     */
    private void onSpaceKey(View v) {
        if (v != null) {
            // --- Key feedback, at most once per 80 ms ---
            if (System.currentTimeMillis() - lastKeyTime > 80) {
                if (vibrateOnKey) {
                    vibrateKey();
                }
                if (soundOnKey) {
                    playKeySound();
                }
            }
            currentWord = "";
            wordBuffer = new StringBuilder();

            InputConnection ic = getCurrentInputConnection();
            if (ic == null) return;

            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE));

            lastKeyTime = System.currentTimeMillis();
        }
    }

    /**
     * Routed through commitWord, so "." clears the word buffer as a non-word char, counts as the
     * last committed input, and gets the same throttled feedback.
     */
    private void onPeriodKey(View v) {
        if (v != null) {
            commitWord(".");
        }
    }

    private void onCommaKey(View v) {
        if (v != null) {
            commitWord(",");
        }
    }

    /**
     * Delete key of the voice popup; it behaves the same as onBackspace. Feedback needs a
     * non-empty field and a gap of more than 80 ms. If reading the text fails with a null or any
     * other exception, the delete is still sent with throttled feedback. An early return on a null
     * connection skips the lastKeyTime update.
     */
    private void onDeleteKey(View v) {
        try {
            InputConnection inputConnection = getCurrentInputConnection();
            String s = inputConnection.getExtractedText(new ExtractedTextRequest(), 0).text.toString();
            if (!s.equals("")) {
                if (System.currentTimeMillis() - lastKeyTime > 80) {
                    if (vibrateOnKey) vibrateKey();
                    if (soundOnKey) playKeySound();
                }
            }
            InputConnection ic = getCurrentInputConnection();
            if (ic == null) return;
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } catch (NullPointerException e) {
            if (System.currentTimeMillis() - lastKeyTime > 80) {
                if (vibrateOnKey) vibrateKey();
                if (soundOnKey) playKeySound();
            }
            InputConnection ic = getCurrentInputConnection();
            if (ic == null) return;
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } catch (Exception e) {
            if (System.currentTimeMillis() - lastKeyTime > 80) {
                if (vibrateOnKey) vibrateKey();
                if (soundOnKey) playKeySound();
            }
            InputConnection ic = getCurrentInputConnection();
            if (ic == null) return;
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        lastKeyTime = System.currentTimeMillis();
    }

    private void onVoiceClick(View v) {
        startVoiceRecognition();
    }

    /**
     * Defaults are vibration off and sound on. If a stored value is not a boolean, the
     * ClassCastException leaves that field and any later field in this method unchanged, so a bad
     * prefVibrate also keeps the old sound setting.
     */
    private void loadVibrateSoundPrefs(SharedPreferences preferences) {
        try {
            vibrateOnKey = preferences.getBoolean("prefVibrate", false);
            soundOnKey = preferences.getBoolean("prefSound", true);
        } catch (ClassCastException ignored) {
        }
    }

    /**
     * Key preview defaults to on. A non-boolean stored value leaves the previous setting in place.
     */
    private void loadKeyPreviewPref(SharedPreferences preferences) {
        try {
            keyPreview = preferences.getBoolean("prefKeyPreview", true);
        } catch (ClassCastException ignored) {
        }
    }

    /**
     * Requests one native ad for the strip above the keys and decides its visibility. A
     * ClassCastException while reading either flag returns before any request is made. The
     * exclusion list below hides the views but does not return, so the request still runs, and
     * onAdLoaded checks the same list again. The actual load needs the ads-free preference false
     * and the remote show_ad_above_kb_pref flag true.
     */
    private void loadNativeAd() {
        // The ad unit id comes from the above_kb_native string resource.
        AdLoader.Builder builder = new AdLoader.Builder(this,
                getResources().getString(R.string.above_kb_native));

        boolean isAdsFreePurchased = false;
        boolean shouldShowAdAboveKeyboard = false;

        try {
            if (prefs != null) {
                isAdsFreePurchased = prefs.getBoolean("ads_free_version_pref", false);
            }

            shouldShowAdAboveKeyboard = AdSettingsManager
                    .getInstance()
                    .getBoolean("show_ad_above_kb", appContext);

        } catch (ClassCastException ignored) {
            return;
        }

        /**
         * Ads-free version bought while the remote flag is on
         * → hide everything and stop
         */
        if (isAdsFreePurchased && shouldShowAdAboveKeyboard) {
            try {
                adPlaceholder.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                adView.setVisibility(View.GONE);
            } catch (ClassCastException ignored) {
            }
            return;
        }

        /**
         * 🚫 Ads disabled for specific apps
         */
        if (
                currentPackage.equalsIgnoreCase("amharic.keyboard.english.typing") ||
                        currentPackage.equalsIgnoreCase("com.google.android.googlequicksearchbox") ||
                        currentPackage.equalsIgnoreCase("com.android.vending") ||
                        currentPackage.equalsIgnoreCase("com.google.android.music") ||
                        currentPackage.equalsIgnoreCase("com.android.chrome") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.searchlite") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.photos") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.plus") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.translate") ||
                        currentPackage.equalsIgnoreCase("com.google.earth") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.docs") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.googleassistant") ||
                        currentPackage.equalsIgnoreCase("com.google.android.keep") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.tasks") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.subscriptions.red") ||
                        currentPackage.equalsIgnoreCase("com.google.android.contacts") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.docs.editors.slides") ||
                        currentPackage.equalsIgnoreCase("com.google.android.inputmethod.latin") ||
                        currentPackage.equalsIgnoreCase("com.google.android.play.games") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.adwords") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.magazines") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.photos.scanner") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.cultural") ||
                        currentPackage.equalsIgnoreCase("com.google.ar.lens") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.fitness") ||
                        currentPackage.equalsIgnoreCase("com.google.android.street") ||
                        currentPackage.equalsIgnoreCase("com.google.android.gm") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.classroom") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.tachyon") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.adm") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.mapslite") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.docs.editors.docs") ||
                        currentPackage.equalsIgnoreCase("com.google.samples.apps.iosched") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.docs.editors.sheets") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.enterprise.dmagent") ||
                        currentPackage.equalsIgnoreCase("com.google.android.spotlightstories") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.village.boond") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.photosgo") ||
                        currentPackage.equalsIgnoreCase("com.chrome.beta") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.forscience.whistlepunk") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.meetings") ||
                        currentPackage.equalsIgnoreCase("com.google.enterprise.topaz.mobile.android") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.chromecast.app") ||
                        currentPackage.equalsIgnoreCase("com.google.vr.expeditions") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.giant") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.helprtc") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.vega") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.wallpaper") ||
                        currentPackage.equalsIgnoreCase("com.google.android.GoogleCamera") ||
                        currentPackage.equalsIgnoreCase("com.google.android.tts") ||
                        currentPackage.equalsIgnoreCase("com.chrome.dev") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.podcasts") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.enterprise.cpanel") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.kids") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.mango") ||
                        currentPackage.equalsIgnoreCase("com.google.android.youtube") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.creator") ||
                        currentPackage.equalsIgnoreCase("com.niksoftware.snapseed") ||
                        currentPackage.equalsIgnoreCase("com.google.android.webview") ||
                        currentPackage.equalsIgnoreCase("com.google.android.talk") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.music") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.nbu.file") ||
                        currentPackage.equalsIgnoreCase("com.google.android.calendar") ||
                        currentPackage.equalsIgnoreCase("com.google.android.calculator") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.messaging") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.dynamite") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.kids.familylink") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.pdfviewer") ||
                        currentPackage.equalsIgnoreCase("com.google.android.ims") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.authenticator2") ||
                        currentPackage.equalsIgnoreCase("com.google.android.marvin.talkback") ||
                        currentPackage.equalsIgnoreCase("com.google.android.tv.remote") ||
                        currentPackage.equalsIgnoreCase("com.google.chromeremotedesktop") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.navlite") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.hangoutsdialer") ||
                        currentPackage.equalsIgnoreCase("com.google.android.deskclock") ||
                        currentPackage.equalsIgnoreCase("com.google.android.youtube.tvkids") ||
                        currentPackage.equalsIgnoreCase("com.google.samples.apps.cardboarddemo") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.accessibility.voiceaccess") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.access.wifi.consumer") ||
                        currentPackage.equalsIgnoreCase("com.chrome.canary") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.kids.familylinkhelper") ||
                        currentPackage.equalsIgnoreCase("com.google.android.gm.lite") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.playconsole") ||
                        currentPackage.equalsIgnoreCase("com.google.android.wearable.app") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.cloudconsole") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.vr") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.recorder") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.nexuslauncher") ||
                        currentPackage.equalsIgnoreCase("com.google.android.katniss")
        ) {
            // Only the views are hidden here. adsLoaded and adsVisible change later, in the
            // listener callbacks.
            adPlaceholder.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }

        /**
         * 🟢 Load native ad
         */
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The frame is looked up in the container current at callback time, which can be a
                // container inflated after this request was made.
                FrameLayout frameLayout =
                        keyboardContainer.findViewById(R.id.fl_adplaceholder);
                // This local adView shadows the field. populateAdView fills the newly inflated
                // NativeAdView, which then replaces any earlier ad in the frame.
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                populateAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // Inside this listener, adView refers to the field row, not to the inflated NativeAdView.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // On failure both views collapse and both flags drop to false, so updateAdLayout
                // and onStartInputView treat the strip as absent.
                adPlaceholder.setVisibility(View.GONE);
                adView.setVisibility(View.GONE);
                adsLoaded = false;
                adsVisible = false;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The placeholder follows adsAllowed, while the adView row ends GONE in every
                // branch because of the unconditional call below.
                if (adsAllowed) {
                    adPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    adPlaceholder.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);
                }
                adView.setVisibility(View.GONE);

                if (currentPackage.equalsIgnoreCase("amharic.keyboard.english.typing") ||
                        currentPackage.equalsIgnoreCase("com.google.android.googlequicksearchbox") ||
                        currentPackage.equalsIgnoreCase("com.android.vending") ||
                        currentPackage.equalsIgnoreCase("com.google.android.music") ||
                        currentPackage.equalsIgnoreCase("com.android.chrome") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.searchlite") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.photos") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.plus") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.translate") ||
                        currentPackage.equalsIgnoreCase("com.google.earth") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.docs") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.googleassistant") ||
                        currentPackage.equalsIgnoreCase("com.google.android.keep") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.tasks") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.subscriptions.red") ||
                        currentPackage.equalsIgnoreCase("com.google.android.contacts") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.docs.editors.slides") ||
                        currentPackage.equalsIgnoreCase("com.google.android.inputmethod.latin") ||
                        currentPackage.equalsIgnoreCase("com.google.android.play.games") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.adwords") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.magazines") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.photos.scanner") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.cultural") ||
                        currentPackage.equalsIgnoreCase("com.google.ar.lens") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.fitness") ||
                        currentPackage.equalsIgnoreCase("com.google.android.street") ||
                        currentPackage.equalsIgnoreCase("com.google.android.gm") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.classroom") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.tachyon") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.adm") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.mapslite") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.docs.editors.docs") ||
                        currentPackage.equalsIgnoreCase("com.google.samples.apps.iosched") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.docs.editors.sheets") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.enterprise.dmagent") ||
                        currentPackage.equalsIgnoreCase("com.google.android.spotlightstories") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.village.boond") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.photosgo") ||
                        currentPackage.equalsIgnoreCase("com.chrome.beta") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.forscience.whistlepunk") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.meetings") ||
                        currentPackage.equalsIgnoreCase("com.google.enterprise.topaz.mobile.android") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.chromecast.app") ||
                        currentPackage.equalsIgnoreCase("com.google.vr.expeditions") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.giant") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.helprtc") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.vega") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.wallpaper") ||
                        currentPackage.equalsIgnoreCase("com.google.android.GoogleCamera") ||
                        currentPackage.equalsIgnoreCase("com.google.android.tts") ||
                        currentPackage.equalsIgnoreCase("com.chrome.dev") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.podcasts") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.enterprise.cpanel") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.kids") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.mango") ||
                        currentPackage.equalsIgnoreCase("com.google.android.youtube") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.creator") ||
                        currentPackage.equalsIgnoreCase("com.niksoftware.snapseed") ||
                        currentPackage.equalsIgnoreCase("com.google.android.webview") ||
                        currentPackage.equalsIgnoreCase("com.google.android.talk") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.music") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.nbu.file") ||
                        currentPackage.equalsIgnoreCase("com.google.android.calendar") ||
                        currentPackage.equalsIgnoreCase("com.google.android.calculator") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.messaging") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.dynamite") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.kids.familylink") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.pdfviewer") ||
                        currentPackage.equalsIgnoreCase("com.google.android.ims") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.authenticator2") ||
                        currentPackage.equalsIgnoreCase("com.google.android.marvin.talkback") ||
                        currentPackage.equalsIgnoreCase("com.google.android.tv.remote") ||
                        currentPackage.equalsIgnoreCase("com.google.chromeremotedesktop") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.navlite") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.hangoutsdialer") ||
                        currentPackage.equalsIgnoreCase("com.google.android.deskclock") ||
                        currentPackage.equalsIgnoreCase("com.google.android.youtube.tvkids") ||
                        currentPackage.equalsIgnoreCase("com.google.samples.apps.cardboarddemo") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.accessibility.voiceaccess") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.access.wifi.consumer") ||
                        currentPackage.equalsIgnoreCase("com.chrome.canary") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.kids.familylinkhelper") ||
                        currentPackage.equalsIgnoreCase("com.google.android.gm.lite") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.playconsole") ||
                        currentPackage.equalsIgnoreCase("com.google.android.wearable.app") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.cloudconsole") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.vr") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.recorder") ||
                        currentPackage.equalsIgnoreCase("com.google.android.apps.nexuslauncher") ||
                        currentPackage.equalsIgnoreCase("com.google.android.katniss")) {
                    adPlaceholder.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);
                }
                // adsVisible false means that later onCreateInputView calls keep the adView row
                // hidden, while adsLoaded true lets the placeholder show where allowed.
                adsVisible = false;
                adsLoaded = true;
            }

        };
        AdLoader adLoader = builder.withAdListener(adListener).build();

        // Here the purchase flag is read through the string resource key and the remote flag
        // through show_ad_above_kb_pref. If either check fails, both views are hidden and nothing
        // is requested.
        if (!prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false) && AdSettingsManager.getInstance().getBoolean(getResources().getString(R.string.show_ad_above_kb_pref), appContext)) {
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            adPlaceholder.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the loaded ad's assets to the views of the ad_unified layout. Each view is registered
     * with the NativeAdView so the ads SDK knows which view shows which asset. A missing optional
     * asset is hidden. GONE collapses its space (body, icon, stars), while INVISIBLE keeps it
     * (call to action, price, store, advertiser). Objects.requireNonNull throws if the layout
     * lacks one of these ids.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView()))
                    .setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.GONE);
        } else {
            ((RatingBar) Objects.requireNonNull(adView.getStarRatingView()))
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached only after every asset view has been filled.
        adView.setNativeAd(nativeAd);

        // requireNonNull throws if the ad carries no media content. The video callback only runs
        // when the media holds a video.
        VideoController vc = Objects.requireNonNull(nativeAd.getMediaContent()).getVideoController();

        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Commits the first recognition match followed by a space, so consecutive dictations stay
     * separate words. The bundle must contain a non-empty results_recognition list, otherwise
     * get(0) or the null list throws.
     */
    private void showVoiceResults(Bundle results) {
        ArrayList<String> matches = results.getStringArrayList("results_recognition");
        Log.d("TAG", "showResults_texttttt : " + matches.get(0));

        getCurrentInputConnection().commitText(matches.get(0) + " ", 1);
    }

    /**
     * Plays the system key-click effect at half volume. If the audio service call fails, the key
     * still works, only silently.
     */
    private void playKeySound() {
        try {
            AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
            am.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts in-keyboard dictation and its animation. The progress view is bound to the shared
     * recognizer, and its listener adapter drives the popup text. The intent is rebuilt for
     * free-form en-US with up to 3 results. updateAdLayout then shows and sizes the popup before
     * listening begins. A SecurityException, for example from a missing record-audio permission,
     * shows a toast; any other exception is only logged.
     */
    private void startVoiceRecognition() {
        try {
            speechProgressView = keyboardPopup.recognitionView;
            speechProgressView.setSpeechRecognizer(speechRecognizer);

            speechProgressView.setRecognitionListener(new RecognitionListenerAdapter() {
                @Override
                public void onReadyForSpeech(Bundle params) {
                    keyboardPopup.showRecognition();

                    // isAmharic selects the _fa variant of each message string.
                    if (!isAmharic) {
                        keyboardPopup.setMessage(false, getResources().getString(R.string.listn));
                    } else {
                        keyboardPopup.setMessage(false, getResources().getString(R.string.listn_fa));
                    }
                }

                @Override
                public void onError(int error) {
                    // setTextColorForState(false) marks the error state, and setMessage(true, ...)
                    // shows the error text in the chosen language.
                    keyboardPopup.setTextColorForState(false);
                    if (!isAmharic) {
                        keyboardPopup.setMessage(true, getResources().getString(R.string.error_recogniz));
                    } else {
                        keyboardPopup.setMessage(true, getResources().getString(R.string.error_recogniz_fa));
                    }
                }

                @Override
                public void onResults(Bundle results) {
                    // The first match is committed into the editor, then the popup colours switch
                    // to the success state.
                    showVoiceResults(results);
                    keyboardPopup.setTextColorForState(true);
                }

                @Override
                public void onEvent(int eventType, Bundle params) {
                    super.onEvent(eventType, params);
                }
            });

            // One colour and one maximum height in dp per animated bar, so both arrays have five
            // entries.
            int[] colors = {
                    ContextCompat.getColor(this, R.color.color1),
                    ContextCompat.getColor(this, R.color.color2),
                    ContextCompat.getColor(this, R.color.color3),
                    ContextCompat.getColor(this, R.color.color4),
                    ContextCompat.getColor(this, R.color.color5)
            };

            int[] heights = {20, 24, 18, 23, 16};

            speechProgressView.setColors(colors);
            speechProgressView.setBarMaxHeightsInDp(heights);
            speechProgressView.setCircleRadiusInDp(4);
            speechProgressView.setSpacingInDp(5);
            speechProgressView.setIdleStateAmplitudeInDp(4);
            speechProgressView.setRotationRadiusInDp(10);

            // --- Speech Recognizer ---
            recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                    getApplicationContext().getPackageName());
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");

            keyboardPopup.setLanguageText(getResources().getString(R.string.Eng_message));

            updateAdLayout();

            speechRecognizer.startListening(recognizerIntent);
            // stop() before play() resets any earlier animation, so each session starts from the
            // idle state.
            speechProgressView.stop();
            speechProgressView.play();
        } catch (SecurityException ignored) {
            Toast.makeText(this, "Opps something", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.d("TAG", "startListning_voice: " + e);
        }
    }

    /**
     * Vibrates for 70 ms. API 26 and later use a one-shot effect at default amplitude, older
     * versions the plain duration call.
     */
    private void vibrateKey() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(70);
        }
    }

    /**
     * Returns the id of the first installed input method whose id contains either of the two
     * voice-input fragments, or null when none matches. The mic button then switches the keyboard
     * to that id on older Android versions.
     */
    private String findVoiceInputMethod(InputMethodManager manager) {
        List<InputMethodInfo> inputMethodList = manager.getInputMethodList();

        for (InputMethodInfo info : inputMethodList) {
            String id = info.getId();
            if (id.contains("com.google.android.voicesearch")
                    || id.contains("com.google.android.tts/com.google.android.apps.speech.tts.googletts.settings.asr.voiceime.VoiceInputMethodService")) {
                return id;
            }
        }

        return null;
    }

    /**
     * Shift plays feedback on every press without the 80 ms check and without updating
     * lastKeyTime. It alternates the view between shiftedKeyboard and secondaryKeyboard, and
     * altKeyboardActive records which one is showing.
     */
    @Override
    public void onShiftKey() {
        if (vibrateOnKey) {
            vibrateKey();
        }
        if (soundOnKey) {
            playKeySound();
        }
        if (!altKeyboardActive) {
            altKeyboardActive = true;
            currentKeyboard = secondaryKeyboard;
            keyboardView.setInputKeyboard(shiftedKeyboard);
        } else {
            altKeyboardActive = false;
            currentKeyboard = secondaryKeyboard;
            keyboardView.setInputKeyboard(secondaryKeyboard);
        }
    }

    /**
     * Enter is sent as a KEYCODE_ENTER down/up pair, so the editor decides whether to insert a
     * newline or run its action.
     */
    @Override
    public void onEnterKey() {
        if (System.currentTimeMillis() - lastKeyTime > 80) {
            if (vibrateOnKey) vibrateKey();
            if (soundOnKey) playKeySound();
        }
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        lastKeyTime = System.currentTimeMillis();
    }

    /**
     * onInitializeInterface rebuilds every provider, so the explicit setInputKeyboard after it is
     * what puts the newly built number layout on screen.
     */
    @Override
    public void onNumberKeyboard() {
        currentKeyboard = numberKeyboard;
        onInitializeInterface();
        keyboardView.setInputKeyboard(numberKeyboard);
    }

    /**
     * Sends a DEL down/up pair. Feedback plays only when the field has text and more than 80 ms
     * have passed. Any failure while reading the text falls back to sending the delete with
     * feedback.
     */
    @Override
    public void onBackspace() {
        try {
            String s = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
            if (!s.equals("")) {
                if (System.currentTimeMillis() - lastKeyTime > 80) {
                    if (vibrateOnKey) {
                        vibrateKey();
                    }
                    if (soundOnKey) {
                        playKeySound();
                    }
                }
            }
            InputConnection ic = getCurrentInputConnection();
            // When the field has no connection the delete is skipped, and lastKeyTime keeps its
            // previous value.
            if (ic == null) {
                return;
            }
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } catch (NullPointerException e) {
            if (System.currentTimeMillis() - lastKeyTime > 80) {
                if (vibrateOnKey) {
                    vibrateKey();
                }
                if (soundOnKey) {
                    playKeySound();
                }
            }
            InputConnection ic = getCurrentInputConnection();
            if (ic == null) {
                return;
            }
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } catch (Exception e) {
            if (System.currentTimeMillis() - lastKeyTime > 80) {
                if (vibrateOnKey) {
                    vibrateKey();
                }
                if (soundOnKey) {
                    playKeySound();
                }
            }
            InputConnection ic = getCurrentInputConnection();
            if (ic == null) {
                return;
            }
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        lastKeyTime = System.currentTimeMillis();
    }

    /**
     * Opens the themes screen once AdSettingsManager has initialized, and the splash activity
     * before that. FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
     * service context rather than from an activity.
     */
    @Override
    public void onThemeKey() {
        if (vibrateOnKey) {
            vibrateKey();
        }
        if (soundOnKey) {
            playKeySound();
        }
        Intent intent;
        if (AdSettingsManager.initialized) {
            intent = new Intent(this, ThemesScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(this, Pre_Splaish_ACT.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    /**
     * Keyboard-view space key, the same as onSpaceKey without its null-view check. It clears the
     * current word and sends a space key event.
     */
    @Override
    public void onSpace() {
        if (System.currentTimeMillis() - lastKeyTime > 80) {
            if (vibrateOnKey) vibrateKey();
            if (soundOnKey) playKeySound();
        }
        currentWord = "";
        wordBuffer = new StringBuilder();
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE));

        lastKeyTime = System.currentTimeMillis();

    }

    /**
     * Same sequence as onNumberKeyboard. The final setInputKeyboard shows the rebuilt symbol
     * layout.
     */
    @Override
    public void onSymbolKeyboard() {
        currentKeyboard = symbolKeyboard;
        onInitializeInterface();
        keyboardView.setInputKeyboard(symbolKeyboard);
    }

    /**
     * Replaces the character committed by the last commitWord with s, or simply inserts s.
     * Deletion needs three things: the last edit was from commitWord, the selection is empty, and
     * the caret has not moved since. Example: after committing at caret 4 the caret is at 5, so
     * the call deletes the one char before 5 and commits s. If the caret was moved to 3, s is only
     * inserted. Because autoSpaceInserted is then false, a second call in a row only inserts.
     */
    @Override
    public void onReplaceLastInput(String s) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        ExtractedText et = ic.getExtractedText(
                new ExtractedTextRequest(), 0
        );
        if (et != null) {
            int selStart = et.selectionStart;
            int selEnd = et.selectionEnd;

            // Replace the last committed character if the cursor has not moved since
            if (
                    autoSpaceInserted &&
                            selEnd == selStart &&
                            selStart == cursorPosition
            ) {
                // Deletes one UTF-16 char before the caret, which is one character for the
                // Ethiopic and Latin keys.
                ic.deleteSurroundingText(1, 0);
            }
        }
        ic.commitText(s, 1);
        autoSpaceInserted = false;
    }

    /**
     * Every text key goes through commitWord, so the word buffer, feedback throttling and the
     * replace-last-input state stay consistent.
     */
    @Override
    public void onKeyText(String s) {
        commitWord(s);
    }

    /**
     * Clears TextProgressBar.amharicLayoutShown, so the language button and the next rebuild both
     * use the secondary layout.
     */
    @Override
    public void showSecondaryKeyboard() {
        altKeyboardActive = false;
        TextProgressBar.amharicLayoutShown = false;
        currentKeyboard = secondaryKeyboard;
        keyboardView.setInputKeyboard(secondaryKeyboard);
    }

    /**
     * Sets the shared flag to true so the language button and the next rebuild pick the Amharic
     * layout. altKeyboardActive is left unchanged.
     */
    @Override
    public void showPrimaryKeyboard() {
        TextProgressBar.amharicLayoutShown = true;
        currentKeyboard = primaryKeyboard;
        keyboardView.setInputKeyboard(primaryKeyboard);
    }

    /**
     * When not fullscreen, the content inset is moved up to the visible inset, so the app lays out
     * its content above the whole visible keyboard area, including the toolbar and the ad rows.
     */
    @Override
    public void onComputeInsets(Insets outInsets) {
        super.onComputeInsets(outInsets);
        if (!isFullscreenMode()) {
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        }
    }

    /**
     * The emoji popup is dismissed because its size came from the old container dimensions.
     * configChanged stops the next onCreateInputView from requesting another ad. The try also
     * covers the case where emojiPopup is still null because no input view has been created yet.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        try {
            if (emojiPopup.isShowing()) {
                emojiPopup.dismiss();
            }
            configChanged = true;
        } catch (Exception ignored) {
        }
        super.onConfigurationChanged(configuration);
    }

    /**
     * One-time setup done before any input view exists. Preferences come first because isAmharic
     * and prefsEditor depend on them. keyboardView is created here so that onInitializeInterface,
     * which runs before onCreateInputView, has a view to apply a layout to. The recognizer is
     * created once here and destroyed in onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        isAmharic = prefs.getBoolean(getResources().getString(R.string.language_en), false);

        this.appContext = getApplicationContext();
        this.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        this.speechAvailable = SpeechRecognizer.isRecognitionAvailable(this);
        this.keyboardView = new InputKeyboardView(getApplicationContext());
        this.keyboardView.setOnInputKeyListener(this);

        this.speechResultListener = new SpeechResultListener();
        this.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        this.speechRecognizer.setRecognitionListener(this.speechResultListener);

    }

    /**
     * Builds the keyboard UI from scratch: it inflates the container, restores the saved layout
     * and theme, and creates the voice popup. On the first build only it also finds the ad views
     * and requests an ad. It wires the toolbar buttons, then rebuilds the container's children in
     * the order menu, optional ad rows, keys. onStartInputView calls it again on every focus, so
     * everything set up here repeats each time.
     */
    @Override
    public View onCreateInputView() {
        // A view can have only one parent, so the old keyboard view is detached from its previous
        // container before a new container is built.
        LinearLayout linearLayout = (LinearLayout) this.keyboardView.getParent();
        if (linearLayout != null) {
            linearLayout.clearDisappearingChildren();
            linearLayout.removeAllViews();
        }
        // This intent is used only until startVoiceRecognition builds its own en-US intent before
        // listening.
        this.recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        this.recognizerIntent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", "en");
        this.recognizerIntent.putExtra("calling_package", getPackageName());
        this.recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        this.recognizerIntent.putExtra("android.speech.extra.MAX_RESULTS", 3);
        // A popup left open from the previous view is dismissed, because a new popup is created
        // further down.
        if (this.keyboardPopup != null && this.keyboardPopup.isShowing()) {
            this.keyboardPopup.dismiss();
        }

        this.keyboardView = new InputKeyboardView(getApplicationContext());
        this.keyboardView.setOnInputKeyListener(this);

        this.keyboardContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.input, null);
        this.languageSwitchButton = this.keyboardContainer.findViewById(R.id.btn_switch_language);
        // The stored language_change_pref is copied into the shared flag before the layout is
        // chosen, so the last choice from the language button is restored.
        TextProgressBar.amharicLayoutShown =
                this.prefs.getBoolean(getResources().getString(R.string.language_change_pref), false);
        if (TextProgressBar.amharicLayoutShown) {
            showPrimaryKeyboard();
        } else {
            showSecondaryKeyboard();
        }
        this.menuLayout = this.keyboardContainer.findViewById(R.id.menuee);
        // The static provider on ThemesScreen is replaced on every build, and themes is read from
        // it.
        ThemesScreen.themeProvider = new ThemeDrawableProvider();
        this.themes = ThemesScreen.themeProvider.getThemes();
        Log.d("TAG", "themes_size_onCreateInputView: " + themes.size());
        this.prefsStore = new PreferenceStore(getSharedPreferences("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:storage_preference", MODE_PRIVATE));
        // ThemeDefaults.selectedTheme is read from the unselected_theme key, while the pressed-key
        // background below uses the selected_theme key with DEFAULT_SELECTED_THEME as its
        // fallback.
        ThemeDefaults.selectedTheme = this.prefsStore.getInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:unselected_theme", ThemeDefaults.selectedTheme);
        this.keyboardView.setPressedKeyBackground(ThemesScreen.themeProvider.getBackgroundDrawable(this.themes.get(
                this.prefsStore.getInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:selected_theme", ThemeDefaults.DEFAULT_SELECTED_THEME))));
        this.keyboardView.setBackground(null);
        int themeIndex = ThemeDefaults.selectedTheme;
        // Indices above 58 use the theme's background resource id directly; lower ones use the
        // drawable built by the provider. Example: index 60 calls setBackgroundResource, index 12
        // uses getBackgroundDrawable.
        if (themeIndex > 58) {
            this.keyboardContainer.setBackgroundResource(this.themes.get(themeIndex).getBackgroundResId());
        } else {
            this.keyboardContainer.setBackgroundDrawable(ThemesScreen.themeProvider.getBackgroundDrawable(this.themes.get(ThemeDefaults.selectedTheme)));
        }
        // A new VoicePopup is tied to this keyboard view and theme. updateAdLayout sizes and shows
        // it later.
        this.keyboardPopup = new VoicePopup(this.keyboardView, this, 0, "English", ThemeDefaults.selectedTheme, this.themes, ThemesScreen.themeProvider);
        // Only the first build finds the ad views and requests an ad. Later builds keep the field
        // references from that first container.
        if (!this.configChanged) {
            this.adView = this.keyboardContainer.findViewById(R.id.adview);
            this.progressLayout = this.keyboardContainer.findViewById(R.id.progress_layout);
            // The host package must be known before loadNativeAd runs, because its exclusion list
            // reads currentPackage.
            this.currentPackage = getCurrentInputEditorInfo().packageName;
            this.adPlaceholder = this.keyboardContainer.findViewById(R.id.fl_adplaceholder);
            loadNativeAd();
            if (currentPackage.equalsIgnoreCase("com.sec.android.app.launcher") ||
                    currentPackage.equalsIgnoreCase("com.google.android.googlequicksearchbox") ||
                    currentPackage.equalsIgnoreCase("com.android.vending") ||
                    currentPackage.equalsIgnoreCase("com.google.android.music") ||
                    currentPackage.equalsIgnoreCase("com.android.chrome") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.searchlite") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.photos") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.plus") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.translate") ||
                    currentPackage.equalsIgnoreCase("com.google.earth") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.docs") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.googleassistant") ||
                    currentPackage.equalsIgnoreCase("com.google.android.keep") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.tasks") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.subscriptions.red") ||
                    currentPackage.equalsIgnoreCase("com.google.android.contacts") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.docs.editors.slides") ||
                    currentPackage.equalsIgnoreCase("com.google.android.inputmethod.latin") ||
                    currentPackage.equalsIgnoreCase("com.google.android.play.games") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.adwords") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.magazines") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.photos.scanner") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.cultural") ||
                    currentPackage.equalsIgnoreCase("com.google.ar.lens") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.fitness") ||
                    currentPackage.equalsIgnoreCase("com.google.android.street") ||
                    currentPackage.equalsIgnoreCase("com.google.android.gm") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.classroom") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.tachyon") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.adm") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.mapslite") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.docs.editors.docs") ||
                    currentPackage.equalsIgnoreCase("com.google.samples.apps.iosched") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.docs.editors.sheets") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.enterprise.dmagent") ||
                    currentPackage.equalsIgnoreCase("com.google.android.spotlightstories") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.village.boond") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.photosgo") ||
                    currentPackage.equalsIgnoreCase("com.chrome.beta") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.forscience.whistlepunk") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.meetings") ||
                    currentPackage.equalsIgnoreCase("com.google.enterprise.topaz.mobile.android") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.chromecast.app") ||
                    currentPackage.equalsIgnoreCase("com.google.vr.expeditions") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.giant") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.helprtc") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.vega") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.wallpaper") ||
                    currentPackage.equalsIgnoreCase("com.google.android.GoogleCamera") ||
                    currentPackage.equalsIgnoreCase("com.google.android.tts") ||
                    currentPackage.equalsIgnoreCase("com.chrome.dev") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.podcasts") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.enterprise.cpanel") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.kids") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.mango") ||
                    currentPackage.equalsIgnoreCase("com.google.android.youtube") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.creator") ||
                    currentPackage.equalsIgnoreCase("com.niksoftware.snapseed") ||
                    currentPackage.equalsIgnoreCase("com.google.android.webview") ||
                    currentPackage.equalsIgnoreCase("com.google.android.talk") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.music") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.nbu.file") ||
                    currentPackage.equalsIgnoreCase("com.google.android.calendar") ||
                    currentPackage.equalsIgnoreCase("com.google.android.calculator") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.messaging") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.dynamite") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.kids.familylink") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.pdfviewer") ||
                    currentPackage.equalsIgnoreCase("com.google.android.ims") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.authenticator2") ||
                    currentPackage.equalsIgnoreCase("com.google.android.marvin.talkback") ||
                    currentPackage.equalsIgnoreCase("com.google.android.tv.remote") ||
                    currentPackage.equalsIgnoreCase("com.google.chromeremotedesktop") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.navlite") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.hangoutsdialer") ||
                    currentPackage.equalsIgnoreCase("com.google.android.deskclock") ||
                    currentPackage.equalsIgnoreCase("com.google.android.youtube.tvkids") ||
                    currentPackage.equalsIgnoreCase("com.google.samples.apps.cardboarddemo") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.accessibility.voiceaccess") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.access.wifi.consumer") ||
                    currentPackage.equalsIgnoreCase("com.chrome.canary") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.kids.familylinkhelper") ||
                    currentPackage.equalsIgnoreCase("com.google.android.gm.lite") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.playconsole") ||
                    currentPackage.equalsIgnoreCase("com.google.android.wearable.app") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.cloudconsole") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.vr") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.recorder") ||
                    currentPackage.equalsIgnoreCase("com.google.android.apps.nexuslauncher") ||
                    currentPackage.equalsIgnoreCase("com.google.android.katniss")) {
                // This list differs from the ones in loadNativeAd and onStartInputView, so a
                // package can get different treatment at each of the three checks.
                this.adPlaceholder.setVisibility(View.GONE);
            } else if (adsAllowed) {
                this.adPlaceholder.setVisibility(View.VISIBLE);
                this.adView.setVisibility(View.GONE);
            }
        }
        this.settingsButton = this.keyboardContainer.findViewById(R.id.btn_settings);
        this.themeButton = this.keyboardContainer.findViewById(R.id.btn_theme);
        // The emoji provider is installed before EmojiPopup is constructed below, because the
        // emoji library needs a provider before it can render.
        EmojiManager.install(new GoogleEmojiProvider());

        // The button is disabled for 1000 ms after a tap, so repeated taps in that second start
        // nothing. Before AdSettingsManager is initialized and while TypingActivity_MD is not
        // active, a local broadcast is sent and the splash activity opens. Otherwise the settings
        // screen opens with the mainAct extra set to false.
        this.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsButton.setEnabled(false);
                Log.d("TAG", "onClickddddddddddddddddddddddd: " + AdSettingsManager.initialized + TypingActivity_MD.isActive);
                try {
                    Intent intent;
                    if (!AdSettingsManager.initialized && !TypingActivity_MD.isActive) {
                        LocalBroadcastManager.getInstance(AmharicKeyboardService_MD.this).sendBroadcast(new Intent("broadcast_intent"));
                        intent = new Intent(AmharicKeyboardService_MD.this, Pre_Splaish_ACT.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        intent = new Intent(AmharicKeyboardService_MD.this, SettingScreenMD.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(getResources().getString(R.string.mainAct), false);
                        startActivity(intent);
                    }
                } catch (Resources.NotFoundException e) {
                    Log.d("TAG", "onClickddddddddddddddddddddddd: " + e.getMessage());
                } catch (Exception e1) {
                    Log.d("TAG", "onClickddddddddddddddddddddddd: " + e1.getMessage());
                }
                // The no-argument Handler posts to this thread's looper, which is the one that
                // re-enables the button.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        settingsButton.setEnabled(true);
                    }
                }, 1000);
            }
        });
        // Like the settings button, it is locked for 1000 ms. It opens the themes screen when
        // AdSettingsManager is initialized, and otherwise sends the local broadcast and opens the
        // splash activity.
        this.themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                themeButton.setEnabled(false);
                Intent intent;
                if (AdSettingsManager.initialized) {
                    intent = new Intent(getApplicationContext(), ThemesScreen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("broadcast_intent"));
                    intent = new Intent(getApplicationContext(), Pre_Splaish_ACT.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        themeButton.setEnabled(true);
                    }
                }, 1000);
            }
        });
        // This method only ever sets the flag to true.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            PermissionState.recordAudioGranted = true;
        }
        this.micButton = this.keyboardContainer.findViewById(R.id.mic);
        // On Android 14 and later, the mic uses in-keyboard dictation when the permission flag is
        // set, and otherwise opens the permission activity with call=service. Earlier versions ask
        // the recognizer for language details with an ordered broadcast, then switch the input
        // method to a voice keyboard found by findVoiceInputMethod. They show a toast if none is
        // found or any step throws.
        this.micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("LongLogTag")
            public void onClick(View v) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    if (PermissionState.recordAudioGranted) {
                        startVoiceRecognition();
                    } else {
                        Intent intent = new Intent(AmharicKeyboardService_MD.this, Permisson_MD.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(getResources().getString(R.string.mainAct), false);
                        intent.putExtra("call", "service");
                        startActivity(intent);
                    }
                } else {
                    try {
                        Intent intent = new Intent("android.speech.action.GET_LANGUAGE_DETAILS");
                        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "en-US");
                        // LanguageDetailsReceiver is passed as the final receiver, so it gets the
                        // result extras that the recognizer's receivers set.
                        sendOrderedBroadcast(intent, null, new LanguageDetailsReceiver(), null, Activity.RESULT_OK, null, null);
                        String voiceImeId;
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if ((voiceImeId = findVoiceInputMethod(imm)) != null) {
                            // setInputMethod needs this keyboard window's token, taken from the
                            // dialog window's attributes.
                            imm.setInputMethod(Objects.requireNonNull(getWindow().getWindow()).getAttributes().token, voiceImeId);
                        } else {
                            Toast.makeText(getApplicationContext(), "Sorry! \nThis device dos'nt support Voice Typing!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Sorry! \nThis device dos'nt support Voice Typing!", Toast.LENGTH_SHORT).show();
                        Log.d("TAG", "voice_speecj erro =>: " + e);
                    }
                }
            }
        });

        // Each tap flips between the two layouts with key feedback. It persists the choice with
        // commit(), which writes synchronously, so the next onCreateInputView reads the new value.
        this.languageSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextProgressBar.amharicLayoutShown) {
                    if (vibrateOnKey) vibrateKey();
                    if (soundOnKey) playKeySound();
                    disableLanguage();
                    prefsEditor.putBoolean(getResources().getString(R.string.language_change_pref), false).commit();
                } else {
                    if (vibrateOnKey) vibrateKey();
                    if (soundOnKey) playKeySound();
                    enableLanguage();
                    prefsEditor.putBoolean(getResources().getString(R.string.language_change_pref), true).commit();
                }
            }

            private void disableLanguage() {
                showSecondaryKeyboard();

            }

            private void enableLanguage() {
                showPrimaryKeyboard();
            }
        });
        this.emojiPopup = new EmojiPopup(this.keyboardContainer, this, ThemeDefaults.selectedTheme);
        try {
            this.emojiPopup.setSizeForSoftKeyboard();
        } catch (Exception ignored) {
        }
        // The container has not been laid out yet, so its height is normally 0 here.
        // showEmoticonPanel sets the real size before showing.
        this.emojiPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, this.keyboardContainer.getHeight());
        this.insertEmoticonButton = this.keyboardContainer.findViewById(R.id.btn_insert_emoticon);
        this.insertEmoticonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmoticonPanel();
            }
        });

        // The inflated children are removed and re-added in a fixed order: menu first, then the ad
        // row and placeholder when enabled, then the keys last.
        this.keyboardContainer.removeAllViews();
        this.keyboardContainer.addView(this.menuLayout);
        // The ad rows are added only when the ads-free preference is false and the remote flag is
        // on. Otherwise the container holds just the menu and the keys.
        if (!this.prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false) && AdSettingsManager.getInstance().getBoolean(getResources().getString(R.string.show_ad_above_kb_pref), appContext)) {
            this.keyboardContainer.addView(this.adView);
            try {
                // adPlaceholder may still belong to another container, and a view cannot be added
                // to a second parent. A NullPointerException when the placeholder was never looked
                // up is ignored.
                if (this.adPlaceholder.getParent() != null) {
                    ViewGroup parent = (ViewGroup) this.adPlaceholder.getParent();
                    parent.removeView(this.adPlaceholder);
                }
                this.keyboardContainer.addView(this.adPlaceholder);
            } catch (NullPointerException ignored) {
            }
            // On the first build the placeholder starts collapsed until the ad callbacks decide
            // its visibility.
            if (!this.configChanged) {
                this.adPlaceholder.setVisibility(View.GONE);
            }
            this.adView.setVisibility(View.GONE);
            // adsVisible stays true until the first ad result, so the row is visible only while a
            // request is pending.
            if (!this.adsVisible) {
                this.adView.setVisibility(View.GONE);
            } else {
                this.adView.setVisibility(View.VISIBLE);
            }
        }
        this.keyboardContainer.addView(this.keyboardView);
        // Feedback and preview settings are reloaded on every build, so preference changes apply
        // the next time a field gains focus.
        loadVibrateSoundPrefs(this.prefs);
        loadKeyPreviewPref(this.prefs);
        return this.keyboardContainer;
    }

    /**
     * Each provider that was built, and the speech recognizer, is released before the service is
     * torn down.
     */
    @Override
    public void onDestroy() {
        KeyboardProvider keyboard = this.primaryKeyboard;
        if (keyboard != null) {
            keyboard.reset();
        }
        keyboard = this.secondaryKeyboard;
        if (keyboard != null) {
            keyboard.reset();
        }
        keyboard = this.shiftedKeyboard;
        if (keyboard != null) {
            keyboard.reset();
        }
        keyboard = this.numberKeyboard;
        if (keyboard != null) {
            keyboard.reset();
        }
        keyboard = this.symbolKeyboard;
        if (keyboard != null) {
            keyboard.reset();
        }
        this.speechRecognizer.destroy();
        super.onDestroy();
    }

    /**
     * Rebuilds the Latin, shifted, number and symbol providers on every call, then shows
     * currentKeyboard. The Amharic layout is created only when no layout has been chosen yet, as
     * on the first call after onCreate, and that call also makes it the primary layout. A later
     * call keeps the existing primary layout and shows the previously chosen provider instance.
     */
    @Override
    public void onInitializeInterface() {
        this.secondaryKeyboard = new LatinKeyboard(true);
        this.shiftedKeyboard = new LatinKeyboard(false);
        this.numberKeyboard = new EnglishKeyboard();
        this.symbolKeyboard = new SymbolKeyboard();
        KeyboardProvider keyboardProvider = this.currentKeyboard;
        if (keyboardProvider == null) {
            keyboardProvider = new AmharicKeyboard();
            this.primaryKeyboard = keyboardProvider;
        }
        this.keyboardView.setInputKeyboard(keyboardProvider);
    }

    /**
     * The key argument is ignored, so any change reloads both the feedback and the preview
     * settings. A failure while reading keeps the current values.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        try {
            loadVibrateSoundPrefs(prefs);
            loadKeyPreviewPref(prefs);
        } catch (Exception ignored) {
        }
    }

    /**
     * Masks imeOptions down to the action bits plus IME_FLAG_NO_ENTER_ACTION, so other flags do
     * not affect the comparison. Example: an editor with IME_ACTION_SEARCH gives 3, and adsAllowed
     * becomes false. If that editor also sets IME_FLAG_NO_ENTER_ACTION, the flag bit stays in
     * action, so it equals neither Go nor Search and adsAllowed is true.
     */
    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        editorInfo = attribute;
        int action = editorInfo.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        adsAllowed = action != EditorInfo.IME_ACTION_GO && action != EditorInfo.IME_ACTION_SEARCH;
    }

    /**
     * Runs each time a field shows the keyboard. It closes any popups from the previous field and
     * reapplies the saved layout. It marks configChanged so the rebuild below does not request
     * another ad, and it recomputes ad visibility for the new host package. Finally it replaces
     * the whole input view with a fresh onCreateInputView. If that fails, the exception is
     * swallowed and the current view stays in place.
     */
    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        if (this.keyboardPopup.isShowing()) {
            this.keyboardPopup.dismiss();
        }
        if (this.emojiPopup.isShowing()) {
            this.emojiPopup.dismiss();
        }
        if (TextProgressBar.amharicLayoutShown) {
            showPrimaryKeyboard();
        } else {
            showSecondaryKeyboard();
        }
        // Because this sets configChanged, only the first build after onCreate can reach
        // loadNativeAd.
        this.configChanged = true;
        this.currentPackage = getCurrentInputEditorInfo().packageName;
        if (this.currentPackage.equalsIgnoreCase("amharic.keyboard.english.typing") ||
                this.currentPackage.equalsIgnoreCase("com.sec.android.app.launcher") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.googlequicksearchbox") ||
                this.currentPackage.equalsIgnoreCase("com.android.vending") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.music") ||
                this.currentPackage.equalsIgnoreCase("com.android.chrome") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.searchlite") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.photos") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.plus") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.translate") ||
                this.currentPackage.equalsIgnoreCase("com.google.earth") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.docs") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.googleassistant") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.keep") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.tasks") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.subscriptions.red") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.contacts") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.docs.editors.slides") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.inputmethod.latin") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.play.games") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.adwords") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.magazines") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.photos.scanner") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.cultural") ||
                this.currentPackage.equalsIgnoreCase("com.google.ar.lens") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.fitness") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.street") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.gm") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.classroom") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.tachyon") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.adm") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.mapslite") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.docs.editors.docs") ||
                this.currentPackage.equalsIgnoreCase("com.google.samples.apps.iosched") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.docs.editors.sheets") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.enterprise.dmagent") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.spotlightstories") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.village.boond") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.photosgo") ||
                this.currentPackage.equalsIgnoreCase("com.chrome.beta") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.forscience.whistlepunk") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.meetings") ||
                this.currentPackage.equalsIgnoreCase("com.google.enterprise.topaz.mobile.android") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.chromecast.app") ||
                this.currentPackage.equalsIgnoreCase("com.google.vr.expeditions") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.giant") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.helprtc") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.vega") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.wallpaper") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.GoogleCamera") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.tts") ||
                this.currentPackage.equalsIgnoreCase("com.chrome.dev") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.podcasts") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.enterprise.cpanel") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.kids") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.mango") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.youtube") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.creator") ||
                this.currentPackage.equalsIgnoreCase("com.niksoftware.snapseed") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.webview") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.talk") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.music") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.nbu.file") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.calendar") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.calculator") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.messaging") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.dynamite") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.kids.familylink") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.pdfviewer") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.ims") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.authenticator2") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.marvin.talkback") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.tv.remote") ||
                this.currentPackage.equalsIgnoreCase("com.google.chromeremotedesktop") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.navlite") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.hangoutsdialer") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.deskclock") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.youtube.tvkids") ||
                this.currentPackage.equalsIgnoreCase("com.google.samples.apps.cardboarddemo") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.accessibility.voiceaccess") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.access.wifi.consumer") ||
                this.currentPackage.equalsIgnoreCase("com.chrome.canary") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.kids.familylinkhelper") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.gm.lite") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.playconsole") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.wearable.app") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.cloudconsole") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.youtube.vr") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.recorder") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.apps.nexuslauncher") ||
                this.currentPackage.equalsIgnoreCase("com.google.android.katniss")) {
            // Excluded hosts collapse both ad views and set adsHidden, which updateAdLayout uses
            // to shorten the voice popup.
            this.adsHidden = true;
            this.adPlaceholder.setVisibility(View.GONE);
            this.adView.setVisibility(View.GONE);
        } else {
            // Online with a loaded ad, the placeholder follows adsAllowed and the adView row
            // always ends GONE. Offline, both are collapsed. If no ad has loaded yet, the views
            // keep their current state.
            if (isNetworkConnected()) {
                if (this.adsLoaded) {
                    this.adView.setVisibility(View.VISIBLE);
                    if (adsAllowed) {
                        this.adPlaceholder.setVisibility(View.VISIBLE);
                    } else {
                        this.adPlaceholder.setVisibility(View.GONE);
                    }
                    this.adView.setVisibility(View.GONE);
                }
            } else {
                this.adPlaceholder.setVisibility(View.GONE);
                this.adView.setVisibility(View.GONE);
            }
            this.adsHidden = false;
        }
        // The theme is read again from the store, so a theme chosen in ThemesScreen while the
        // keyboard was hidden applies on the next focus. onCreateInputView sets the same
        // background again on the container it inflates.
        ThemeDefaults.selectedTheme = this.prefsStore.getInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:unselected_theme", ThemeDefaults.selectedTheme);
        this.keyboardView.setBackground(null);
        int themeIndex = ThemeDefaults.selectedTheme;
        if (themeIndex > 58) {
            this.keyboardContainer.setBackgroundResource(this.themes.get(themeIndex).getBackgroundResId());
        } else {
            this.keyboardContainer.setBackgroundDrawable(ThemesScreen.themeProvider.getBackgroundDrawable(this.themes.get(ThemeDefaults.selectedTheme)));
        }
        try {
            setInputView(onCreateInputView());
        } catch (Exception ignored) {
        }
    }

    /**
     * Final receiver of the GET_LANGUAGE_DETAILS ordered broadcast sent by the mic button. It
     * stores the language preference and the supported-language list that the recognizer's
     * receivers put in the result extras. A new instance is created for each broadcast.
     */
    public static class LanguageDetailsReceiver extends BroadcastReceiver {
        private List<String> supportedLanguages = new ArrayList<>();
        private String languagePreference;

        @Override
        public void onReceive(Context context, Intent intent) {
            // getResultExtras(true) returns an empty bundle instead of null when no extras were
            // set, so the key checks below cannot throw.
            Bundle resultExtras = getResultExtras(true);
            if (resultExtras.containsKey(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE)) {
                languagePreference = resultExtras.getString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE);
            }
            if (resultExtras.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                supportedLanguages = resultExtras.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
            }
        }
    }

    /**
     * The recognition listener set on the recognizer in onCreate. It updates the popup message,
     * stops the animation and closes the popup on error, and commits the best result with a
     * trailing space. The remaining callbacks do nothing.
     */
    protected class SpeechResultListener implements RecognitionListener {
        public void onBeginningOfSpeech() {
            if (!isAmharic) {
                keyboardPopup.setMessage(false, getResources().getString(R.string.listn));
            } else {
                keyboardPopup.setMessage(false, getResources().getString(R.string.listn_fa));
            }
        }

        public void onBufferReceived(byte[] buffer) {
        }

        public void onEndOfSpeech() {
        }

        /**
         * Any recognition error stops the animation and closes the popup, which also triggers the
         * popup's onHidden handler from updateAdLayout.
         */
        public void onError(int i) {
            speechProgressView.stop();
            keyboardPopup.dismiss();
        }

        public void onEvent(int eventType, Bundle bundle) {
        }

        public void onPartialResults(Bundle partialResults) {
        }

        public void onReadyForSpeech(Bundle bundle) {
            Log.d("Recognition", "onReadyForSpeech");
        }

        /**
         * Same commit as showVoiceResults: the first match plus a space. It relies on the same
         * non-empty results_recognition list.
         */
        public void onResults(Bundle results) {
            ArrayList<String> bestResults = results.getStringArrayList("results_recognition");
            getCurrentInputConnection().commitText(bestResults.get(0) + " ", 1);
        }

        public void onRmsChanged(float rmsdB) {
        }
    }
}
