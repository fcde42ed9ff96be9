/*
 * Drives the app's first-run path one screen at a time, passing each activity to the next. open()
 * takes the intent the previous activity started and builds that activity, so each click must
 * start an activity before the next open call. The main looper is advanced on Robolectric's clock,
 * not in real time, so that delayed posts such as the splash timer run. Every screen is drawn into
 * a bitmap at 720 × 1280 px, which is the configured 360 × 640 dp at xhdpi (2×).
 */
package com.telvetro.Amharic_Keyboard;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import amharic.keyboard.english.typing.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.telvetro.Amharic_Keyboard.New_Acts.Enable_Keyboard_MD;
import com.telvetro.Amharic_Keyboard.New_Acts.Pre_Splaish_ACT;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import testutil.KeyboardHarness;

/**
 * The README's start command (not part of `mvn test`): runs the app in its host, Robolectric, from the
 * launcher through the first-run path, binds the keyboard to an editor, and saves a PNG of each screen
 * it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * The path is relative, so it resolves against the JVM's working directory. mkdirs only
     * creates it and never empties it, so a later run overwrites PNGs of the same name.
     */
    private static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws Exception {
        SCREENS.mkdirs();
        Context ctx = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume. The launcher first shows a dialog; accepting it
        // and idling is what makes the launcher start the splash that open picks up.
        Activity launcher = Robolectric.buildActivity(Pre_Splaish_ACT.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        Activity splash = open(launcher, "1-splash");
        idle(7100); // the continue button shows after the splash's wait
        shot(splash, "1-splash");
        ((CheckBox) splash.findViewById(R.id.custom_checkbox)).setChecked(true);
        splash.findViewById(R.id.continue_button).performClick();
        idle(1000);

        // The language screen is reached only on a first run; on a later run the splash starts the
        // setup screen instead.
        Activity language = open(splash, "2-language");
        language.findViewById(R.id.done).performClick();
        idle(1000);

        Activity setup = open(language, "3-keyboard-setup");
        // The user enables the keyboard and picks it as the default, as the system settings would record it.
        String service = "com.telvetro.Amharic_Keyboard.service.AmharicKeyboardService_MD";
        shadowOf((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(ctx.getPackageName(), service, "Amharic", null)));
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                ctx.getPackageName() + "/" + service);
        // A fresh instance is built with the same intent so that its resume sees the input-method
        // state recorded above; it is this new instance that starts the main screen.
        setup = Robolectric.buildActivity(Enable_Keyboard_MD.class, setup.getIntent()).setup().get();
        idle(1000);

        // The returned activity is not needed; only its screenshot is.
        open(setup, "4-main");

        KeyboardHarness keyboard = KeyboardHarness.start();
        keyboard.click(R.id.btn_switch_language); // the Amharic page
        keyboard.tap("ለ");
        draw(keyboard.inputView(), "5-keyboard");

        // The emoji panel takes the keyboard's place, at its size.
        keyboard.click(R.id.btn_insert_emoticon);
        // The popup is read from a private field by reflection. Its content view is drawn
        // off-window, so it must be measured and laid out by hand at the full 720 px width and the
        // keyboard's current height.
        View emoji = ((PopupWindow) ReflectionHelpers.getField(keyboard.service, "emojiPopup")).getContentView();
        int height = keyboard.inputView().getHeight();
        emoji.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        emoji.layout(0, 0, 720, height);
        save(emoji, 720, height, "6-emoji");
    }

    /** Starts the activity that `from` asked for, as the system would, and saves its screen. */
    @SuppressWarnings("unchecked")
    private static Activity open(Activity from, String name) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // If `from` started nothing, `next` is null and this line throws, which ends the run at
        // that screen.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(type, next).setup().get();
        // 1500 ms of looper time lets posted and delayed work settle before the screenshot is
        // taken.
        idle(1500);
        shot(a, name);
        return a;
    }

    private static void idle(long ms) {
        // idleFor moves Robolectric's clock forward and runs every task due by then, without
        // sleeping.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // EXACTLY forces the decor view to the full screen size, whatever its content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        save(root, 720, 1280, name);
    }

    private static void draw(View v, String name) throws Exception {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 720, v.getMeasuredHeight());
        save(v, 720, v.getMeasuredHeight(), name);
    }

    private static void save(View v, int w, int h, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The view must already be laid out, or it draws at zero size and the PNG comes out blank.
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect. The stream is closed by
            // try-with-resources even if compress fails.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
