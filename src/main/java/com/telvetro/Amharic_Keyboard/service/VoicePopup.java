/*
 * Shows a keyboard-sized popup at the bottom of the anchor view's window for voice input. The
 * popup has a theme background, a start button, a recognition animation and dot, comma, space and
 * backspace keys. Each key press goes to a listener the caller sets, and a key does nothing while
 * its listener is null. The caller switches between the start button and the animation with
 * showRecognition and setTextColorForState, while setMessage and setLanguageText update the
 * labels. Once observeLayout is called, each global layout pass of the anchor's view tree measures
 * the soft keyboard and resizes the popup to that height, reporting changes through the voice
 * state listener.
 */
package com.telvetro.Amharic_Keyboard.service;

import themes.ThemeDrawableProvider;
import themes.ThemeEntry;

import storage.ThemeDefaults;

import amharic.keyboard.english.typing.R;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;

import java.util.ArrayList;

public class VoicePopup extends PopupWindow {

    /**
     * Static, so every instance shares it; both language keys set it to true when they close the
     * popup, and it starts as true.
     */
    public static boolean voiceDismissed = true;
    TextView messageText, languageText;
    RecognitionProgressView recognitionView;
    AppCompatImageView startButton;
    View anchorView;
    Context context;
    BackListener backListener;
    CommaListener commaListener;
    DotListener dotListener;
    StartListener startListener;
    SpaceListener spaceListener;
    ExtraListener extraListener;
    VoiceStateListener voiceStateListener;

    /**
     * Last keyboard height above the 100 pixel threshold, in pixels; stays 0 until observeLayout
     * first sees an open keyboard.
     */
    private int lastKeyboardHeight = 0;

    /**
     * Whether the last layout pass found the keyboard open; used so onHeightChanged fires only
     * when the keyboard goes from closed to open.
     */
    private Boolean keyboardVisible = false;
    /**
     * When this is true at a layout pass that finds the keyboard open, the popup is shown and the
     * flag is cleared.
     */
    private Boolean pendingShow = false;

    int keyboardId;
    String languageCode;
    int backgroundIndex;
    ArrayList<ThemeEntry> themes;
    ThemeDrawableProvider drawableProvider;

    public VoicePopup(View anchorView, Context context, int keyboardId, String languageCode, int backgroundIndex, ArrayList<ThemeEntry> themes, ThemeDrawableProvider drawableProvider) {
        super(context);
        this.context = context;
        this.anchorView = anchorView;

        this.keyboardId = keyboardId;
        this.languageCode = languageCode;
        this.backgroundIndex = backgroundIndex;
        this.themes = themes;
        this.drawableProvider = drawableProvider;

        // The content view is built here, so every field that createContentView reads (context,
        // themes, backgroundIndex, drawableProvider) must be assigned above this line.
        setContentView(createContentView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The starting height comes from the keyboard_height dimension; observeLayout later
        // replaces it with the measured keyboard height.
        setSize(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.keyboard_height));
    }

    private View createContentView() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's own width and height, set in the constructor,
        // decide its size.
        View root = inflater.inflate(R.layout.custom_voice_1, null, false);
        // Indexes above 58 use the theme entry's resource id, and lower ones get a drawable built
        // by the provider. For example, index 60 uses themes.get(60).getBackgroundResId() and
        // index 5 goes through the provider. Either way the index must lie within the themes list.
        if (backgroundIndex > 58) {
            int drawableResId = themes.get(backgroundIndex).getBackgroundResId();
            root.setBackgroundResource(drawableResId);
        } else {
            root.setBackgroundDrawable(drawableProvider.getBackgroundDrawable(themes.get(backgroundIndex)));
        }

        recognitionView = root.findViewById(R.id.recognition_view);
        startButton = root.findViewById(R.id.start);
        languageText = root.findViewById(R.id.textview_language);
        messageText = root.findViewById(R.id.message);

