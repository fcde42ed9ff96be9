package util;

import amharic.keyboard.english.typing.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.view.View;

/**
 * Tap feedback for buttons (click sound and a short vibration) and the privacy page link.
 */
public class ClickFeedback {

    public static void perform(View view) {
        view.playSoundEffect(SoundEffectConstants.CLICK);
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    public static void play(View view) {
        perform(view);
    }

    public static void playClick(View view) {
        perform(view);
    }

    /**
     * Opens the privacy policy page (its address is the privacy_policy_url string) in a browser.
     */
    public static void openPrivacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url))));
    }

    public static void openTerms(Context context) {
        openPrivacyPolicy(context);
    }
}
