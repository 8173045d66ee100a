package in.telnodor.faculty_app.presenter;

import android.net.Uri;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.contracts.ChallengeAdminContract;
import in.telnodor.faculty_app.networks.ApiEndPoints;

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
        ChallengeAdminListPresenter.get(baseActivity, view, ApiEndPoints.URL_CHAL_GET_LEADERBOARD + "?challenge_id=" + challengeId + "&table=" + Uri.encode(tableName),
                response -> view.loadLeaderboardList(response));
    }

    @Override
    public void getAllTeamsList(String challengeId) {
        ChallengeAdminListPresenter.get(baseActivity, view, ApiEndPoints.URL_CHAL_GET_ALL_TEAMS + "?challenge_id=" + challengeId, response -> view.onSuccessOfGetAllTeamsList(response));
    }
}
