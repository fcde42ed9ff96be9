/*
 * Builds a five-row layout of digits and ASCII-style symbols, ending in a row whose switch and
 * wide keys depend on a shared static flag. Rows are built in the constructor, dropped by reset
 * and rebuilt on the next getRows call. Unlike the Amharic layout it offers no per-key forms:
 * getForms returns an empty array for any key.
 */
package keyboard.layout;

import amharic.keyboard.english.typing.R;
import app.ads.TextProgressBar;

import java.util.ArrayList;
import java.util.List;

public class EnglishKeyboard extends  KeyboardLayout{
    /**
     * Null after reset. buildRows creates a new list itself, so a rebuild never depends on an
     * earlier list.
     */
    private List<KeyRow> rows;

    public EnglishKeyboard() {
        buildRows();
    }

    private void buildRows(){
        // A new list on each build means a rebuild replaces the previous rows instead of appending
        // to them.
        rows = new ArrayList<>();
        //Row 1
        KeyRow row1 = new KeyRow();
        // Rows 1 to 3 each hold ten one-unit, repeatable, action-0 keys, giving ten width units
        // per row.
        row1.addKey(new Key("1", 1f, true, 0));
        row1.addKey(new Key("2", 1f, true, 0));
        row1.addKey(new Key("3", 1f, true, 0));
        row1.addKey(new Key("4", 1f, true, 0));
        row1.addKey(new Key("5", 1f, true, 0));
        row1.addKey(new Key("6", 1f, true, 0));
        row1.addKey(new Key("7", 1f, true, 0));
        row1.addKey(new Key("8", 1f, true, 0));
        row1.addKey(new Key("9", 1f, true, 0));
        row1.addKey(new Key("0", 1f, true, 0));


        //Row 2
         KeyRow row2 = new KeyRow();
        row2.addKey(new Key("+", 1f, true, 0));
        row2.addKey(new Key("×", 1f, true, 0));
        row2.addKey(new Key("÷", 1f, true, 0));
        row2.addKey(new Key("[", 1f, true, 0));
        row2.addKey(new Key("]", 1f, true, 0));
        row2.addKey(new Key("{", 1f, true, 0));
        row2.addKey(new Key("}", 1f, true, 0));
        row2.addKey(new Key("_", 1f, true, 0));
        row2.addKey(new Key("<", 1f, true, 0));
        row2.addKey(new Key(">", 1f, true, 0));

        //Row 3
        KeyRow row3 = new KeyRow();
        row3.addKey(new Key("@", 1f, true, 0));
        row3.addKey(new Key("#", 1f, true, 0));
        row3.addKey(new Key("$", 1f, true, 0));
        row3.addKey(new Key("%", 1f, true, 0));
        row3.addKey(new Key("&", 1f, true, 0));
        row3.addKey(new Key("*", 1f, true, 0));
        row3.addKey(new Key("-", 1f, true, 0));
        row3.addKey(new Key("=", 1f, true, 0));
        row3.addKey(new Key("(", 1f, true, 0));
        row3.addKey(new Key(")", 1f, true, 0));

        //Row 4
        KeyRow row4 = new KeyRow();

        // This key uses action 8 and is not sticky, while the symbol layout's key in the same slot
        // uses action 7 and is sticky.
        row4.addKey(new Key(R.mipmap.ic_keyboard_capslock_white_24dp, 1f, false, 8, 7
        ).setWeight(8));

        row4.addKey(new Key("!", 1f, true, 0));
        row4.addKey(new Key("\"", 1f, true, 0));
        row4.addKey(new Key("'", 1f, true, 0));
        row4.addKey(new Key(":", 1f, true, 0));
        row4.addKey(new Key(";", 1f, true, 0));
        row4.addKey(new Key("/", 1f, true, 0));
        row4.addKey(new Key("?", 1f, true, 0));
        // One unit, plus seven one-unit symbols, plus this two-unit key make ten units, matching
        // rows 1 to 3.
        row4.addKey(new Key(R.mipmap.ic_backspace_white_24dp, 2f, false, 1, 7
        ).setWeight(12));

        //Row 5
        KeyRow row5 = new KeyRow();

        // amharicLayoutShown is read only when rows are built, so a change appears only after reset
        // and the next getRows call. Both branches give the space key action 2 and weight 9. Only
        // its label and the switch key's action (6 or 9) differ.
        if (TextProgressBar.amharicLayoutShown){
            row5.addKey(new Key("ሀሁ", 1f, false, 6));
            row5.addKey(new Key(",", 1f, false, 0));
            row5.addKey(new Key("አማርኛ", 3f, false, 2).setWeight(9));

        }else{
            row5.addKey(new Key("Eng", 1f, false, 9));
            row5.addKey(new Key(",", 1f, false, 0));

            row5.addKey(new Key("English", 3f, false, 2).setWeight(9));
        }

        // Here "." is repeatable, unlike the "," before it and unlike the symbol layout's ".". Row
        // 5 totals 1 + 1 + 3 + 1 + 1 = 7 units.
        row5.addKey(new Key(".", 1f, true, 0));
        row5.addKey(new Key(R.mipmap.ic_subdirectory_arrow_left_white_24dp, 1f, false, 3,
                7
        ).setWeight(8));


        //setup
        rows.add(row1);
        rows.add(row2);
        rows.add(row3);
        rows.add(row4);
        rows.add(row5);

    }

    @Override
    public void reset() {
        rows = null;
    }

    @Override
    public String[] getForms(String k) {
        // Returns a new empty array rather than null, so callers can read its length without a
        // null check.
        return new String[0];
    }


    @Override
    public List<KeyRow> getRows() {
        // Rebuilds after reset or when the list is empty; a filled list is returned as it is.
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
