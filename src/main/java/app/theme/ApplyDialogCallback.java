/*
 * Finishes applying a previewed theme once an interstitial ad has run, for the case where the
 * done-button animation chose to show one. The dismissed and failed outcomes both run the same
 * steps as the no-ad route in PreviewAnimationListener. Those steps clear the preview flag, give
 * click feedback and write the theme index under both stored keys. They then open SuccessfulScreen
 * with the grid position and index, close the dialog and re-enable the done button. Everything it
 * uses is reached through the PreviewAnimationListener passed in and that listener's
 * PreviewClickListener.
 */
package app.theme;

import android.content.Intent;

import com.telvetro.Amharic_Keyboard.New_Acts.theme.SuccessfulScreen;
import com.telvetro.Amharic_Keyboard.New_Acts.theme.ThemesScreen;

import app.ads.InterstitialAdManager;
import analytics.Analytics;
import util.ClickFeedback;

class ApplyDialogCallback implements app.ads.InterstitialCallback {
    final PreviewAnimationListener previewAnimationListener;

    ApplyDialogCallback(PreviewAnimationListener listener) {
        previewAnimationListener = listener;
    }

    @Override
    public void onAdShown() {
        // Only logs when the ad appears; applying waits until onAdDismissed.
        Analytics.logEvent(previewAnimationListener.previewClickListener.adapter.context, "them_dialogApplay_btn");
    }

    @Override
    public void onAdDismissed() {
        // Only the dismissed route resets the ad manager's clicked state; onAdFailed skips this
        // step.
        InterstitialAdManager.getInstance().clearAdClicked();
        ThemesScreen.isPreviewOpen = false;
        ClickFeedback.perform(previewAnimationListener.view);
        // Both keys get the same index. ThemeAdapter reads the unselected_theme key to place the
        // check mark, so a later reloadSelection marks the newly applied theme.
        previewAnimationListener.previewClickListener.adapter.preferenceHelper.putInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:unselected_theme", previewAnimationListener.previewClickListener.prefIndex);
        previewAnimationListener.previewClickListener.adapter.preferenceHelper.putInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:selected_theme", previewAnimationListener.previewClickListener.prefIndex);
        previewAnimationListener.previewClickListener.activity.startActivity(new Intent(previewAnimationListener.previewClickListener.activity, SuccessfulScreen.class).putExtra("template", previewAnimationListener.previewClickListener.position).putExtra("position", previewAnimationListener.previewClickListener.prefIndex));
        previewAnimationListener.previewClickListener.dialog.dismiss();
        previewAnimationListener.previewClickListener.doneButton.setClickable(true);
    }

    @Override
    public void onAdFailed() {
        // The theme is still applied when the ad cannot be shown, so a failed ad never blocks the
        // user's choice.
        ThemesScreen.isPreviewOpen = false;
        ClickFeedback.perform(previewAnimationListener.view);
        previewAnimationListener.previewClickListener.adapter.preferenceHelper.putInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:unselected_theme", previewAnimationListener.previewClickListener.prefIndex);
        previewAnimationListener.previewClickListener.adapter.preferenceHelper.putInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:selected_theme", previewAnimationListener.previewClickListener.prefIndex);
        previewAnimationListener.previewClickListener.activity.startActivity(new Intent(previewAnimationListener.previewClickListener.activity, SuccessfulScreen.class).putExtra("template", previewAnimationListener.previewClickListener.position).putExtra("position", previewAnimationListener.previewClickListener.prefIndex));
        previewAnimationListener.previewClickListener.dialog.dismiss();
        previewAnimationListener.previewClickListener.doneButton.setClickable(true);
    }
}
