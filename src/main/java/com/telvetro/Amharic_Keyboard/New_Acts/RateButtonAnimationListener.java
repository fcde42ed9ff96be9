/*
 * Finishes the rate dialog's Done tap once its animation ends: it blocks taps while the animation
 * plays, asks for a rating when none is chosen, and otherwise passes the rating to
 * handleRateChoice.
 */
package com.telvetro.Amharic_Keyboard.New_Acts;

import amharic.keyboard.english.typing.R;

import android.view.animation.Animation;
import android.widget.Toast;

import com.telvetro.Amharic_Keyboard.New_Acts.MainActivityScreenMD.RateButtonClickListener;

class RateButtonAnimationListener implements Animation.AnimationListener {

    final RateButtonClickListener listener;

    RateButtonAnimationListener(RateButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.listener.doneButton.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A rating of 0 comes only from unchecking the first star; the toast asks for a choice and
        // the dialog stays open.
        if (this.listener.activity.selectedRating == 0) {
            Toast.makeText(this.listener.activity,
                    this.listener.activity.getResources().getString(R.string.please_rate_us),
                    Toast.LENGTH_SHORT).show();
        } else {
            this.listener.doneButton.setClickable(true);
            this.listener.activity.handleRateChoice(
                    this.listener.activity.selectedRating, this.listener.dialog);
        }
        // Clickability is restored on both paths.
        this.listener.doneButton.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
