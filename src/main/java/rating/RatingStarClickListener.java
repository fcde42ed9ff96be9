/*
 * Holds an Exit_Act_MD and its five rating switches so that one click handler can forward them,
 * along with the clicked view, to the activity's static handleFirstStarClick. It keeps no other
 * state.
 */
package rating;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.telvetro.Amharic_Keyboard.New_Acts.Exit_Act_MD;

/**
 * First star of Exit_Act_MD's rating dialog: hands the five switches, the tapped one first, to
 * Exit_Act_MD.handleFirstStarClick.
 */
public class RatingStarClickListener implements View.OnClickListener {
    private final Exit_Act_MD activity;
    private final SwitchCompat star1, star2, star3, star4, star5;

    public RatingStarClickListener(Exit_Act_MD activity, SwitchCompat star1, SwitchCompat star2,
                                   SwitchCompat star3, SwitchCompat star4, SwitchCompat star5) {
        this.activity = activity;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View view) {
        // The handler is static, so the activity is passed in explicitly. The switches go in the
        // constructor's order.
        Exit_Act_MD.handleFirstStarClick(activity, star1, star2, star3, star4, star5, view);
    }
}
