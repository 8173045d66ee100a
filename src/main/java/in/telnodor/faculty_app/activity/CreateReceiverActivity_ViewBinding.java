/*
 * Binds CreateReceiverActivity to its layout: the constructor fills its six TextView fields and
 * attaches a click listener to seven views, each forwarding to one of the activity's handler
 * methods. unbind reverses this: it nulls the fields and detaches the listeners. It must run at
 * most once per binding.
 */
package in.telnodor.faculty_app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lannezo.bravafen.com.R;

public class CreateReceiverActivity_ViewBinding implements Unbinder {
  private CreateReceiverActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View backView;

  private View sendView;

  private View academicYearView;

  private View departmentView;

  private View yearView;

  private View sectionView;

  private View studentView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public CreateReceiverActivity_ViewBinding(CreateReceiverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateReceiverActivity_ViewBinding(final CreateReceiverActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent or of the wrong type; the quoted text
    // names the field in that error.
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tvContentTitle, "field 'tvContentTitle'", TextView.class);
    target.tvSelectedAcademicYear = Utils.findRequiredViewAsType(source, R.id.tvSelectedAcademicYear, "field 'tvSelectedAcademicYear'", TextView.class);
    target.tvSelectedDept = Utils.findRequiredViewAsType(source, R.id.tvSelectedDept, "field 'tvSelectedDept'", TextView.class);
    target.tvSelectedYear = Utils.findRequiredViewAsType(source, R.id.tvSelectedYear, "field 'tvSelectedYear'", TextView.class);
    target.tvSelectedSection = Utils.findRequiredViewAsType(source, R.id.tvSelectedSection, "field 'tvSelectedSection'", TextView.class);
    target.tvSelectedStudent = Utils.findRequiredViewAsType(source, R.id.tvSelectedStudent, "field 'tvSelectedStudent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onClickSoftBack'");
    backView = view;
    // The debouncing listener ignores a click arriving before it re-enables, so a double tap does
    // not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSoftBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_header_select, "method 'onClickSend'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_academic_year, "method 'onClickSelectAcademicYear'");
    academicYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAcademicYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardDepartment, "method 'onClickSelectDepartment'");
    departmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectDepartment();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardYear, "method 'onClickSelectYear'");
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardSection, "method 'onClickSelectSection'");
    sectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectSection();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardStudent, "method 'onClickSelectStudent'");
    studentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectStudent();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind call throw instead of nulling fields twice.
    CreateReceiverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentTitle = null;
    target.tvSelectedAcademicYear = null;
    target.tvSelectedDept = null;
    target.tvSelectedYear = null;
    target.tvSelectedSection = null;
    target.tvSelectedStudent = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // reachable.
    backView.setOnClickListener(null);
    backView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    academicYearView.setOnClickListener(null);
    academicYearView = null;
    departmentView.setOnClickListener(null);
    departmentView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    sectionView.setOnClickListener(null);
    sectionView = null;
    studentView.setOnClickListener(null);
    studentView = null;
  }
}
