/*
 * Binds HomeCoursesFragment's annotated fields to views found by id under the given root, and
 * attaches click handlers for the add and edit course cards. It keeps those two views so that
 * unbind can detach the handlers. A required view that is absent makes the lookup throw, with a
 * message naming the field or method. unbind clears every bound field and handler and may run only
 * once; a second call throws IllegalStateException.
 */
package in.telnodor.faculty_app.fragment;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lannezo.bravafen.com.R;

public class HomeCoursesFragment_ViewBinding implements Unbinder {
  private HomeCoursesFragment target;

  private View addCourseView;

  private View editCourseView;

  public HomeCoursesFragment_ViewBinding(final HomeCoursesFragment target, View source) {
    this.target = target;

    View view;
    target.spinnerAcademicYear = Utils.findRequiredViewAsType(source, R.id.spinner_academic_years, "field 'spinnerAcademicYear'", Spinner.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_courses_frag, "field 'tvEmpty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_courses_frag, "field 'recyclerView'", RecyclerView.class);
    // The edit card is both a field and a click target, so one lookup is cast for the field and
    // reused for the handler.
    view = Utils.findRequiredView(source, R.id.cv_header_edit_course, "field 'cvEditCourse' and method 'onClickEditCourse'");
    target.cvEditCourse = Utils.castView(view, R.id.cv_header_edit_course, "field 'cvEditCourse'", CardView.class);
    editCourseView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one quick double
    // tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditCourse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_header_add_course, "method 'onClickAddCourse'");
    addCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCourse(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeCoursesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerAcademicYear = null;
    target.tvEmpty = null;
    target.recyclerView = null;
    target.cvEditCourse = null;

    editCourseView.setOnClickListener(null);
    editCourseView = null;
    addCourseView.setOnClickListener(null);
    addCourseView = null;
  }
}
