/*
 * Builds a GridView for one emoji category. It collects the Unicode text of each non-duplicate
 * emoji and shows each one as a centred text cell in auto-fitted columns. On a tap it wraps the
 * text in a z9.Emoji and hands it to the onEmojiClickedListener field of the EmojiPopup given at
 * construction. That field is read at tap time, so the popup's listener may be set after the grid
 * is built.
 */
package y9;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.vanniktech.emoji.emoji.EmojiCategory;

import java.util.ArrayList;
import java.util.List;

import amharic.keyboard.english.typing.R;
import z9.Emoji;

/** A grid of the emoji of one category; a tap hands the emoji to the popup's listener. */
public class EmojiGrid extends GridView {
    public interface OnEmojiClickedListener {
        void onEmojiClicked(Emoji emoji);
    }

    public EmojiGrid(Context context, EmojiCategory category, EmojiPopup popup) {
        super(context);
        setNumColumns(AUTO_FIT);
        // With AUTO_FIT, the column count is however many columns of this dimension fit the grid's
        // width.
        setColumnWidth(getResources().getDimensionPixelSize(R.dimen.emoji_grid_view_column_width));
        List<String> emojis = new ArrayList<>();
        for (com.vanniktech.emoji.emoji.Emoji emoji : category.getEmojis()) {
            // Skipping duplicates shows each emoji once. The emojis list also backs the adapter,
            // so an adapter position indexes it directly.
            if (!emoji.isDuplicate()) emojis.add(emoji.getUnicode());
        }
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, emojis) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                // The list item's side padding would leave the emoji a sliver of the column.
                view.setPadding(0, 0, 0, 0);
                // The unitless setTextSize uses scaled pixels, so this is 24sp.
                view.setTextSize(24);
                return view;
            }
        });
        // position is the tapped cell's index into the same emojis list the adapter shows.
        setOnItemClickListener((parent, view, position, id) ->
                popup.onEmojiClickedListener.onEmojiClicked(new Emoji(emojis.get(position))));
    }
}
