/*
 * Binds the main_screen layout to 28 typed view references and its root ConstraintLayout. The
 * inflate overloads build the view tree and hand the layout root to bind. bind stores each id in
 * one shared local before looking it up, so a null result can break out of the labeled block and
 * report exactly that id. Only when all 28 lookups succeed is the private constructor called, so
 * every public field is non-null and, being final, never changes.
 */
package app.binding;

import amharic.keyboard.english.typing.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;

public final class MainScreenBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView backgroundImage;

@NonNull
public final AdView adView;

@NonNull
public final AppCompatImageView imageTwo;

@NonNull
public final AppCompatImageView imageThree;

@NonNull
public final AppCompatImageView imageFour;

@NonNull
public final AppCompatImageView imageFive;

@NonNull
public final ShimmerFrameLayout bannerShimmer;

@NonNull
public final LinearLayout bottomLayout;

@NonNull
public final ConstraintLayout enableButton;

@NonNull
public final AppCompatImageView englishCheck;

@NonNull
public final TextView englishText;

@NonNull
public final AppCompatImageView farsiCheck;

@NonNull
public final TextView farsiText;

@NonNull
public final FrameLayout adPlaceholder;

@NonNull
public final ConstraintLayout infoButton;

@NonNull
public final AppCompatImageView menuButton;

@NonNull
public final LottieAnimationView premiumButton;

@NonNull
public final ConstraintLayout setButton;

@NonNull
public final AppCompatImageView settingButton;

@NonNull
public final ConstraintLayout textKeyboardButton;

@NonNull
public final TextView themeText;

@NonNull
public final ConstraintLayout themeLayout;

@NonNull
public final TextView titleText;

@NonNull
public final LinearLayout topLayout;

@NonNull
public final TextView translationText;

@NonNull
public final ConstraintLayout translationButtonLayout;

@NonNull
public final TextView testText;

@NonNull
public final TextView tutorialText;

/**
 * Private, so bind is the only way in; each argument it receives has passed a null check, which
 * the NonNull annotations on the fields rely on.
 */
private MainScreenBinding(@NonNull ConstraintLayout rootView,
@NonNull ImageView backgroundImage, @NonNull AdView adView,
@NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView imageThree,
@NonNull AppCompatImageView imageFour, @NonNull AppCompatImageView imageFive,
@NonNull ShimmerFrameLayout bannerShimmer, @NonNull LinearLayout bottomLayout,
@NonNull ConstraintLayout enableButton, @NonNull AppCompatImageView englishCheck,
@NonNull TextView englishText, @NonNull AppCompatImageView farsiCheck,
@NonNull TextView farsiText, @NonNull FrameLayout adPlaceholder,
@NonNull ConstraintLayout infoButton, @NonNull AppCompatImageView menuButton,
@NonNull LottieAnimationView premiumButton, @NonNull ConstraintLayout setButton,
@NonNull AppCompatImageView settingButton, @NonNull ConstraintLayout textKeyboardButton,
@NonNull TextView themeText, @NonNull ConstraintLayout themeLayout,
@NonNull TextView titleText, @NonNull LinearLayout topLayout, @NonNull TextView translationText,
@NonNull ConstraintLayout translationButtonLayout, @NonNull TextView testText,
@NonNull TextView tutorialText) {
this.rootView = rootView;
this.backgroundImage = backgroundImage;
this.adView = adView;
this.imageTwo = imageTwo;
this.imageThree = imageThree;
this.imageFour = imageFour;
this.imageFive = imageFive;
this.bannerShimmer = bannerShimmer;
this.bottomLayout = bottomLayout;
this.enableButton = enableButton;
this.englishCheck = englishCheck;
this.englishText = englishText;
this.farsiCheck = farsiCheck;
this.farsiText = farsiText;
this.adPlaceholder = adPlaceholder;
this.infoButton = infoButton;
this.menuButton = menuButton;
this.premiumButton = premiumButton;
this.setButton = setButton;
this.settingButton = settingButton;
this.textKeyboardButton = textKeyboardButton;
this.themeText = themeText;
this.themeLayout = themeLayout;
this.titleText = titleText;
this.topLayout = topLayout;
this.translationText = translationText;
this.translationButtonLayout = translationButtonLayout;
this.testText = testText;
this.tutorialText = tutorialText;
}

@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
// Passes a null parent and false, so the returned root has no parent layout params and is not
// attached anywhere.
return inflate(inflater, null, false);
}

