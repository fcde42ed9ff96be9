/*
 * Connects the rating dialog's done-button animation to Exit_Act_MD: the button is disabled while
 * the animation runs and enabled again at its end, and the activity's current ratingStars is then
 * handled with the same dialog.
 */
package com.telvetro.Amharic_Keyboard.New_Acts;

import android.view.animation.Animation;

class RateAnimationEndListener implements Animation.AnimationListener {
    final RateButtonClickListener listener;

    public RateAnimationEndListener(RateButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.listener.doneButton.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.listener.doneButton.setClickable(true);
        this.listener.activity.onRatingDialogResult(this.listener.activity.ratingStars, this.listener.dialog);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
