/*
 * Describes one key: a text label or an icon id, its width in units, whether it repeats, an action
 * code, a variant, an optional weight and a sticky flag. Width and repeat are fixed by the
 * constructors. setWeight and setSticky return the key itself, so they chain after construction.
 */
package keyboard.layout;

public class Key {
    private final boolean repeatable;
    private int action;
    /**
     * This field is package-private, unlike the others, so classes in this package can change it.
     * The four-argument text constructor leaves it at 0.
     */
    int variant;
    private String label;
    private int iconId;
    private final float widthUnits;
    /**
     * Stays 0 unless setWeight is called.
     */
    private int weight;

    public int getVariant() {
        return variant;
    }

    public boolean isSticky() {
        return sticky;
    }

    private boolean sticky;

    public Key setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public int getWeight() {
        return weight;
    }

    // Constructor for icon based keys (like backspace)
    public Key(int iconId, float widthUnits, boolean repeatable, int action, int variant) {
        // Leaves label null. The text constructors, in turn, leave iconId at 0.
        this.iconId = iconId;
        this.widthUnits = widthUnits;
        this.repeatable = repeatable;
        this.action = action;
        this.variant = variant;
    }

    public Key(String label, float widthUnits, boolean repeatable, int action) {
        this.label = label;
        this.widthUnits = widthUnits;
        this.repeatable = repeatable;
        this.action = action;
    }

    public Key(String label, float widthUnits, boolean repeatable, int action, int variant) {
        this.label = label;
        this.widthUnits = widthUnits;
        this.repeatable = repeatable;
        this.action = action;
        this.variant = variant;
    }

    public int getAction() {
        return action;
    }

    public int getIconId() {
        return iconId;
    }

    public String getLabel() {
        return label;
    }

    public float getWidthUnits() {
        return widthUnits;
    }

    public Key setSticky() {
        this.sticky = true;
        return this;
    }
}
