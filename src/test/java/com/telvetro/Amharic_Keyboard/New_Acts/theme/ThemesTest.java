package com.telvetro.Amharic_Keyboard.New_Acts.theme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import amharic.keyboard.english.typing.R;
import app.theme.ImageThemeListFragment;
import app.theme.ThemeSettingsFragment;
import themes.ThemeDrawableProvider;
import testutil.KeyboardHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemesTest {
    static final String KEY = "com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:";

    @Test
    public void pickPreviewApplyAndKeyboardFollows() throws Exception {
        ThemesScreen screen = Robolectric.buildActivity(ThemesScreen.class).setup().get();
        // Image theme 4 (i_th_4) is position 3 of the image grid, stored as 59 + 3.
        RecyclerView grid = fragment(screen, ImageThemeListFragment.class).requireView().findViewById(R.id.themeRV);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        play();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.doneBtn).performClick();
        play();

        SharedPreferences store = screen.getSharedPreferences(KEY + "storage_preference", Context.MODE_PRIVATE);
        assertEquals(62, store.getInt(KEY + "unselected_theme", -1));
        assertEquals(62, store.getInt(KEY + "selected_theme", -1));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SuccessfulScreen.class.getName(), next.getComponent().getClassName());
        SuccessfulScreen success = Robolectric.buildActivity(SuccessfulScreen.class, next).setup().get();
        for (int i = 0; i < 100 && success.binding.image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int imageColour = 0xFF6A1B9A;
        assertEquals(imageColour, centre(success.binding.image.getDrawable()));

        // A keyboard built now has the stored theme as its background.
        assertEquals(imageColour, centre(KeyboardHarness.start().inputView().getBackground()));

        // Key colours page: picking colour 5 for the keys shows it and stores it.
        screen.findViewById(R.id.gradientBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = fragment(screen, ThemeSettingsFragment.class).requireView();
        page.findViewById(R.id.selectKeyUnpressedState).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, store.getInt(KEY + "unselected_theme", -1));
        ThemeDrawableProvider provider = new ThemeDrawableProvider();
        GradientDrawable expected = (GradientDrawable) provider.getBackgroundDrawable(provider.getThemes().get(5));
        GradientDrawable shown = (GradientDrawable) page.findViewById(R.id.previewUnpressedKeyBG).getBackground();
        assertArrayEquals(expected.getColors(), shown.getColors());
    }

    static Fragment fragment(ThemesScreen screen, Class<?> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type);
    }

    /** Runs the tap animations (and what they start) to their end. */
    static void play() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static int centre(Drawable d) {
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 20, 20);
        d.draw(new Canvas(b));
        return b.getPixel(10, 10);
    }
}