        // Backspace fires once on touch down, again after 1000 ms held, then every 50 ms until
        // release. A 1.2 second hold therefore gives the first call plus five repeats, at 1000,
        // 1050, 1100, 1150 and 1200 ms.
        root.findViewById(R.id.back).setOnTouchListener(new TouchRepeatListener(1000, 50, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backListener != null) {
                    backListener.onBackClicked(view);
                }
            }
        }));

        // The other keys use plain click listeners, which fire once on release and never repeat.
        root.findViewById(R.id.start).setOnClickListener(this::onStartClick);
        root.findViewById(R.id.dot).setOnClickListener(this::onDotClick);
        root.findViewById(R.id.comma).setOnClickListener(this::onCommaClick);
        root.findViewById(R.id.space).setOnClickListener(this::onSpaceClick);
        root.findViewById(R.id.engg).setOnClickListener(this::onEnggClick);
        root.findViewById(R.id.eng).setOnClickListener(this::onEngClick);

        return root;
    }

    /**
     * Full display height in pixels from the default display, which observeLayout compares against
     * the visible frame.
     */
    private int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    private void onStartClick(View view) {
        if (this.startListener != null) {
            this.startListener.onStartClicked(view);
        }
    }

    private void onDotClick(View view) {
        if (this.dotListener != null) {
            this.dotListener.onDotClicked(view);
        }
    }

    private void onCommaClick(View view) {
        if (this.commaListener != null) {
            this.commaListener.onCommaClicked(view);
        }
    }

    private void onSpaceClick(View view) {
        if (this.spaceListener != null) {
            this.spaceListener.onSpaceClicked(view);
        }
    }

    /**
     * Closes the popup, then stops the recognition view's animation and starts it again.
     */
    private void onEnggClick(View view) {
        voiceDismissed = true;
        dismiss();
        recognitionView.stop();
        recognitionView.play();
    }

    /**
     * Same steps as onEnggClick: it sets the shared flag, closes the popup and restarts the
     * recognition animation.
     */
    private void onEngClick(View view) {
        voiceDismissed = true;
        dismiss();
        recognitionView.stop();
        recognitionView.play();
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setCommaListener(CommaListener commaListener) {
        this.commaListener = commaListener;
    }

    public void setDotListener(DotListener dotListener) {
        this.dotListener = dotListener;
    }

    public void setExtraListener(ExtraListener extraListener) {
        this.extraListener = extraListener;
    }

    public void setSpaceListener(SpaceListener spaceListener) {
        this.spaceListener = spaceListener;
    }

    public void setLanguageText(String text) {
        languageText.setText(text);
    }

    /**
     * The color changes only when not listening: white for any selected theme other than 0, and
     * Black for theme 0. While listening, the text keeps whatever color it already had.
     */
    public void setMessage(boolean listening, String message) {
        if (!listening) {
            if (ThemeDefaults.selectedTheme != 0)
                messageText.setTextColor(anchorView.getResources().getColor(R.color.white));
            else messageText.setTextColor(anchorView.getResources().getColor(R.color.Black));
        }
        messageText.setText(message);
    }

    /**
     * Gravity.BOTTOM with zero offsets places the popup at the bottom of the anchor's window,
     * using the size last given to setSize.
     */
    public void showPopup() {
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Both states hide the animation and show the start button; only the message color differs.
     * Listening gives Black under theme 1 and White otherwise, and not listening gives white under
     * theme 8 and FireBrick otherwise.
     */
    public void setTextColorForState(boolean listening) {
        if (listening) {
            if (ThemeDefaults.selectedTheme == 1) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageText.setTextColor(context.getResources().getColor(R.color.Black));
            } else {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageText.setTextColor(context.getResources().getColor(R.color.White));
            }
        } else {
            if (ThemeDefaults.selectedTheme == 8) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageText.setTextColor(anchorView.getResources().getColor(R.color.white));
            } else {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageText.setTextColor(anchorView.getResources().getColor(R.color.FireBrick));
            }
        }
    }

    /**
     * Reverses the view toggles of setTextColorForState: the animation becomes visible and the
     * start button is removed from the layout.
     */
    public void showRecognition() {
        recognitionView.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
    }

    public void setVoiceStateListener(VoiceStateListener listener) {
        this.voiceStateListener = listener;
    }

    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    public void setSize(int width, int height) {
        this.setWidth(width);
        this.setHeight(height);
    }

    // Tracks the soft keyboard height from the visible display frame and resizes the popup to match.
    public void observeLayout() {

        // The listener stays registered on the anchor's tree, so it runs on every later layout
        // pass, and each call of observeLayout adds another one.
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                anchorView.getWindowVisibleDisplayFrame(r);

                int screenHeight = getScreenHeight();
                // The hidden height is the screen height minus the visible frame height. For
                // example, a 2000 pixel screen with a visible frame from 80 to 1200 gives 2000 -
                // 1120 = 880.
                int keypadHeight = screenHeight - (r.bottom - r.top);

                // The status bar height is looked up by name in the platform resources and
                // subtracted when found, so with an 80 pixel bar the 880 above becomes 800. An id
                // of 0 means it was not found and leaves the value unchanged.
                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    int statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                    keypadHeight = keypadHeight - statusBarHeight;
                }

                // Differences of up to 100 pixels between the screen and the visible frame count
                // as a closed keyboard, so they never resize the popup.
                if (keypadHeight > 100) {
                    lastKeyboardHeight = keypadHeight;
                    // The height is applied on every pass that finds the keyboard open, even when
                    // it has not changed.
                    setSize(ViewGroup.LayoutParams.MATCH_PARENT, lastKeyboardHeight);

                    // This check runs before keyboardVisible is set, so the listener hears the
                    // height only on the closed-to-open change, not on each pass while the
                    // keyboard stays open.
                    if (!keyboardVisible && voiceStateListener != null) {
                        voiceStateListener.onHeightChanged(lastKeyboardHeight);
                    }

                    keyboardVisible = true;
                    if (pendingShow) {
                        showPopup();
                        pendingShow = false;
                    }
                } else {
                    // Unlike onHeightChanged, onHidden fires on every pass that finds the keyboard
                    // closed, so it can be called many times in a row.
                    keyboardVisible = false;
                    if (voiceStateListener != null) {
                        voiceStateListener.onHidden();
                    }
                }
            }
        });
    }

    public interface ExtraListener {
    }

    public interface VoiceStateListener {
        void onHeightChanged(int height);

        void onHidden();
    }

    public interface StartListener {
        void onStartClicked(View view);
    }

    public interface DotListener {
        void onDotClicked(View view);
    }

    public interface CommaListener {
        void onCommaClicked(View view);
    }

    public interface SpaceListener {
        void onSpaceClicked(View view);
    }

    public interface BackListener {
        void onBackClicked(View view);
    }

    // Fires the click once on press, then repeatedly while the view is held down.
    public static class TouchRepeatListener implements View.OnTouchListener {
        /**
         * Built with the no-argument constructor, so it posts to the looper of the thread that
         * creates this listener.
         */
        private final Handler handler = new Handler();
        private final int initialDelayMs;
        private final int repeatIntervalMs;
        private final View.OnClickListener clickListener;
        /**
         * The view being held, used as the token for posted repeats. It is null when nothing is
         * pressed, which also stops a repeat that is already queued.
         */
        private View currentView;

        public TouchRepeatListener(int initialDelayMs, int repeatIntervalMs, View.OnClickListener clickListener) {
            // A null click listener is rejected up front because both the touch handler and the
            // repeat call it without a check.
            if (clickListener == null) throw new IllegalArgumentException("null runnable");
            // Zero is allowed. A zero repeatIntervalMs reposts each repeat for immediate execution.
            if (initialDelayMs < 0 || repeatIntervalMs < 0) throw new IllegalArgumentException("negative interval");

            this.initialDelayMs = initialDelayMs;
            this.repeatIntervalMs = repeatIntervalMs;
            this.clickListener = clickListener;
        }

        private final Runnable repeatRunnable = new Runnable() {
            @Override
            public void run() {
                // Guards against a repeat that runs after release has cleared the view.
                if (currentView == null) return;

                // Clears any other repeat posted under the same token, so only one stays queued.
                handler.removeCallbacksAndMessages(currentView);
                // Rescheduling before the click keeps the repeat interval measured from the start of
                // each tick.
                handler.postAtTime(this, currentView, SystemClock.uptimeMillis() + repeatIntervalMs);
                clickListener.onClick(currentView);
            }
        };

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // getAction is not masked, so a second finger's pointer events fall through and return
            // false, as moves do.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    currentView = view;
                    // Drops a repeat left over from an earlier press, whatever its token, before
                    // posting a new one.
                    handler.removeCallbacks(repeatRunnable);
                    // The first repeat waits initialDelayMs. The view is the token, so it can be removed
                    // on release.
                    handler.postAtTime(repeatRunnable, currentView, SystemClock.uptimeMillis() + initialDelayMs);
                    // The first click happens at once on touch down, not after the delay.
                    clickListener.onClick(view);
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Removing by the view token cancels the queued repeat. Returning true
                    // consumes the event, so the view's own click handling does not run.
                    handler.removeCallbacksAndMessages(currentView);
                    currentView = null;
                    return true;
            }
            return false;
        }
    }
}
