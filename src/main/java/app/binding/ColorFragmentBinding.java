/*
 * Wraps the fragment_color layout. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up the one required RecyclerView, casts the root to ConstraintLayout and
 * returns an object holding both, or throws naming the missing id.
 */
package app.binding;

import amharic.keyboard.english.typing.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ColorFragmentBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final RecyclerView themeList;

private ColorFragmentBinding(@NonNull ConstraintLayout rootView,
@NonNull RecyclerView themeList) {
this.rootView = rootView;
this.themeList = themeList;
}

@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ColorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ColorFragmentBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// Passing parent with attachToRoot false lets the inflater build layout params from parent without
// adding the view. Attaching is left to the step below, which needs a non-null parent when
// attachToParent is true.
View root = inflater.inflate(R.layout.fragment_color, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ColorFragmentBinding bind(@NonNull View rootView) {
// A missing view breaks out of the block, leaving its id for the error below.
int id;
missingId: {
id = R.id.themeRV;
RecyclerView themeList = ViewBindings.findChildViewById(rootView, id);
if (themeList == null) {
  break missingId;
}

return new ColorFragmentBinding((ConstraintLayout) rootView, themeList);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
