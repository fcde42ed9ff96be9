/*
 * Lets the user pick the themes for the pressed and unpressed key previews and shows both.
 * onCreateView loads the stored indices from a private preference store, builds the theme list and
 * drawables, draws the previews and wires each preview row to a ThemePickerDialog; a pick is
 * stored and announced with a refreshBroadCast intent whose outSide extra is "false". The same
 * intent with outSide "true" makes the receiver re-read both stored indices and redraw the
 * previews, so changes made elsewhere show here. onResume and onDestroyView register and drop that
 * receiver, so onCreateView must have run first.
 */
package app.theme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import amharic.keyboard.english.typing.R;
import app.binding.GradientFragmentBinding;
import themes.ThemeDrawableProvider;
import themes.ThemeEntry;
import picker.ThemePickerDialog;
import storage.PreferenceStore;
import storage.ThemeDefaults;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import analytics.Analytics;

import java.util.List;
import java.util.Locale;

public class ThemeSettingsFragment extends Fragment {

    /**
     * Static, so every instance shares them; each onCreateView replaces both. Stored theme indices
     * are positions in this list, and List.get throws IndexOutOfBoundsException for an index
     * outside it.
     */
    public static List<ThemeEntry> themes;
    public static ThemeDrawableProvider drawableProvider;
    /**
     * Indices into themes for the pressed-key and unpressed-key previews, changed by the picker
     * dialogs.
     */
    public int selectedTheme;
    public int unselectedTheme;
    /**
     * Read by onCreateView to choose which drawable method draws the previews.
     */
    public int savedSelectedTheme;
    public int savedUnselectedTheme;
    SharedPreferences defaultPreferences;
    boolean isAmharic;
    BroadcastReceiver refreshReceiver;
    BroadcastReceiver finishReceiver;
    /**
     * Host activity; the dialogs broadcast, and the receiver redraws, only when it is non-null.
     * Nothing in this class assigns it except setActivity.
     */
    AppCompatActivity activity;
    GradientFragmentBinding binding;
    boolean refreshPending = true;
    /**
     * Created in onCreateView, so the dialog callbacks and the receiver rely on the view having
     * been created.
     */
    private PreferenceStore preferences;

    @Override
    public void onResume() {
        super.onResume();
        // A registration left from an earlier resume is dropped first, so one stays per view.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(refreshReceiver, new IntentFilter("refreshBroadCast"));
    }

