package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the language of a context's resources; only resources looked up afterwards use it.
 */
public class LocaleHelper {

    public static void setLocale(String lang, Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = new Locale(lang);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
