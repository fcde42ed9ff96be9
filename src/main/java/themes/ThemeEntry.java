package themes;

/**
 * One keyboard theme: its two colours and, for the image and colour themes, the background
 * resource (0 for the key-colour themes, which the provider draws).
 */
public class ThemeEntry {
    final int startColor;
    final int endColor;
    final int backgroundResId;

    ThemeEntry(int startColor, int endColor, int backgroundResId) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.backgroundResId = backgroundResId;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }
}
