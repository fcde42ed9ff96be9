/*
 * Opens the emoji popup with the menu button and works its content: child 0 is the tab row, and
 * child 1 holds the EmojiGrid as its first child. The test sizes the content like a keyboard and
 * types the first two grid items by item clicks. It then deletes one with the second-to-last tab,
 * closes the popup with the last tab, and checks that key taps reach the editor again.
 */
package y9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import amharic.keyboard.english.typing.R;
import testutil.KeyboardHarness;

@RunWith(RobolectricTestRunner.class)
public class EmojiPanelTest {
    @Test
    public void emojiButtonShowsPanelThatTypesDeletesAndGoesBackToTheKeys() {
        KeyboardHarness kb = KeyboardHarness.start();
        kb.click(R.id.btn_insert_emoticon);
        EmojiPopup popup = ReflectionHelpers.getField(kb.service, "emojiPopup");
        assertTrue(popup.isShowing());

        ViewGroup content = (ViewGroup) popup.getContentView();
        ViewGroup tabs = (ViewGroup) content.getChildAt(0);
        EmojiGrid grid = (EmojiGrid) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        // Laid out at a keyboard's size, each cell leaves its emoji at least the text size.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        // Without measure and layout every view's width is 0, so the cell check below could not
        // pass.
        content.layout(0, 0, 720, 600);
        TextView cell = (TextView) grid.getChildAt(0);
        // The room left for text is the cell's width minus its total left and right padding, in
        // pixels like getTextSize.
        assertTrue(cell.getWidth() - cell.getTotalPaddingLeft() - cell.getTotalPaddingRight() >= cell.getTextSize());
        // performItemClick takes a view, a position and an id; no view is passed, and positions 0
        // and 1 pick the first two emoji.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        KeyboardHarness.idle();
        String first = (String) grid.getItemAtPosition(0);
        assertEquals(first + grid.getItemAtPosition(1), kb.text());

        // One delete removes the whole second item, even if it spans several chars, so only the
        // first emoji stays.
        tabs.getChildAt(tabs.getChildCount() - 2).performClick();
        KeyboardHarness.idle();
        assertEquals(first, kb.text());

        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        assertFalse(popup.isShowing());
        // After the popup closes, key taps go to the editor again and append after the emoji.
        kb.tap("h");
        assertEquals(first + "h", kb.text());
    }
}
