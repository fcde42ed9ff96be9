/*
 * Wraps the fragment_image layout exactly as ColorFragmentBinding wraps fragment_color: inflate
 * builds the tree, and bind requires the themeRV RecyclerView under the root and returns it with
 * the root cast to ConstraintLayout.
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

public final class ImageFragmentBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final RecyclerView themeList;

private ImageFragmentBinding(@NonNull ConstraintLayout rootView,
@NonNull RecyclerView themeList) {
this.rootView = rootView;
this.themeList = themeList;
}

@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
// Inflates with no parent, so the root gets no parent layout params and stays unattached.
return inflate(inflater, null, false);
}

@NonNull
public static ImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.fragment_image, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ImageFragmentBinding bind(@NonNull View rootView) {
// A missing view breaks out of the block, leaving its id for the error below.
int id;
// The label and the String declared after the block share the name missingId without clashing,
// because Java keeps statement labels apart from variable names.
missingId: {
id = R.id.themeRV;
RecyclerView themeList = ViewBindings.findChildViewById(rootView, id);
if (themeList == null) {
  break missingId;
}

return new ImageFragmentBinding((ConstraintLayout) rootView, themeList);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
