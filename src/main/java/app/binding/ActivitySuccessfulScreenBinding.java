/*
 * Binds the success screen layout to typed references for its animation, card, scroll container,
 * text, image, done button and ad views. inflate builds the layout and hands the root to bind.
 * bind looks up nine child IDs in order and constructs the holder only when every one is present.
 * Otherwise it throws, naming the first ID it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ActivitySuccessfulScreenBinding {
  /**
   * Kept private and returned through getRoot. This is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView doneBtn;

  @NonNull
public final androidx.appcompat.widget.AppCompatImageView image;

  @NonNull
  public final LinearLayout include;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView text;

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private ActivitySuccessfulScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull LottieAnimationView animationView,
      @NonNull CardView cardView, @NonNull TextView doneBtn,
      @NonNull androidx.appcompat.widget.AppCompatImageView image, @NonNull LinearLayout include,
      @NonNull FrameLayout nativeAd, @NonNull NestedScrollView nestedScroll, @NonNull TextView text) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.animationView = animationView;
    this.cardView = cardView;
    this.doneBtn = doneBtn;
    this.image = image;
    this.include = include;
    this.nativeAd = nativeAd;
    this.nestedScroll = nestedScroll;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessfulScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessfulScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent is used only for layout
    // parameters. When attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_successful_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so a missing view throws after the attach has already
    // happened.
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessfulScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A lookup that returns null breaks out with id still set to that lookup's ID. If all nine are
    // found, control returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.image;
      androidx.appcompat.widget.AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.include;
      LinearLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.nativeAd;
      FrameLayout nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      // The field is nestedScroll but the layout ID is nestScrol. Renaming the ID in the layout
      // means changing this line too.
      id = R.id.nestScrol;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      // The text field is bound from the ID txt, not from an ID named text.
      id = R.id.txt;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivitySuccessfulScreenBinding((ConstraintLayout) rootView, adLayout, animationView,
          cardView, doneBtn, image, include, nativeAd, nestedScroll, text);
    }
    // Runs only after a break. It converts the failed numeric ID into its readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
