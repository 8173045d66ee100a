/*
 * Binds the chal_admin_ques_view_fragment layout to typed fields under a RelativeLayout root,
 * including a FrameLayout, a CircleImageView, a MathJaxView, a LinearLayout and three
 * AppCompatTextViews. inflate creates the view tree and hands it to bind, which looks up all ten
 * views by id and builds the object only if every lookup succeeds. The first missing view stops
 * the process with a NullPointerException naming its id; callers then reach the views through the
 * public fields and getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.mathjaxview.MathJaxView;

public final class ChalAdminQuesViewFragmentBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind; the root itself is not among the ten
   * looked-up views.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerAudioVideo;

  @NonNull
  public final CircleImageView ivChalQuesPic;

  /**
   * Bound as a MathJaxView from the imported library, so the layout must declare that view class
   * under this id or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MathJaxView jvChalQues;

  @NonNull
  public final RelativeLayout layoutAudioVideo;

  @NonNull
  public final LinearLayout llChalOptions;

  @NonNull
  public final RelativeLayout rlBtm;

  @NonNull
  public final RelativeLayout rlQuesOptionView;

  @NonNull
  public final AppCompatTextView tvChalQues;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvQuesNo;

  /**
   * Called only from bind after every argument has been checked for null; the argument order must
   * match the field list.
   */
  private ChalAdminQuesViewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerAudioVideo, @NonNull CircleImageView ivChalQuesPic,
      @NonNull MathJaxView jvChalQues, @NonNull RelativeLayout layoutAudioVideo,
      @NonNull LinearLayout llChalOptions, @NonNull RelativeLayout rlBtm,
      @NonNull RelativeLayout rlQuesOptionView, @NonNull AppCompatTextView tvChalQues,
      @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvQuesNo) {
    this.rootView = rootView;
    this.containerAudioVideo = containerAudioVideo;
    this.ivChalQuesPic = ivChalQuesPic;
    this.jvChalQues = jvChalQues;
    this.layoutAudioVideo = layoutAudioVideo;
    this.llChalOptions = llChalOptions;
    this.rlBtm = rlBtm;
    this.rlQuesOptionView = rlQuesOptionView;
    this.tvChalQues = tvChalQues;
    this.tvNext = tvNext;
    this.tvQuesNo = tvQuesNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached with unresolved layout parameters until the
   * caller adds getRoot.
   */
  @NonNull
  public static ChalAdminQuesViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChalAdminQuesViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chal_admin_ques_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChalAdminQuesViewFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id naming the view not found; lookups stop at the first gap,
    // so if tv_next and tv_ques_no are both missing only tv_next is reported.
    missingId: {
      id = R.id.container_audio_video;
      FrameLayout containerAudioVideo = rootView.findViewById(id);
      if (containerAudioVideo == null) {
        break missingId;
      }

      id = R.id.iv_chal_ques_pic;
      CircleImageView ivChalQuesPic = rootView.findViewById(id);
      if (ivChalQuesPic == null) {
        break missingId;
      }

      id = R.id.jv_chal_ques;
      MathJaxView jvChalQues = rootView.findViewById(id);
      if (jvChalQues == null) {
        break missingId;
      }

      id = R.id.layout_audio_video;
      RelativeLayout layoutAudioVideo = rootView.findViewById(id);
      if (layoutAudioVideo == null) {
        break missingId;
      }

      id = R.id.ll_chal_options;
      LinearLayout llChalOptions = rootView.findViewById(id);
      if (llChalOptions == null) {
        break missingId;
      }

      id = R.id.rl_btm;
      RelativeLayout rlBtm = rootView.findViewById(id);
      if (rlBtm == null) {
        break missingId;
      }

      id = R.id.rl_ques_option_view;
      RelativeLayout rlQuesOptionView = rootView.findViewById(id);
      if (rlQuesOptionView == null) {
        break missingId;
      }

      id = R.id.tv_chal_ques;
      AppCompatTextView tvChalQues = rootView.findViewById(id);
      if (tvChalQues == null) {
        break missingId;
      }

      id = R.id.tv_next;
      AppCompatTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_ques_no;
      AppCompatTextView tvQuesNo = rootView.findViewById(id);
      if (tvQuesNo == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the root cast can still throw ClassCastException
      // for a non-RelativeLayout top view.
      return new ChalAdminQuesViewFragmentBinding((RelativeLayout) rootView, containerAudioVideo,
          ivChalQuesPic, jvChalQues, layoutAudioVideo, llChalOptions, rlBtm, rlQuesOptionView,
          tvChalQues, tvNext, tvQuesNo);
    }
    // Converts the failing id to its package:type/entry name for the exception message, for
    // example "<package>:id/jv_chal_ques".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
