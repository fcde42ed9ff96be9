/*
 * Tests the keyboard's mic button with and without the RECORD_AUDIO permission. With it granted, a
 * click opens the service's VoicePopup and starts a SpeechRecognizer whose intent asks for en-US.
 * The test then fires the recognizer's callbacks through Robolectric's shadow and checks what
 * reaches the editor and the popup's message view. Without the permission, the click starts the
 * Permisson_MD activity with call=service. That activity asks for the permission, records a grant
 * in the static PermissionState.recordAudioGranted and finishes.
 */
package com.telvetro.Amharic_Keyboard.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telvetro.Amharic_Keyboard.New_Acts.Permisson_MD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

import amharic.keyboard.english.typing.R;
import j9.PermissionState;
import testutil.KeyboardHarness;

@RunWith(RobolectricTestRunner.class)
public class VoiceTypingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noPermissionYet() {
        // The flag is static and the second test sets it true, so it is cleared before each test
        // to keep one test's grant from reaching the next.
        PermissionState.recordAudioGranted = false;
    }

    @Test
    public void micTypesFirstResultAndPopupKeysEdit() {
        // Granting on the application before the click sends the mic to the popup; the second test
        // shows the path without the grant.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        KeyboardHarness kb = KeyboardHarness.start();
        kb.click(R.id.mic);
        VoicePopup popup = kb.service.keyboardPopup;
        assertTrue(popup.isShowing());
        // Shadow.extract reaches Robolectric's shadow of the last recognizer made, which keeps the
        // intent it was started with and can fire listener callbacks.
        ShadowSpeechRecognizer recognizer = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals("en-US", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("hello", "yellow")));
        // Of the two hypotheses, only the first is typed, followed by a space.
        recognizer.triggerOnResults(results);
        assertEquals("hello ", kb.text());

        View content = popup.getContentView();
        content.findViewById(R.id.comma).performClick();
        content.findViewById(R.id.dot).performClick();
        content.findViewById(R.id.space).performClick();
        // Runs what the clicks posted to the main looper before the text is read.
        KeyboardHarness.idle();
        assertEquals("hello ,. ", kb.text());
        long t = SystemClock.uptimeMillis();
        View back = content.findViewById(R.id.back);
        // The back key reacts to touches rather than clicks. A down and an up at the same moment
        // delete one character, here the trailing space.
        back.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        back.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        KeyboardHarness.idle();
        assertEquals("hello ,.", kb.text());

        // A no-match error shows the error_recogniz string in the popup's message view.
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(app.getString(R.string.error_recogniz), ((TextView) content.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void micWithoutPermissionAsksForIt() {
        KeyboardHarness kb = KeyboardHarness.start();
        kb.click(R.id.mic);
        Intent asked = shadowOf(app).getNextStartedActivity();
        // Without the permission, the click starts Permisson_MD with the extra call=service.
        assertEquals(Permisson_MD.class.getName(), asked.getComponent().getClassName());
        assertEquals("service", asked.getStringExtra("call"));

        // Setting the activity up with that intent makes it request RECORD_AUDIO straight away.
        ActivityController<Permisson_MD> screen = Robolectric.buildActivity(Permisson_MD.class, asked).setup();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The 0 in the results array is PackageManager.PERMISSION_GRANTED. The grant on the
        // application is made first, so the app's permission state matches the result passed in.
        screen.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        assertTrue(PermissionState.recordAudioGranted);
        assertTrue(screen.get().isFinishing());
    }
}
