/*
 * Wraps the fragment_gradient layout, exposing two ImageViews and two LinearLayouts. Either
 * inflate overload builds the tree and passes it to bind. bind checks the four ids in a fixed
 * order, stops at the first absent one and throws with its resource name. Only when all four are
 * found does it cast the root to ConstraintLayout and construct the binding.
 */
package app.binding;

import amharic.keyboard.english.typing.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class GradientFragmentBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView pressedKeyPreview;

@NonNull
public final ImageView unpressedKeyPreview;

@NonNull
public final LinearLayout pressedStateLayout;

@NonNull
public final LinearLayout unpressedStateLayout;

private GradientFragmentBinding(@NonNull ConstraintLayout rootView,
@NonNull ImageView pressedKeyPreview, @NonNull ImageView unpressedKeyPreview,
@NonNull LinearLayout pressedStateLayout, @NonNull LinearLayout unpressedStateLayout) {
this.rootView = rootView;
this.pressedKeyPreview = pressedKeyPreview;
this.unpressedKeyPreview = unpressedKeyPreview;
this.pressedStateLayout = pressedStateLayout;
this.unpressedStateLayout = unpressedStateLayout;
}

@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static GradientFragmentBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static GradientFragmentBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.fragment_gradient, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static GradientFragmentBinding bind(@NonNull View rootView) {
// A missing view breaks out of the block, leaving its id for the error below.
int id;
// Ids are checked in declaration order, so if both key previews are absent the error names
// previewPressedKeyBG only, since the first break skips every later lookup.
missingId: {
id = R.id.previewPressedKeyBG;
ImageView pressedKeyPreview = ViewBindings.findChildViewById(rootView, id);
if (pressedKeyPreview == null) {
  break missingId;
}

id = R.id.previewUnpressedKeyBG;
ImageView unpressedKeyPreview = ViewBindings.findChildViewById(rootView, id);
if (unpressedKeyPreview == null) {
  break missingId;
}

id = R.id.selectKeyPressedState;
LinearLayout pressedStateLayout = ViewBindings.findChildViewById(rootView, id);
if (pressedStateLayout == null) {
  break missingId;
}

id = R.id.selectKeyUnpressedState;
LinearLayout unpressedStateLayout = ViewBindings.findChildViewById(rootView, id);
if (unpressedStateLayout == null) {
  break missingId;
}

// The cast assumes the layout's root is a ConstraintLayout; any other root type raises
// ClassCastException here rather than the missing-id error.
return new GradientFragmentBinding((ConstraintLayout) rootView, pressedKeyPreview,
    unpressedKeyPreview, pressedStateLayout, unpressedStateLayout);
}
// getResourceName returns the full package:type/entry form of the id recorded just before the
// break, which is concatenated into the message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
