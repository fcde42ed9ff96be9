/*
 * Robolectric tests of the main, exit and typing screens and of the rating dialog. Each test
 * builds real activities, clicks their views, and reads the results from shadows: the queue of
 * started intents, the latest toast and the latest dialog. Some private state is read by
 * reflection. LocalBroadcastManager is a single instance per application, so receiver counts are
 * measured against a baseline taken first. The back-press test builds a new main screen for each
 * press, so the press count must live outside any one activity instance.
 */
package com.telvetro.Amharic_Keyboard.New_Acts;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amharic.keyboard.english.typing.R;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvetro.Amharic_Keyboard.New_Acts.theme.ThemesScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Runs before every test, because each test builds the main screen anew.
     */
    @Before
    public void notificationsAllowed() {
        // Granted up front, so the main screen's permission request starts no activity of its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * setup() runs create, start and resume, so checks made in onCreate and onResume have already
     * happened when this returns.
     */
    private static MainActivityScreenMD mainScreen() {
        return Robolectric.buildActivity(MainActivityScreenMD.class).setup().get();
    }

    /** Ticks one star, then Done; the Done animation's end acts on the rating. */
    private static void rate(AlertDialog dialog, int star) {
        dialog.findViewById(star).performClick();
        dialog.findViewById(R.id.doneBtn).performClick();
        // One second of looper time lets the Done animation finish, which is where the rating is
        // acted on.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void mainScreenShowsBothIconsActiveWhenKeyboardEnabledAndDefault() {
        Context context = RuntimeEnvironment.getApplication();
        String service = "com.telvetro.Amharic_Keyboard.service.AmharicKeyboardService_MD";
        // What the system holds once the user has enabled the keyboard and picked it as default.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                context.getPackageName() + "/" + service);
        shadowOf(context.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(context.getPackageName(), service, "Amharic", null)));

        MainActivityScreenMD activity = mainScreen();

        // Drawables loaded from the same resource share one ConstantState, so assertSame checks
        // that each icon came from the enabled-icon resource without comparing pixels.
        Object active = ContextCompat.getDrawable(activity, R.drawable.new_enable_keyboard_icon).getConstantState();
        assertSame(active, ((ImageView) activity.findViewById(R.id.eng_check)).getDrawable().getConstantState());
        assertSame(active, ((ImageView) activity.findViewById(R.id.far_check)).getDrawable().getConstantState());
    }

    @Test
    public void ratingDialogsSendLowRatingsToMailAndHighOnesToTheStore() {
        MainActivityScreenMD main = mainScreen();
        // In a fresh test the first back press shows the rating dialog, as the last test here
        // checks; that is the dialog fetched next.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Star 1 ticked and unticked again is a rating of 0: Done only asks for a rating.
        dialog.findViewById(R.id.img1).performClick();
        // The click above ticked star 1 and rate() clicks it again, so no star is lit when Done is
        // pressed.
        rate(dialog, R.id.img1);
        assertEquals(main.getString(R.string.please_rate_us), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // A lit star tapped again stays lit, as the rating it gives: three lit, the second tapped.
        dialog.findViewById(R.id.img3).performClick();
        // Stars 1 to 3 were lit; tapping star 2 leaves a rating of 2, with star 3 unlit. A rating
        // of 2 goes to mail.
        rate(dialog, R.id.img2);
        assertTrue(((SwitchCompat) dialog.findViewById(R.id.img2)).isChecked());
        assertFalse(((SwitchCompat) dialog.findViewById(R.id.img3)).isChecked());
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the next started activity, or null if there is none.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // The exit screen's rate row opens the same kind of star dialog, here with a high rating.
        Exit_Act_MD exit = Robolectric.buildActivity(Exit_Act_MD.class).setup().get();
        exit.findViewById(R.id.rate_app_layout).performClick();
        AlertDialog exitDialog = ShadowAlertDialog.getLatestAlertDialog();
        exitDialog.findViewById(R.id.img5).performClick();
        // Star 5 lit, then star 4 tapped, gives a rating of 4, which opens the store page instead
        // of mail.
        rate(exitDialog, R.id.img4);
        assertTrue(((SwitchCompat) exitDialog.findViewById(R.id.img4)).isChecked());
        Intent store = shadowOf(exit).getNextStartedActivity();
        // The store link is built from the runtime package name, so the expected value is too.
        assertEquals("market://details?id=" + exit.getPackageName(), store.getDataString());
    }

    @Test
    public void exitScreenShareStartsAChooser() {
        Exit_Act_MD exit = Robolectric.buildActivity(Exit_Act_MD.class).setup().get();
        exit.findViewById(R.id.shareapp).performClick();
        Intent chooser = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The id checked is the package of the R class, not the Java package of the screens.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=amharic.keyboard.english.typing"));
    }

    @Test
    public void typingScreenCopiesAndClearsWithTheirMessages() {
        TypingActivity_MD typing = Robolectric.buildActivity(TypingActivity_MD.class).setup().get();
        EditText text = typing.findViewById(R.id.typing_tv);
        // Down and up hide and show the keyboard; the keyboardShown field records which was done
        // last.
        typing.findViewById(R.id.down).performClick();
        assertEquals(false, typing.keyboardShown);
        typing.findViewById(R.id.up).performClick();
        assertEquals(true, typing.keyboardShown);

        text.setText("ሰላም");
        typing.findViewById(R.id.copy).performClick();
        // Robolectric's clipboard keeps the clip the copy button set, so it can be read back here.
        ClipboardManager clipboard = typing.getSystemService(ClipboardManager.class);
        assertEquals("ሰላም", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(typing.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

        typing.findViewById(R.id.cross).performClick();
        // The cross button empties the field and announces it with its own toast.
        assertEquals("", text.getText().toString());
        assertEquals(typing.getString(R.string.clear), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typingScreenHoldsOneCloseReceiverAndNoneOnceDestroyed() {
        // Screens of earlier tests may still hold theirs.
        int others = receivers(RuntimeEnvironment.getApplication(), "broadcast_intent");
        ActivityController<TypingActivity_MD> typing = Robolectric.buildActivity(TypingActivity_MD.class).setup();
        // Two full stop and restart cycles: a receiver registered on every start without being
        // dropped would push the count above one.
        for (int i = 0; i < 2; i++) typing.pause().stop().restart().start().resume();
        assertEquals(others + 1, receivers(typing.get(), "broadcast_intent"));
        // destroy must unregister the receiver, bringing the count back to the baseline.
        typing.pause().stop().destroy();
        assertEquals(others, receivers(typing.get(), "broadcast_intent"));
        // The themes screen and the splash drop theirs when destroyed.
        Robolectric.buildActivity(ThemesScreen.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(Splaish_Act_MD.class).setup().pause().stop().destroy();
        assertEquals(others, receivers(typing.get(), "broadcast_intent"));
    }

    /** Receivers that LocalBroadcastManager holds for an action, such as the screens' close action. */
    public static int receivers(Context context, String action) {
        // mActions is a private map of LocalBroadcastManager from action to its receiver records,
        // read by reflection; it ties this count to that internal field name.
        Map<String, List<?>> actions = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(context), "mActions");
        // An action nobody registered for has no key in the map and counts as 0.
        return actions.containsKey(action) ? actions.get(action).size() : 0;
    }

    @Test
    public void backOnMainScreenShowsTheRateDialogOnEveryThirdPress() {
        // As the comment in onBackPressed says: 1st dialog, 2nd exit, 3rd exit, 4th dialog.
        AlertDialog first = null;
        // A new main screen for each press means the pattern depends on a count kept across
        // instances, not on one activity's fields.
        for (int press = 1; press <= 4; press++) {
            MainActivityScreenMD main = mainScreen();
            main.onBackPressed();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (press == 1 || press == 4) {
                // On a dialog press no activity starts, so the started-intent queue is empty.
                assertNull(next);
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertTrue(dialog.isShowing());
                // The dialog on press 4 must be a new instance, not the first one shown again.
                if (first == null) first = dialog; else assertNotSame(first, dialog);
            } else {
                assertEquals(Exit_Act_MD.class.getName(), next.getComponent().getClassName());
                // On an exit press the main screen starts the exit screen and finishes itself.
                assertTrue(main.isFinishing());
            }
        }
    }
}
