package in.telnodor.faculty_app.activity;

import butterknife.OnClick;

import lannezo.bravafen.com.R;

import org.json.JSONObject;

/**
 * The profile screen under its older binder (ProfileActivityOld_ViewBinding): picture, name, email and its mark,
 * gender and college. Its handlers do the profile screen's work.
 */
public class ProfileActivityOld extends ProfileActivity {

    @Override
    void showDetails(JSONObject profile) {
        // The older binder binds none of the details, so they stay hidden.
    }

    @OnClick(R.id.tv_profile_change_pass)
    public void onChangePasswordClicked() {
        onClickChangePassword();
    }

    @OnClick(R.id.tv_profile_edit)
    public void onClickProfileUpdate() {
        onClickProfileUpdate(null);
    }
}
