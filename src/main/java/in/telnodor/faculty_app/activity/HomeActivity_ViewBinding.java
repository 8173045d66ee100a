/*
 * Connects HomeActivity's views to its fields, sends clicks on six drawer rows to its handler
 * methods, and undoes all of it on unbind. The constructor looks up each required view under the
 * source view, which is the window's decor view by default. It stores the four field views on the
 * target and keeps the six clickable views here so unbind can detach their listeners. unbind can
 * run only once; a second call throws.
 */
package in.telnodor.faculty_app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zagori.bottomnavbar.BottomNavBar;

import lannezo.bravafen.com.R;

/**
 * Binds HomeActivity's drawer, bottom bar and drawer header, and wires the drawer rows to their
 * handlers.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private HomeActivity target;

  private View logoutView;
  private View profileView;
  private View surveyView;
  private View contactView;
  private View policyView;
  private View termsView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the whole window as the lookup root, so the activity's content must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so a layout change shows up at bind time rather than later.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.bottomNavBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav_view, "field 'bottomNavBar'", BottomNavBar.class);
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_right_menu_pro_pic, "field 'ivProfilePic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_right_menu_name, "field 'tvName'", TextView.class);
    // Each drawer row follows the same pattern: the view is kept in a field for unbind, and its
    // click calls one target method.
    logoutView = Utils.findRequiredView(source, R.id.logout, "method 'onClickLogout'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap runs the handler once.
    logoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout(p0);
      }
    });
    profileView = Utils.findRequiredView(source, R.id.rl_right_menu_pro, "method 'onClickProfileLayout'");
    profileView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfileLayout(p0);
      }
    });
    surveyView = Utils.findRequiredView(source, R.id.rl_right_menu_live_survey, "method 'onClickSurvey'");
    surveyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSurvey(p0);
      }
    });
    contactView = Utils.findRequiredView(source, R.id.rl_right_menu_cont, "method 'onClickContactus'");
    contactView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContactus(p0);
      }
    });
    policyView = Utils.findRequiredView(source, R.id.rl_right_menu_pol, "method 'onClickPrivacyPolicy'");
    policyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacyPolicy(p0);
      }
    });
    termsView = Utils.findRequiredView(source, R.id.rl_right_menu_terms, "method 'onClickTNC'");
    termsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTNC(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Fails fast on a second call instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.bottomNavBar = null;
    target.ivProfilePic = null;
    target.tvName = null;

    // Removing the listeners matters because each one captures the target activity and would keep
    // it referenced from the views.
    for (View view : new View[]{logoutView, profileView, surveyView, contactView, policyView, termsView}) {
      view.setOnClickListener(null);
    }
    logoutView = profileView = surveyView = contactView = policyView = termsView = null;
  }
}
