package l9;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import g9.OnInputKeyListener;
import keyboard.layout.Key;
import keyboard.layout.KeyRow;
import keyboard.layout.KeyboardProvider;

/**
 * Key area: one row per KeyRow of the page set with setInputKeyboard, each key getWidthUnits()
 * wide within its row, showing its label or icon. A touch on a key becomes the listener call for
 * the key's action. After a text key whose page offers more than one form for it, the forms show
 * in a row above the keys; touching one replaces the text just typed with it. A key held down shows
 * the pressed-key background.
 */
public class InputKeyboardView extends LinearLayout {
    private static final int REPEAT_DELAY = 400;
    private static final int REPEAT_INTERVAL = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout formsRow;
    private final int rowHeight;
    private OnInputKeyListener listener;
    private KeyboardProvider keyboard;
    private Drawable pressedKey;

    /** Sends one more backspace while the backspace key is held. */
    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            listener.onBackspace();
            handler.postDelayed(this, REPEAT_INTERVAL);
        }
    };

    public InputKeyboardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        formsRow = new LinearLayout(context);
    }

    public void setOnInputKeyListener(OnInputKeyListener listener) {
        this.listener = listener;
    }

    /** What a key shows while it is held down, in place of its usual look. */
    public void setPressedKeyBackground(Drawable background) {
        pressedKey = background;
    }

    /** Shows the rows of this page in place of the current ones. */
    public void setInputKeyboard(KeyboardProvider keyboard) {
        this.keyboard = keyboard;
        handler.removeCallbacks(repeat);
        removeAllViews();
        showForms(null);
        addView(formsRow, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        for (KeyRow row : keyboard.getRows()) {
            LinearLayout line = new LinearLayout(getContext());
            for (Key key : row.getKeys()) {
                line.addView(keyView(key, key.getLabel()), keyParams(key.getWidthUnits()));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    private LayoutParams keyParams(float units) {
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, units);
        int m = rowHeight / 16;
        params.setMargins(m, m, m, m);
        return params;
    }

    /** A key of the page (tag = its Key) or, with key null, a form (tag = the form). */
    private View keyView(Key key, String label) {
        View v;
        if (label != null) {
            TextView text = new TextView(getContext());
            text.setText(label);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.WHITE);
            text.setTextSize(18);
            v = text;
        } else {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(key.getIconId());
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            v = icon;
        }
        v.setBackground(keyShape());
        v.setTag(key != null ? key : label);
        v.setOnTouchListener(this::onKeyTouch);
        return v;
    }

    private Drawable keyShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0x80000000);
        shape.setCornerRadius(rowHeight / 8f);
        return shape;
    }

    /** Backspace acts on touch down and repeats until release; every other key acts on release. */
    private boolean onKeyTouch(View v, MotionEvent event) {
        Object tag = v.getTag();
        int action = tag instanceof Key ? ((Key) tag).getAction() : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setBackground(pressedKey.getConstantState().newDrawable());
                if (action == 1) {
                    showForms(null);
                    listener.onBackspace();
                    handler.postDelayed(repeat, REPEAT_DELAY);
                }
                break;
            case MotionEvent.ACTION_UP:
                v.setBackground(keyShape());
                handler.removeCallbacks(repeat);
                if (tag instanceof Key) {
                    if (action != 1) onKey((Key) tag);
                } else {
                    showForms(null);
                    listener.onReplaceLastInput((String) tag);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                v.setBackground(keyShape());
                handler.removeCallbacks(repeat);
                break;
        }
        return true;
    }

    private void onKey(Key key) {
        showForms(null);
        switch (key.getAction()) {
            case 0:
                listener.onKeyText(key.getLabel());
                showForms(keyboard.getForms(key.getLabel()));
                break;
            case 2:
                listener.onSpace();
                break;
            case 3:
                listener.onEnterKey();
                break;
            case 4:
                listener.onShiftKey();
                break;
            case 5:
                listener.onThemeKey();
                break;
            case 6:
                listener.showPrimaryKeyboard();
                break;
            case 7:
                listener.onNumberKeyboard();
                break;
            case 8:
                listener.onSymbolKeyboard();
                break;
            case 9:
                listener.showSecondaryKeyboard();
                break;
        }
    }

    /** Shows these forms above the keys, or hides the row when there is at most one. */
    private void showForms(String[] forms) {
        formsRow.removeAllViews();
        boolean offer = forms != null && forms.length > 1;
        formsRow.setVisibility(offer ? VISIBLE : GONE);
        if (offer) {
            for (String form : forms) {
                formsRow.addView(keyView(null, form), keyParams(1f));
            }
        }
    }
}
