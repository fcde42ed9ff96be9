/*
 * Ends the press animation on one grid item by turning its clicks back on and, unless a preview is
 * already open, opening the preview dialog through the adapter. It first sets the shared
 * ThemesScreen.isPreviewOpen flag and logs an event chosen by the adapter type. The click listener
 * passed in supplies the holder, adapter and position that this listener reads.
 */
package app.theme;

import android.annotation.SuppressLint;
import android.view.animation.Animation;

import com.telvetro.Amharic_Keyboard.New_Acts.theme.ThemesScreen;

import analytics.Analytics;

class ApplyAnimationListener implements Animation.AnimationListener {
    final ApplyClickListener clickListener;

    ApplyAnimationListener(ApplyClickListener listener) {
        clickListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onAnimationStart(Animation animation) {
        // Blocks repeat taps on the item while the animation runs; onAnimationEnd makes it
        // clickable again.
        clickListener.holder.itemView.setClickable(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onAnimationEnd(Animation animation) {
        clickListener.holder.itemView.setClickable(true);
        // The static flag stops a second dialog from opening on a quick double tap. The dialog's
        // cancel listener and each apply route clear it.
        if (!ThemesScreen.isPreviewOpen) {
            int theme;
            ThemesScreen.isPreviewOpen = true;
            if (clickListener.adapter.type == 0) {
                Analytics.logEvent(clickListener.adapter.context, "color_theme_select_color");
                // For example, image position 3 is stored as 62 and color position 3 as 72. The
                // adapter subtracts the same offsets when reading.
                theme = clickListener.position + 59;
            } else {
                Analytics.logEvent(clickListener.adapter.context, "image_theme_select_color");
                theme = clickListener.position + 69;
            }
            clickListener.adapter.showPreviewDialog(clickListener.adapter.activity, theme, clickListener.adapter.themes.get(clickListener.position).drawable, clickListener.position);

        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
