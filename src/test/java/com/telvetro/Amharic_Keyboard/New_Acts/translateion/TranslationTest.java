/*
 * Drives the translation screen under Robolectric against a local HTTP server that
 * TranslationServer starts before each test and stops after it. The server listens on the port
 * taken from the app's translation_server_url string and answers from a glossary file. Each test
 * builds a fresh TranslationScreen and reaches its views through the activity's binding field.
 * translate() fills in the input, clears the output, clicks the button and then polls until an
 * answer or a toast shows, so answers that come back on another thread can be checked in order.
 * The tests cover both directions, the language swap, the to-language dialog, blank input and a
 * request to a stopped server.
 */
package com.telvetro.Amharic_Keyboard.New_Acts.translateion;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import amharic.keyboard.english.typing.R;

import android.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.TranslationScreenBinding;
import translation.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {
    private HttpServer server;
    private TranslationScreenBinding binding;

    @Before
    public void setUp() throws Exception {
        // The stand-in listens on the port of the app's translation_server_url setting.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.translation_server_url)).getPort();
        // Path.of resolves this relative path against the JVM's working directory, so the tests
        // need to run from the folder that holds stubs/translation.
        server = TranslationServer.start(port, Path.of("stubs/translation/glossary.tsv"));
        binding = Robolectric.buildActivity(TranslationScreen.class).setup().get().binding;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Waits for the background request's answer to be posted to the main thread. */
    private void awaitAnswer() throws InterruptedException {
        // Stops as soon as the output has text or any toast has been shown, else after 100 rounds
        // of 50 ms, about 5 s. The sleep gives the request thread time, and idle() then runs what
        // it posted to the main looper. Because any toast ends the wait, a test must reset
        // ShadowToast before a second call that expects a toast.
        for (int i = 0; i < 100 && binding.translateTo.length() == 0 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    private String translate(CharSequence text) throws InterruptedException {
        binding.translateText.setText(text);
        // Cleared so that awaitAnswer waits for this request's answer, rather than stopping at
        // once on the previous translation still in the field.
        binding.translateTo.setText("");
        binding.translationButton.performClick();
        awaitAnswer();
        return binding.translateTo.getText().toString();
    }

    @Test
    public void translatesEnglishToAmharicAndBackAfterSwap() throws Exception {
        assertEquals("English", binding.txtFrom.getText().toString());
        assertEquals("ሰላም ዓለም", translate("hello world"));

        // As the next asserts show, this image button swaps the from and to languages.
        binding.appCompatImageView7.performClick();
        assertEquals("Amharic", binding.txtFrom.getText().toString());
        assertEquals("English", binding.txtTo.getText().toString());
        assertEquals("hello world", translate("ሰላም ዓለም"));

        // The to-language dialog lists the languages; a tap on a row picks it and closes the dialog.
        binding.amharicTranslationButton.performClick();
        // Runs the posted work so the dialog exists before getLatestDialog is read.
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RecyclerView) shadowOf(dialog).getView()).getChildAt(1).performClick();
        // Row 1 of the list is Amharic: before the tap txtTo read English, and after it Amharic.
        assertEquals("Amharic", binding.txtTo.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyInputSendsNothingAndFailedRequestShowsError() throws Exception {
        // Blank input counts as empty: nothing is sent, the output stays "" and the toast is
        // already there, so awaitAnswer ends on its first check.
        assertEquals("", translate("  "));
        assertEquals("Please type some text", ShadowToast.getTextOfLatestToast());

        // With the server stopped, the request cannot connect, and the screen reports the failure
        // with a toast.
        server.stop(0);
        // Without this, the toast from the blank input would still be the latest one, and
        // awaitAnswer would return before the failure was reported.
        ShadowToast.reset();
        assertEquals("", translate("hello"));
        assertEquals("Translation failed", ShadowToast.getTextOfLatestToast());
    }
}
