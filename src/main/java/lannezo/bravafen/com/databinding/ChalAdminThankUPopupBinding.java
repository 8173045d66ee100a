/*
 * Gives typed access to the views of the chal_admin_thank_u_popup layout, whose root is a
 * LinearLayout. A caller either inflates the layout with one of the inflate overloads, both of
 * which end in bind, or passes an already inflated tree straight to bind. bind looks up each
 * required view by id under the root and passes them all to the private constructor. As a result,
 * every public field of a returned binding refers to a real view, and a tree lacking any of them
 * raises an exception instead of yielding a partial binding.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ChalAdminThankUPopupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower LinearLayout type rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvThankUClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LottieAnimationView lottieThankUClose;

  @NonNull
  public final LottieAnimationView lottieThankUSuccessClose;

  @NonNull
  public final AppCompatTextView tvThankUMsg;

  @NonNull
  public final AppCompatTextView tvThankUYes;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ChalAdminThankUPopupBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvThankUClose, @NonNull LinearLayout layout,
      @NonNull LottieAnimationView lottieThankUClose,
      @NonNull LottieAnimationView lottieThankUSuccessClose,
      @NonNull AppCompatTextView tvThankUMsg, @NonNull AppCompatTextView tvThankUYes) {
    this.rootView = rootView;
    this.cvThankUClose = cvThankUClose;
    this.layout = layout;
    this.lottieThankUClose = lottieThankUClose;
    this.lottieThankUSuccessClose = lottieThankUSuccessClose;
    this.tvThankUMsg = tvThankUMsg;
    this.tvThankUYes = tvThankUYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChalAdminThankUPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout
   * parameters; attaching, when requested, is done separately by addView. Passing attachToParent
   * true with a null parent fails at that addView call.
   */
  @NonNull
  public static ChalAdminThankUPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chal_admin_thank_u_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChalAdminThankUPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.cv_thank_u_close;
      CardView cvThankUClose = rootView.findViewById(id);
      if (cvThankUClose == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.lottie_thank_u_close;
      LottieAnimationView lottieThankUClose = rootView.findViewById(id);
      if (lottieThankUClose == null) {
        break missingId;
      }

      id = R.id.lottie_thank_u_success_close;
      LottieAnimationView lottieThankUSuccessClose = rootView.findViewById(id);
      if (lottieThankUSuccessClose == null) {
        break missingId;
      }

      id = R.id.tv_thank_u_msg;
      AppCompatTextView tvThankUMsg = rootView.findViewById(id);
      if (tvThankUMsg == null) {
        break missingId;
      }

      id = R.id.tv_thank_u_yes;
      AppCompatTextView tvThankUYes = rootView.findViewById(id);
      if (tvThankUYes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example
      // when bind is handed a child view instead of the layout's root.
      return new ChalAdminThankUPopupBinding((LinearLayout) rootView, cvThankUClose, layout,
          lottieThankUClose, lottieThankUSuccessClose, tvThankUMsg, tvThankUYes);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns it
    // into a readable form such as <package>:id/tv_thank_u_yes for the message, instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
