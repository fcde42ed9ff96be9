package listener;

/**
 * Told which language a row of LanguageAdapter picked: onLanguageSelected for the source language,
 * onLanguageChanged for the target language.
 */
public interface LanguageListener {
    void onLanguageSelected(String code, String name);

    void onLanguageChanged(String code, String name);
}
