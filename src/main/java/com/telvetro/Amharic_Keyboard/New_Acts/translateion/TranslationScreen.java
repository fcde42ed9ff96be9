/*
 * Lets the user pick a source and target language, type text and fetch its translation from a web
 * service. The chosen codes and names live in fields that the picker dialog, the swap button, the
 * request URL and the speech button all share. The adapter reports a pick through the
 * LanguageListener calls, which update one side and close the open dialog. The network call runs
 * on a worker thread and posts its answer back to the UI thread.
 */
package com.telvetro.Amharic_Keyboard.New_Acts.translateion;

import amharic.keyboard.english.typing.R;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Scanner;

import app.ads.NativeAdPresenter;
import app.binding.TranslationScreenBinding;
import app.settings.AdSettingsManager;
import listener.LanguageListener;

/**
 * Translates the typed text through the web service named by R.string.translation_server_url
 * (GET translate?from=..&to=..&q=.. answers the translated text). Defaults to English -> Amharic.
 */
public class TranslationScreen extends AppCompatActivity implements LanguageListener {
    TranslationScreenBinding binding;
    ArrayList<Language> languages = new ArrayList<>();
    /**
     * The current pair. The codes go into the request URL and the speech locale; the names go into
     * the two labels.
     */
    String fromCode = "en", toCode = "am", fromName, toName;
    /**
     * The picker last shown, kept so that a selection can dismiss it.
     */
    AlertDialog dialog;
    TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TranslationScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        LinearLayout adLayout = findViewById(R.id.adLayout);
        FrameLayout frameLayout = findViewById(R.id.nativeAd);
        LinearLayout viewGroup = findViewById(R.id.include);
        // The native ad loads only when the ads-free preference is unset and the
        // native_ad_translation_screen switch is on. Otherwise the whole ad area is hidden.
        if (!prefs.getBoolean(getResources().getString(R.string.ads_free_version_pref), false)
                && AdSettingsManager.getInstance().isAdEnabled("native_ad_translation_screen", this)) {
            new NativeAdPresenter(this).loadAd(frameLayout, viewGroup, false);
        } else {
            adLayout.setVisibility(View.GONE);
        }

        fromName = getString(R.string.translation_english);
        toName = getString(R.string.translation_amharic);
        // The picker offers just these two entries, each pairing a label with the code the service
        // expects.
        languages.add(new Language(fromName, "en"));
        languages.add(new Language(toName, "am"));
        binding.txtFrom.setText(fromName);
        binding.txtTo.setText(toName);
        // The status passed on initialisation is ignored; speech is only used when the speak
        // button is tapped.
        textToSpeech = new TextToSpeech(this, status -> { });

        binding.backButton.setOnClickListener(v -> finish());
        binding.englishTranslationButton.setOnClickListener(v -> showLanguages(fromName, false));
        // The flag tells the adapter which side is being picked: false from the source button,
        // true from the target button. The name marks the current choice.
        binding.amharicTranslationButton.setOnClickListener(v -> showLanguages(toName, true));
        binding.appCompatImageView7.setOnClickListener(v -> {
            // Saves the source before overwriting it, so the two sides swap. Example: en/English
            // to am/Amharic becomes am/Amharic to en/English.
            String code = fromCode, name = fromName;
            onLanguageSelected(toCode, toName);
            onLanguageChanged(code, name);
        });
        binding.translationButton.setOnClickListener(v -> translate());
        binding.newTextCopy.setOnClickListener(v -> copy(binding.translateText.getText()));
        binding.newTranslateTextCopy.setOnClickListener(v -> copy(binding.translateTo.getText()));
        binding.textDelete.setOnClickListener(v -> {
            binding.translateText.setText("");
            binding.translateTo.setText("");
        });
        binding.textSpeech.setOnClickListener(v -> {
            // Reads the translated text aloud in the target language. QUEUE_FLUSH drops anything
            // still being spoken.
            textToSpeech.setLanguage(new Locale(toCode));
            textToSpeech.speak(binding.translateTo.getText(), TextToSpeech.QUEUE_FLUSH, null, "translation");
        });
    }

    private void showLanguages(String selectedName, boolean target) {
        // A new dialog each time, holding a RecyclerView of the languages.
        dialog = new AlertDialog.Builder(this).create();
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new LanguageAdapter(this, languages, selectedName, this, target, dialog));
        dialog.setView(list);
        dialog.show();
    }

    /**
     * Sets the source side and closes the picker if one has been shown; onLanguageChanged below
     * does the same for the target side.
     */
    @Override
    public void onLanguageSelected(String code, String name) {
        fromCode = code;
        fromName = name;
        binding.txtFrom.setText(name);
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onLanguageChanged(String code, String name) {
        toCode = code;
        toName = name;
        binding.txtTo.setText(name);
        if (dialog != null) dialog.dismiss();
    }

    private void copy(CharSequence text) {
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(this, R.string.translation_copied, Toast.LENGTH_SHORT).show();
    }

    private void translate() {
        String text = binding.translateText.getText().toString().trim();
        // Text that is empty after trimming sends no request.
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.translation_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the typed text is URL-encoded; the codes go in as they are. Example: en to am with
        // "good day" requests translate?from=en&to=am&q=good+day.
        String address = getString(R.string.translation_server_url) + "translate?from=" + fromCode + "&to=" + toCode + "&q=";
        // The request runs off the main thread; the answer (null on failure) is posted back.
        new Thread(() -> {
            String result = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address + URLEncoder.encode(text, "UTF-8")).openConnection();
                // Any status other than 200, or an IOException, leaves result null. The \A
                // delimiter reads the whole body as one string.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                    result = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                connection.disconnect();
            } catch (IOException ignored) {
            }
            // A final copy, because result is reassigned and a lambda can only capture effectively
            // final locals.
            String answer = result;
            // Views may only be touched on the main thread.
            runOnUiThread(() -> {
                if (answer == null)
                    Toast.makeText(this, R.string.translation_failed, Toast.LENGTH_SHORT).show();
                else
                    binding.translateTo.setText(answer);
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine bound in onCreate.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
