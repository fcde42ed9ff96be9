package g9;

/**
 * Receives the actions of the keys of InputKeyboardView.
 */
public interface OnInputKeyListener {

    void onKeyText(String s);

    /** Replaces the text the previous key committed with one of its forms. */
    void onReplaceLastInput(String s);

    void onBackspace();

    void onSpace();

    void onEnterKey();

    void onShiftKey();

    void onThemeKey();

    void showPrimaryKeyboard();

    void showSecondaryKeyboard();

    void onNumberKeyboard();

    void onSymbolKeyboard();
}
