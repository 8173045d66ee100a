/*
 * Holds direct references into the home_create_options_bottomsheet layout, whose root is a
 * NestedScrollView rather than a LinearLayout. Sixteen child views are bound: twelve LinearLayout
 * containers and four AppCompatTextViews. bind resolves them in a fixed sequence and builds the
 * object only when none is missing, so every public field is non-null once an instance exists.
 * Both inflate overloads produce the view tree and hand its root to bind.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

public final class HomeCreateOptionsBottomsheetBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot can return that subclass instead of a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * All twelve cv fields are typed LinearLayout, and bind assigns findViewById's generic result to
   * that type. A view of an incompatible class under one of these ids would therefore throw
   * ClassCastException there.
   */
  @NonNull
  public final LinearLayout cvHomeOptionAssessment;

  @NonNull
  public final LinearLayout cvHomeOptionAssignment;

  @NonNull
  public final LinearLayout cvHomeOptionChallenge;

  @NonNull
  public final LinearLayout cvHomeOptionCoding;

  @NonNull
  public final LinearLayout cvHomeOptionFeedback;

  @NonNull
  public final LinearLayout cvHomeOptionMaterial;

  @NonNull
  public final LinearLayout cvHomeOptionNotify;

  @NonNull
  public final LinearLayout cvHomeOptionQuiz;

  @NonNull
  public final LinearLayout cvHomeOptionSubjective;

  @NonNull
  public final LinearLayout cvHomeOptionSurvey;

  @NonNull
  public final LinearLayout cvHomeOptionTest;

  @NonNull
  public final LinearLayout cvHomeOptionVideo;

  /**
   * Only four options, challenge, material, notify and video, have a separately bound text view;
   * the other eight expose only their container.
   */
  @NonNull
  public final AppCompatTextView tvHomeOptionChallenge;

  @NonNull
  public final AppCompatTextView tvHomeOptionMaterial;

  @NonNull
  public final AppCompatTextView tvHomeOptionNotify;

  @NonNull
  public final AppCompatTextView tvHomeOptionVideo;

  /**
   * Takes sixteen parameters in the same order bind passes them; swapping two of the same type
   * would still compile but would misassign views.
   */
  private HomeCreateOptionsBottomsheetBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout cvHomeOptionAssessment, @NonNull LinearLayout cvHomeOptionAssignment,
      @NonNull LinearLayout cvHomeOptionChallenge, @NonNull LinearLayout cvHomeOptionCoding,
      @NonNull LinearLayout cvHomeOptionFeedback, @NonNull LinearLayout cvHomeOptionMaterial,
      @NonNull LinearLayout cvHomeOptionNotify, @NonNull LinearLayout cvHomeOptionQuiz,
      @NonNull LinearLayout cvHomeOptionSubjective, @NonNull LinearLayout cvHomeOptionSurvey,
      @NonNull LinearLayout cvHomeOptionTest, @NonNull LinearLayout cvHomeOptionVideo,
      @NonNull AppCompatTextView tvHomeOptionChallenge,
      @NonNull AppCompatTextView tvHomeOptionMaterial, @NonNull AppCompatTextView tvHomeOptionNotify,
      @NonNull AppCompatTextView tvHomeOptionVideo) {
    this.rootView = rootView;
    this.cvHomeOptionAssessment = cvHomeOptionAssessment;
    this.cvHomeOptionAssignment = cvHomeOptionAssignment;
    this.cvHomeOptionChallenge = cvHomeOptionChallenge;
    this.cvHomeOptionCoding = cvHomeOptionCoding;
    this.cvHomeOptionFeedback = cvHomeOptionFeedback;
    this.cvHomeOptionMaterial = cvHomeOptionMaterial;
    this.cvHomeOptionNotify = cvHomeOptionNotify;
    this.cvHomeOptionQuiz = cvHomeOptionQuiz;
    this.cvHomeOptionSubjective = cvHomeOptionSubjective;
    this.cvHomeOptionSurvey = cvHomeOptionSurvey;
    this.cvHomeOptionTest = cvHomeOptionTest;
    this.cvHomeOptionVideo = cvHomeOptionVideo;
    this.tvHomeOptionChallenge = tvHomeOptionChallenge;
    this.tvHomeOptionMaterial = tvHomeOptionMaterial;
    this.tvHomeOptionNotify = tvHomeOptionNotify;
    this.tvHomeOptionVideo = tvHomeOptionVideo;
  }

  /**
   * Covariant override of ViewBinding.getRoot, returning the NestedScrollView itself so callers
   * can use its scrolling methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCreateOptionsBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCreateOptionsBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed regardless of attachToParent, because inflating with true would return the
    // parent and the cast in bind would then fail. Attachment, when requested, is done afterwards
    // through addView, which needs parent non-null.
    View root = inflater.inflate(R.layout.home_create_options_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCreateOptionsBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // The sixteen lookups share one id variable, and on the first null result the break leaves
    // this block with id unchanged. For instance, if every container is found but
    // tv_home_option_challenge is missing, id is R.id.tv_home_option_challenge and that name ends
    // up in the exception. Later ids are never checked.
    missingId: {
      id = R.id.cv_home_option_assessment;
      LinearLayout cvHomeOptionAssessment = rootView.findViewById(id);
      if (cvHomeOptionAssessment == null) {
        break missingId;
      }

      id = R.id.cv_home_option_assignment;
      LinearLayout cvHomeOptionAssignment = rootView.findViewById(id);
      if (cvHomeOptionAssignment == null) {
        break missingId;
      }

      id = R.id.cv_home_option_challenge;
      LinearLayout cvHomeOptionChallenge = rootView.findViewById(id);
      if (cvHomeOptionChallenge == null) {
        break missingId;
      }

      id = R.id.cv_home_option_coding;
      LinearLayout cvHomeOptionCoding = rootView.findViewById(id);
      if (cvHomeOptionCoding == null) {
        break missingId;
      }

      id = R.id.cv_home_option_feedback;
      LinearLayout cvHomeOptionFeedback = rootView.findViewById(id);
      if (cvHomeOptionFeedback == null) {
        break missingId;
      }

      id = R.id.cv_home_option_material;
      LinearLayout cvHomeOptionMaterial = rootView.findViewById(id);
      if (cvHomeOptionMaterial == null) {
        break missingId;
      }

      id = R.id.cv_home_option_notify;
      LinearLayout cvHomeOptionNotify = rootView.findViewById(id);
      if (cvHomeOptionNotify == null) {
        break missingId;
      }

      id = R.id.cv_home_option_quiz;
      LinearLayout cvHomeOptionQuiz = rootView.findViewById(id);
      if (cvHomeOptionQuiz == null) {
        break missingId;
      }

      id = R.id.cv_home_option_subjective;
      LinearLayout cvHomeOptionSubjective = rootView.findViewById(id);
      if (cvHomeOptionSubjective == null) {
        break missingId;
      }

      id = R.id.cv_home_option_survey;
      LinearLayout cvHomeOptionSurvey = rootView.findViewById(id);
      if (cvHomeOptionSurvey == null) {
        break missingId;
      }

      id = R.id.cv_home_option_test;
      LinearLayout cvHomeOptionTest = rootView.findViewById(id);
      if (cvHomeOptionTest == null) {
        break missingId;
      }

      id = R.id.cv_home_option_video;
      LinearLayout cvHomeOptionVideo = rootView.findViewById(id);
      if (cvHomeOptionVideo == null) {
        break missingId;
      }

      // findViewById searches all of rootView's descendants, so these text view ids are found at
      // any depth, not only among direct children.
      id = R.id.tv_home_option_challenge;
      AppCompatTextView tvHomeOptionChallenge = rootView.findViewById(id);
      if (tvHomeOptionChallenge == null) {
        break missingId;
      }

      id = R.id.tv_home_option_material;
      AppCompatTextView tvHomeOptionMaterial = rootView.findViewById(id);
      if (tvHomeOptionMaterial == null) {
        break missingId;
      }

      id = R.id.tv_home_option_notify;
      AppCompatTextView tvHomeOptionNotify = rootView.findViewById(id);
      if (tvHomeOptionNotify == null) {
        break missingId;
      }

      id = R.id.tv_home_option_video;
      AppCompatTextView tvHomeOptionVideo = rootView.findViewById(id);
      if (tvHomeOptionVideo == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; a different root class throws
      // ClassCastException before any field is assigned.
      return new HomeCreateOptionsBottomsheetBinding((NestedScrollView) rootView,
          cvHomeOptionAssessment, cvHomeOptionAssignment, cvHomeOptionChallenge,
          cvHomeOptionCoding, cvHomeOptionFeedback, cvHomeOptionMaterial, cvHomeOptionNotify,
          cvHomeOptionQuiz, cvHomeOptionSubjective, cvHomeOptionSurvey, cvHomeOptionTest,
          cvHomeOptionVideo, tvHomeOptionChallenge, tvHomeOptionMaterial, tvHomeOptionNotify,
          tvHomeOptionVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the resolved resource name of the missing id, so the failure names the layout
    // entry rather than an opaque integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
