/*
 * Wraps the courses_add_activity layout, holding typed, non-null references to its LinearLayout
 * root and twelve descendants: five CardViews, four AppCompatTextViews, a back image, an inner
 * LinearLayout and a Toolbar. Inflation always goes through bind, which checks the twelve ids one
 * after another and stops at the first that findViewById cannot resolve. Callers therefore get
 * either a fully populated object or an exception, never one with some views unset.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

public final class CoursesAddActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvAcademicYear;

  @NonNull
  public final CardView cvDepartment;

  @NonNull
  public final CardView cvHeaderSave;

  @NonNull
  public final CardView cvSemester;

  @NonNull
  public final CardView cvSubjects;

  @NonNull
  public final AppCompatImageView ivHeaderBack;

  @NonNull
  public final LinearLayout layRootDoc;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvSelectedAcademicYear;

  @NonNull
  public final AppCompatTextView tvSelectedDept;

  @NonNull
  public final AppCompatTextView tvSelectedSemester;

  @NonNull
  public final AppCompatTextView tvSelectedSubjects;

  /**
   * Private, so instances come only from bind after all twelve lookups have returned non-null
   * views.
   */
  private CoursesAddActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvAcademicYear, @NonNull CardView cvDepartment,
      @NonNull CardView cvHeaderSave, @NonNull CardView cvSemester, @NonNull CardView cvSubjects,
      @NonNull AppCompatImageView ivHeaderBack, @NonNull LinearLayout layRootDoc,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvSelectedAcademicYear,
      @NonNull AppCompatTextView tvSelectedDept, @NonNull AppCompatTextView tvSelectedSemester,
      @NonNull AppCompatTextView tvSelectedSubjects) {
    this.rootView = rootView;
    this.cvAcademicYear = cvAcademicYear;
    this.cvDepartment = cvDepartment;
    this.cvHeaderSave = cvHeaderSave;
    this.cvSemester = cvSemester;
    this.cvSubjects = cvSubjects;
    this.ivHeaderBack = ivHeaderBack;
    this.layRootDoc = layRootDoc;
    this.toolbar = toolbar;
    this.tvSelectedAcademicYear = tvSelectedAcademicYear;
    this.tvSelectedDept = tvSelectedDept;
    this.tvSelectedSemester = tvSelectedSemester;
    this.tvSelectedSubjects = tvSelectedSubjects;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursesAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursesAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded because inflating with true would return the parent, not the
    // new root, and bind would then search and cast the wrong view. The parent is still used to
    // build layout params for the root, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.courses_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursesAddActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and only the first missing id is reported. If both
    // cv_semester and toolbar were absent, the exception would name cv_semester because it is
    // checked first.
    missingId: {
      id = R.id.cv_academic_year;
      CardView cvAcademicYear = rootView.findViewById(id);
      if (cvAcademicYear == null) {
        break missingId;
      }

      id = R.id.cv_department;
      CardView cvDepartment = rootView.findViewById(id);
      if (cvDepartment == null) {
        break missingId;
      }

      id = R.id.cv_header_save;
      CardView cvHeaderSave = rootView.findViewById(id);
      if (cvHeaderSave == null) {
        break missingId;
      }

      id = R.id.cv_semester;
      CardView cvSemester = rootView.findViewById(id);
      if (cvSemester == null) {
        break missingId;
      }

      id = R.id.cv_subjects;
      CardView cvSubjects = rootView.findViewById(id);
      if (cvSubjects == null) {
        break missingId;
      }

      id = R.id.iv_header_back;
      AppCompatImageView ivHeaderBack = rootView.findViewById(id);
      if (ivHeaderBack == null) {
        break missingId;
      }

      id = R.id.layRootDoc;
      LinearLayout layRootDoc = rootView.findViewById(id);
      if (layRootDoc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_selected_academic_year;
      AppCompatTextView tvSelectedAcademicYear = rootView.findViewById(id);
      if (tvSelectedAcademicYear == null) {
        break missingId;
      }

      id = R.id.tv_selected_dept;
      AppCompatTextView tvSelectedDept = rootView.findViewById(id);
      if (tvSelectedDept == null) {
        break missingId;
      }

      id = R.id.tv_selected_semester;
      AppCompatTextView tvSelectedSemester = rootView.findViewById(id);
      if (tvSelectedSemester == null) {
        break missingId;
      }

      id = R.id.tv_selected_subjects;
      AppCompatTextView tvSelectedSubjects = rootView.findViewById(id);
      if (tvSelectedSubjects == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost view is a LinearLayout, matching the type getRoot
      // returns.
      return new CoursesAddActivityBinding((LinearLayout) rootView, cvAcademicYear, cvDepartment,
          cvHeaderSave, cvSemester, cvSubjects, ivHeaderBack, layRootDoc, toolbar,
          tvSelectedAcademicYear, tvSelectedDept, tvSelectedSemester, tvSelectedSubjects);
    }
    // Reached only by a break, so id holds the id that findViewById failed on; getResourceName
    // gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, marking that a
    // required view is absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
