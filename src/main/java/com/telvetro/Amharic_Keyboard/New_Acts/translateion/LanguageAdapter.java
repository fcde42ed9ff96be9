/*
 * RecyclerView adapter for a language list. Each row shows a name, and the row whose name equals
 * selectedName gets a check mark and a gray background. Tapping a row makes its name the selection
 * and reports code and name to the LanguageListener, through one of two callbacks chosen by
 * useSecondaryCallback. It then rebinds every row so only the new choice is marked.
 */
package com.telvetro.Amharic_Keyboard.New_Acts.translateion;

import amharic.keyboard.english.typing.R;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import listener.LanguageListener;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    Context context;
    ArrayList<Language> languages;
    /**
     * Selection is matched by name, not code, so every row with a duplicate name would be marked.
     * It must be non-null, or binding throws.
     */
    String selectedName;
    LanguageListener listener;
    /**
     * True routes taps to onLanguageChanged; false routes them to onLanguageSelected.
     */
    boolean useSecondaryCallback;
    AlertDialog dialog;

    public LanguageAdapter(Context context, ArrayList<Language> languages, String selectedName, LanguageListener listener,boolean useSecondaryCallback,AlertDialog dialog) {
        this.context = context;
        this.languages = languages;
        this.selectedName = selectedName;
        this.listener = listener;
        this.useSecondaryCallback=useSecondaryCallback;
        this.dialog=dialog;

    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, final int position) {
        holder.nameView.setText(languages.get(position).name);
        // Both branches set the views because holders are recycled; without the else branch, a
        // reused row would keep an old check mark.
        if (selectedName.equals(languages.get(position).name)) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.shapeView.setBackground(context.getResources().getDrawable(R.drawable.gray_shape));
        } else {
            holder.checkView.setVisibility(View.GONE);
            holder.shapeView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // The click listener captures the position it was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View view) {
                notifyItemChanged(position);
                // Stored before the callback, so the listener and the following rebind both see
                // the new choice.
                selectedName = languages.get(position).name;
                if (useSecondaryCallback)
                    listener.onLanguageChanged(languages.get(position).code, selectedName);
                else
                    listener.onLanguageSelected(languages.get(position).code, selectedName);

               // A full rebind is needed because the previously checked row is at an unknown
               // position and must lose its mark.
               notifyDataSetChanged();
            }
        });
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false);
        return new LanguageViewHolder(view);
    }

    /**
     * Looks up the three child views once per holder, so binding does not search the layout again.
     */
    static class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ConstraintLayout shapeView;
        AppCompatImageView checkView;

        public LanguageViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            shapeView = view.findViewById(R.id.shape);
            checkView = view.findViewById(R.id.check);
        }
    }
}
