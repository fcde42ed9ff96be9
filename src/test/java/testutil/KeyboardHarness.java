package testutil;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.telvetro.Amharic_Keyboard.service.AmharicKeyboardService_MD;

import java.time.Duration;

import keyboard.layout.Key;
import l9.InputKeyboardView;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: runs AmharicKeyboardService_MD as the system does (onCreate, onInitializeInterface
 * and onStartInput through doStartInput, onCreateInputView + setInputView, onStartInputView) and
 * binds it to the InputConnection of an EditText shown in an activity.
 */
public final class KeyboardHarness {
    public final AmharicKeyboardService_MD service;
    public final EditText editor;

    private KeyboardHarness(AmharicKeyboardService_MD service, EditText editor) {
        this.service = service;
        this.editor = editor;
    }

    /** An editor of package "com.example.notes", which is not in the service's no-ad lists. */
    public static KeyboardHarness start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText editor = new EditText(activity);
        activity.setContentView(editor);
        editor.requestFocus();
        EditorInfo info = new EditorInfo();
        // The system routes an input method's key events to the focused view; here the
        // connection hands them to the editor itself.
        InputConnection ic = new InputConnectionWrapper(editor.onCreateInputConnection(info), true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                return editor.dispatchKeyEvent(event);
            }
        };
        info.packageName = "com.example.notes";
        AmharicKeyboardService_MD service =
                Robolectric.buildService(AmharicKeyboardService_MD.class).create().get();
        // What the framework does when the editor gets focus: sets the started connection and
        // editor info, calls onInitializeInterface once, then onStartInput.
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, service, "doStartInput",
                from(InputConnection.class, ic), from(EditorInfo.class, info),
                from(boolean.class, false));
        // What showing the keyboard does.
        service.setInputView(service.onCreateInputView());
        service.onStartInputView(info, false);
        idle();
        return new KeyboardHarness(service, editor);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public String text() {
        return editor.getText().toString();
    }

    /** The window content the service built last (menu row, ad slots, keys). */
    public ViewGroup inputView() {
        return ReflectionHelpers.getField(service, "keyboardContainer");
    }

    public InputKeyboardView keyboardView() {
        return ReflectionHelpers.getField(service, "keyboardView");
    }

    /** Clicks a view of the input view by id (menu buttons). */
    public void click(int viewId) {
        inputView().findViewById(viewId).performClick();
        idle();
    }

    /** Touches the key of the shown page with this label; fails if there is none. */
    public void tap(String label) {
        press(find(keyboardView(), label, 0, true));
    }

    /** Touches the key of the shown page with this icon (backspace, enter, shift...). */
    public void tapIcon(int iconId) {
        press(find(keyboardView(), null, iconId, true));
    }

    /** Touches one of the forms offered after a key tap. */
    public void chooseForm(String form) {
        press(find(keyboardView(), form, 0, false));
    }

    /** Holds the key with this icon down for a while (the main looper runs meanwhile). */
    public void hold(int iconId, long millis) {
        press(find(keyboardView(), null, iconId, true), millis);
    }

    public boolean offersForm(String form) {
        return find(keyboardView(), form, 0, false) != null;
    }

    public boolean hasKey(String label) {
        return key(label) != null;
    }

    /** The view of the shown page's key with this label, or null. */
    public View key(String label) {
        return find(keyboardView(), label, 0, true);
    }

    private static View find(View v, String label, int iconId, boolean key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        Object tag = v.getTag();
        if (key && tag instanceof Key k
                && (label != null ? label.equals(k.getLabel()) : k.getIconId() == iconId)) {
            return v;
        }
        if (!key && label.equals(tag)) return v;
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), label, iconId, key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void press(View key) {
        press(key, 20);
    }

    private static void press(View key, long millis) {
        long t = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        key.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }
}
