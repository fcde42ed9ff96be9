/*
 * Robolectric tests of the app's ads. They cover how often an interstitial appears during
 * main-screen navigation, the native ad on the language screen, the keyboard ad strip as
 * connectivity changes, and the ads-free preference suppressing all of these. The main looper
 * advances only through idle. A @Before releases the InterstitialAdManager singleton, so each test
 * starts from a released instance rather than whatever an earlier test left.
 */
package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import amharic.keyboard.english.typing.R;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.telvetro.Amharic_Keyboard.New_Acts.LanguageScreenMD;
import com.telvetro.Amharic_Keyboard.New_Acts.MainActivityScreenMD;
import com.telvetro.Amharic_Keyboard.New_Acts.SettingScreenMD;
import com.telvetro.Amharic_Keyboard.New_Acts.Splaish_Act_MD;
import com.telvetro.Amharic_Keyboard.New_Acts.translateion.TranslationScreen;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.KeyboardHarness;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task that falls due in that
        // time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Interstitials shown so far: the stand-in's full-screen "Ad". */
    private static long interstitialsShown() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> {
            // android.R.id.content is the dialog's content frame, and its first child is the view
            // the dialog was given.
            View v = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
            return v instanceof TextView && "Ad".contentEquals(((TextView) v).getText());
        }).count();
    }

    private static Activity mainScreen() {
        // setup drives create, start and resume. The loop below drains any activities launched on
        // startup, so a later getNextStartedActivity sees only what a button started.
        Activity main = Robolectric.buildActivity(MainActivityScreenMD.class).setup().get();
        idle(100);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    @Before
    public void freshAdManager() {
        InterstitialAdManager.getInstance().release();
    }

    @Test
    public void fourthNavigationShowsTheInterstitialAndEveryTapReachesItsScreen() {
        // With the counter preset to 3, the loop expects no interstitial on the first three taps
        // and one on the fourth.
        app.getSharedPreferences("ad_settings", 0).edit().putInt("ad_counter", 3).commit();
        Robolectric.buildActivity(Splaish_Act_MD.class).setup(); // starts loading the interstitial
        idle(100);
        Activity main = mainScreen();
        // buttons and screens are paired by index: each tap must start the screen at the same
        // position.
        int[] buttons = {R.id.settingBtn, R.id.translationBtn, R.id.settingBtn, R.id.translationBtn};
        Class<?>[] screens = {SettingScreenMD.class, TranslationScreen.class, SettingScreenMD.class, TranslationScreen.class};
        for (int i = 0; i < 4; i++) {
            main.findViewById(buttons[i]).performClick();
            idle(1000);
            // The count is cumulative, so 0 for i < 3 and 1 at i == 3 means exactly one
            // interstitial across the four taps.
            assertEquals(i == 3 ? 1 : 0, interstitialsShown());
            // Every tap starts its screen, including the one that shows the interstitial.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The -1 default tells a missing key apart from the stored 0 the test expects.
        assertEquals(0, app.getSharedPreferences("ad_settings", 0).getInt("usrADClick", -1));
    }

    @Test
    public void nativeAdFillsTheLanguageScreenSlot() {
        Activity a = Robolectric.buildActivity(LanguageScreenMD.class).setup().get();
        idle(100);
        // The slot's first child is the NativeAdView that was put into it.
        NativeAdView ad = (NativeAdView) ((FrameLayout) a.findViewById(R.id.nativeAd)).getChildAt(0);
        assertEquals("Ad", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.include).getVisibility());

        // One presenter loading into two slots before either ad arrives fills both.
        FrameLayout first = new FrameLayout(a), second = new FrameLayout(a);
        NativeAdPresenter presenter = new NativeAdPresenter((AppCompatActivity) a);
        presenter.loadAd(first, new LinearLayout(a), false);
        presenter.loadAd(second, new LinearLayout(a), false);
        idle(100);
        assertEquals(1, first.getChildCount());
        assertEquals(1, second.getChildCount());
    }

    @Test
    public void keyboardAdStripShowsOnlineOnly() {
        View slot = KeyboardHarness.start().inputView().findViewById(R.id.fl_adplaceholder);
        assertEquals(View.VISIBLE, slot.getVisibility());
        // A null active network makes the device look offline to the next keyboard that starts.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        slot = KeyboardHarness.start().inputView().findViewById(R.id.fl_adplaceholder);
        assertEquals(View.GONE, slot.getVisibility());
    }

    @Test
    public void adsFreeUsersSeeNoAd() {
        // Ads-free is set before any screen is built, so every screen below reads it at creation.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ads_free_version_pref", true).commit();
        app.getSharedPreferences("ad_settings", 0).edit().putInt("ad_counter", 0).commit();
        Activity language = Robolectric.buildActivity(LanguageScreenMD.class).setup().get();
        Robolectric.buildActivity(Splaish_Act_MD.class).setup();
        Activity main = mainScreen();
        main.findViewById(R.id.settingBtn).performClick();
        idle(1000);
        // All four ad places are checked: the language screen's layout and native slot, the main
        // screen's ad area, and interstitials.
        assertEquals(View.GONE, language.findViewById(R.id.adLayout).getVisibility());
        assertEquals(0, ((FrameLayout) language.findViewById(R.id.nativeAd)).getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.adsmain).getVisibility());
        assertEquals(0, interstitialsShown());
    }
}
