/*
 * Checks that the settings rows flip the sound and vibrate preferences that a keyboard built
 * afterwards follows, and that the language row opens the language screen.
 */
package com.telvetro.Amharic_Keyboard.New_Acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import testutil.KeyboardHarness;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    @Test
    public void rowsFlipKeyFeedbackAndOpenLanguage() {
        Intent fromKeyboard = new Intent().putExtra("mainAct", false);
        SettingScreenMD screen = Robolectric.buildActivity(SettingScreenMD.class, fromKeyboard).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        screen.binding.soundLayout.performClick();
        screen.binding.vibrateLayout.performClick();
        // The defaults passed are the opposite of the expected values, so an unwritten key would
        // fail both checks.
        assertFalse(prefs.getBoolean("prefSound", true));
        assertTrue(prefs.getBoolean("prefVibrate", false));

        KeyboardHarness kb = KeyboardHarness.start();
        kb.tap("q");
        // soundOnKey is a private field read by reflection after a key tap, to show the keyboard
        // loaded the stored sound setting.
        assertFalse(ReflectionHelpers.<Boolean>getField(kb.service, "soundOnKey"));
        // The vibrator shadow records the duration of the last vibration: 70 ms for one key tap.
        assertEquals(70, shadowOf((Vibrator) kb.service.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        screen.binding.language.performClick();
        assertEquals(LanguageScreenMD.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
