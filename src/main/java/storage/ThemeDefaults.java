package storage;

/**
 * Default key-colour themes for the pressed and unpressed keys, and the theme the keyboard shows
 * now (the service sets it from the stored "unselected_theme").
 */
public class ThemeDefaults {
    public static final int DEFAULT_UNSELECTED_THEME = 0;
    public static final int DEFAULT_SELECTED_THEME = 1;
    public static int selectedTheme = DEFAULT_UNSELECTED_THEME;
}
