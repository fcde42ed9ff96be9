package z9;

/** One emoji of the keyboard's emoji set, as the text it puts into the editor. */
public class Emoji {
    private final String emoji;

    public Emoji(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
