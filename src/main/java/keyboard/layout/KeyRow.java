/*
 * An ordered row of keys. getKeys hands back the live list itself, not a copy.
 */
package keyboard.layout;

import java.util.ArrayList;
import java.util.List;

public class KeyRow {

    private List<Key> keys;

    public KeyRow() {
        keys = new ArrayList<>();
    }

    public void addKey(Key key) {
        keys.add(key);
    }

    public List<Key> getKeys() {
        return keys;
    }
}
