/*
 * Binds the activity_content_receiver layout to typed fields: both inflate overloads end in bind,
 * which looks up five CardViews and seven AppCompatTextViews by id under a LinearLayout root and
 * hands them to the private constructor. The object only stores those references, so callers read
 * and update the views through its public fields and attach getRoot to their screen. A missing id
 * stops the lookups at once and throws a NullPointerException naming that id, so a layout edit
 * that drops or renames a view fails on the first bind.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

public final class ActivityContentReceiverBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts the inflated root to that class; getRoot
   * is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardDepartment;

  @NonNull
  public final CardView cardSection;

  @NonNull
  public final CardView cardStudent;

  @NonNull
  public final CardView cardYear;

  @NonNull
  public final CardView cvAcademicYear;

  @NonNull
  public final AppCompatTextView tvContentTitle;

  @NonNull
  public final AppCompatTextView tvSelectedAcademicYear;

  @NonNull
  public final AppCompatTextView tvSelectedDept;

  @NonNull
  public final AppCompatTextView tvSelectedSection;

  @NonNull
  public final AppCompatTextView tvSelectedStudent;

  @NonNull
  public final AppCompatTextView tvSelectedYear;

  @NonNull
  public final AppCompatTextView tvTitleDept;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null; the constructor only stores them.
   */
  private ActivityContentReceiverBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardDepartment, @NonNull CardView cardSection, @NonNull CardView cardStudent,
      @NonNull CardView cardYear, @NonNull CardView cvAcademicYear,
      @NonNull AppCompatTextView tvContentTitle, @NonNull AppCompatTextView tvSelectedAcademicYear,
      @NonNull AppCompatTextView tvSelectedDept, @NonNull AppCompatTextView tvSelectedSection,
      @NonNull AppCompatTextView tvSelectedStudent, @NonNull AppCompatTextView tvSelectedYear,
      @NonNull AppCompatTextView tvTitleDept) {
    this.rootView = rootView;
    this.cardDepartment = cardDepartment;
    this.cardSection = cardSection;
    this.cardStudent = cardStudent;
    this.cardYear = cardYear;
    this.cvAcademicYear = cvAcademicYear;
    this.tvContentTitle = tvContentTitle;
    this.tvSelectedAcademicYear = tvSelectedAcademicYear;
    this.tvSelectedDept = tvSelectedDept;
    this.tvSelectedSection = tvSelectedSection;
    this.tvSelectedStudent = tvSelectedStudent;
    this.tvSelectedYear = tvSelectedYear;
    this.tvTitleDept = tvTitleDept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated detached, its layout parameters are not resolved against
   * a container, and the caller must add getRoot itself.
   */
  @NonNull
  public static ActivityContentReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters, and attaching is done
    // by hand below; when attachToParent is true, parent must not be null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_content_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentReceiverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every failed lookup: a break leaves id set to the view
    // that was not found, and only a full pass reaches the return. Lookups run in field order, so
    // only the first missing view is reported; with cardSection and cardYear both absent, id holds
    // R.id.cardSection at the break.
    missingId: {
      id = R.id.cardDepartment;
      CardView cardDepartment = rootView.findViewById(id);
      if (cardDepartment == null) {
        break missingId;
      }

      id = R.id.cardSection;
      CardView cardSection = rootView.findViewById(id);
      if (cardSection == null) {
        break missingId;
      }

      id = R.id.cardStudent;
      CardView cardStudent = rootView.findViewById(id);
      if (cardStudent == null) {
        break missingId;
      }

      id = R.id.cardYear;
      CardView cardYear = rootView.findViewById(id);
      if (cardYear == null) {
        break missingId;
      }

      id = R.id.cv_academic_year;
      CardView cvAcademicYear = rootView.findViewById(id);
      if (cvAcademicYear == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      AppCompatTextView tvContentTitle = rootView.findViewById(id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectedAcademicYear;
      AppCompatTextView tvSelectedAcademicYear = rootView.findViewById(id);
      if (tvSelectedAcademicYear == null) {
        break missingId;
      }

      id = R.id.tvSelectedDept;
      AppCompatTextView tvSelectedDept = rootView.findViewById(id);
      if (tvSelectedDept == null) {
        break missingId;
      }

      id = R.id.tvSelectedSection;
      AppCompatTextView tvSelectedSection = rootView.findViewById(id);
      if (tvSelectedSection == null) {
        break missingId;
      }

      id = R.id.tvSelectedStudent;
      AppCompatTextView tvSelectedStudent = rootView.findViewById(id);
      if (tvSelectedStudent == null) {
        break missingId;
      }

      id = R.id.tvSelectedYear;
      AppCompatTextView tvSelectedYear = rootView.findViewById(id);
      if (tvSelectedYear == null) {
        break missingId;
      }

      id = R.id.tvTitleDept;
      AppCompatTextView tvTitleDept = rootView.findViewById(id);
      if (tvTitleDept == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed; a root of another class throws
      // ClassCastException here, not a missing-view error.
      return new ActivityContentReceiverBinding((LinearLayout) rootView, cardDepartment,
          cardSection, cardStudent, cardYear, cvAcademicYear, tvContentTitle,
          tvSelectedAcademicYear, tvSelectedDept, tvSelectedSection, tvSelectedStudent,
          tvSelectedYear, tvTitleDept);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving a message like
    // "Missing required view with ID: <package>:id/cardSection".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
