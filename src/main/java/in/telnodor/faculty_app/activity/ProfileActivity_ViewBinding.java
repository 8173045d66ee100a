/*
 * Wires ProfileActivity to its layout with ButterKnife. The constructor finds each required view
 * under a root view, assigns typed references to the activity's fields, and hooks up click
 * listeners that forward to the activity's handlers; unbind undoes all of it. Three views (profile
 * picture, verify email, verify phone) are stored on the activity and are also clickable. The rest
 * are either display-only fields or click-only buttons whose references live in this binding. The
 * verify handlers and the edit handler receive the clicked view, while the others take no
 * argument.
 */
package in.telnodor.faculty_app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lannezo.bravafen.com.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks a binding that has already been
   * cleared.
   */
  private ProfileActivity target;

  /**
   * Holds each of the fourteen clickable views, separate from the activity's fields, so that
   * unbind can remove their listeners.
   */
  private View profilePicView;
  private View verifyEmailView;
  private View verifyPhoneView;
  private View backView;
  private View logoutView;
  private View editView;
  private View changePassView;
  private View careerAddView;
  private View degreeAddView;
  private View awardAddView;
  private View publicationAddView;
  private View experienceAddView;
  private View projectAddView;
  private View shareAddView;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    // The listeners below capture the final target parameter, not this field. They would keep
    // calling the activity after unbind nulls the field, which is why unbind removes them.
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description tells the error which
    // field and method needed it. castView then checks that the view is an ImageView before
    // storing it.
    view = Utils.findRequiredView(source, R.id.iv_profile_picture, "field 'ivProfilePic' and method 'onClickProfilePic'");
    target.ivProfilePic = Utils.castView(view, R.id.iv_profile_picture, "field 'ivProfilePic'", ImageView.class);
    profilePicView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so doClick is overridden here
    // rather than onClick to forward to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfilePic();
      }
    });
    // Display-only views: findRequiredViewAsType finds and type-checks each one in a single call.
    // They get no listener, so unbind only nulls them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_profile_mail, "field 'tvEmail'", TextView.class);
    target.ivEmailVerified = Utils.findRequiredViewAsType(source, R.id.iv_profile_mail_verified, "field 'ivEmailVerified'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_profile_verify_email, "field 'tvVerifyEmail' and method 'onClickVerifyEmail'");
    target.tvVerifyEmail = Utils.castView(view, R.id.tv_profile_verify_email, "field 'tvVerifyEmail'", TextView.class);
    verifyEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, unlike the handlers that take no argument, so
        // onClickVerifyEmail receives the tapped TextView.
        target.onClickVerifyEmail(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_profile_phone, "field 'tvPhone'", TextView.class);
    target.ivPhoneVerified = Utils.findRequiredViewAsType(source, R.id.iv_profile_phone_verified, "field 'ivPhoneVerified'", ImageView.class);
    // Follows the same pattern as the email link: tvVerifyPhone is stored on the activity and also
    // routes clicks to onClickVerifyMobileNo.
    view = Utils.findRequiredView(source, R.id.tv_profile_verify_mobile_no, "field 'tvVerifyPhone' and method 'onClickVerifyMobileNo'");
    target.tvVerifyPhone = Utils.castView(view, R.id.tv_profile_verify_mobile_no, "field 'tvVerifyPhone'", TextView.class);
    verifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerifyMobileNo(p0);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_profile_gender, "field 'tvGender'", TextView.class);
    target.tvDesignation = Utils.findRequiredViewAsType(source, R.id.tv_profile_designation, "field 'tvDesignation'", TextView.class);
    target.tvCollegeName = Utils.findRequiredViewAsType(source, R.id.tv_profile_college, "field 'tvCollegeName'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_profile_about, "field 'tvAbout'", TextView.class);
    // The social-link card and its four link texts. Each is type-checked here, so a layout whose
    // view has a different class fails at bind time rather than when the activity uses the field.
    target.cvSocialLinks = Utils.findRequiredViewAsType(source, R.id.cv_social_links, "field 'cvSocialLinks'", CardView.class);
    target.tvFBLink = Utils.findRequiredViewAsType(source, R.id.tv_profile_fb, "field 'tvFBLink'", TextView.class);
    target.tvLinkedInLink = Utils.findRequiredViewAsType(source, R.id.tv_profile_linkedin, "field 'tvLinkedInLink'", TextView.class);
    target.tvYouTubeLink = Utils.findRequiredViewAsType(source, R.id.tv_profile_u_tube, "field 'tvYouTubeLink'", TextView.class);
    target.tvTwitterLink = Utils.findRequiredViewAsType(source, R.id.tv_profile_twitter, "field 'tvTwitterLink'", TextView.class);
    // Containers for the profile sections; llDetails and the seven section lists are all checked
    // as LinearLayout.
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_profile_details, "field 'llDetails'", LinearLayout.class);
    target.llCareerList = Utils.findRequiredViewAsType(source, R.id.ll_profile_career_research_list, "field 'llCareerList'", LinearLayout.class);
    target.llDegreeList = Utils.findRequiredViewAsType(source, R.id.ll_profile_degrees_list, "field 'llDegreeList'", LinearLayout.class);
    target.llAwardList = Utils.findRequiredViewAsType(source, R.id.ll_profile_awards_list, "field 'llAwardList'", LinearLayout.class);
    target.llPublicationList = Utils.findRequiredViewAsType(source, R.id.ll_profile_publications_list, "field 'llPublicationList'", LinearLayout.class);
    target.llExperienceList = Utils.findRequiredViewAsType(source, R.id.ll_profile_experience_list, "field 'llExperienceList'", LinearLayout.class);
    target.llProjectList = Utils.findRequiredViewAsType(source, R.id.ll_profile_projects_list, "field 'llProjectList'", LinearLayout.class);
    target.llShareList = Utils.findRequiredViewAsType(source, R.id.ll_profile_share_list, "field 'llShareList'", LinearLayout.class);
    // The pager for shared images is bound next to llShareList.
    target.vpShareList = Utils.findRequiredViewAsType(source, R.id.vp_profile_share_images, "field 'vpShareList'", ViewPager.class);
    // From here on the views are click-only: the activity has no field for them, so only this
    // binding keeps each reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_profile_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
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
    view = Utils.findRequiredView(source, R.id.tv_profile_edit, "method 'onClickProfileUpdate'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickProfileUpdate receives the clicked view here, while the handler of the same name
        // on the old profile screen takes none.
        target.onClickProfileUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profile_change_pass, "method 'onClickChangePassword'");
    changePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePassword();
      }
    });
    // Each of the seven add cards forwards to its own onClickAdd handler with no argument.
    view = Utils.findRequiredView(source, R.id.cv_profile_career_add, "method 'onClickAddCareer'");
    careerAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCareer();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_profile_degree_add, "method 'onClickAddDegree'");
    degreeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddDegree();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_profile_award_add, "method 'onClickAddAward'");
    awardAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddAward();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_profile_publication_add, "method 'onClickAddPublication'");
    publicationAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPublication();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_profile_experience_add, "method 'onClickAddExperience'");
    experienceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddExperience();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_profile_project_add, "method 'onClickAddProjects'");
    projectAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddProjects();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_profile_share_add, "method 'onClickAddShare'");
    shareAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddShare();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local before being nulled, so the activity's fields can still be
    // cleared below.
    ProfileActivity target = this.target;
    // A second call throws here rather than failing later on a listener view that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so the activity no longer holds the old view tree
    // after unbind.
    target.ivProfilePic = null;
    target.tvName = null;
    target.tvEmail = null;
    target.ivEmailVerified = null;
    target.tvVerifyEmail = null;
    target.tvPhone = null;
    target.ivPhoneVerified = null;
    target.tvVerifyPhone = null;
    target.tvGender = null;
    target.tvDesignation = null;
    target.tvCollegeName = null;
    target.tvAbout = null;
    target.cvSocialLinks = null;
    target.tvFBLink = null;
    target.tvLinkedInLink = null;
    target.tvYouTubeLink = null;
    target.tvTwitterLink = null;
    target.llDetails = null;
    target.llCareerList = null;
    target.llDegreeList = null;
    target.llAwardList = null;
    target.llPublicationList = null;
    target.llExperienceList = null;
    target.llProjectList = null;
    target.llShareList = null;
    target.vpShareList = null;

    // Each listener is removed before its reference is dropped. The listeners capture the activity
    // and would otherwise keep forwarding clicks to it.
    profilePicView.setOnClickListener(null);
    profilePicView = null;
    verifyEmailView.setOnClickListener(null);
    verifyEmailView = null;
    verifyPhoneView.setOnClickListener(null);
    verifyPhoneView = null;
    backView.setOnClickListener(null);
    backView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    editView.setOnClickListener(null);
    editView = null;
    changePassView.setOnClickListener(null);
    changePassView = null;
    careerAddView.setOnClickListener(null);
    careerAddView = null;
    degreeAddView.setOnClickListener(null);
    degreeAddView = null;
    awardAddView.setOnClickListener(null);
    awardAddView = null;
    publicationAddView.setOnClickListener(null);
    publicationAddView = null;
    experienceAddView.setOnClickListener(null);
    experienceAddView = null;
    projectAddView.setOnClickListener(null);
    projectAddView = null;
    // After this the binding holds no views and no activity, and since target is set only in the
    // constructor, binding again needs a new instance.
    shareAddView.setOnClickListener(null);
    shareAddView = null;
  }
}
