/*
 * Contract for a layout: its rows, per-key forms, reset and language flag.
 */
package keyboard.layout;

import java.util.List;

public interface KeyboardProvider {

    boolean isAmharic();

    void reset();

    String[] getForms(String key);

    List<KeyRow> getRows();
}
