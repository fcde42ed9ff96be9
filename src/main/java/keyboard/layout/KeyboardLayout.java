package keyboard.layout;

/**
 * Base of the key pages. Each page keeps its own rows and forms table and implements every
 * KeyboardProvider member itself.
 */
public abstract class KeyboardLayout implements KeyboardProvider {
}
