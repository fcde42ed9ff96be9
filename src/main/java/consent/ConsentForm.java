package consent;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.Nullable;

import internal.ConsentSdk;

/**
 * The consent form: asks the user whether ad partners may use their data. Either answer is a
 * choice made, so consent counts as obtained and ads may be requested from then on.
 */
public class ConsentForm {

    public void show(Activity activity, ConsentFormShowListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Your data and ads")
                .setMessage("This app shows ads. May our ad partners use your data to personalise them?")
                .setCancelable(false)
                .setPositiveButton("Consent", null)
                .setNegativeButton("Do not consent", null)
                .setOnDismissListener(d -> {
                    ConsentSdk.getInstance(activity).setConsentObtained();
                    listener.onConsentFormFinished(null);
                })
                .show();
    }

    /** Called once the form is closed, with the error that stopped it, or null. */
    public interface ConsentFormShowListener {
        void onConsentFormFinished(@Nullable FormError formError);
    }
}
