/*
 * Inflates or wraps the course_edit_activity layout and holds non-null, typed references to its
 * root LinearLayout and six of its descendant views. Both inflate overloads end in bind, which
 * finds each view by id in a fixed order. It builds an instance only when every lookup succeeds,
 * and otherwise throws a NullPointerException naming the first id not found.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.utils.ui.TextViewRegular;

public final class CourseEditActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivHeaderBack;

  @NonNull
  public final LinearLayout layRootDoc;

  @NonNull
  public final LinearLayout llAcademicYearSpinner;

  @NonNull
  public final Spinner spinnerAcademicYears;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewRegular tvEmptySubjectSection;

  private CourseEditActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivHeaderBack, @NonNull LinearLayout layRootDoc,
      @NonNull LinearLayout llAcademicYearSpinner, @NonNull Spinner spinnerAcademicYears,
      @NonNull Toolbar toolbar, @NonNull TextViewRegular tvEmptySubjectSection) {
    this.rootView = rootView;
    this.ivHeaderBack = ivHeaderBack;
    this.layRootDoc = layRootDoc;
    this.llAcademicYearSpinner = llAcademicYearSpinner;
    this.spinnerAcademicYears = spinnerAcademicYears;
    this.toolbar = toolbar;
    this.tvEmptySubjectSection = tvEmptySubjectSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the call returns the inflated root rather than the parent, and
    // bind needs that root. The parent still supplies layout params, and attaching is done by hand
    // below. If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.course_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried. Example:
    // if iv_header_back is found and layRootDoc is not, id equals R.id.layRootDoc after the break
    // and the message names it.
    missingId: {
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

      id = R.id.ll_academic_year_spinner;
      LinearLayout llAcademicYearSpinner = rootView.findViewById(id);
      if (llAcademicYearSpinner == null) {
        break missingId;
      }

      id = R.id.spinner_academic_years;
      Spinner spinnerAcademicYears = rootView.findViewById(id);
      if (spinnerAcademicYears == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptySubjectSection;
      TextViewRegular tvEmptySubjectSection = rootView.findViewById(id);
      if (tvEmptySubjectSection == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CourseEditActivityBinding((LinearLayout) rootView, ivHeaderBack, layRootDoc,
          llAcademicYearSpinner, spinnerAcademicYears, toolbar, tvEmptySubjectSection);
    }
    // Converts the numeric id to its package:type/entry name, such as one ending in id/toolbar, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
