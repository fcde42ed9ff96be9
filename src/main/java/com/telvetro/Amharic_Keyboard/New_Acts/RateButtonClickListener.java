/*
 * Holds the parts of one rating dialog, and on a tap of its done button attaches a new
 * RateAnimationEndListener and starts the animation, so the rating is handled only after the
 * animation ends.
 */
package com.telvetro.Amharic_Keyboard.New_Acts;

import android.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class RateButtonClickListener implements View.OnClickListener {
    final Exit_Act_MD activity;
    final Animation animation;
    final TextView doneButton;
    final AlertDialog dialog;

    public RateButtonClickListener(Exit_Act_MD activity, Animation animation, TextView doneButton, AlertDialog dialog) {
        this.activity = activity;
        this.animation = animation;
        this.doneButton = doneButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Set on each click, replacing any earlier listener on this Animation object.
        animation.setAnimationListener(new RateAnimationEndListener(this));
        doneButton.startAnimation(animation);
    }
}
