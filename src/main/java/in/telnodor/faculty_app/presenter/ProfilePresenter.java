/*
 * Fetches or changes the signed-in user's profile and, on success, writes the returned profile
 * into shared preferences before telling the View to refresh. Both public methods go through send,
 * which differs between them only in HTTP method and path. Every reply goes through parseProfile,
 * so a change and a reload store data the same way. Failures reach the View as onGetProfileFailed,
 * or as onTokenExpired when the server answers status 401.
 */
package in.telnodor.faculty_app.presenter;

import lannezo.bravafen.com.R;

import com.android.volley.Request;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.contracts.ProfileContract;
import in.telnodor.faculty_app.networks.BearerStringRequest;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Reloads the signed-in user's profile from the server and stores it where DataUtils reads it.
 */
public class ProfilePresenter implements ProfileContract.Presenter {

    BaseActivity baseActivity;
    ProfileContract.View view;

    @Override
    public void init(ProfileContract.View view, BaseActivity baseActivity) {
        this.view = view;
        this.baseActivity = baseActivity;
    }

    @Override
    public void getUserProfile(HashMap<String, String> params) {
        send(Request.Method.GET, R.string.api_getUserProfile, params);
    }

    /**
     * A change of the profile (the path's string resource): the server answers with the whole profile, stored as a
     * reload stores it.
     */
    @Override
    public void updateProfile(int path, HashMap<String, String> params) {
        send(Request.Method.POST, path, params);
    }

    private void send(int method, int path, HashMap<String, String> params) {
        try {
            new BearerStringRequest(baseActivity, method, BearerStringRequest.pythonUrl(baseActivity, path), params,
                    this::parseProfile,
                    error -> view.onGetProfileFailed(baseActivity.getString(R.string.connection_failed))).send();
        } catch (Exception e) {
            e.printStackTrace();
            view.onGetProfileFailed(baseActivity.getString(R.string.connection_failed));
        }
    }

    private void parseProfile(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("status");
            if (status == 200) {
                // Stored first so that when invalidateProfile runs, DataUtils already reads the
                // new profile; apply updates the in-memory preferences at once and writes to disk
                // later.
                baseActivity.dataUtils.getSharedPreferences().edit().putString(
                        baseActivity.getString(R.string.pref_profile_data), jsonObject.getJSONObject("data").toString()).apply();
                view.invalidateProfile();
            } else if (status == 401) {
                view.onTokenExpired();
            } else {
                // The message may be empty when the reply has none.
                view.onGetProfileFailed(jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Also reached when a 200 reply has no data object, in which case nothing is stored.
            view.onGetProfileFailed(baseActivity.getString(R.string.response_failed));
        }
    }
}
