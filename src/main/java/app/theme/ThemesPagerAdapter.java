/*
 * Supplies the three pages of the themes screen. Position 1 gets a ColorThemeListFragment,
 * position 2 a ThemeSettingsFragment and any other position an ImageThemeListFragment. Each page
 * is a new fragment that receives the activity through setActivity.
 */
package app.theme;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ThemesPagerAdapter extends FragmentPagerAdapter {
    AppCompatActivity activity;

    public ThemesPagerAdapter(@Nullable AppCompatActivity activity, @NonNull FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Must match the positions handled in getItem: 0, 1 and 2.
        return 3;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 falls through both checks to the image list, as would any position other than
        // 1 or 2.
        if (position != 1) {
            if (position != 2) {
                ImageThemeListFragment imageFragment = new ImageThemeListFragment();
                imageFragment.setActivity(this.activity);
                return imageFragment;
            }
            ThemeSettingsFragment settingsFragment = new ThemeSettingsFragment();
            settingsFragment.setActivity(this.activity);
            return settingsFragment;
        }
        ColorThemeListFragment colorFragment = new ColorThemeListFragment();
        colorFragment.setActivity(this.activity);
        return colorFragment;
    }
}
