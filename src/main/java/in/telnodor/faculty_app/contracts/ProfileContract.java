/*
 * Declares the presenter calls that load and update the profile, and the view callbacks they
 * report through: logout, expired token, profile refresh and load failure.
 */
package in.telnodor.faculty_app.contracts;

import in.telnodor.faculty_app.BaseFragmentPresenter;

import java.util.HashMap;

/**
 * The signed-in user's profile.
 */
public interface ProfileContract {

    interface View {
        void onLogout(String message);

        void onTokenExpired();

        void invalidateProfile();

        void onGetProfileFailed(String error);
    }

    interface Presenter extends BaseFragmentPresenter<View> {
        void getUserProfile(HashMap<String, String> params);

        void updateProfile(int path, HashMap<String, String> params);
    }
}