    /**
     * Drops the receiver together with the view, so a later broadcast no longer redraws this
     * binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshReceiver);
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens a picker starting at the current pressed-key theme. A pick sends the intent with
     * outSide "false", so this fragment's own receiver ignores it while the list fragments reload
     * their check marks.
     */
    public void showSelectedThemeDialog() {
        final ThemePickerDialog themePickerDialog = new ThemePickerDialog(requireContext(), selectedTheme);
        themePickerDialog.setListener(new ThemePickerDialog.ThemePickerListener() {
            @Override
            public void onThemeSelected(int theme) {
                if (activity != null) {
                    refreshPending = true;
                    Intent intent = new Intent("refreshBroadCast");
                    intent.putExtra("outSide", "false");
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }
                selectedTheme = theme;
                // Picked themes are drawn with getBackgroundDrawable, never createCustomDrawable,
                // whatever the index.
                binding.pressedKeyPreview.setBackgroundDrawable(drawableProvider.getBackgroundDrawable(themes.get(selectedTheme)));
                preferences.putInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:selected_theme", selectedTheme);
            }

            @Override
            public void onReset() {
                selectedTheme = preferences.getInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:selected_theme",
                        ThemeDefaults.DEFAULT_SELECTED_THEME);
                savedSelectedTheme = selectedTheme;
                savedUnselectedTheme = unselectedTheme = preferences.getInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:unselected_theme",
                        ThemeDefaults.DEFAULT_UNSELECTED_THEME);
                refreshPending = true;
                selectedTheme = ThemeDefaults.DEFAULT_SELECTED_THEME;
                binding.pressedKeyPreview.setBackgroundDrawable(drawableProvider.getBackgroundDrawable(themes.get(selectedTheme)));
                preferences.putInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:selected_theme", selectedTheme);
            }
        });
        themePickerDialog.show();
    }

    /**
     * Mirror of showSelectedThemeDialog for the unpressed-key theme, drawn on unpressedKeyPreview
     * and stored under its own key.
     */
    public void showUnselectedThemeDialog() {
        ThemePickerDialog themePickerDialog = new ThemePickerDialog(requireContext(), unselectedTheme);
        themePickerDialog.setListener(new ThemePickerDialog.ThemePickerListener() {
            @Override
            public void onThemeSelected(int theme) {
                if (activity != null) {
                    refreshPending = true;
                    Intent intent = new Intent("refreshBroadCast");
                    intent.putExtra("outSide", "false");
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }
                unselectedTheme = theme;
                binding.unpressedKeyPreview.setBackground(drawableProvider.getBackgroundDrawable(themes.get(unselectedTheme)));

                preferences.putInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:unselected_theme", unselectedTheme);
            }

            @Override
            public void onReset() {
                refreshPending = true;
                // unselectedTheme takes the default, which is shown and written back; the stored
                // pressed-key theme is reloaded beside it.
                savedUnselectedTheme = unselectedTheme = ThemeDefaults.DEFAULT_UNSELECTED_THEME;
                selectedTheme = preferences.getInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:selected_theme",
                        ThemeDefaults.DEFAULT_SELECTED_THEME);
                savedSelectedTheme = selectedTheme;
                binding.unpressedKeyPreview.setBackground(drawableProvider.getBackgroundDrawable(themes.get(unselectedTheme)));

                preferences.putInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:unselected_theme", unselectedTheme);
            }
        });
        themePickerDialog.show();
    }


    /**
     * Changes the locale in this fragment's Resources configuration, so later string lookups
     * through them use langCode. The Locale takes the code as given, here "am" or "en" from
     * onCreateView.
     */
    public void setLanguage(String langCode) {
        Locale locale;
        locale = new Locale(langCode);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = GradientFragmentBinding.inflate(getLayoutInflater());


        // Theme indices live in a private named preference file wrapped by PreferenceStore, while
        // the language flag comes from the default shared preferences.
        preferences = new PreferenceStore(requireActivity().getSharedPreferences("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:storage_preference", Context.MODE_PRIVATE));
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        isAmharic = defaultPreferences.getBoolean(getResources().getString(R.string.language_en), false);
        // The boolean stored under the R.string.language_en key gives "am" when true and "en" when
        // false or missing; the same value is also read into isAmharic.
        setLanguage(defaultPreferences.getBoolean(getResources().getString(R.string.language_en), false) ? "am" : "en");


        // The saved* fields keep the stored values as last loaded, while selectedTheme and
        // unselectedTheme follow later picks.
        savedSelectedTheme = selectedTheme = preferences.getInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:selected_theme", ThemeDefaults.DEFAULT_SELECTED_THEME);
        savedUnselectedTheme = unselectedTheme = preferences.getInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:unselected_theme", ThemeDefaults.DEFAULT_UNSELECTED_THEME);
        // Replacing the static provider and list here means the dialog callbacks and the receiver,
        // which read them later, use the ones built by the newest view.
        drawableProvider = new ThemeDrawableProvider();
        themes = drawableProvider.getThemes();


        // Only intents with outSide "true" change anything; the "false" ones sent by this
        // fragment's own dialogs fall through. The view changes are posted to the host activity's
        // UI thread and are skipped when no activity was set.
        refreshReceiver = new BroadcastReceiver() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("refreshBroadCast")) {
                    final String outSide = intent.getStringExtra("outSide");

                    final Activity activity = ThemeSettingsFragment.this.activity;
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (outSide.equals("true")) {
                                    // Both stored themes are re-read, and the previews are drawn
                                    // from them with createCustomDrawable.
                                    savedSelectedTheme = selectedTheme = preferences.getInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:selected_theme",
                                            ThemeDefaults.DEFAULT_SELECTED_THEME);
                                    savedUnselectedTheme = unselectedTheme = preferences.getInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:unselected_theme",
                                            ThemeDefaults.DEFAULT_UNSELECTED_THEME);

                                    // Here both previews use createCustomDrawable, without the 59
                                    // test that onCreateView applies.
                                    binding.pressedKeyPreview.setBackgroundDrawable(drawableProvider.createCustomDrawable(themes.get(selectedTheme)));
                                    binding.unpressedKeyPreview.setBackgroundDrawable(drawableProvider.createCustomDrawable(themes.get(unselectedTheme)));
                                }
                            }
                        });
                    }


                }
            }
        };


        // The custom drawables are used only when both saved indices are 59 or more. If only one
        // is, both previews use getBackgroundDrawable.
        if (savedUnselectedTheme >= 59 && savedSelectedTheme >= 59) {
            Log.d("TAG", "run_broadCast_gradient previewPressedKeddddyBG: yess=> " + savedSelectedTheme + "   " + selectedTheme);

            binding.pressedKeyPreview.setBackgroundDrawable(drawableProvider.createCustomDrawable(themes.get(savedSelectedTheme)));

            binding.unpressedKeyPreview.setBackgroundDrawable(drawableProvider.createCustomDrawable(themes.get(savedUnselectedTheme)));
        } else {
            binding.pressedKeyPreview.setBackgroundDrawable(drawableProvider.getBackgroundDrawable(themes.get(savedSelectedTheme)));

            binding.unpressedKeyPreview.setBackgroundDrawable(drawableProvider.getBackgroundDrawable(themes.get(savedUnselectedTheme)));
        }

        // Each row's click logs an analytics event through requireContext() and then opens its
        // picker, which uses the preferences and themes set up earlier in this onCreateView.
        binding.unpressedStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent(requireContext(), "gradient_select_key_un_pressed");
                ThemeSettingsFragment.this.showUnselectedThemeDialog();
            }
        });
        binding.pressedStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent(requireContext(), "gradient_select_key_pressed");

                ThemeSettingsFragment.this.showSelectedThemeDialog();
            }
        });

        // Finishes whatever requireActivity() returns for any intent it receives, because the action is not
        // checked.
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                requireActivity().finish();
            }
        };
        return binding.getRoot();
    }


}
