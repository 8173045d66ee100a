package in.telnodor.faculty_app.presenter;

import lannezo.bravafen.com.R;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.FacultyApp;
import in.telnodor.faculty_app.contracts.ProfileContract;

import java.util.HashMap;
import java.util.Map;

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
            String url = baseActivity.getString(R.string.api_base_url_python) + baseActivity.getString(path);
            StringRequest stringRequest = new StringRequest(method, url,
                    this::parseProfile,
                    error -> view.onGetProfileFailed(baseActivity.getString(R.string.connection_failed))) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + baseActivity.dataUtils.getUserToken());
                    return headers;
                }
            };
            ((FacultyApp) baseActivity.getApplicationContext()).addToRequestQueue(stringRequest);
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
                baseActivity.dataUtils.getSharedPreferences().edit().putString(
                        baseActivity.getString(R.string.pref_profile_data), jsonObject.getJSONObject("data").toString()).apply();
                view.invalidateProfile();
            } else if (status == 401) {
                view.onTokenExpired();
            } else {
                view.onGetProfileFailed(jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.onGetProfileFailed(baseActivity.getString(R.string.response_failed));
        }
    }
}
