/*
 * Builds the Amharic layout: five rows of keys, plus a map from each letter key's label to the
 * characters offered for it. The constructor fills both once. reset drops both, and getRows and
 * getForms each rebuild only their own part on next use, so the two parts are rebuilt
 * independently. Rows and forms are linked only by matching strings: each text key in rows 1 to 4
 * has a forms entry under its exact label, and the row 5 labels have none.
 */
package keyboard.layout;

import amharic.keyboard.english.typing.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmharicKeyboard extends KeyboardLayout {

    /**
     * The list is created at declaration because buildRows only appends to it. The constructor's
     * first build relies on this initializer having already run.
     */
    private List<KeyRow> rows = new ArrayList<>();
    /**
     * Null until buildForms runs, and null again after reset. getForms restores it on demand.
     */
    private Map<String, String[]> forms;

    public AmharicKeyboard() {
        // Neither build reads the other's result, so the order of these two calls carries no
        // dependency.
        buildRows();
        buildForms();
    }



    // Each base key maps to the characters offered for it
    private void buildForms() {
        // Every call replaces the map with a new one, so a rebuild after reset keeps no stale
        // entries.
        forms = new HashMap<>();

        // Each array starts with the key's own label, so index 0 gives back the pressed character.
        // Most arrays hold eight entries; for example, ሀ is followed by seven more.
        forms.put("ሀ", new String[] { "ሀ", "ሁ", "ሂ", "ሃ", "ሄ", "ህ", "ሆ", "ሇ" });
        forms.put("ለ", new String[] { "ለ", "ሉ", "ሊ", "ላ", "ሌ", "ል", "ሎ", "ሏ" });
        forms.put("ሐ", new String[] { "ሐ", "ሑ", "ሒ", "ሓ", "ሔ", "ሕ", "ሖ", "ሗ" });
        forms.put("መ", new String[] { "መ", "ሙ", "ሚ", "ማ", "ሜ", "ም", "ሞ", "ሟ" });
        forms.put("ሠ", new String[] { "ሠ", "ሡ", "ሢ", "ሣ", "ሤ", "ሥ", "ሦ", "ሧ" });
        forms.put("ረ", new String[] { "ረ", "ሩ", "ሪ", "ራ", "ሬ", "ር", "ሮ", "ሯ" });
        forms.put("ሰ", new String[] { "ሰ", "ሱ", "ሲ", "ሳ", "ሴ", "ስ", "ሶ", "ሷ" });
        forms.put("ሸ", new String[] { "ሸ", "ሹ", "ሺ", "ሻ", "ሼ", "ሽ", "ሾ", "ሿ" });
        forms.put("ቀ", new String[] { "ቀ", "ቁ", "ቂ", "ቃ", "ቄ", "ቅ", "ቆ", "ቋ" });
        forms.put("ቐ", new String[] { "ቐ", "ቑ", "ቒ", "ቓ", "ቔ", "ቕ", "ቖ", "ቘ" });
        forms.put("በ", new String[] { "በ", "ቡ", "ቢ", "ባ", "ቤ", "ብ", "ቦ", "ቧ" });
        forms.put("ቨ", new String[] { "ቨ", "ቩ", "ቪ", "ቫ", "ቬ", "ቭ", "ቮ", "ቯ" });
        forms.put("ተ", new String[] { "ተ", "ቱ", "ቲ", "ታ", "ቴ", "ት", "ቶ", "ቷ" });
        forms.put("ቸ", new String[] { "ቸ", "ቹ", "ቺ", "ቻ", "ቼ", "ች", "ቾ", "ቿ" });
        forms.put("ኀ", new String[] { "ኀ", "ኁ", "ኂ", "ኃ", "ኄ", "ኅ", "ኆ", "ኇ" });
        forms.put("ነ", new String[] { "ነ", "ኑ", "ኒ", "ና", "ኔ", "ን", "ኖ", "ኗ" });
        forms.put("ኘ", new String[] { "ኘ", "ኙ", "ኚ", "ኛ", "ኜ", "ኝ", "ኞ", "ኟ" });
        forms.put("አ", new String[] { "አ", "ኡ", "ኢ", "ኣ", "ኤ", "እ", "ኦ", "ኧ" });
        forms.put("ከ", new String[] { "ከ", "ኩ", "ኪ", "ካ", "ኬ", "ክ", "ኮ", "ኳ" });
        forms.put("ኸ", new String[] { "ኸ", "ኹ", "ኺ", "ኻ", "ኼ", "ኽ", "ኾ", "ዀ" });
        forms.put("ወ", new String[] { "ወ", "ዉ", "ዊ", "ዋ", "ዌ", "ው", "ዎ", "ዏ" });
        // This array has seven entries, one fewer than its neighbours, so code reading the forms
        // must use the array length rather than assume eight.
        forms.put("ዐ", new String[] { "ዐ", "ዑ", "ዒ", "ዓ", "ዔ", "ዕ", "ዖ" });
        forms.put("ዘ", new String[] { "ዘ", "ዙ", "ዚ", "ዛ", "ዜ", "ዝ", "ዞ", "ዟ" });
        forms.put("ዠ", new String[] { "ዠ", "ዡ", "ዢ", "ዣ", "ዤ", "ዥ", "ዦ", "ዧ" });
        forms.put("የ", new String[] { "የ", "ዩ", "ዪ", "ያ", "ዬ", "ይ", "ዮ", "ዯ" });
        forms.put("ደ", new String[] { "ደ", "ዱ", "ዲ", "ዳ", "ዴ", "ድ", "ዶ", "ዷ" });
        forms.put("ጀ", new String[] { "ጀ", "ጁ", "ጂ", "ጃ", "ጄ", "ጅ", "ጆ", "ጇ" });
        forms.put("ገ", new String[] { "ገ", "ጉ", "ጊ", "ጋ", "ጌ", "ግ", "ጎ", "ጓ" });
        forms.put("ጠ", new String[] { "ጠ", "ጡ", "ጢ", "ጣ", "ጤ", "ጥ", "ጦ", "ጧ" });
        forms.put("ጨ", new String[] { "ጨ", "ጩ", "ጪ", "ጫ", "ጬ", "ጭ", "ጮ", "ጯ" });
        forms.put("ጰ", new String[] { "ጰ", "ጱ", "ጲ", "ጳ", "ጴ", "ጵ", "ጶ", "ጷ" });
        forms.put("ጸ", new String[] { "ጸ", "ጹ", "ጺ", "ጻ", "ጼ", "ጽ", "ጾ", "ጿ" });
        forms.put("ፀ", new String[] { "ፀ", "ፁ", "ፂ", "ፃ", "ፄ", "ፅ", "ፆ", "ፇ" });
        forms.put("ፈ", new String[] { "ፈ", "ፉ", "ፊ", "ፋ", "ፌ", "ፍ", "ፎ", "ፏ" });
        forms.put("ፐ", new String[] { "ፐ", "ፑ", "ፒ", "ፓ", "ፔ", "ፕ", "ፖ", "ፗ" });
        // The punctuation and numeral keys carry longer arrays: nine entries here and ten for ፩
        // and ፳. Form lists therefore range from seven to ten entries.
        forms.put("፠", new String[] { "፠", "፡", "።", "፣", "፤", "፥", "፦", "፧", "፨" });
        forms.put("፩", new String[] { "፩", "፪", "፫", "፬", "፭", "፮", "፯", "፰", "፱", "፲" });
        forms.put("፳", new String[] { "፳", "፴", "፵", "፶", "፷", "፸", "፹", "፺", "፻", "፼" });

        //Number
        forms.put("0", new String[] { "0", "1", "2", "3", "4", "5", "6","7","8","9" });
    }

    private void buildRows() {

        // Rows 1 to 3 each hold ten one-unit, repeatable, action-0 letter keys, which makes ten
        // width units per row.
        KeyRow row1 = new KeyRow();
        row1.addKey(new Key("ሀ", 1f, true, 0));
        row1.addKey(new Key("ለ", 1f, true, 0));
        row1.addKey(new Key("ሐ", 1f, true, 0));
        row1.addKey(new Key("መ", 1f, true, 0));
        row1.addKey(new Key("ሠ", 1f, true, 0));
        row1.addKey(new Key("ረ", 1f, true, 0));
        row1.addKey(new Key("ሰ", 1f, true, 0));
        row1.addKey(new Key("ሸ", 1f, true, 0));
        row1.addKey(new Key("ቀ", 1f, true, 0));
        row1.addKey(new Key("ቐ", 1f, true, 0));


        KeyRow row2 = new KeyRow();
        row2.addKey(new Key("በ", 1f, true, 0));
        row2.addKey(new Key("ቨ", 1f, true, 0));
        row2.addKey(new Key("ተ", 1f, true, 0));
        row2.addKey(new Key("ቸ", 1f, true, 0));
        row2.addKey(new Key("ኀ", 1f, true, 0));
        row2.addKey(new Key("ነ", 1f, true, 0));
        row2.addKey(new Key("ኘ", 1f, true, 0));
        row2.addKey(new Key("አ", 1f, true, 0));
        row2.addKey(new Key("ከ", 1f, true, 0));
        row2.addKey(new Key("ኸ", 1f, true, 0));

        KeyRow row3 = new KeyRow();
        row3.addKey(new Key("ወ", 1f, true, 0));
        row3.addKey(new Key("ዐ", 1f, true, 0));
        row3.addKey(new Key("ዘ", 1f, true, 0));
        row3.addKey(new Key("ዠ", 1f, true, 0));
        row3.addKey(new Key("የ", 1f, true, 0));
        row3.addKey(new Key("ደ", 1f, true, 0));
        row3.addKey(new Key("ጀ", 1f, true, 0));
        row3.addKey(new Key("ገ", 1f, true, 0));
        row3.addKey(new Key("ጠ", 1f, true, 0));
        row3.addKey(new Key("ጨ", 1f, true, 0));

        KeyRow row4 = new KeyRow();
        row4.addKey(new Key("ጰ", 1f, true, 0));
        row4.addKey(new Key("ጸ", 1f, true, 0));
        row4.addKey(new Key("ፀ", 1f, true, 0));
        row4.addKey(new Key("ፈ", 1f, true, 0));
        row4.addKey(new Key("ፐ", 1f, true, 0));
        row4.addKey(new Key("፠", 1f, true, 0));
        row4.addKey(new Key("፩", 1f, true, 0));
        row4.addKey(new Key("፳", 1f, true, 0));
        // Eight one-unit keys plus this two-unit, non-repeatable icon key give row 4 ten units,
        // the same as rows 1 to 3.
        row4.addKey(new Key(R.mipmap.ic_backspace_white_24dp, 2f, false, 1, 7
        ).setWeight(12));

        KeyRow row5 = new KeyRow();

        // Row 5 totals 1 + 1 + 3 + 1 + 1 = 7 width units, with the three-unit action-2 key in the
        // middle. None of its labels has a forms entry, so getForms returns null for them.
        row5.addKey(new Key("?123", 1f, false, 7));
        row5.addKey(new Key(".", 1f, false, 0));
        row5.addKey(new Key("አማርኛ", 3f, false, 2).setWeight(9));
        // Unlike the "." key before it, "," is marked repeatable here.
        row5.addKey(new Key(",", 1f, true, 0));
        row5.addKey(new Key(R.mipmap.ic_subdirectory_arrow_left_white_24dp, 1f, false, 3,
                7
        ).setWeight(8));

        // Rows are appended in build order. getRows returns this same list, not a copy.
        rows.add(row1);
        rows.add(row2);
        rows.add(row3);
        rows.add(row4);
        rows.add(row5);
    }



    @Override
    public boolean isAmharic() {
        return true;
    }

    @Override
    public void reset() {
        // Both fields become null, so the next getRows or getForms call rebuilds that part.
        rows = null;
        forms = null;
    }

    @Override
    public String[] getForms(String key) {
        // A null key returns null before the map lookup. An unknown key such as "?123" also gets
        // null from HashMap.get, whereas the English and symbol layouts return an empty array.
        if (key == null) return null;
        if (forms == null) {
            buildForms();
        }
        // Returns the stored array itself, so a caller that writes into it changes what later
        // calls see.
        return forms.get(key);
    }

    @Override
    public List<KeyRow> getRows() {
        // Only a null or empty list is rebuilt. Calling buildRows on a filled list would append a
        // second set of five rows.
        if (rows == null || rows.isEmpty()) {
            // reset leaves no list for buildRows to append to.
            rows = new ArrayList<>();
            buildRows();
        }
        return rows;
    }
}
