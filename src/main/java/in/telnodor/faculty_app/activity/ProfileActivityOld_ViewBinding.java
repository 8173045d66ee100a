/*
 * Wires ProfileActivityOld to its layout with ButterKnife. The constructor looks up each required
 * view, stores typed references in the activity's fields, and attaches click listeners that
 * forward to the activity's handlers; unbind reverses all of this. The binding keeps the clickable
 * views in its own fields so that unbind can detach their listeners, and each instance can be
 * unbound only once.
 */
package in.telnodor.faculty_app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lannezo.bravafen.com.R;

public class ProfileActivityOld_ViewBinding implements Unbinder {
  private ProfileActivityOld target;

  private View profilePicView;
  private View backView;
  private View changePassView;
  private View editView;
  private View logoutView;

  public ProfileActivityOld_ViewBinding(ProfileActivityOld target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivityOld_ViewBinding(final ProfileActivityOld target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source, and the string names the field and
    // method in that error. The same view is cast into ivProfilePic and also given the
    // profile-picture click handler.
    view = Utils.findRequiredView(source, R.id.iv_profile_picture, "field 'ivProfilePic' and method 'onClickProfilePic'");
    target.ivProfilePic = Utils.castView(view, R.id.iv_profile_picture, "field 'ivProfilePic'", ImageView.class);
    profilePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfilePic();
      }
    });
    // These views only fill fields and get no listener, so unbind just nulls them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_profile_mail, "field 'tvEmail'", TextView.class);
    target.ivEmailVerified = Utils.findRequiredViewAsType(source, R.id.iv_profile_mail_verified, "field 'ivEmailVerified'", ImageView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_profile_gender, "field 'tvGender'", TextView.class);
    target.tvCollegeName = Utils.findRequiredViewAsType(source, R.id.tv_profile_college, "field 'tvCollegeName'", TextView.class);
    // Click-only views have no field on the activity, so the binding keeps the reference itself
    // for unbind to remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_profile_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profile_change_pass, "method 'onChangePasswordClicked'");
    changePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profile_edit, "method 'onClickProfileUpdate'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfileUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile_logout, "method 'onClickLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivityOld target = this.target;
    // A second unbind throws instead of passing silently. The field is nulled right after this
    // check, so any later call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfilePic = null;
    target.tvName = null;
    target.tvEmail = null;
    target.ivEmailVerified = null;
    target.tvGender = null;
    target.tvCollegeName = null;

    profilePicView.setOnClickListener(null);
    profilePicView = null;
    backView.setOnClickListener(null);
    backView = null;
    changePassView.setOnClickListener(null);
    changePassView = null;
    editView.setOnClickListener(null);
    editView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
