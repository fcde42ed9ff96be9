package themes;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import amharic.keyboard.english.typing.R;

import java.util.ArrayList;

/**
 * The theme table: 0..58 key-colour themes, 59..68 the image themes (i_th_1..10), 69..78 the
 * colour themes (c_th_1..10). Image and colour entries carry the colour of their picture.
 */
public class ThemeDrawableProvider {
    static final int[] IMAGES = {R.drawable.i_th_1, R.drawable.i_th_2, R.drawable.i_th_3, R.drawable.i_th_4, R.drawable.i_th_5,
            R.drawable.i_th_6, R.drawable.i_th_7, R.drawable.i_th_8, R.drawable.i_th_9, R.drawable.i_th_10};
    static final int[] COLOURS = {R.drawable.c_th_1, R.drawable.c_th_2, R.drawable.c_th_3, R.drawable.c_th_4, R.drawable.c_th_5,
            R.drawable.c_th_6, R.drawable.c_th_7, R.drawable.c_th_8, R.drawable.c_th_9, R.drawable.c_th_10};
    // The colours the i_th_* and then the c_th_* pictures are filled with.
    static final int[] PICTURE_COLOURS = {0xFF1565C0, 0xFF2E7D32, 0xFFC62828, 0xFF6A1B9A, 0xFFEF6C00,
            0xFF00838F, 0xFF4E342E, 0xFF37474F, 0xFFAD1457, 0xFF283593,
            0xFF212121, 0xFF455A64, 0xFF1B5E20, 0xFF0D47A1, 0xFFB71C1C,
            0xFF4A148C, 0xFF006064, 0xFF3E2723, 0xFFF57F17, 0xFF880E4F};

    public ArrayList<ThemeEntry> getThemes() {
        ArrayList<ThemeEntry> themes = new ArrayList<>();
        // 0 and 1 are light (dark text on them), the rest walk the colour wheel.
        themes.add(new ThemeEntry(0xFFECEFF1, 0xFFB0BEC5, 0));
        themes.add(new ThemeEntry(0xFFFFFFFF, 0xFFE0E0E0, 0));
        for (int i = 2; i <= 58; i++) {
            float hue = (i - 2) * 360f / 57;
            themes.add(new ThemeEntry(Color.HSVToColor(new float[]{hue, 0.7f, 0.6f}), Color.HSVToColor(new float[]{hue, 0.8f, 0.35f}), 0));
        }
        for (int i = 0; i < 20; i++) {
            themes.add(new ThemeEntry(PICTURE_COLOURS[i], PICTURE_COLOURS[i], i < 10 ? IMAGES[i] : COLOURS[i - 10]));
        }
        return themes;
    }

    /** The theme's background: a top-to-bottom gradient of its two colours. */
    public Drawable getBackgroundDrawable(ThemeEntry theme) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{theme.startColor, theme.endColor});
    }

    /** A key in the theme's colour, with rounded corners. */
    public Drawable createCustomDrawable(ThemeEntry theme) {
        GradientDrawable key = new GradientDrawable();
        key.setColor(theme.startColor);
        key.setCornerRadius(12f);
        return key;
    }
}
