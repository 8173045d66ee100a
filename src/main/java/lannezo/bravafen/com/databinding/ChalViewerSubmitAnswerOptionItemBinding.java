/*
 * Binds one option row of the answer-submission list: the row's root LinearLayout, a
 * RelativeLayout inside it and the letter label. bind reuses the root view as the row-root field
 * instead of searching for it, then requires the two child IDs. The inflate methods create the row
 * from its layout and pass it through the same bind.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

public final class ChalViewerSubmitAnswerOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns, so changes through either reference act on one view.
   */
  @NonNull
  public final LinearLayout llViewerOptionRoot;

  @NonNull
  public final RelativeLayout rlViewerOption;

  @NonNull
  public final AppCompatTextView tvViewerOptionAlphabet;

  private ChalViewerSubmitAnswerOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llViewerOptionRoot, @NonNull RelativeLayout rlViewerOption,
      @NonNull AppCompatTextView tvViewerOptionAlphabet) {
    this.rootView = rootView;
    this.llViewerOptionRoot = llViewerOptionRoot;
    this.rlViewerOption = rlViewerOption;
    this.tvViewerOptionAlphabet = tvViewerOptionAlphabet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChalViewerSubmitAnswerOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChalViewerSubmitAnswerOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as from the one-argument overload, the root gets no layout parameters
    // from its layout_* attributes. A container hosting this row needs the three-argument form
    // with its parent to keep them.
    View root = inflater.inflate(R.layout.chal_viewer_submit_answer_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChalViewerSubmitAnswerOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // The root cast happens before any lookup, so a root of another type fails first with a
    // ClassCastException. The missing-view path can only report rl_viewer_option or
    // tv_viewer_option_alphabet.
    missingId: {
      // The root view itself is the option root layout.
      LinearLayout llViewerOptionRoot = (LinearLayout) rootView;

      id = R.id.rl_viewer_option;
      RelativeLayout rlViewerOption = rootView.findViewById(id);
      if (rlViewerOption == null) {
        break missingId;
      }

      id = R.id.tv_viewer_option_alphabet;
      AppCompatTextView tvViewerOptionAlphabet = rootView.findViewById(id);
      if (tvViewerOptionAlphabet == null) {
        break missingId;
      }

      return new ChalViewerSubmitAnswerOptionItemBinding((LinearLayout) rootView,
          llViewerOptionRoot, rlViewerOption, tvViewerOptionAlphabet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
