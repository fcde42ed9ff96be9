package keyboard.layout;

import amharic.keyboard.english.typing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * English letter page: small letters when built with true, capitals when built with false (the
 * shifted twin). Rows one and three total 10 width units, row two 9 and the bottom row 8. It
 * offers no forms for any key.
 */
public class LatinKeyboard extends KeyboardLayout {
    private final boolean lowerCase;
    private List<KeyRow> rows;

    public LatinKeyboard(boolean lowerCase) {
        this.lowerCase = lowerCase;
        buildRows();
    }

    private KeyRow letters(String letters) {
        KeyRow row = new KeyRow();
        for (char c : letters.toCharArray()) {
            String s = String.valueOf(c);
            row.addKey(new Key(lowerCase ? s : s.toUpperCase(), 1f, true, 0));
        }
        return row;
    }

    private void buildRows() {
        rows = new ArrayList<>();
        rows.add(letters("qwertyuiop"));
        rows.add(letters("asdfghjkl"));

        // Action 4 is shift: it flips between this page and its twin.
        KeyRow row3 = new KeyRow();
        row3.addKey(new Key(R.mipmap.ic_keyboard_capslock_white_24dp, 1f, false, 4, 7
        ).setWeight(8));
        for (Key key : letters("zxcvbnm").getKeys()) {
            row3.addKey(key);
        }
        row3.addKey(new Key(R.mipmap.ic_backspace_white_24dp, 2f, false, 1, 7
        ).setWeight(12));
        rows.add(row3);

        KeyRow row4 = new KeyRow();
        row4.addKey(new Key("?123", 1f, false, 7));
        row4.addKey(new Key("ሀሁ", 1f, false, 6));
        row4.addKey(new Key(",", 1f, false, 0));
        row4.addKey(new Key("English", 3f, false, 2).setWeight(9));
        row4.addKey(new Key(".", 1f, true, 0));
        row4.addKey(new Key(R.mipmap.ic_subdirectory_arrow_left_white_24dp, 1f, false, 3,
                7
        ).setWeight(8));
        rows.add(row4);
    }

    @Override
    public void reset() {
        rows = null;
    }

    @Override
    public String[] getForms(String k) {
        return new String[0];
    }

    @Override
    public List<KeyRow> getRows() {
        if (rows == null || rows.isEmpty()) {
            buildRows();
        }
        return rows;
    }

    @Override
    public boolean isAmharic() {
        return false;
    }
}
