/*
 * Holds one theme tile: its drawable, its position in the theme list and whether it is marked
 * selected.
 */
package app.theme;

import android.graphics.drawable.Drawable;

public class ThemeItem {
    Drawable drawable;
    int index;
    boolean selected;

    public ThemeItem(Drawable d, int index, boolean selected) {
        this.drawable = d;
        this.index = index;
        this.selected = selected;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }
}
