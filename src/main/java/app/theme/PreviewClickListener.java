/*
 * Holds everything the preview dialog's done button needs to apply a theme. On a tap it attaches a
 * new PreviewAnimationListener to the dialog's animation and plays it on that button.
 * PreviewAnimationListener and ApplyDialogCallback read these fields later. prefIndex is the
 * offset theme index and position is the grid position.
 */
package app.theme;

import android.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

class PreviewClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final Animation animation;
    final ThemeAdapter adapter;
    final TextView doneButton;
    final int position;
    final AppCompatActivity activity;
    final int prefIndex;

    PreviewClickListener(ThemeAdapter adapter, Animation anim, TextView button, int position, AppCompatActivity act, int pref, AlertDialog dialog) {
        this.adapter = adapter;
        animation = anim;
        doneButton = button;
        this.position = position;
        activity = act;
        prefIndex = pref;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        animation.setAnimationListener(new PreviewAnimationListener(this, view));
        doneButton.startAnimation(animation);
    }
}
