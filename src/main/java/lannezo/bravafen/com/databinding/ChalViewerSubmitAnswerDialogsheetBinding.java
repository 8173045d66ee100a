/*
 * Binds the answer-submission dialog sheet, whose views cover two ways to answer. One is a typed
 * answer in an edit field inside a TextInputLayout, with a remaining-character label. The other is
 * an options list in a RecyclerView, and close and submit views sit alongside. Both inflate
 * overloads reach bind, which requires each of the eight IDs and throws on the first missing one.
 * The binding only holds references; switching between the typing and options areas is left to
 * whoever uses the fields.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

import com.google.android.material.textfield.TextInputLayout;

public final class ChalViewerSubmitAnswerDialogsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The edit field and its TextInputLayout are found from the root by separate IDs rather than one
   * through the other, so both must carry their own ID in the layout.
   */
  @NonNull
  public final AppCompatEditText etAnswer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llAnswerTyping;

  @NonNull
  public final LinearLayout llOptions;

  /**
   * Only the view is bound. This class sets no adapter or layout manager on it, so the caller must
   * do so before any items appear.
   */
  @NonNull
  public final RecyclerView rvViewerOptions;

  @NonNull
  public final TextInputLayout tilAnswer;

  @NonNull
  public final AppCompatTextView tvRemainingChar;

  @NonNull
  public final AppCompatTextView tvViewerSubmitAnswer;

  private ChalViewerSubmitAnswerDialogsheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etAnswer, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llAnswerTyping, @NonNull LinearLayout llOptions,
      @NonNull RecyclerView rvViewerOptions, @NonNull TextInputLayout tilAnswer,
      @NonNull AppCompatTextView tvRemainingChar, @NonNull AppCompatTextView tvViewerSubmitAnswer) {
    this.rootView = rootView;
    this.etAnswer = etAnswer;
    this.ivClose = ivClose;
    this.llAnswerTyping = llAnswerTyping;
    this.llOptions = llOptions;
    this.rvViewerOptions = rvViewerOptions;
    this.tilAnswer = tilAnswer;
    this.tvRemainingChar = tvRemainingChar;
    this.tvViewerSubmitAnswer = tvViewerSubmitAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChalViewerSubmitAnswerDialogsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChalViewerSubmitAnswerDialogsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is called with attachToRoot false and addView is used instead. The view returned
    // from inflate is therefore the layout's own root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.chal_viewer_submit_answer_dialogsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChalViewerSubmitAnswerDialogsheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups walk the eight IDs in field order, and the first null breaks out with that ID. For
    // example, a missing til_answer stops after five successful lookups and skips
    // tv_remaining_char and tv_viewer_submit_answer.
    missingId: {
      id = R.id.et_answer;
      AppCompatEditText etAnswer = rootView.findViewById(id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_answer_typing;
      LinearLayout llAnswerTyping = rootView.findViewById(id);
      if (llAnswerTyping == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.rv_viewer_options;
      RecyclerView rvViewerOptions = rootView.findViewById(id);
      if (rvViewerOptions == null) {
        break missingId;
      }

      id = R.id.til_answer;
      TextInputLayout tilAnswer = rootView.findViewById(id);
      if (tilAnswer == null) {
        break missingId;
      }

      id = R.id.tv_remaining_char;
      AppCompatTextView tvRemainingChar = rootView.findViewById(id);
      if (tvRemainingChar == null) {
        break missingId;
      }

      id = R.id.tv_viewer_submit_answer;
      AppCompatTextView tvViewerSubmitAnswer = rootView.findViewById(id);
      if (tvViewerSubmitAnswer == null) {
        break missingId;
      }

      return new ChalViewerSubmitAnswerDialogsheetBinding((LinearLayout) rootView, etAnswer, ivClose,
          llAnswerTyping, llOptions, rvViewerOptions, tilAnswer, tvRemainingChar,
          tvViewerSubmitAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
