/*
 * Connects CreateFollowerActivity to its layout. Three labels are set on the activity's fields,
 * and back, send, the department row and the staff row call its handlers through debounced
 * listeners. unbind reverses this exactly once, clearing the fields, removing the listeners and
 * dropping the views.
 */
package in.telnodor.faculty_app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lannezo.bravafen.com.R;

/**
 * Binds CreateFollowerActivity's title and selection labels, and wires back, send and its two
 * pickers.
 */
public class CreateFollowerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CreateFollowerActivity target;

  private View backView;
  private View sendView;
  private View departmentView;
  private View staffView;

  public CreateFollowerActivity_ViewBinding(CreateFollowerActivity target) {
    // Without an explicit view, the activity's whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CreateFollowerActivity_ViewBinding(final CreateFollowerActivity target, View source) {
    this.target = target;

    // Lookups throw if an id is absent or its view has the wrong type, so the layout must hold all
    // seven views bound here.
    target.tvSelectedDept = Utils.findRequiredViewAsType(source, R.id.tvSelectedDept, "field 'tvSelectedDept'", TextView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tvContentTitle, "field 'tvContentTitle'", TextView.class);
    target.tvSelectedStaff = Utils.findRequiredViewAsType(source, R.id.tvSelectedStaff, "field 'tvSelectedStaff'", TextView.class);
    backView = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onClickSoftBack'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSoftBack();
      }
    });
    // Send follows back's pattern; a click on it that comes before the main thread has run again
    // after another bound click is ignored.
    sendView = Utils.findRequiredView(source, R.id.btn_send, "method 'onClickSend'");
    sendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
    departmentView = Utils.findRequiredView(source, R.id.layDepartments, "method 'onClickSelectDepartment'");
    departmentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectDepartment();
      }
    });
    staffView = Utils.findRequiredView(source, R.id.layStaff, "method 'onClickSelectStaff'");
    staffView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectStaff();
      }
    });
  }

  @Override
  public void unbind() {
    CreateFollowerActivity target = this.target;
    // A second unbind throws here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedDept = null;
    target.tvContentTitle = null;
    target.tvSelectedStaff = null;

    // Listeners are removed so that clicks after unbind no longer reach the activity, whose fields
    // are already null.
    for (View view : new View[]{backView, sendView, departmentView, staffView}) {
      view.setOnClickListener(null);
    }
    backView = sendView = departmentView = staffView = null;
  }
}
