/*
 * Tests the themes screen: picking image and colour themes from its grids through a preview
 * dialog, picking key colours from a list, and how keyboards built afterwards look. Choices are
 * read back from a preferences file whose name and keys carry the KEY prefix. Colours are compared
 * by drawing a drawable into a small bitmap and reading its centre pixel. Taps play animations, so
 * play() advances the main looper two seconds after each tap. Fragments are found by type among
 * the screen's fragments, and receiver counts reuse ScreensTest.receivers with a baseline taken
 * first.
 */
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import amharic.keyboard.english.typing.R;
import com.telvetro.Amharic_Keyboard.New_Acts.ScreensTest;
import app.theme.ColorThemeListFragment;
import app.theme.ImageThemeListFragment;
import app.theme.ThemeSettingsFragment;
import storage.ThemeDefaults;
import themes.ThemeDrawableProvider;
import testutil.KeyboardHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemesTest {
    /**
     * Prefixes both the preferences file name (with "storage_preference") and every key in it. A
     * mismatch makes getInt return the -1 default and fail.
     */
    static final String KEY = "com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:";

    @Test
    public void pickPreviewApplyAndKeyboardFollows() throws Exception {
        ThemesScreen screen = Robolectric.buildActivity(ThemesScreen.class).setup().get();
        // Image theme 4 (i_th_4) is position 3 of the image grid, stored as 59 + 3.
        RecyclerView grid = fragment(screen, ImageThemeListFragment.class).requireView().findViewById(R.id.themeRV);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The tap's animation must end before the preview dialog is there to be fetched.
        play();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.doneBtn).performClick();
        play();

        SharedPreferences store = screen.getSharedPreferences(KEY + "storage_preference", Context.MODE_PRIVATE);
        assertEquals(62, store.getInt(KEY + "unselected_theme", -1));
        // Applying an image theme writes the same value, 59 + 3 = 62, under both the unselected
        // and the selected key.
        assertEquals(62, store.getInt(KEY + "selected_theme", -1));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SuccessfulScreen.class.getName(), next.getComponent().getClassName());
        SuccessfulScreen success = Robolectric.buildActivity(SuccessfulScreen.class, next).setup().get();
        // Waits in real time, up to 100 × 20 ms = 2 s, draining the looper after each sleep, until
        // the image is set. If it is still null, centre() fails on it.
        for (int i = 0; i < 100 && success.binding.image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The opaque ARGB value expected at the middle of image theme 62.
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
        // List item 5 is stored as 5 itself, so the colour list index and the stored theme value
        // are the same here.
        shadowOf(picker).clickOnItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, store.getInt(KEY + "unselected_theme", -1));
        ThemeDrawableProvider provider = new ThemeDrawableProvider();
        GradientDrawable expected = (GradientDrawable) provider.getBackgroundDrawable(provider.getThemes().get(5));
        GradientDrawable shown = (GradientDrawable) page.findViewById(R.id.previewUnpressedKeyBG).getBackground();
        // Compares the gradient's colour arrays directly, not pixels.
        assertArrayEquals(expected.getColors(), shown.getColors());

        // Reset brings the keyboard colour, its preview and a new keyboard back to theme 0.
        page.findViewById(R.id.selectKeyUnpressedState).performClick();
        // The dialog's neutral button is the reset, and it stores theme 0.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, store.getInt(KEY + "unselected_theme", -1));
        // The expected colour is taken from the provider's theme 0, so it follows any change to
        // that theme.
        int themeZero = centre(provider.getBackgroundDrawable(provider.getThemes().get(0)));
        assertEquals(themeZero, centre(page.findViewById(R.id.previewUnpressedKeyBG).getBackground()));
        assertEquals(themeZero, centre(KeyboardHarness.start().inputView().getBackground()));
    }

    @Test
    public void onlyTheAppliedThemeCarriesTheCheckMark() {
        ThemesScreen screen = Robolectric.buildActivity(ThemesScreen.class).setup().get();
        RecyclerView images = fragment(screen, ImageThemeListFragment.class).requireView().findViewById(R.id.themeRV);
        RecyclerView colours = fragment(screen, ColorThemeListFragment.class).requireView().findViewById(R.id.themeRV);
        apply(images, 6);
        tab(screen, R.id.colorBtn);
        // The colour theme is applied last, so it should be the only one marked; c_th_3 is stored
        // as 69 + 2 = 71.
        apply(colours, 2);
        // The key colours page, beside it, shows the theme applied (c_th_3, stored as 69 + 2).
        View keys = fragment(screen, ThemeSettingsFragment.class).requireView();
        assertEquals(0xFF1B5E20, centre(keys.findViewById(R.id.previewPressedKeyBG).getBackground()));
        assertEquals(0xFF1B5E20, centre(keys.findViewById(R.id.previewUnpressedKeyBG).getBackground()));
        tab(screen, R.id.imageBtn);
        // The image theme applied earlier loses its mark once a colour theme is applied.
        assertEquals(View.GONE, images.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.checkLayout).getVisibility());
        assertEquals(View.VISIBLE, colours.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkLayout).getVisibility());
        apply(images, 6);
        SharedPreferences store = screen.getSharedPreferences(KEY + "storage_preference", Context.MODE_PRIVATE);
        // Applying image 6 again replaces the colour theme with 59 + 6 = 65.
        assertEquals(59 + 6, store.getInt(KEY + "unselected_theme", -1));
    }

    @Test
    public void eachThemePageHoldsOneRefreshReceiverUntilClosed() {
        // Screens of earlier tests may still hold theirs.
        int others = refreshReceivers();
        ActivityController<ThemesScreen> c = Robolectric.buildActivity(ThemesScreen.class).setup();
        tab(c.get(), R.id.colorBtn);
        // After the colour tab is opened, three of the screen's pages hold a receiver.
        assertEquals(others + 3, refreshReceivers());
        // A stop and restart cycle must not register any page again.
        c.pause().stop().restart().start().resume();
        // Leaving the images page drops its view; coming back drops the key colours page's.
        tab(c.get(), R.id.gradientBtn);
        tab(c.get(), R.id.imageBtn);
        assertEquals(others + 2, refreshReceivers());
        c.pause().stop().destroy();
        // Destroying the screen drops every page's receiver.
        assertEquals(others, refreshReceivers());
    }

    static int refreshReceivers() {
        return ScreensTest.receivers(RuntimeEnvironment.getApplication(), "refreshBroadCast");
    }

    static void tab(ThemesScreen screen, int button) {
        screen.findViewById(button).performClick();
        // The idle lets the tab's fragment change run before the caller looks for the fragment's
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a grid item and the preview's done button. */
    static void apply(RecyclerView grid, int position) {
        // A RecyclerView gives a holder only for items it has laid out, so the grid is scrolled
        // first and the layout run before the lookup.
        grid.scrollToPosition(position);
        play();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        play();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.doneBtn).performClick();
        play();
    }

    @Test
    public void aHeldKeyShowsThePressedKeyTheme() {
        ThemeDrawableProvider provider = new ThemeDrawableProvider();
        // Before any choice, the held key uses the default pressed theme.
        assertArrayEquals(colours(provider, ThemeDefaults.DEFAULT_SELECTED_THEME), heldKeyColours());

        ThemesScreen screen = Robolectric.buildActivity(ThemesScreen.class).setup().get();
        tab(screen, R.id.gradientBtn);
        fragment(screen, ThemeSettingsFragment.class).requireView().findViewById(R.id.selectKeyPressedState).performClick();
        // Item 7 of the pressed-key list is stored as theme 7, and a keyboard built after that
        // shows it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
        assertArrayEquals(colours(provider, 7), heldKeyColours());
    }

    static int[] colours(ThemeDrawableProvider provider, int theme) {
        return ((GradientDrawable) provider.getBackgroundDrawable(provider.getThemes().get(theme))).getColors();
    }

    /** The colours of a new keyboard's "h" key while held; it looks as usual after cancel and release. */
    static int[] heldKeyColours() {
        View key = KeyboardHarness.start().key("h");
        // At rest the key has a single colour; while held its background carries a gradient colour
        // array.
        int usual = ((GradientDrawable) key.getBackground()).getColor().getDefaultColor();
        long t = SystemClock.uptimeMillis();
        // The touch at (1, 1) falls inside the key, so ACTION_DOWN puts it in its pressed look.
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        int[] held = ((GradientDrawable) key.getBackground()).getColors();
        // Both a cancel and a down followed by up must bring back the resting colour.
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals(usual, ((GradientDrawable) key.getBackground()).getColor().getDefaultColor());
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(usual, ((GradientDrawable) key.getBackground()).getColor().getDefaultColor());
        return held;
    }

    static Fragment fragment(ThemesScreen screen, Class<?> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        // Fails the test, naming the class, when no fragment of that type is attached.
        throw new AssertionError(type);
    }

    /** Runs the tap animations (and what they start) to their end. */
    static void play() {
        // Two seconds of looper time are enough for the tap animations and the work they post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static int centre(Drawable d) {
        // Draws at 20 × 20 px and returns the single ARGB pixel at (10, 10), so an image or
        // gradient is compared only at its middle.
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 20, 20);
        d.draw(new Canvas(b));
        return b.getPixel(10, 10);
    }
}
