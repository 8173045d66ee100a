/*
 * Binds the chal_admin_create_page3 layout to typed fields under a NestedScrollView root: two
 * ChipGroups, two RadioGroups with six AppCompatRadioButtons, two RecyclerViews, one
 * AppCompatImageView and seven AppCompatTextViews. inflate creates the view tree and passes it to
 * bind, which finds each view by id, stops at the first missing one and throws a
 * NullPointerException naming it. Otherwise bind builds the object through the private
 * constructor, and callers then work with the views only through its public fields and getRoot.
 * The lookups do not check how views are nested, so each field stands on its own.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

import com.google.android.material.chip.ChipGroup;

public final class ChalAdminCreatePage3Binding implements ViewBinding {
  /**
   * Held as NestedScrollView because bind casts the root to that type; a layout whose top element
   * is another class cannot be bound here.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ChipGroup chipGroupCategory;

  @NonNull
  public final ChipGroup chipGroupDepartmentOfCategory;

  @NonNull
  public final AppCompatImageView ivRemoveSelectedExcel;

  /**
   * The three enroll buttons are found directly from the root, not through rgWhoCanEnroll, so the
   * binding keeps working if they move inside the layout as long as their ids remain.
   */
  @NonNull
  public final AppCompatRadioButton rbEnrollBoth;

  @NonNull
  public final AppCompatRadioButton rbEnrollFaculty;

  @NonNull
  public final AppCompatRadioButton rbEnrollStudent;

  /**
   * The viewer buttons are looked up the same way as the enroll buttons, independently of
   * rgWhoCanView.
   */
  @NonNull
  public final AppCompatRadioButton rbViewerBoth;

  @NonNull
  public final AppCompatRadioButton rbViewerFaculty;

  @NonNull
  public final AppCompatRadioButton rbViewerStudent;

  /**
   * The group and its buttons are separate fields; reading the checked choice through the group
   * and setting a button through its own field act on the same views.
   */
  @NonNull
  public final RadioGroup rgWhoCanEnroll;

  @NonNull
  public final RadioGroup rgWhoCanView;

  /**
   * Only the RecyclerView widgets are bound here; adapters and layout managers are not set by this
   * class and must be supplied by the caller before the lists show anything.
   */
  @NonNull
  public final RecyclerView rvParticipantSelectedDepartments;

  @NonNull
  public final RecyclerView rvViewerSelectedDepartments;

  @NonNull
  public final AppCompatTextView tDepartmentOfCategory;

  @NonNull
  public final AppCompatTextView tvParticipantDepartmentAdd;

  @NonNull
  public final AppCompatTextView tvParticipantEmptyDepartments;

  @NonNull
  public final AppCompatTextView tvSelectExcel;

  @NonNull
  public final AppCompatTextView tvSelectedExcelName;

  @NonNull
  public final AppCompatTextView tvViewerDepartmentAdd;

  @NonNull
  public final AppCompatTextView tvViewerEmptyDepartments;

  /**
   * Takes twenty views in the same order bind passes them; adding a view to the layout means
   * adding a parameter, a field, an assignment and a lookup in step, or arguments land in the
   * wrong fields when types match.
   */
  private ChalAdminCreatePage3Binding(@NonNull NestedScrollView rootView,
      @NonNull ChipGroup chipGroupCategory, @NonNull ChipGroup chipGroupDepartmentOfCategory,
      @NonNull AppCompatImageView ivRemoveSelectedExcel,
      @NonNull AppCompatRadioButton rbEnrollBoth,
      @NonNull AppCompatRadioButton rbEnrollFaculty,
      @NonNull AppCompatRadioButton rbEnrollStudent, @NonNull AppCompatRadioButton rbViewerBoth,
      @NonNull AppCompatRadioButton rbViewerFaculty, @NonNull AppCompatRadioButton rbViewerStudent,
      @NonNull RadioGroup rgWhoCanEnroll, @NonNull RadioGroup rgWhoCanView,
      @NonNull RecyclerView rvParticipantSelectedDepartments,
      @NonNull RecyclerView rvViewerSelectedDepartments,
      @NonNull AppCompatTextView tDepartmentOfCategory,
      @NonNull AppCompatTextView tvParticipantDepartmentAdd,
      @NonNull AppCompatTextView tvParticipantEmptyDepartments,
      @NonNull AppCompatTextView tvSelectExcel, @NonNull AppCompatTextView tvSelectedExcelName,
      @NonNull AppCompatTextView tvViewerDepartmentAdd,
      @NonNull AppCompatTextView tvViewerEmptyDepartments) {
    this.rootView = rootView;
    this.chipGroupCategory = chipGroupCategory;
    this.chipGroupDepartmentOfCategory = chipGroupDepartmentOfCategory;
    this.ivRemoveSelectedExcel = ivRemoveSelectedExcel;
    this.rbEnrollBoth = rbEnrollBoth;
    this.rbEnrollFaculty = rbEnrollFaculty;
    this.rbEnrollStudent = rbEnrollStudent;
    this.rbViewerBoth = rbViewerBoth;
    this.rbViewerFaculty = rbViewerFaculty;
    this.rbViewerStudent = rbViewerStudent;
    this.rgWhoCanEnroll = rgWhoCanEnroll;
    this.rgWhoCanView = rgWhoCanView;
    this.rvParticipantSelectedDepartments = rvParticipantSelectedDepartments;
    this.rvViewerSelectedDepartments = rvViewerSelectedDepartments;
    this.tDepartmentOfCategory = tDepartmentOfCategory;
    this.tvParticipantDepartmentAdd = tvParticipantDepartmentAdd;
    this.tvParticipantEmptyDepartments = tvParticipantEmptyDepartments;
    this.tvSelectExcel = tvSelectExcel;
    this.tvSelectedExcelName = tvSelectedExcelName;
    this.tvViewerDepartmentAdd = tvViewerDepartmentAdd;
    this.tvViewerEmptyDepartments = tvViewerEmptyDepartments;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against a container
   * and the caller must add getRoot itself.
   */
  @NonNull
  public static ChalAdminCreatePage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChalAdminCreatePage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and attaches on the next line; when attachToParent
    // is true a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.chal_admin_create_page3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; every id below must exist somewhere under
   * rootView, including rootView itself, since findViewById also checks the view it is called on.
   */
  @NonNull
  public static ChalAdminCreatePage3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out of the block with id still naming the view just looked for, so
    // the code after the block knows which one failed. Checks run in field order and stop at the
    // first failure; if rb_enroll_faculty and rg_who_can_view were both gone, only
    // rb_enroll_faculty would be named.
    missingId: {
      id = R.id.chip_group_category;
      ChipGroup chipGroupCategory = rootView.findViewById(id);
      if (chipGroupCategory == null) {
        break missingId;
      }

      id = R.id.chip_group_department_of_category;
      ChipGroup chipGroupDepartmentOfCategory = rootView.findViewById(id);
      if (chipGroupDepartmentOfCategory == null) {
        break missingId;
      }

      id = R.id.iv_remove_selected_excel;
      AppCompatImageView ivRemoveSelectedExcel = rootView.findViewById(id);
      if (ivRemoveSelectedExcel == null) {
        break missingId;
      }

      id = R.id.rb_enroll_both;
      AppCompatRadioButton rbEnrollBoth = rootView.findViewById(id);
      if (rbEnrollBoth == null) {
        break missingId;
      }

      id = R.id.rb_enroll_faculty;
      AppCompatRadioButton rbEnrollFaculty = rootView.findViewById(id);
      if (rbEnrollFaculty == null) {
        break missingId;
      }

      id = R.id.rb_enroll_student;
      AppCompatRadioButton rbEnrollStudent = rootView.findViewById(id);
      if (rbEnrollStudent == null) {
        break missingId;
      }

      id = R.id.rb_viewer_both;
      AppCompatRadioButton rbViewerBoth = rootView.findViewById(id);
      if (rbViewerBoth == null) {
        break missingId;
      }

      id = R.id.rb_viewer_faculty;
      AppCompatRadioButton rbViewerFaculty = rootView.findViewById(id);
      if (rbViewerFaculty == null) {
        break missingId;
      }

      id = R.id.rb_viewer_student;
      AppCompatRadioButton rbViewerStudent = rootView.findViewById(id);
      if (rbViewerStudent == null) {
        break missingId;
      }

      id = R.id.rg_who_can_enroll;
      RadioGroup rgWhoCanEnroll = rootView.findViewById(id);
      if (rgWhoCanEnroll == null) {
        break missingId;
      }

      id = R.id.rg_who_can_view;
      RadioGroup rgWhoCanView = rootView.findViewById(id);
      if (rgWhoCanView == null) {
        break missingId;
      }

      id = R.id.rv_participant_selected_departments;
      RecyclerView rvParticipantSelectedDepartments = rootView.findViewById(id);
      if (rvParticipantSelectedDepartments == null) {
        break missingId;
      }

      id = R.id.rv_viewer_selected_departments;
      RecyclerView rvViewerSelectedDepartments = rootView.findViewById(id);
      if (rvViewerSelectedDepartments == null) {
        break missingId;
      }

      id = R.id.t_department_of_category;
      AppCompatTextView tDepartmentOfCategory = rootView.findViewById(id);
      if (tDepartmentOfCategory == null) {
        break missingId;
      }

      id = R.id.tv_participant_department_add;
      AppCompatTextView tvParticipantDepartmentAdd = rootView.findViewById(id);
      if (tvParticipantDepartmentAdd == null) {
        break missingId;
      }

      id = R.id.tv_participant_empty_departments;
      AppCompatTextView tvParticipantEmptyDepartments = rootView.findViewById(id);
      if (tvParticipantEmptyDepartments == null) {
        break missingId;
      }

      id = R.id.tv_select_excel;
      AppCompatTextView tvSelectExcel = rootView.findViewById(id);
      if (tvSelectExcel == null) {
        break missingId;
      }

      id = R.id.tv_selected_excel_name;
      AppCompatTextView tvSelectedExcelName = rootView.findViewById(id);
      if (tvSelectedExcelName == null) {
        break missingId;
      }

      id = R.id.tv_viewer_department_add;
      AppCompatTextView tvViewerDepartmentAdd = rootView.findViewById(id);
      if (tvViewerDepartmentAdd == null) {
        break missingId;
      }

      id = R.id.tv_viewer_empty_departments;
      AppCompatTextView tvViewerEmptyDepartments = rootView.findViewById(id);
      if (tvViewerEmptyDepartments == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root cast can still throw
      // ClassCastException if the top view is not a NestedScrollView.
      return new ChalAdminCreatePage3Binding((NestedScrollView) rootView, chipGroupCategory,
          chipGroupDepartmentOfCategory, ivRemoveSelectedExcel, rbEnrollBoth, rbEnrollFaculty,
          rbEnrollStudent, rbViewerBoth, rbViewerFaculty, rbViewerStudent, rgWhoCanEnroll,
          rgWhoCanView, rvParticipantSelectedDepartments, rvViewerSelectedDepartments,
          tDepartmentOfCategory, tvParticipantDepartmentAdd, tvParticipantEmptyDepartments,
          tvSelectExcel, tvSelectedExcelName, tvViewerDepartmentAdd, tvViewerEmptyDepartments);
    }
    // The id left from the failed lookup becomes a name like "<package>:id/tv_select_excel",
    // appended to the fixed message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
