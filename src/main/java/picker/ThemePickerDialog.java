/*
 * Shows an AlertDialog that lists the first 59 entries of ThemeDrawableProvider's theme table,
 * each row painted with that theme's gradient, and reports the user's choice through a listener.
 * Callers construct it with the current index, call setListener, then call show. Both click
 * handlers call the listener without a null check, so setListener must come before any tap.
 */
package picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import amharic.keyboard.english.typing.R;
import themes.ThemeDrawableProvider;
import themes.ThemeEntry;

import java.util.List;

/**
 * Lists the key-colour themes (0..58) as colour rows, the current one ticked. A tap reports
 * onThemeSelected(index); the reset button reports onReset().
 */
public class ThemePickerDialog {
    final Context context;
    /**
     * Row position that gets the tick. A value outside 0..58 ticks no row.
     */
    final int current;
    /**
     * Not final: it is set after construction through setListener.
     */
    ThemePickerListener listener;

    public interface ThemePickerListener {
        void onThemeSelected(int theme);

        void onReset();
    }

    public ThemePickerDialog(Context context, int current) {
        this.context = context;
        this.current = current;
    }

    public void setListener(ThemePickerListener listener) {
        this.listener = listener;
    }

    public void show() {
        final ThemeDrawableProvider provider = new ThemeDrawableProvider();
        // getThemes returns 79 entries, so subList(0, 59) keeps indices 0..58 and drops the image
        // and colour themes. Because the list starts at 0, each row position equals its theme
        // index.
        final List<ThemeEntry> themes = provider.getThemes().subList(0, 59);
        ArrayAdapter<ThemeEntry> adapter = new ArrayAdapter<ThemeEntry>(context, android.R.layout.simple_list_item_1, themes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row comes from simple_list_item_1 with text taken from the entry's toString.
                // The next line overwrites that text. Text and background are both reset on every
                // bind, so a recycled row does not keep an old tick.
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(position == current ? "\u2713" : "");
                row.setBackground(provider.getBackgroundDrawable(themes.get(position)));
                return row;
            }
        };
        new AlertDialog.Builder(context)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position, and therefore the theme index
                        // itself. Selecting an item from an AlertDialog adapter also dismisses the
                        // dialog.
                        listener.onThemeSelected(which);
                    }
                })
                .setNeutralButton(R.string.theme_reset, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onReset();
                    }
                })
                .show();
    }
}
