/*
 * Binds the chal_user_ques_answering_fragment layout, whose root is a RelativeLayout, to one typed
 * final field per required view id. Both inflate overloads inflate that layout and pass its root
 * to bind, and bind can also be called directly on a tree inflated elsewhere. bind checks the ids
 * one after another, keeping the current id in a local variable, and builds the binding only when
 * all of them resolve. The binding holds references only: the views themselves belong to the
 * inflated hierarchy, so a binding is valid for as long as that tree is in use.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.mathjaxview.MathJaxView;

public final class ChalUserQuesAnsweringFragmentBinding implements ViewBinding {
  /**
   * The exact view bind was called with, stored after the cast to RelativeLayout in bind and
   * returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field below is final and non-null once constructed, because bind creates no binding until
   * every lookup has succeeded.
   */
  @NonNull
  public final ChipGroup chipGroupInputAnswers;

  @NonNull
  public final FrameLayout containerAudioVideo;

  @NonNull
  public final AppCompatEditText etAnswer;

  @NonNull
  public final CircleImageView ivQuesPic;

  @NonNull
  public final MathJaxView jvQues;

  @NonNull
  public final RelativeLayout layoutAudioVideo;

  @NonNull
  public final LinearLayout llAnsViewTimer;

  @NonNull
  public final LinearLayout llAnswerTyping;

  @NonNull
  public final LinearLayout llInputTypeAnswers;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final RelativeLayout rlBtm;

  @NonNull
  public final TextInputLayout tilAnswer;

  @NonNull
  public final AppCompatTextView tvGiveAnswerViewer;

  @NonNull
  public final AppCompatTextView tvInputTypeAnswerSubmittedHint;

  @NonNull
  public final AppCompatTextView tvQues;

  @NonNull
  public final AppCompatTextView tvQuesNo;

  @NonNull
  public final AppCompatTextView tvRemainingChar;

  @NonNull
  public final AppCompatTextView tvSubmitAnswer;

  @NonNull
  public final AppCompatTextView tvTeamMateHint;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final AppCompatTextView tvTimerHint;

  /**
   * Only bind calls this. Nine parameters are AppCompatTextView and four are LinearLayout, so
   * swapping two arguments of the same type would still compile but would store the wrong views in
   * the fields.
   */
  private ChalUserQuesAnsweringFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ChipGroup chipGroupInputAnswers, @NonNull FrameLayout containerAudioVideo,
      @NonNull AppCompatEditText etAnswer, @NonNull CircleImageView ivQuesPic,
      @NonNull MathJaxView jvQues, @NonNull RelativeLayout layoutAudioVideo,
      @NonNull LinearLayout llAnsViewTimer, @NonNull LinearLayout llAnswerTyping,
      @NonNull LinearLayout llInputTypeAnswers, @NonNull LinearLayout llOptions,
      @NonNull RelativeLayout rlBtm, @NonNull TextInputLayout tilAnswer,
      @NonNull AppCompatTextView tvGiveAnswerViewer,
      @NonNull AppCompatTextView tvInputTypeAnswerSubmittedHint, @NonNull AppCompatTextView tvQues,
      @NonNull AppCompatTextView tvQuesNo, @NonNull AppCompatTextView tvRemainingChar,
      @NonNull AppCompatTextView tvSubmitAnswer, @NonNull AppCompatTextView tvTeamMateHint,
      @NonNull AppCompatTextView tvTimer, @NonNull AppCompatTextView tvTimerHint) {
    this.rootView = rootView;
    this.chipGroupInputAnswers = chipGroupInputAnswers;
    this.containerAudioVideo = containerAudioVideo;
    this.etAnswer = etAnswer;
    this.ivQuesPic = ivQuesPic;
    this.jvQues = jvQues;
    this.layoutAudioVideo = layoutAudioVideo;
    this.llAnsViewTimer = llAnsViewTimer;
    this.llAnswerTyping = llAnswerTyping;
    this.llInputTypeAnswers = llInputTypeAnswers;
    this.llOptions = llOptions;
    this.rlBtm = rlBtm;
    this.tilAnswer = tilAnswer;
    this.tvGiveAnswerViewer = tvGiveAnswerViewer;
    this.tvInputTypeAnswerSubmittedHint = tvInputTypeAnswerSubmittedHint;
    this.tvQues = tvQues;
    this.tvQuesNo = tvQuesNo;
    this.tvRemainingChar = tvRemainingChar;
    this.tvSubmitAnswer = tvSubmitAnswer;
    this.tvTeamMateHint = tvTeamMateHint;
    this.tvTimer = tvTimer;
    this.tvTimerHint = tvTimerHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's XML layout parameters are
   * not resolved against a container and the tree stays detached, so the caller must add getRoot
   * to a hierarchy.
   */
  @NonNull
  public static ChalUserQuesAnsweringFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when non-null, is used only during inflation to build layout parameters. It
   * receives the tree afterwards only when attachToParent is true, and that case requires a
   * non-null parent.
   */
  @NonNull
  public static ChalUserQuesAnsweringFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout's own root rather than
    // parent; bind needs that root in order to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.chal_user_ques_answering_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id, in the order checked, that has no matching
   * view. For example, if tv_ques and tv_timer are both absent, the message names tv_ques, because
   * it is checked earlier.
   */
  @NonNull
  public static ChalUserQuesAnsweringFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.chip_group_input_answers;
      // findViewById searches rootView and all of its descendants, so these views may sit at any
      // depth. If an id occurs more than once in the tree, whichever match is returned first is
      // the one bound.
      ChipGroup chipGroupInputAnswers = rootView.findViewById(id);
      if (chipGroupInputAnswers == null) {
        break missingId;
      }

      id = R.id.container_audio_video;
      FrameLayout containerAudioVideo = rootView.findViewById(id);
      if (containerAudioVideo == null) {
        break missingId;
      }

      id = R.id.et_answer;
      AppCompatEditText etAnswer = rootView.findViewById(id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.iv_ques_pic;
      CircleImageView ivQuesPic = rootView.findViewById(id);
      if (ivQuesPic == null) {
        break missingId;
      }

      id = R.id.jv_ques;
      MathJaxView jvQues = rootView.findViewById(id);
      if (jvQues == null) {
        break missingId;
      }

      id = R.id.layout_audio_video;
      RelativeLayout layoutAudioVideo = rootView.findViewById(id);
      if (layoutAudioVideo == null) {
        break missingId;
      }

      id = R.id.ll_ans_view_timer;
      LinearLayout llAnsViewTimer = rootView.findViewById(id);
      if (llAnsViewTimer == null) {
        break missingId;
      }

      id = R.id.ll_answer_typing;
      LinearLayout llAnswerTyping = rootView.findViewById(id);
      if (llAnswerTyping == null) {
        break missingId;
      }

      id = R.id.ll_input_type_answers;
      LinearLayout llInputTypeAnswers = rootView.findViewById(id);
      if (llInputTypeAnswers == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.rl_btm;
      RelativeLayout rlBtm = rootView.findViewById(id);
      if (rlBtm == null) {
        break missingId;
      }

      id = R.id.til_answer;
      TextInputLayout tilAnswer = rootView.findViewById(id);
      if (tilAnswer == null) {
        break missingId;
      }

      id = R.id.tv_give_answer_viewer;
      AppCompatTextView tvGiveAnswerViewer = rootView.findViewById(id);
      if (tvGiveAnswerViewer == null) {
        break missingId;
      }

      id = R.id.tv_input_type_answer_submitted_hint;
      AppCompatTextView tvInputTypeAnswerSubmittedHint = rootView.findViewById(id);
      if (tvInputTypeAnswerSubmittedHint == null) {
        break missingId;
      }

      id = R.id.tv_ques;
      AppCompatTextView tvQues = rootView.findViewById(id);
      if (tvQues == null) {
        break missingId;
      }

      id = R.id.tv_ques_no;
      AppCompatTextView tvQuesNo = rootView.findViewById(id);
      if (tvQuesNo == null) {
        break missingId;
      }

      id = R.id.tv_remaining_char;
      AppCompatTextView tvRemainingChar = rootView.findViewById(id);
      if (tvRemainingChar == null) {
        break missingId;
      }

      id = R.id.tv_submit_answer;
      AppCompatTextView tvSubmitAnswer = rootView.findViewById(id);
      if (tvSubmitAnswer == null) {
        break missingId;
      }

      id = R.id.tv_team_mate_hint;
      AppCompatTextView tvTeamMateHint = rootView.findViewById(id);
      if (tvTeamMateHint == null) {
        break missingId;
      }

      // The id tv_timer is also looked up by the team details binding. This causes no clash,
      // because each search is limited to its own rootView tree.
      id = R.id.tv_timer;
      AppCompatTextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_timer_hint;
      AppCompatTextView tvTimerHint = rootView.findViewById(id);
      if (tvTimerHint == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a missing view is reported before
      // a wrong root type. A root that is not a RelativeLayout fails here with ClassCastException.
      return new ChalUserQuesAnsweringFragmentBinding((RelativeLayout) rootView,
          chipGroupInputAnswers, containerAudioVideo, etAnswer, ivQuesPic, jvQues,
          layoutAudioVideo, llAnsViewTimer, llAnswerTyping, llInputTypeAnswers, llOptions, rlBtm,
          tilAnswer, tvGiveAnswerViewer, tvInputTypeAnswerSubmittedHint, tvQues, tvQuesNo,
          tvRemainingChar, tvSubmitAnswer, tvTeamMateHint, tvTimer, tvTimerHint);
    }
    // Reached only via a break. The resource entry name makes the message identify the view by
    // name rather than by the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