@NonNull
public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// With attachToRoot false the inflater returns the layout root itself; with true it would return
// parent, and bind would then search and cast the wrong view.
View root = inflater.inflate(R.layout.main_screen, parent, false);
// parent must be non-null when attachToParent is true, because addView is called on it directly;
// attaching after inflation still lets bind receive the layout root.
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static MainScreenBinding bind(@NonNull View rootView) {
// A missing view breaks out of the block, leaving its id for the error below.
int id;
// Lookups run top to bottom; the first null ends the block, so later ids are never searched and at
// most one missing id is reported per call.
missingId: {
// Several fields differ from their ids: backgroundImage comes from a11, and imageTwo through
// imageFive come from appCompatImageView2 to appCompatImageView5.
id = R.id.a11;
ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
if (backgroundImage == null) {
  break missingId;
}

id = R.id.adsmain;
// Each lookup is generic, so the assignment casts to the declared type; a layout that puts adsmain
// on anything but an AdView fails with ClassCastException rather than the missing-id error.
AdView adView = ViewBindings.findChildViewById(rootView, id);
if (adView == null) {
  break missingId;
}

id = R.id.appCompatImageView2;
AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
if (imageTwo == null) {
  break missingId;
}

id = R.id.appCompatImageView3;
AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
if (imageThree == null) {
  break missingId;
}

id = R.id.appCompatImageView4;
AppCompatImageView imageFour = ViewBindings.findChildViewById(rootView, id);
if (imageFour == null) {
  break missingId;
}

id = R.id.appCompatImageView5;
AppCompatImageView imageFive = ViewBindings.findChildViewById(rootView, id);
if (imageFive == null) {
  break missingId;
}

// bannerShimmer is bound from banner_shinner_id.
id = R.id.banner_shinner_id;
ShimmerFrameLayout bannerShimmer = ViewBindings.findChildViewById(rootView, id);
if (bannerShimmer == null) {
  break missingId;
}

id = R.id.bottom_layout;
LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
if (bottomLayout == null) {
  break missingId;
}

// enableBtn, infoBtn, setBtn and textKeyboardBtn are all typed as ConstraintLayout, so the layout
// must declare each of them on a ConstraintLayout or a subclass.
id = R.id.enableBtn;
ConstraintLayout enableButton = ViewBindings.findChildViewById(rootView, id);
if (enableButton == null) {
  break missingId;
}

// These are bound as two image-and-text pairs: englishCheck and englishText from eng_check and
// eng_text, and farsiCheck and farsiText from far_check and far_text.
id = R.id.eng_check;
AppCompatImageView englishCheck = ViewBindings.findChildViewById(rootView, id);
if (englishCheck == null) {
  break missingId;
}

id = R.id.eng_text;
TextView englishText = ViewBindings.findChildViewById(rootView, id);
if (englishText == null) {
  break missingId;
}

id = R.id.far_check;
AppCompatImageView farsiCheck = ViewBindings.findChildViewById(rootView, id);
if (farsiCheck == null) {
  break missingId;
}

id = R.id.far_text;
TextView farsiText = ViewBindings.findChildViewById(rootView, id);
if (farsiText == null) {
  break missingId;
}

id = R.id.fl_adplaceholder;
FrameLayout adPlaceholder = ViewBindings.findChildViewById(rootView, id);
if (adPlaceholder == null) {
  break missingId;
}

id = R.id.infoBtn;
ConstraintLayout infoButton = ViewBindings.findChildViewById(rootView, id);
if (infoButton == null) {
  break missingId;
}

id = R.id.menuBtn;
AppCompatImageView menuButton = ViewBindings.findChildViewById(rootView, id);
if (menuButton == null) {
  break missingId;
}

// premiumBtn must be a LottieAnimationView for this assignment to succeed.
id = R.id.premiumBtn;
LottieAnimationView premiumButton = ViewBindings.findChildViewById(rootView, id);
if (premiumButton == null) {
  break missingId;
}

id = R.id.setBtn;
ConstraintLayout setButton = ViewBindings.findChildViewById(rootView, id);
if (setButton == null) {
  break missingId;
}

id = R.id.settingBtn;
AppCompatImageView settingButton = ViewBindings.findChildViewById(rootView, id);
if (settingButton == null) {
  break missingId;
}

id = R.id.textKeyboardBtn;
ConstraintLayout textKeyboardButton = ViewBindings.findChildViewById(rootView, id);
if (textKeyboardButton == null) {
  break missingId;
}

// themeText and themeLayout come from themTxt and theme, a TextView and a ConstraintLayout
// respectively.
id = R.id.themTxt;
TextView themeText = ViewBindings.findChildViewById(rootView, id);
if (themeText == null) {
  break missingId;
}

id = R.id.theme;
ConstraintLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
if (themeLayout == null) {
  break missingId;
}

id = R.id.title_txtview;
TextView titleText = ViewBindings.findChildViewById(rootView, id);
if (titleText == null) {
  break missingId;
}

id = R.id.topLayout;
LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
if (topLayout == null) {
  break missingId;
}

id = R.id.tranTxt;
TextView translationText = ViewBindings.findChildViewById(rootView, id);
if (translationText == null) {
  break missingId;
}

// translationButtonLayout uses the id translationBtn, which TranslationScreenBinding also binds,
// as translationButton; each search stays inside its own root, so the shared name does not clash.
id = R.id.translationBtn;
ConstraintLayout translationButtonLayout = ViewBindings.findChildViewById(rootView, id);
if (translationButtonLayout == null) {
  break missingId;
}

// testText and tutorialText come from tstTxt and tutTxt, the last two checks before construction.
id = R.id.tstTxt;
TextView testText = ViewBindings.findChildViewById(rootView, id);
if (testText == null) {
  break missingId;
}

id = R.id.tutTxt;
TextView tutorialText = ViewBindings.findChildViewById(rootView, id);
if (tutorialText == null) {
  break missingId;
}

// Reached only after all 28 checks pass; the cast also requires main_screen's root element to be a
// ConstraintLayout.
return new MainScreenBinding((ConstraintLayout) rootView, backgroundImage, adView, imageTwo,
    imageThree, imageFour, imageFive, bannerShimmer, bottomLayout, enableButton, englishCheck,
    englishText, farsiCheck, farsiText, adPlaceholder, infoButton, menuButton, premiumButton,
    setButton, settingButton, textKeyboardButton, themeText, themeLayout, titleText, topLayout,
    translationText, translationButtonLayout, testText, tutorialText);
}
// id still holds the value set just before the failing lookup; if adsmain is missing, the message
// ends with that id's full package:type/entry resource name.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
