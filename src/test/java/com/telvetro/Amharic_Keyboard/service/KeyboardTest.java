/*
 * Checks typing into an EditText through the real input method service, driven by KeyboardHarness
 * touches on its key views. The language button flips the language_change_pref preference, which
 * is true while the Amharic layout is shown, and a later start shows the layout it names. The
 * tests follow the Amharic flow of a syllable key followed by a chosen form. They also cover the
 * page keys ?123, ሀሁ and Eng, shift, enter, a held backspace, and rebuilding an AmharicKeyboard's
 * rows after reset.
 */
package com.telvetro.Amharic_Keyboard.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import amharic.keyboard.english.typing.R;
import app.ads.TextProgressBar;
import keyboard.layout.AmharicKeyboard;
import keyboard.layout.KeyboardProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.KeyboardHarness;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    /**
     * Keys with icons have no label, so the harness finds them by these drawable ids.
     */
    private static final int BACKSPACE = R.mipmap.ic_backspace_white_24dp;
    private static final int SHIFT = R.mipmap.ic_keyboard_capslock_white_24dp;
    private static final int ENTER = R.mipmap.ic_subdirectory_arrow_left_white_24dp;

    private SharedPreferences prefs(KeyboardHarness h) {
        return PreferenceManager.getDefaultSharedPreferences(h.service);
    }

    @Test
    public void typesAmharicAndEnglishIntoTheEditor() {
        KeyboardHarness h = KeyboardHarness.start();
        h.click(R.id.btn_switch_language);
        assertTrue(prefs(h).getBoolean("language_change_pref", false));
        h.tap("ለ");
        h.chooseForm("ሉ");
        assertEquals("ሉ", h.text());
        // The final text has a space after ሉ, and this is the only tap before hi that is not a
        // letter, a form or a page key, so this key types that space.
        h.tap("አማርኛ");
        h.tap("?123");
        assertTrue(h.hasKey("+"));
        h.tap("ሀሁ");
        assertTrue(h.hasKey("ለ"));

        h.click(R.id.btn_switch_language);
        assertFalse(prefs(h).getBoolean("language_change_pref", true));
        h.tap("h");
        h.tap("i");
        // Shift shows a page that has an H key.
        h.tapIcon(SHIFT);
        h.tap("H");
        h.tapIcon(ENTER);
        assertEquals("ሉ hiH\n", h.text());
        // Backspace removes only the newline that enter added.
        h.tapIcon(BACKSPACE);
        assertEquals("ሉ hiH", h.text());
    }

    @Test
    public void aFormReplacesOnlyTheSyllableJustTyped() {
        KeyboardHarness h = KeyboardHarness.start();
        h.click(R.id.btn_switch_language);
        h.tap("ለ");
        h.tap("ሀ");
        // The form replaces ሀ, the syllable just typed, and leaves the earlier ለ as it was, giving
        // ለሁ.
        h.chooseForm("ሁ");
        // keys without forms offer none
        h.tap(".");
        assertFalse(h.offersForm("."));
        h.tap("መ");
        h.editor.setSelection(0);
        // With the cursor at the start, the form of መ goes in at the cursor and the መ at the end
        // stays, so ለሁ.መ becomes ሙለሁ.መ with the cursor after ሙ.
        h.chooseForm("ሙ");
        assertEquals("ሙለሁ.መ", h.text());
        h.click(R.id.btn_switch_language);
        // The a lands at the cursor, after ሙ, giving ሙaለሁ.መ.
        h.tap("a");
        assertFalse(h.offersForm("a"));
        // backspace acts at once, then every 50 ms after the first 400 ms held: 4 in 520 ms
        h.editor.setSelection(h.editor.length());
        // Trace: deletions at 0, 400, 450 and 500 ms take መ, ., ሁ and ለ from the end of ሙaለሁ.መ.
        // The next would come at 550 ms, after the release.
        h.hold(BACKSPACE, 520);
        assertEquals("ሙa", h.text());
    }

    @Test
    public void pageSwitchesAndLanguageIsRestored() {
        KeyboardHarness h = KeyboardHarness.start();
        assertTrue(h.hasKey("q"));
        h.tapIcon(SHIFT);
        // A second shift tap goes back to the lower-case page.
        h.tapIcon(SHIFT);
        assertTrue(h.hasKey("q"));
        h.tap("?123");
        // On the ?123 page, shift instead flips between two symbol pages.
        h.tapIcon(SHIFT);
        assertTrue(h.hasKey("©"));
        h.tapIcon(SHIFT);
        assertTrue(h.hasKey("+"));
        h.tap("Eng");
        assertTrue(h.hasKey("q"));

        // the language choice is restored by the next start
        h.click(R.id.btn_switch_language);
        // This is a static field, so the value left by the first harness would still hold at the
        // second start; it is cleared first.
        TextProgressBar.amharicLayoutShown = false;
        // One click from the default English made the pref true, and this new start shows the
        // Amharic layout from it.
        assertTrue(KeyboardHarness.start().hasKey("ለ"));

        // A reset Amharic layout builds its rows again when next asked.
        KeyboardProvider amharic = new AmharicKeyboard();
        // The count is taken before reset so the rebuilt rows can be compared with the first
        // build.
        int rows = amharic.getRows().size();
        amharic.reset();
        assertEquals(rows, amharic.getRows().size());
    }
}
