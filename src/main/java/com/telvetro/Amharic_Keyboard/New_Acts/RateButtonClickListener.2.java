package com.telvetro.Amharic_Keyboard.New_Acts;

import android.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * The same Animation object is reused, so its listener is replaced on each click and fires once
 * per run.
 */
class RateButtonClickListener implements View.OnClickListener {

    final MainActivityScreenMD activity;
    final Animation animation;
    final TextView doneButton;
    final AlertDialog dialog;

    RateButtonClickListener(MainActivityScreenMD activity, Animation animation,
                            TextView doneButton, AlertDialog dialog) {
        this.activity = activity;
        this.animation = animation;
        this.doneButton = doneButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        animation.setAnimationListener(new RateButtonAnimationListener(this));
        doneButton.startAnimation(animation);
    }
}
