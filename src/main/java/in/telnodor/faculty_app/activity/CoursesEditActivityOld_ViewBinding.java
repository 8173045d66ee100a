/*
 * Connects CoursesEditActivityOld to its layout: the constructor looks up three views into the
 * activity's fields and wires the header back icon to onClickSoftBack, and unbind undoes this
 * exactly once.
 */
package in.telnodor.faculty_app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lannezo.bravafen.com.R;

public class CoursesEditActivityOld_ViewBinding implements Unbinder {
  private CoursesEditActivityOld target;

  private View backView;

  public CoursesEditActivityOld_ViewBinding(CoursesEditActivityOld target) {
    // The window's decor view serves as the root, so lookups search everything set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CoursesEditActivityOld_ViewBinding(final CoursesEditActivityOld target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.spinnerAcademicYear = Utils.findRequiredViewAsType(source, R.id.spinner_academic_years, "field 'spinnerAcademicYear'", Spinner.class);
    target.layRootDoc = Utils.findRequiredViewAsType(source, R.id.layRootDoc, "field 'layRootDoc'", LinearLayout.class);
    target.tvEmptySubjectSection = Utils.findRequiredViewAsType(source, R.id.tvEmptySubjectSection, "field 'tvEmptySubjectSection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onClickSoftBack'");
    backView = view;
    // The debouncing listener ignores a second click that comes too soon after the first, so a
    // quick double tap goes back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSoftBack();
      }
    });
  }

  @Override
  public void unbind() {
    CoursesEditActivityOld target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerAcademicYear = null;
    target.layRootDoc = null;
    target.tvEmptySubjectSection = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
