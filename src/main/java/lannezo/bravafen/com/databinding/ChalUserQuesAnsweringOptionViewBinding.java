/*
 * Binds the chal_user_ques_answering_option_view layout, a LinearLayout root, to typed fields for
 * its child views. A caller inflates it through inflate, optionally into a parent, or binds an
 * already inflated copy with bind. Each inflate call creates a fresh tree, so repeated calls give
 * independent bindings, each referring only to the views of its own copy.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.mathjaxview.MathJaxView;

public final class ChalUserQuesAnsweringOptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivChalOption;

  @NonNull
  public final MathJaxView jvChalOption;

  @NonNull
  public final LinearLayout llChalOptionInner;

  @NonNull
  public final ProgressBar progressChalOption;

  @NonNull
  public final RelativeLayout rlChalOptionRoot;

  @NonNull
  public final AppCompatTextView tvChalOption;

  @NonNull
  public final AppCompatTextView tvChalOptionAlphabet;

  @NonNull
  public final AppCompatTextView tvChalOptionPercentage;

  /**
   * Reached only from bind, once all lookups have passed, so none of the arguments is null.
   */
  private ChalUserQuesAnsweringOptionViewBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivChalOption, @NonNull MathJaxView jvChalOption,
      @NonNull LinearLayout llChalOptionInner, @NonNull ProgressBar progressChalOption,
      @NonNull RelativeLayout rlChalOptionRoot, @NonNull AppCompatTextView tvChalOption,
      @NonNull AppCompatTextView tvChalOptionAlphabet,
      @NonNull AppCompatTextView tvChalOptionPercentage) {
    this.rootView = rootView;
    this.ivChalOption = ivChalOption;
    this.jvChalOption = jvChalOption;
    this.llChalOptionInner = llChalOptionInner;
    this.progressChalOption = progressChalOption;
    this.rlChalOptionRoot = rlChalOptionRoot;
    this.tvChalOption = tvChalOption;
    this.tvChalOptionAlphabet = tvChalOptionAlphabet;
    this.tvChalOptionPercentage = tvChalOptionPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the result is detached, and the caller must add
   * getRoot to a hierarchy itself.
   */
  @NonNull
  public static ChalUserQuesAnsweringOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only lends layout parameters during inflation, because attachToRoot is
   * false. The tree is added to parent afterwards only if attachToParent is true, which therefore
   * requires a non-null parent.
   */
  @NonNull
  public static ChalUserQuesAnsweringOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chal_user_ques_answering_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Scans the ids in a fixed order and stops at the first view that is absent. A tree missing only
   * progress_chal_option passes the first three checks and then fails, naming progress_chal_option
   * in the exception.
   */
  @NonNull
  public static ChalUserQuesAnsweringOptionViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.iv_chal_option;
      // The generic findViewById result is cast to CircleImageView by this assignment. A view of
      // another type under this id therefore throws ClassCastException here rather than yielding
      // null.
      CircleImageView ivChalOption = rootView.findViewById(id);
      if (ivChalOption == null) {
        break missingId;
      }

      id = R.id.jv_chal_option;
      MathJaxView jvChalOption = rootView.findViewById(id);
      if (jvChalOption == null) {
        break missingId;
      }

      id = R.id.ll_chal_option_inner;
      LinearLayout llChalOptionInner = rootView.findViewById(id);
      if (llChalOptionInner == null) {
        break missingId;
      }

      id = R.id.progress_chal_option;
      ProgressBar progressChalOption = rootView.findViewById(id);
      if (progressChalOption == null) {
        break missingId;
      }

      id = R.id.rl_chal_option_root;
      RelativeLayout rlChalOptionRoot = rootView.findViewById(id);
      if (rlChalOptionRoot == null) {
        break missingId;
      }

      id = R.id.tv_chal_option;
      AppCompatTextView tvChalOption = rootView.findViewById(id);
      if (tvChalOption == null) {
        break missingId;
      }

      id = R.id.tv_chal_option_alphabet;
      AppCompatTextView tvChalOptionAlphabet = rootView.findViewById(id);
      if (tvChalOptionAlphabet == null) {
        break missingId;
      }

      id = R.id.tv_chal_option_percentage;
      AppCompatTextView tvChalOptionPercentage = rootView.findViewById(id);
      if (tvChalOptionPercentage == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only at this point, so a root of another type fails here
      // with ClassCastException even though every child lookup succeeded.
      return new ChalUserQuesAnsweringOptionViewBinding((LinearLayout) rootView, ivChalOption,
          jvChalOption, llChalOptionInner, progressChalOption, rlChalOptionRoot, tvChalOption,
          tvChalOptionAlphabet, tvChalOptionPercentage);
    }
    // id still holds the value from the lookup that broke out, and its resource name is put into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
