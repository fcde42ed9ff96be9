/*
 * Binds the activity_translation_screen layout to 21 typed views and its root ConstraintLayout.
 * Both inflate overloads build the tree and pass the layout root to bind. bind checks each id in a
 * fixed order and throws at the first missing one, naming it. The private constructor is reached
 * only from that path, so all 21 public fields hold non-null views.
 */
package app.binding;

import amharic.keyboard.english.typing.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class TranslationScreenBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Bound from amharicTranslationBtn and typed as LinearLayout, as is englishTranslationButton from
 * englishTranslationBtn.
 */
@NonNull
public final LinearLayout amharicTranslationButton;

@NonNull
public final AppCompatImageView appCompatImageView7;

@NonNull
public final AppCompatImageView backButton;

@NonNull
public final CardView bottomCard;

@NonNull
public final LinearLayout englishTranslationButton;

/**
 * A Guideline is a View inside ConstraintLayout, so it is found like any other child and must be
 * present for bind to succeed.
 */
@NonNull
public final Guideline guideline;

@NonNull
public final ConstraintLayout headerLayout;

@NonNull
public final ConstraintLayout layout2;

@NonNull
public final AppCompatImageView newTextCopy;

@NonNull
public final AppCompatImageView newTranslateTextCopy;

@NonNull
public final AppCompatImageView textDelete;

@NonNull
public final AppCompatImageView textSpeech;

@NonNull
public final TextView textView2;

@NonNull
public final CardView topCard;

/**
 * The only EditText bound here; the layout element with id translateText must be an EditText or
 * subclass, or the assignment in bind fails.
 */
@NonNull
public final EditText translateText;

@NonNull
public final TextView translateTo;

@NonNull
public final ConstraintLayout translationButton;

@NonNull
public final TextView txtFrom;

@NonNull
public final TextView txtTo;

/**
 * Typed as plain View, so any view class under the ids view and view2 passes; bind checks only
 * that they exist.
 */
@NonNull
public final View view;

@NonNull
public final View view2;

/**
 * Private: every argument has passed bind's null check before arriving here.
 */
private TranslationScreenBinding(@NonNull ConstraintLayout rootView,
@NonNull LinearLayout amharicTranslationButton,
@NonNull AppCompatImageView appCompatImageView7, @NonNull AppCompatImageView backButton,
@NonNull CardView bottomCard, @NonNull LinearLayout englishTranslationButton,
@NonNull Guideline guideline, @NonNull ConstraintLayout headerLayout,
@NonNull ConstraintLayout layout2,
@NonNull AppCompatImageView newTextCopy, @NonNull AppCompatImageView newTranslateTextCopy,
@NonNull AppCompatImageView textDelete, @NonNull AppCompatImageView textSpeech,
@NonNull TextView textView2, @NonNull CardView topCard, @NonNull EditText translateText,
@NonNull TextView translateTo, @NonNull ConstraintLayout translationButton,
@NonNull TextView txtFrom, @NonNull TextView txtTo, @NonNull View view, @NonNull View view2) {
this.rootView = rootView;
this.amharicTranslationButton = amharicTranslationButton;
this.appCompatImageView7 = appCompatImageView7;
this.backButton = backButton;
this.bottomCard = bottomCard;
this.englishTranslationButton = englishTranslationButton;
this.guideline = guideline;
this.headerLayout = headerLayout;
this.layout2 = layout2;
this.newTextCopy = newTextCopy;
this.newTranslateTextCopy = newTranslateTextCopy;
this.textDelete = textDelete;
this.textSpeech = textSpeech;
this.textView2 = textView2;
this.topCard = topCard;
this.translateText = translateText;
this.translateTo = translateTo;
this.translationButton = translationButton;
this.txtFrom = txtFrom;
this.txtTo = txtTo;
this.view = view;
this.view2 = view2;
}

@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static TranslationScreenBinding inflate(@NonNull LayoutInflater inflater) {
// A null parent and false leave the root detached with no parent-derived layout params.
return inflate(inflater, null, false);
}

