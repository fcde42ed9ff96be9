/*
 * Builds a PopupWindow whose content is a vertical layout: a tab row above a FrameLayout that
 * stacks one EmojiGrid per category of the Google emoji provider, with one grid visible at a time.
 * Category tabs switch the visible grid, the backspace key forwards to its listener, and the last
 * key dismisses the popup. After setSizeForSoftKeyboard, every global layout of the root view
 * resizes the popup to the root's size and reports open or close changes to the keyboard listener.
 * showAtBottom anchors the popup to the bottom of that root.
 */
package y9;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import amharic.keyboard.english.typing.R;

/**
 * Emoji panel shown over the keyboard area: a row with one tab per category of the keyboard's
 * emoji set, a backspace key and a key back to the letters, above the grid of the chosen category.
 */
public class EmojiPopup extends PopupWindow {
    public interface OnEmojiBackspaceClickListener {
        void onEmojiBackspaceClick(View v);
    }

    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyboardHeight);

        void onKeyboardClose();
    }

    private final View rootView;
    /**
     * Package-private so that EmojiGrid can read it when a cell is tapped.
     */
    EmojiGrid.OnEmojiClickedListener onEmojiClickedListener;
    private OnEmojiBackspaceClickListener onEmojiBackspaceClickListener;
    private OnSoftKeyboardOpenCloseListener onSoftKeyboardOpenCloseListener;
    /**
     * Whether the last layout saw a positive root height. It starts false, so the first positive
     * layout reports an open.
     */
    private boolean keyboardOpen;
    /**
     * Kept in a field so the same instance can be removed later. A fresh method reference would
     * not match the registered one.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onRootLayout;

    public EmojiPopup(View rootView, Context context, int theme) {
        super(context);
        this.rootView = rootView;
        LinearLayout tabs = new LinearLayout(context);
        FrameLayout pages = new FrameLayout(context);
        for (EmojiCategory category : new GoogleEmojiProvider().getCategories()) {
            EmojiGrid grid = new EmojiGrid(context, category, this);
            // The child count is 0 only for the first category, so the first grid starts visible
            // and every later grid starts GONE.
            grid.setVisibility(pages.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            pages.addView(grid);
            TextView tab = new TextView(context);
            tab.setText(category.getEmojis()[0].getUnicode());
            tab.setTextSize(20);
            tab.setGravity(Gravity.CENTER);
            // The lambda captures this iteration's grid: showing it hides every other page.
            tab.setOnClickListener(v -> {
                for (int i = 0; i < pages.getChildCount(); i++) {
                    pages.getChildAt(i).setVisibility(pages.getChildAt(i) == grid ? View.VISIBLE : View.GONE);
                }
            });
            // Zero width with weight 1 makes the category tabs share the space left by the two
            // trailing keys equally.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        ImageButton backspace = new ImageButton(context);
        backspace.setImageResource(R.drawable.emoji_backspace);
        backspace.setContentDescription(context.getString(R.string.emoji_backspace));
        // The listener is read at click time, so it can be set after construction.
        backspace.setOnClickListener(v -> onEmojiBackspaceClickListener.onEmojiBackspaceClick(v));
        tabs.addView(backspace);
        TextView keys = new TextView(context);
        keys.setText(R.string.emoji_back_to_keys);
        keys.setGravity(Gravity.CENTER);
        keys.setOnClickListener(v -> dismiss());
        tabs.addView(keys, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(context.getColor(R.color.emoji_background));
        content.addView(tabs);
        // Zero height with weight 1 lets the grids fill whatever height the tab row leaves.
        content.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
    }

    /** From now on the popup takes the root view's size, and the open/close listener hears it. */
    public void setSizeForSoftKeyboard() {
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        // Removing first keeps repeated calls from registering the listener twice.
        observer.removeOnGlobalLayoutListener(layoutListener);
        observer.addOnGlobalLayoutListener(layoutListener);
    }

    private void onRootLayout() {
        int height = rootView.getHeight();
        // A zero height skips resizing, so the popup keeps its last size.
        if (height > 0) {
            setSize(rootView.getWidth(), height);
            // setWidth and setHeight only take effect on the next show. update applies the new
            // size to a popup that is already showing.
            if (isShowing()) update(rootView.getWidth(), height);
        }
        // Only a change of state is reported. For heights 0, 300, 320, 0: the first layout says
        // nothing, the second calls onKeyboardOpen(300), the third only resizes, and the fourth
        // calls onKeyboardClose.
        if (onSoftKeyboardOpenCloseListener != null && keyboardOpen != height > 0) {
            if (height > 0) onSoftKeyboardOpenCloseListener.onKeyboardOpen(height);
            else onSoftKeyboardOpenCloseListener.onKeyboardClose();
        }
        // Updated even when no listener is set, so a listener added later hears only later
        // changes.
        keyboardOpen = height > 0;
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void showAtBottom() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void setOnEmojiClickedListener(EmojiGrid.OnEmojiClickedListener listener) {
        onEmojiClickedListener = listener;
    }

    public void setOnEmojiBackspaceClickListener(OnEmojiBackspaceClickListener listener) {
        onEmojiBackspaceClickListener = listener;
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        onSoftKeyboardOpenCloseListener = listener;
    }
}
