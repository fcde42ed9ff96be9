/*
 * Binds a RecyclerView grid of theme drawables, marks the applied one and opens a preview dialog
 * from which a theme can be applied. The position to mark comes from an index kept in a private
 * preference store with a type-dependent offset; the constructor reads it, and reloadSelection
 * reads it again. Item taps pass through ApplyClickListener and ApplyAnimationListener to
 * showPreviewDialog. That dialog's done button drives PreviewClickListener, then
 * PreviewAnimationListener and, when an ad is shown, ApplyDialogCallback, all of which read this
 * adapter's package-private fields. The static ThemesScreen.isPreviewOpen flag, shared across
 * them, allows only one preview at a time.
 */
package app.theme;

import amharic.keyboard.english.typing.R;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.telvetro.Amharic_Keyboard.New_Acts.theme.ThemesScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Adapter for one grid of themes: type 0 lists image themes, any other type lists color themes. It
 * shows a check mark on the item whose stored theme index maps to its position.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    storage.PreferenceStore preferenceHelper;
    public themes.ThemeDrawableProvider themeProvider;
    public List<themes.ThemeEntry> themeList;
    /**
     * Holds the press animation most recently loaded by ApplyClickListener; it stays null until
     * the first tap.
     */
    Animation clickAnimation;
    AppCompatActivity activity;
    /**
     * Items shown in the grid. Adapter positions index this list, and ApplyAnimationListener reads
     * an item's drawable from it for the preview.
     */
    ArrayList<ThemeItem> themes;
    SharedPreferences sharedPreferences;
    Context context;
    int type;
    /**
     * Grid position that carries the check mark. When it is negative or past the end, no item is
     * marked.
     */
    int selectedPosition = -1;

    public ThemeAdapter(AppCompatActivity activity, ArrayList<ThemeItem> themes, Context context, int type) {
        super();
        this.activity = activity;
        this.themes = themes;
        this.context = context;
        this.type = type;
        // The theme index is read from and written to this named private store. The default
        // preferences are only read for the ad-free flag.
        preferenceHelper = new storage.PreferenceStore(context.getSharedPreferences("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:storage_preference", Context.MODE_PRIVATE));

        themeProvider = new themes.ThemeDrawableProvider();
        themeList = themeProvider.getThemes();
        // Creating an adapter resets the shared preview flag, so a flag left true earlier cannot
        // block previews on a new grid.
        ThemesScreen.isPreviewOpen = false;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);

        int themePosition = preferenceHelper.getInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:unselected_theme", -1);

        // Stored theme indices are offset by 59 for image themes and by 69 for color themes
        if (type == 0) {
            themePosition -= 59;
        } else {
            themePosition -= 69;
        }
        // For example, a stored 62 on the image grid gives position 3. The default -1 gives -60 or
        // -70, which matches no position, so no item shows a check mark.
        selectedPosition = themePosition;
        Log.d("TAG", "ThemesAdapter_thmePositon: " + selectedPosition);

    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ThemeViewHolder holder, int position) {
        Drawable drawable = themes.get(position).getDrawable();
        com.bumptech.glide.Glide.with(context).load(drawable).into(holder.image);

        // Each bind sets the visibility both ways, because a recycled holder may still show the
        // check mark of the item it showed before.
        if (selectedPosition == position) {
            holder.checkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkLayout.setVisibility(View.GONE);
        }
        // A new listener on each bind captures this holder and the current position.
        holder.itemView.setOnClickListener(new ApplyClickListener(this, holder, position));
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item_layout, parent, false);
        return new ThemeViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void reloadSelection() {
        // Re-read the latest theme position from the preference store
        int themePosition = preferenceHelper.getInt("com.telvetro.hd.wallpapers.amharic.keyboard.english.language.easytyping:unselected_theme", -1);

        if (type == 0) {
            themePosition -= 59;
        } else {
            themePosition -= 69;
        }
        selectedPosition = themePosition;

        // Force RecyclerView to re-bind all visible items
        notifyDataSetChanged();
    }

    /**
     * Builds and shows the preview for one theme: drawable is the image shown, prefIndex the
     * offset index the apply step stores and position the grid position. Cancelling with back or a
     * touch outside clears the preview flag, and the done button's apply routes clear it
     * otherwise.
     */
    final void showPreviewDialog(final AppCompatActivity activity, int prefIndex, Drawable drawable, int position) {

        // Loaded once for each dialog and reused by every tap on its done button.
        final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.in_side);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.rond_dialog);

        LayoutInflater inflater = activity.getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.theme_dialog_layout, null);

        final AppCompatImageView image = dialogView.findViewById(R.id.image);
        com.bumptech.glide.Glide.with(activity).load(drawable).into(image);
        final TextView doneButton = dialogView.findViewById(R.id.doneBtn);
        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ThemesScreen.isPreviewOpen = false;
            }
        });


        doneButton.setOnClickListener(new PreviewClickListener(this, animation, doneButton, position, activity, prefIndex, dialog));

        // Centres the dialog and stretches it to the screen width, with its height following the
        // content.
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }


    static class ThemeViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView image;
        LinearLayout checkLayout;

        public ThemeViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.bg);
            checkLayout = view.findViewById(R.id.checkLayout);

        }
    }
}