@NonNull
public static TranslationScreenBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// attachToRoot false makes the inflater return the layout root, which bind needs; with true it
// would return parent. When attachToParent is set, parent must be non-null for addView.
View root = inflater.inflate(R.layout.activity_translation_screen, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static TranslationScreenBinding bind(@NonNull View rootView) {
// A missing view breaks out of the block, leaving its id for the error below.
int id;
// Twenty-one lookups run in declaration order; the first null breaks out, so if both back_btn and
// guide are missing only back_btn is reported.
missingId: {
// Six fields differ from their ids: amharicTranslationBtn, back_btn, englishTranslationBtn, guide,
// header_layout and translationBtn; all other fields use the id name unchanged.
id = R.id.amharicTranslationBtn;
LinearLayout amharicTranslationButton = ViewBindings.findChildViewById(rootView, id);
if (amharicTranslationButton == null) {
  break missingId;
}

id = R.id.appCompatImageView7;
AppCompatImageView appCompatImageView7 = ViewBindings.findChildViewById(rootView, id);
if (appCompatImageView7 == null) {
  break missingId;
}

id = R.id.back_btn;
AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
if (backButton == null) {
  break missingId;
}

id = R.id.bottomCard;
CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
if (bottomCard == null) {
  break missingId;
}

id = R.id.englishTranslationBtn;
LinearLayout englishTranslationButton = ViewBindings.findChildViewById(rootView, id);
if (englishTranslationButton == null) {
  break missingId;
}

id = R.id.guide;
// The cast happens at assignment: if guide names something other than a Guideline, this throws
// ClassCastException instead of reaching the missing-id error.
Guideline guideline = ViewBindings.findChildViewById(rootView, id);
if (guideline == null) {
  break missingId;
}

id = R.id.header_layout;
ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
if (headerLayout == null) {
  break missingId;
}

id = R.id.layout2;
ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
if (layout2 == null) {
  break missingId;
}

id = R.id.newTextCopy;
AppCompatImageView newTextCopy = ViewBindings.findChildViewById(rootView, id);
if (newTextCopy == null) {
  break missingId;
}

id = R.id.newTranslateTextCopy;
AppCompatImageView newTranslateTextCopy = ViewBindings.findChildViewById(rootView, id);
if (newTranslateTextCopy == null) {
  break missingId;
}

id = R.id.textDelete;
AppCompatImageView textDelete = ViewBindings.findChildViewById(rootView, id);
if (textDelete == null) {
  break missingId;
}

id = R.id.textSpeech;
AppCompatImageView textSpeech = ViewBindings.findChildViewById(rootView, id);
if (textSpeech == null) {
  break missingId;
}

id = R.id.textView2;
TextView textView2 = ViewBindings.findChildViewById(rootView, id);
if (textView2 == null) {
  break missingId;
}

id = R.id.topCard;
CardView topCard = ViewBindings.findChildViewById(rootView, id);
if (topCard == null) {
  break missingId;
}

id = R.id.translateText;
EditText translateText = ViewBindings.findChildViewById(rootView, id);
if (translateText == null) {
  break missingId;
}

id = R.id.translateTo;
TextView translateTo = ViewBindings.findChildViewById(rootView, id);
if (translateTo == null) {
  break missingId;
}

id = R.id.translationBtn;
// Here translationBtn must be a ConstraintLayout, the same type MainScreenBinding expects for its
// own view with that id.
ConstraintLayout translationButton = ViewBindings.findChildViewById(rootView, id);
if (translationButton == null) {
  break missingId;
}

id = R.id.txtFrom;
TextView txtFrom = ViewBindings.findChildViewById(rootView, id);
if (txtFrom == null) {
  break missingId;
}

id = R.id.txtTo;
TextView txtTo = ViewBindings.findChildViewById(rootView, id);
if (txtTo == null) {
  break missingId;
}

id = R.id.view;
View view = ViewBindings.findChildViewById(rootView, id);
if (view == null) {
  break missingId;
}

id = R.id.view2;
View view2 = ViewBindings.findChildViewById(rootView, id);
if (view2 == null) {
  break missingId;
}

// Reached only after all 21 checks pass; the cast requires the layout's root element to be a
// ConstraintLayout, else ClassCastException.
return new TranslationScreenBinding((ConstraintLayout) rootView, amharicTranslationButton,
    appCompatImageView7, backButton, bottomCard, englishTranslationButton, guideline,
    headerLayout, layout2, newTextCopy, newTranslateTextCopy, textDelete, textSpeech, textView2,
    topCard, translateText, translateTo, translationButton, txtFrom, txtTo, view, view2);
}
// id still holds the value set before the failing lookup; for a missing view2 the message ends
// with the full package:type/entry name of R.id.view2.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
