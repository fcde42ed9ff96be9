package v9;

import com.vanniktech.emoji.EmojiProvider;
import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

/** The keyboard's emoji set: the Google emoji categories of com.vanniktech:emoji-google. */
public class KeyboardEmojiProvider implements EmojiProvider {
    private final EmojiProvider google = new GoogleEmojiProvider();

    @Override
    public EmojiCategory[] getCategories() {
        return google.getCategories();
    }
}
