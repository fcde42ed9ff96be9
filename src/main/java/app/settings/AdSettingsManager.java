/*
 * Answers ad settings from two layers. A value stored in the private "ad_settings" preferences
 * wins; otherwise the value comes from the shipped JSON; otherwise the JSON type's empty default
 * is used. The JSON is parsed once and cached in the singleton, while the preferences are reopened
 * on every call, so any Context works. Calling load first parses early and sets initialized.
 */
package app.settings;

import amharic.keyboard.english.typing.R;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The ad switches, counters, native layout type and button colour. Defaults ship in
 * res/raw/ad_settings.json; counters and changed values are kept in SharedPreferences.
 */
public class AdSettingsManager {

    /** Set once Pre_Splaish_ACT has loaded the settings. */
    public static boolean initialized;
    // Flags the screens set.
    public static boolean isAppVisible, isForeground, typingActive, suppressInterstitial;

    /**
     * Created lazily by getInstance, then shared by every caller in the process.
     */
    private static AdSettingsManager instance;
    private JSONObject defaults;

    public static AdSettingsManager getInstance() {
        if (instance == null) {
            instance = new AdSettingsManager();
        }
        return instance;
    }

    /** Loads the shipped defaults; Pre_Splaish_ACT calls this before any ad is requested. */
    public static void load(Context context) {
        getInstance().defaults(context);
        initialized = true;
    }

    /**
     * Reads the whole resource as one token, since the \A delimiter matches only at input start,
     * and caches it. If reading or parsing throws, an empty object is cached instead, so every
     * later lookup falls back to false, 0 or null without retrying.
     */
    private JSONObject defaults(Context context) {
        if (defaults == null) {
            try (InputStream in = context.getResources().openRawResource(R.raw.ad_settings)) {
                defaults = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                defaults = new JSONObject();
            }
        }
        return defaults;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, Context context) {
        // A boolean stored in preferences under the key wins over the JSON. A key in neither layer
        // gives false.
        return prefs(context).getBoolean(key, defaults(context).optBoolean(key));
    }

    public boolean isEnabled(String key, Context context) {
        return getBoolean(key, context);
    }

    public boolean isAdEnabled(String key, Context context) {
        return getBoolean(key, context);
    }

    /**
     * With the JSON giving 3 and nothing stored, this returns 3. After putInt(key, 4) it returns
     * 4. A key in neither layer gives 0.
     */
    public int getInt(String key, Context context) {
        return prefs(context).getInt(key, defaults(context).optInt(key));
    }

    public void putInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public int getAdCounter(String key, Context context) {
        return getInt(key, context);
    }

    public int getClickCount(String key, Context context) {
        return getInt(key, context);
    }

    public void setClickCount(String key, int value, Context context) {
        putInt(key, value, context);
    }

    public int getLayoutType(String key, Context context) {
        return getInt(key, context);
    }

    public String getButtonColor(String key, Context context) {
        // Null when the key is in neither layer.
        return prefs(context).getString(key, defaults(context).optString(key, null));
    }
}
