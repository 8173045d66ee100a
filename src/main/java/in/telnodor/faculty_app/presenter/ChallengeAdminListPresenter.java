package in.telnodor.faculty_app.presenter;

import lannezo.bravafen.com.R;

import com.android.volley.Request;
import com.android.volley.Response;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.contracts.ChallengeAdminContract;
import in.telnodor.faculty_app.networks.ApiEndPoints;
import in.telnodor.faculty_app.networks.BearerStringRequest;


/**
 * Presenter for the coordinator's challenge list: the challenges and one challenge's details, both
 * through Volley. Invalid replies and errors go to the view's showResultsError.
 */
public class ChallengeAdminListPresenter implements ChallengeAdminContract.AdminChallengeListPresenter {
    ChallengeAdminContract.AdminChallengeListView view;
    BaseActivity baseActivity;

    @Override
    public void init(ChallengeAdminContract.AdminChallengeListView view, BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.view = view;
    }

    @Override
    public void getChalList() {
        get(baseActivity, view, ApiEndPoints.URL_CHAL_GET_ALL_CHALLENGES, response -> view.loadChalList(response));
    }

    @Override
    public void getChallengeDetails(String id, boolean resumeRequest, int position) {
        get(baseActivity, view, ApiEndPoints.URL_CHAL_GET_CHALLENGE_DETAILS + "?id=" + id,
                response -> view.parseChallengeDetailsResponse(response, resumeRequest, position));
    }

    /**
     * A GET with the bearer token; the listener gets only replies that pass the view's
     * isValidResponse. The leaderboard presenter sends its requests through it too.
     */
    static void get(BaseActivity baseActivity, ChallengeAdminContract.View view, String url, Response.Listener<String> onValidResponse) {
        try {
            new BearerStringRequest(baseActivity, Request.Method.GET, url, null, response -> {
                if (view.isValidResponse(response)) {
                    onValidResponse.onResponse(response);
                }
            }, error -> view.showResultsError(error.getMessage())).send();
        } catch (Exception e) {
            e.printStackTrace();
            view.showResultsError(baseActivity.getString(R.string.something_went_wrong));
        }
    }
}
