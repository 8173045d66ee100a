package in.telnodor.faculty_app.presenter;

import android.net.Uri;

import lannezo.bravafen.com.R;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.FacultyApp;
import in.telnodor.faculty_app.contracts.ChallengeAdminContract;
import in.telnodor.faculty_app.networks.ApiEndPoints;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for a challenge's leaderboard and its teams, both through Volley. Invalid replies and
 * errors go to the view's showResultsError.
 */
public class ChallengeAdminLeaderboardPresenter implements ChallengeAdminContract.AdminChallengeLeaderboardPresenter {
    ChallengeAdminContract.AdminChallengeLeaderboardView view;
    BaseActivity baseActivity;

    @Override
    public void init(ChallengeAdminContract.AdminChallengeLeaderboardView view, BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.view = view;
    }

    /**
     * tableName names the round the board follows; the board lists every question asked so far.
     */
    @Override
    public void getLeaderboardList(String challengeId, String tableName) {
        get(ApiEndPoints.URL_CHAL_GET_LEADERBOARD + "?challenge_id=" + challengeId + "&table=" + Uri.encode(tableName),
                response -> view.loadLeaderboardList(response));
    }

    /**
     * rows is the challenge id.
     */
    @Override
    public void getAllTeamsList(String rows) {
        get(ApiEndPoints.URL_CHAL_GET_ALL_TEAMS + "?challenge_id=" + rows, response -> view.onSuccessOfGetAllTeamsList(response));
    }

    /**
     * A GET with the bearer token; the listener gets only replies that pass isValidResponse.
     */
    private void get(String url, Response.Listener<String> onValidResponse) {
        try {
            StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
                if (view.isValidResponse(response)) {
                    onValidResponse.onResponse(response);
                }
            }, error -> view.showResultsError(error.getMessage())) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + baseActivity.dataUtils.getUserToken());
                    return headers;
                }
            };
            ((FacultyApp) baseActivity.getApplicationContext()).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
            view.showResultsError(baseActivity.getString(R.string.something_went_wrong));
        }
    }
}
