/*
 * Handles a tap on one theme grid item. If the item already shows its check mark, the tap only
 * shows a toast; otherwise it plays the press animation, whose listener then opens the preview.
 */
package app.theme;

import amharic.keyboard.english.typing.R;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import util.ClickFeedback;

class ApplyClickListener implements View.OnClickListener {
    final ThemeAdapter adapter;
    final ThemeAdapter.ThemeViewHolder holder;
    final int position;

    ApplyClickListener(ThemeAdapter adapter, ThemeAdapter.ThemeViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The visible check layout marks the applied theme, so tapping it again does nothing
        // except tell the user.
        if (holder.checkLayout.getVisibility() == View.VISIBLE) {
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.already_applied), Toast.LENGTH_SHORT).show();
            return;
        }
        ClickFeedback.perform(view);
        // A new animation is loaded on each tap and stored on the adapter, replacing any earlier
        // one.
        adapter.clickAnimation = AnimationUtils.loadAnimation(adapter.context, R.anim.in_side);
        adapter.clickAnimation.setAnimationListener(new ApplyAnimationListener(this));
        holder.itemView.startAnimation(adapter.clickAnimation);
    }
}
