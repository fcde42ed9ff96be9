/*
 * Base fragment for the theme lists, supplying the two fixed sets of theme tiles that its
 * subclasses show. Each factory makes new ThemeItem objects on every call, and the subclasses call
 * it from onCreateView with requireContext().
 */
package app.theme;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import amharic.keyboard.english.typing.R;

import java.util.ArrayList;

public class ThemeListFragment extends Fragment {

    /**
     * Returns ten items, one per c_th drawable, with index equal to list position from 0 to 9 and
     * none selected; for example c_th_3 sits at position 2 with index 2. The context must be able
     * to resolve these drawable resources.
     */
    public static ArrayList<ThemeItem> createColorThemes(Context context) {
        final ArrayList<ThemeItem> themeItems = new ArrayList<>();
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.c_th_1), 0, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.c_th_2), 1, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.c_th_3), 2, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.c_th_4), 3, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.c_th_5), 4, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.c_th_6), 5, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.c_th_7), 6, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.c_th_8), 7, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.c_th_9), 8, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.c_th_10), 9, false));
        return themeItems;
    }

    /**
     * Same layout as createColorThemes but built from the i_th drawables: ten items, indices 0 to
     * 9 in order, all unselected.
     */
    public static ArrayList<ThemeItem> createImageThemes(Context context) {
        final ArrayList<ThemeItem> themeItems = new ArrayList<>();
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.i_th_1), 0, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.i_th_2), 1, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.i_th_3), 2, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.i_th_4), 3, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.i_th_5), 4, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.i_th_6), 5, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.i_th_7), 6, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.i_th_8), 7, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.i_th_9), 8, false));
        themeItems.add(new ThemeItem(ContextCompat.getDrawable(context, R.drawable.i_th_10), 9, false));
        return themeItems;
    }


}
