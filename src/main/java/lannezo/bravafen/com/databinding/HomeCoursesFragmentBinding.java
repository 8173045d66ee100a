/*
 * Binds the home_courses_fragment layout to a set of final fields: its LinearLayout root plus two
 * CardViews, a nested LinearLayout, a RecyclerView, a Spinner and an AppCompatTextView. The
 * inflate overloads create the view tree and pass its root to bind. bind resolves the six ids in
 * turn and either constructs the object or throws on the first id it cannot find.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

public final class HomeCoursesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvHeaderAddCourse;

  @NonNull
  public final CardView cvHeaderEditCourse;

  @NonNull
  public final LinearLayout llAcademicYearSpinner;

  @NonNull
  public final RecyclerView rvCoursesFrag;

  @NonNull
  public final Spinner spinnerAcademicYears;

  @NonNull
  public final AppCompatTextView tvEmptyCoursesFrag;

  /**
   * Only bind calls this, and only with six views it has already checked for null.
   */
  private HomeCoursesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvHeaderAddCourse, @NonNull CardView cvHeaderEditCourse,
      @NonNull LinearLayout llAcademicYearSpinner, @NonNull RecyclerView rvCoursesFrag,
      @NonNull Spinner spinnerAcademicYears, @NonNull AppCompatTextView tvEmptyCoursesFrag) {
    this.rootView = rootView;
    this.cvHeaderAddCourse = cvHeaderAddCourse;
    this.cvHeaderEditCourse = cvHeaderEditCourse;
    this.llAcademicYearSpinner = llAcademicYearSpinner;
    this.rvCoursesFrag = rvCoursesFrag;
    this.spinnerAcademicYears = spinnerAcademicYears;
    this.tvEmptyCoursesFrag = tvEmptyCoursesFrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCoursesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCoursesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case so that bind receives the new root; a non-null parent only
    // contributes layout params. Passing attachToParent true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.home_courses_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCoursesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every branch either continues to the next lookup or breaks with id naming the view that was
    // not found. Reaching the return means all six were located, searching rootView and its
    // descendants.
    missingId: {
      id = R.id.cv_header_add_course;
      CardView cvHeaderAddCourse = rootView.findViewById(id);
      if (cvHeaderAddCourse == null) {
        break missingId;
      }

      id = R.id.cv_header_edit_course;
      CardView cvHeaderEditCourse = rootView.findViewById(id);
      if (cvHeaderEditCourse == null) {
        break missingId;
      }

      id = R.id.ll_academic_year_spinner;
      LinearLayout llAcademicYearSpinner = rootView.findViewById(id);
      if (llAcademicYearSpinner == null) {
        break missingId;
      }

      id = R.id.rv_courses_frag;
      RecyclerView rvCoursesFrag = rootView.findViewById(id);
      if (rvCoursesFrag == null) {
        break missingId;
      }

      id = R.id.spinner_academic_years;
      Spinner spinnerAcademicYears = rootView.findViewById(id);
      if (spinnerAcademicYears == null) {
        break missingId;
      }

      id = R.id.tv_empty_courses_frag;
      AppCompatTextView tvEmptyCoursesFrag = rootView.findViewById(id);
      if (tvEmptyCoursesFrag == null) {
        break missingId;
      }

      // ClassCastException if the layout's root is not a LinearLayout.
      return new HomeCoursesFragmentBinding((LinearLayout) rootView, cvHeaderAddCourse,
          cvHeaderEditCourse, llAcademicYearSpinner, rvCoursesFrag, spinnerAcademicYears,
          tvEmptyCoursesFrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name, for example a name ending in
    // id/rv_courses_frag when the RecyclerView is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
