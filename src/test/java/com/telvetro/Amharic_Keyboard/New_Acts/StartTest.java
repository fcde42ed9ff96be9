/*
 * Walks the app's first-run path: launcher with its consent dialog, splash with its privacy
 * checkbox, language screen, then keyboard setup and main. Each step is checked through the intent
 * the screen started next. Steps that wait on timers are reached by advancing the main looper's
 * clock. Within a test, answers given earlier, such as consent and a finished first run, are
 * stored by the app and change what later launches do. The setup steps are driven by faking the
 * enabled input-method list in the input method manager's shadow and the default input method in
 * system settings.
 */
package com.telvetro.Amharic_Keyboard.New_Acts;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amharic.keyboard.english.typing.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;

import com.telvetro.Amharic_Keyboard.Help_telvetro;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Intent next(Activity a) {
        // Removes the next started intent from the shadow's queue; it is null when nothing was
        // started.
        return shadowOf(a).getNextStartedActivity();
    }

    private static Activity splash(Intent intent) {
        // The splash is built with the intent the launcher started, so it sees the launcher's
        // extras.
        Activity s = Robolectric.buildActivity(Splaish_Act_MD.class, intent).setup().get();
        idle(7100); // the continue button shows at the latest after 7 s
        // Fails at once if 7100 ms was not long enough for the continue button to appear.
        assertEquals(View.VISIBLE, s.findViewById(R.id.continue_button).getVisibility());
        return s;
    }

    @Test
    public void launcherReachesSplashAndPrivacyBoxGatesContinue() {
        Activity pre = Robolectric.buildActivity(Pre_Splaish_ACT.class).setup().get();
        assertNull(next(pre)); // the consent form comes first
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The launcher moves on only after the dialog is accepted; 100 ms lets that follow-up run.
        idle(100);
        Intent toSplash = next(pre);
        assertEquals(Splaish_Act_MD.class.getName(), toSplash.getComponent().getClassName());
        // Accepting the dialog leaves consent in a state where ads may be requested.
        assertTrue(consent.ConsentFacade.getConsentInformation(pre).canRequestAds());
        // The form is asked once: a later launch goes straight on.
        Activity relaunch = Robolectric.buildActivity(Pre_Splaish_ACT.class).setup().get();
        // The stored answer means a second launcher starts the splash without showing the dialog.
        assertEquals(Splaish_Act_MD.class.getName(), next(relaunch).getComponent().getClassName());

        Activity s = splash(toSplash);
        s.findViewById(R.id.continue_button).performClick();
        idle(1000);
        // With the box unticked, continue only shows this toast and starts nothing.
        assertEquals("Please read Privacy Policy!", ShadowToast.getTextOfLatestToast());
        assertNull(next(s));

        ((CheckBox) s.findViewById(R.id.custom_checkbox)).setChecked(true);
        s.findViewById(R.id.continue_button).performClick();
        idle(1000);
        Intent toLanguage = next(s);
        assertEquals(LanguageScreenMD.class.getName(), toLanguage.getComponent().getClassName());
        // The "splash" extra marks the language screen as reached from the splash; the language
        // test below builds it the same way.
        assertTrue(toLanguage.getBooleanExtra("splash", false));

        // Later runs skip the language screen.
        Activity again = splash(toSplash);
        ((CheckBox) again.findViewById(R.id.custom_checkbox)).setChecked(true);
        again.findViewById(R.id.continue_button).performClick();
        idle(1000);
        // The earlier pass through the splash was recorded, so the language screen is skipped and
        // setup opens directly.
        assertEquals(Enable_Keyboard_MD.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void languageChoiceIsStoredAndDoneContinuesToKeyboardSetup() {
        Context ctx = RuntimeEnvironment.getApplication();
        Activity lang = Robolectric.buildActivity(LanguageScreenMD.class,
                new Intent(ctx, LanguageScreenMD.class).putExtra("splash", true)).setup().get();
        lang.findViewById(R.id.amharicBtn).performClick();
        // The Amharic button writes true under the key language_en, and switches the resources to
        // the "am" locale at once.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("language_en", false));
        assertEquals("am", lang.getResources().getConfiguration().locale.getLanguage());

        lang.onBackPressed(); // changed choice: back asks for OK
        assertEquals(lang.getString(R.string.please_press_ok), ShadowToast.getTextOfLatestToast());
        // Back after a changed choice neither leaves nor starts anything; only Done continues.
        assertNull(next(lang));

        lang.findViewById(R.id.done).performClick();
        // Done starts the next screen after a delay, so one second of looper time is needed before
        // the intent is there.
        idle(1000);
        assertEquals(Enable_Keyboard_MD.class.getName(), next(lang).getComponent().getClassName());
        assertTrue(lang.isFinishing());
    }

    @Test
    public void keyboardSetupStepsFollowSystemInputMethod() {
        Context ctx = RuntimeEnvironment.getApplication();
        String service = "com.telvetro.Amharic_Keyboard.service.AmharicKeyboardService_MD";
        ActivityController<Enable_Keyboard_MD> c = Robolectric.buildActivity(Enable_Keyboard_MD.class).setup();
        Enable_Keyboard_MD a = c.get();
        // With nothing enabled yet, step one is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.stepOneLayout).getVisibility());

        // Enabled in settings, another keyboard still the default: step two.
        shadowOf((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(ctx.getPackageName(), service, "Amharic", null)));
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.android.inputmethod.latin/.LatinIME");
        // The screen checks the input-method state on resume, so a pause and resume re-runs the
        // check after the settings change.
        c.pause().resume();
        assertEquals(View.GONE, a.findViewById(R.id.stepOneLayout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.stepTwoLayout).getVisibility());
        assertNull(next(a));
        // A missing or unparsable default keeps step two, on resume and when focus returns.
        for (String unset : new String[]{null, "latin"}) {
            Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, unset);
            c.pause().resume();
            // The focus callback and 600 ms of idling cover a check run on focus as well as the
            // one on resume.
            a.onWindowFocusChanged(true);
            idle(600);
            assertEquals(View.VISIBLE, a.findViewById(R.id.stepTwoLayout).getVisibility());
        }

        // Made the default: setup is done and the main screen opens.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                ctx.getPackageName() + "/" + service);
        c.pause().resume();
        // A default of package/service matching this keyboard ends setup: the main screen starts
        // and setup finishes.
        assertEquals(MainActivityScreenMD.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void helpBackArrowLeavesScreen() {
        Activity help = Robolectric.buildActivity(Help_telvetro.class).setup().get();
        help.findViewById(R.id.back_btn).performClick();
        // The back arrow only finishes the help screen; no next activity is asserted.
        assertTrue(help.isFinishing());
    }
}
