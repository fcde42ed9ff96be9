/*
 * Binds the settings screen layout to typed references for its header, ad, sound, vibration and
 * language views, so callers need no lookups of their own. The inflate overloads build the layout
 * and pass its root to bind. bind resolves seventeen child IDs in a fixed order and builds the
 * holder through the private constructor only when all seventeen are found. If any view is
 * missing, bind throws an exception naming the first absent ID, so it never returns a partly
 * filled binding.
 */
package app.binding;

import amharic.keyboard.english.typing.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsBinding {
  /**
   * Unlike the child fields, this is private and reachable only through getRoot. It is the same
   * view that was passed to bind, after the ConstraintLayout cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
public final androidx.appcompat.widget.AppCompatImageView backBtn;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout include;

  @NonNull
  public final TextView lanDownTxt;

  @NonNull
  public final TextView lanTxt;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final TextView souDownTxt;

  @NonNull
  public final TextView souTxt;

  @NonNull
public final androidx.appcompat.widget.AppCompatImageView soundCheckbox;

  @NonNull
  public final LinearLayout soundLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView vibDowTxt;

  @NonNull
  public final TextView vibTxt;

  @NonNull
public final androidx.appcompat.widget.AppCompatImageView vibrateCheckbox;

  @NonNull
  public final LinearLayout vibrateLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself stores the references without checking them.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull androidx.appcompat.widget.AppCompatImageView backBtn, @NonNull ConstraintLayout headerLayout,
      @NonNull LinearLayout include, @NonNull TextView lanDownTxt, @NonNull TextView lanTxt,
      @NonNull LinearLayout language, @NonNull FrameLayout nativeAd, @NonNull TextView souDownTxt,
      @NonNull TextView souTxt, @NonNull androidx.appcompat.widget.AppCompatImageView soundCheckbox,
      @NonNull LinearLayout soundLayout, @NonNull TextView textView2, @NonNull TextView vibDowTxt,
      @NonNull TextView vibTxt, @NonNull androidx.appcompat.widget.AppCompatImageView vibrateCheckbox,
      @NonNull LinearLayout vibrateLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.backBtn = backBtn;
    this.headerLayout = headerLayout;
    this.include = include;
    this.lanDownTxt = lanDownTxt;
    this.lanTxt = lanTxt;
    this.language = language;
    this.nativeAd = nativeAd;
    this.souDownTxt = souDownTxt;
    this.souTxt = souTxt;
    this.soundCheckbox = soundCheckbox;
    this.soundLayout = soundLayout;
    this.textView2 = textView2;
    this.vibDowTxt = vibDowTxt;
    this.vibTxt = vibTxt;
    this.vibrateCheckbox = vibrateCheckbox;
    this.vibrateLayout = vibrateLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated root, which the caller attaches or sets as content. Every public child
    // field was found beneath this view.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root's layout parameters are not resolved against any
    // container, and the view stays detached. The caller has to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so it uses parent only to build layout
    // parameters, and the addView below does the attaching. parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block, and id still holds the ID that failed.
    // Control reaches the return only when all seventeen lookups succeed. For example, if adLayout
    // is found but back_btn is not, id equals R.id.back_btn at the break, and the message names
    // that ID.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      androidx.appcompat.widget.AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.include;
      LinearLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.lanDownTxt;
      TextView lanDownTxt = ViewBindings.findChildViewById(rootView, id);
      if (lanDownTxt == null) {
        break missingId;
      }

      id = R.id.lanTxt;
      TextView lanTxt = ViewBindings.findChildViewById(rootView, id);
      if (lanTxt == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.nativeAd;
      FrameLayout nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.souDownTxt;
      TextView souDownTxt = ViewBindings.findChildViewById(rootView, id);
      if (souDownTxt == null) {
        break missingId;
      }

      id = R.id.souTxt;
      TextView souTxt = ViewBindings.findChildViewById(rootView, id);
      if (souTxt == null) {
        break missingId;
      }

      id = R.id.sound_checkbox;
      androidx.appcompat.widget.AppCompatImageView soundCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (soundCheckbox == null) {
        break missingId;
      }

      id = R.id.sound_layout;
      LinearLayout soundLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.vibDowTxt;
      TextView vibDowTxt = ViewBindings.findChildViewById(rootView, id);
      if (vibDowTxt == null) {
        break missingId;
      }

      id = R.id.vibTxt;
      TextView vibTxt = ViewBindings.findChildViewById(rootView, id);
      if (vibTxt == null) {
        break missingId;
      }

      id = R.id.vibrate_checkbox;
      androidx.appcompat.widget.AppCompatImageView vibrateCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (vibrateCheckbox == null) {
        break missingId;
      }

      id = R.id.vibrate_layout;
      LinearLayout vibrateLayout = ViewBindings.findChildViewById(rootView, id);
      if (vibrateLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, adLayout, backBtn, headerLayout,
          include, lanDownTxt, lanTxt, language, nativeAd, souDownTxt, souTxt, soundCheckbox,
          soundLayout, textView2, vibDowTxt, vibTxt, vibrateCheckbox, vibrateLayout);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
