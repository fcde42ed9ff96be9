/*
 * Runs when the preview dialog's done-button animation ends and applies the chosen theme by one of
 * three routes. It first points the adapter's selectedPosition at the chosen item and sends a
 * local "refreshBroadCast" broadcast with outSide set to "true". If the ad-free preference is set,
 * or the "interstial_ad_apply_btn" ad setting is off, it applies the theme at once. Otherwise it
 * shows an interstitial and leaves the apply steps to ApplyDialogCallback. Applying means storing
 * the index under both theme keys, starting SuccessfulScreen, closing the dialog and making the
 * done button clickable again.
 */
package app.theme;

import amharic.keyboard.english.typing.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.telvetro.Amharic_Keyboard.New_Acts.theme.SuccessfulScreen;
import com.telvetro.Amharic_Keyboard.New_Acts.theme.ThemesScreen;

import app.ads.InterstitialAdManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.settings.AdSettingsManager;
import util.ClickFeedback;

class PreviewAnimationListener implements Animation.AnimationListener {
    final PreviewClickListener previewClickListener;
    final View view;

    PreviewAnimationListener(PreviewClickListener listener, View v) {
        previewClickListener = listener;
        view = v;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onAnimationStart(Animation animation) {
        // Stops repeat taps on the done button during the animation; each apply route makes it
        // clickable again.
        previewClickListener.doneButton.setClickable(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onAnimationEnd(Animation animation) {
        previewClickListener.adapter.notifyDataSetChanged();
        // selectedPosition takes the grid position, not the offset index, so the check mark moves
        // to the tapped item when the rows are rebound.
        previewClickListener.adapter.selectedPosition = previewClickListener.position;
        Intent intent = new Intent("refreshBroadCast");
        intent.putExtra("outSide", "true");
        LocalBroadcastManager.getInstance(previewClickListener.activity).sendBroadcast(intent);
        previewClickListener.adapter.notifyItemChanged(previewClickListener.adapter.selectedPosition);
        // Ad-free users skip the ad setting check entirely and apply the theme straight away.
        if (previewClickListener.adapter.sharedPreferences.getBoolean(previewClickListener.activity.getResources().getString(R.string.ads_free_version_pref), false)) {
            ThemesScreen.isPreviewOpen = false;
            ClickFeedback.perform(view);
            Log.d("TAG", "run_broadCast_gradient previewPressedKeddddyBG: yess=> " + previewClickListener.prefIndex + "   ");
            previewClickListener.adapter.preferenceHelper.putInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:unselected_theme", previewClickListener.prefIndex);
            previewClickListener.adapter.preferenceHelper.putInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:selected_theme", previewClickListener.prefIndex);
            previewClickListener.activity.startActivity(new Intent(previewClickListener.activity, SuccessfulScreen.class).putExtra("template", previewClickListener.position).putExtra("position", previewClickListener.prefIndex));
            previewClickListener.dialog.dismiss();
            previewClickListener.doneButton.setClickable(true);
            return;
        }
        if (AdSettingsManager.getInstance().isEnabled("interstial_ad_apply_btn", previewClickListener.activity)) {
            // Returns without applying. ApplyDialogCallback runs the apply steps when the ad is
            // dismissed or fails, so the dialog stays open until then.
            InterstitialAdManager.getInstance().show(previewClickListener.activity, new ApplyDialogCallback(this));
            return;
        }
        // This placement's ad is turned off, so the theme is applied directly, with the same steps
        // as the ad-free branch.
        ThemesScreen.isPreviewOpen = false;
        ClickFeedback.perform(view);
        previewClickListener.adapter.preferenceHelper.putInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:unselected_theme", previewClickListener.prefIndex);
        previewClickListener.adapter.preferenceHelper.putInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:selected_theme", previewClickListener.prefIndex);
        previewClickListener.activity.startActivity(new Intent(previewClickListener.activity, SuccessfulScreen.class).putExtra("template", previewClickListener.position).putExtra("position", previewClickListener.prefIndex));
        previewClickListener.dialog.dismiss();
        previewClickListener.doneButton.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
