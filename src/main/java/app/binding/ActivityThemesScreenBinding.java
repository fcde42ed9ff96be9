/*
 * Binds the themes screen layout to typed references for its header, back button, three text
 * buttons named color, gradient and image, a ViewPager and the ad views. inflate builds the layout
 * and passes the root to bind. bind checks eleven child IDs in a fixed order and builds the
 * immutable holder only if all of them resolve. The first ID that fails to resolve is named in the
 * exception thrown instead.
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
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

public final class ActivityThemesScreenBinding {
  /**
   * Private and exposed only through getRoot. It is the exact view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
public final androidx.appcompat.widget.AppCompatImageView backBtn;

  @NonNull
  public final TextView colorBtn;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView gradientBtn;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView imageBtn;

  @NonNull
  public final LinearLayout include;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that bind, which has verified every view is non-null, is the only way to construct
   * an instance.
   */
  private ActivityThemesScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adLayout,
      @NonNull androidx.appcompat.widget.AppCompatImageView backBtn, @NonNull TextView colorBtn,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView gradientBtn,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView imageBtn,
      @NonNull LinearLayout include, @NonNull FrameLayout nativeAd, @NonNull TextView textView2,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.backBtn = backBtn;
    this.colorBtn = colorBtn;
    this.constraintLayout = constraintLayout;
    this.gradientBtn = gradientBtn;
    this.headerLayout = headerLayout;
    this.imageBtn = imageBtn;
    this.include = include;
    this.nativeAd = nativeAd;
    this.textView2 = textView2;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // The root is the view to attach or set as content. All public fields were found beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityThemesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root has unresolved layout parameters and no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and parent only supplies layout parameters. A true
    // attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_themes_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens first, so if bind then throws, the half-used root stays inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityThemesScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each break leaves id set to the ID that just failed. For example, if constraintLayout is
    // missing, the earlier lookups succeeded, id is R.id.constraintLayout, and the later lookups
    // never run.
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

      id = R.id.colorBtn;
      TextView colorBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorBtn == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.gradientBtn;
      TextView gradientBtn = ViewBindings.findChildViewById(rootView, id);
      if (gradientBtn == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageBtn;
      TextView imageBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageBtn == null) {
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

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their views. The cast throws ClassCastException
      // if the layout root is some other type.
      return new ActivityThemesScreenBinding((ConstraintLayout) rootView, adLayout, backBtn, colorBtn,
          constraintLayout, gradientBtn, headerLayout, imageBtn, include, nativeAd, textView2,
          viewPager);
    }
    // Builds a readable package:type/entry name from the failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
