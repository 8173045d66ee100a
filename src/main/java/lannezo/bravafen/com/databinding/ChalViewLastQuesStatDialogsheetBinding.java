/*
 * Keeps references to the eleven views of the last-question statistics dialog sheet. These are the
 * question in both a plain text view and a MathJaxView, a question image, an options container,
 * two answer rows with their text, the statistics and time-taken labels, and a close button.
 * Callers create it with inflate or bind an existing view, and every path goes through bind. bind
 * checks all eleven IDs in a fixed order and constructs the binding only when none is missing. The
 * fields are final, so a binding stays tied to the view tree it was built from.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.mathjaxview.MathJaxView;

public final class ChalViewLastQuesStatDialogsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivChalQuesPic;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * The text view and the MathJaxView for the question are both required. The binding exposes each
   * and leaves it to the caller to decide which one is shown.
   */
  @NonNull
  public final MathJaxView jvChalQues;

  @NonNull
  public final LinearLayout llChalInputAnswer;

  @NonNull
  public final LinearLayout llChalOptions;

  @NonNull
  public final LinearLayout llChalUserInputAnswer;

  @NonNull
  public final AppCompatTextView tvChalQues;

  @NonNull
  public final AppCompatTextView tvInputAnswer;

  @NonNull
  public final AppCompatTextView tvQuesStat;

  @NonNull
  public final AppCompatTextView tvQuesTimeTaken;

  @NonNull
  public final AppCompatTextView tvUserInputAnswer;

  /**
   * Private so that instances come only from bind, which passes every argument as a non-null view
   * from the same tree.
   */
  private ChalViewLastQuesStatDialogsheetBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivChalQuesPic, @NonNull AppCompatImageView ivClose,
      @NonNull MathJaxView jvChalQues, @NonNull LinearLayout llChalInputAnswer,
      @NonNull LinearLayout llChalOptions, @NonNull LinearLayout llChalUserInputAnswer,
      @NonNull AppCompatTextView tvChalQues, @NonNull AppCompatTextView tvInputAnswer,
      @NonNull AppCompatTextView tvQuesStat, @NonNull AppCompatTextView tvQuesTimeTaken,
      @NonNull AppCompatTextView tvUserInputAnswer) {
    this.rootView = rootView;
    this.ivChalQuesPic = ivChalQuesPic;
    this.ivClose = ivClose;
    this.jvChalQues = jvChalQues;
    this.llChalInputAnswer = llChalInputAnswer;
    this.llChalOptions = llChalOptions;
    this.llChalUserInputAnswer = llChalUserInputAnswer;
    this.tvChalQues = tvChalQues;
    this.tvInputAnswer = tvInputAnswer;
    this.tvQuesStat = tvQuesStat;
    this.tvQuesTimeTaken = tvQuesTimeTaken;
    this.tvUserInputAnswer = tvUserInputAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChalViewLastQuesStatDialogsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChalViewLastQuesStatDialogsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent lets the root's layout_width and layout_height be resolved against it, even
    // though attaching is deferred to addView.
    View root = inflater.inflate(R.layout.chal_view_last_ques_stat_dialogsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChalViewLastQuesStatDialogsheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before the lookup, so a break carries the failing ID out of the block.
    // For example, if ll_chal_options is absent, the four views before it were found, id equals
    // R.id.ll_chal_options, and the remaining six lookups are skipped.
    missingId: {
      id = R.id.iv_chal_ques_pic;
      CircleImageView ivChalQuesPic = rootView.findViewById(id);
      if (ivChalQuesPic == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.jv_chal_ques;
      MathJaxView jvChalQues = rootView.findViewById(id);
      if (jvChalQues == null) {
        break missingId;
      }

      id = R.id.ll_chal_input_answer;
      LinearLayout llChalInputAnswer = rootView.findViewById(id);
      if (llChalInputAnswer == null) {
        break missingId;
      }

      id = R.id.ll_chal_options;
      LinearLayout llChalOptions = rootView.findViewById(id);
      if (llChalOptions == null) {
        break missingId;
      }

      id = R.id.ll_chal_user_input_answer;
      LinearLayout llChalUserInputAnswer = rootView.findViewById(id);
      if (llChalUserInputAnswer == null) {
        break missingId;
      }

      id = R.id.tv_chal_ques;
      AppCompatTextView tvChalQues = rootView.findViewById(id);
      if (tvChalQues == null) {
        break missingId;
      }

      id = R.id.tv_input_answer;
      AppCompatTextView tvInputAnswer = rootView.findViewById(id);
      if (tvInputAnswer == null) {
        break missingId;
      }

      id = R.id.tv_ques_stat;
      AppCompatTextView tvQuesStat = rootView.findViewById(id);
      if (tvQuesStat == null) {
        break missingId;
      }

      id = R.id.tv_ques_time_taken;
      AppCompatTextView tvQuesTimeTaken = rootView.findViewById(id);
      if (tvQuesTimeTaken == null) {
        break missingId;
      }

      id = R.id.tv_user_input_answer;
      AppCompatTextView tvUserInputAnswer = rootView.findViewById(id);
      if (tvUserInputAnswer == null) {
        break missingId;
      }

      return new ChalViewLastQuesStatDialogsheetBinding((LinearLayout) rootView, ivChalQuesPic,
          ivClose, jvChalQues, llChalInputAnswer, llChalOptions, llChalUserInputAnswer, tvChalQues,
          tvInputAnswer, tvQuesStat, tvQuesTimeTaken, tvUserInputAnswer);
    }
    // Reached only through a break, so id here is one of the eleven IDs above and never an
    // unassigned value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
