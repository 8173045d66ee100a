/*
 * Connects CoursesAddActivity to its layout. The constructor finds four labels and the chip
 * container and sets them on the activity's fields, then gives six views click listeners that call
 * the activity's handlers. unbind undoes both: it clears the fields, removes the listeners and
 * drops every reference, and it may be called only once.
 */
package in.telnodor.faculty_app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lannezo.bravafen.com.R;

/**
 * Binds CoursesAddActivity's selection labels and chip container, and wires its five pickers,
 * save and back.
 */
public class CoursesAddActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind finds it null and throws.
   */
  private CoursesAddActivity target;

  private View backView;
  private View saveView;
  private View academicYearView;
  private View departmentView;
  private View semesterView;
  private View subjectView;

  /**
   * Without an explicit view, the activity's whole window decor view is searched.
   */
  public CoursesAddActivity_ViewBinding(CoursesAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoursesAddActivity_ViewBinding(final CoursesAddActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or its view is not of the given type; the
    // quoted text names the field in that error.
    target.tvSelectedAcademicYear = Utils.findRequiredViewAsType(source, R.id.tv_selected_academic_year, "field 'tvSelectedAcademicYear'", TextView.class);
    target.tvSelectedDepartment = Utils.findRequiredViewAsType(source, R.id.tv_selected_dept, "field 'tvSelectedDepartment'", TextView.class);
    target.tvSelectedSemester = Utils.findRequiredViewAsType(source, R.id.tv_selected_semester, "field 'tvSelectedSemester'", TextView.class);
    target.tvSelectedSubjects = Utils.findRequiredViewAsType(source, R.id.tv_selected_subjects, "field 'tvSelectedSubjects'", TextView.class);
    target.layRootDoc = Utils.findRequiredViewAsType(source, R.id.layRootDoc, "field 'layRootDoc'", LinearLayout.class);
    // Views are kept in fields so unbind can remove their listeners later.
    backView = Utils.findRequiredView(source, R.id.softBack, "method 'onClickSoftBack'");
    // The debouncing listener ignores further bound clicks until the main thread has run again
    // after this one, so a quick double tap reaches onClickSoftBack once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSoftBack();
      }
    });
    // Save and the four picker views below follow the same pattern; the quoted text names the
    // handler if the view is missing.
    saveView = Utils.findRequiredView(source, R.id.save, "method 'onClickSave'");
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    academicYearView = Utils.findRequiredView(source, R.id.cv_academic_year, "method 'onClickSelectAcademicYear'");
    academicYearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAcademicYear();
      }
    });
    departmentView = Utils.findRequiredView(source, R.id.btn_select_department, "method 'onClickSelectDepartment'");
    departmentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectDepartment();
      }
    });
    semesterView = Utils.findRequiredView(source, R.id.llSemester, "method 'onClickSemester'");
    semesterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSemester();
      }
    });
    subjectView = Utils.findRequiredView(source, R.id.llSelectedSubjects, "method 'onClickSelectSubject'");
    subjectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectSubject();
      }
    });
  }

  @Override
  public void unbind() {
    CoursesAddActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the views below after they were
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops pointing at the activity from here on.
    this.target = null;

    target.tvSelectedAcademicYear = null;
    target.tvSelectedDepartment = null;
    target.tvSelectedSemester = null;
    target.tvSelectedSubjects = null;
    target.layRootDoc = null;

    // The anonymous listeners hold the activity; removing them stops the views from calling it
    // after unbind.
    for (View view : new View[]{backView, saveView, academicYearView, departmentView, semesterView, subjectView}) {
      view.setOnClickListener(null);
    }
    // Dropping the views releases the layout from this binding as well.
    backView = saveView = academicYearView = departmentView = semesterView = subjectView = null;
  }
}
