package in.telnodor.faculty_app.presenter;

import android.net.Uri;

import lannezo.bravafen.com.R;

import com.android.volley.Request;
import com.android.volley.Response;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.contracts.ChallengeParticipantContract;
import in.telnodor.faculty_app.networks.ApiEndPoints;
import in.telnodor.faculty_app.networks.BearerStringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter for the participant's and viewer's quiz screen: the realtime token, the teams, the
 * enrolled members, the leaderboard and the team chat, all through Volley. The arguments follow the
 * activity's calls.
 */
public class ChallengeParticipantQuizFlowPresenter implements ChallengeParticipantContract.ParticipantChallengeQuizFlowPresenter {
    ChallengeParticipantContract.ParticipantChallengeQuizFlowView view;
    BaseActivity baseActivity;

    @Override
    public void init(ChallengeParticipantContract.ParticipantChallengeQuizFlowView view, BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.view = view;
    }

    /**
     * id is the payload of team_generated, the challenge id; the server finds the caller's team.
     */
    @Override
    public void getMyTeamDetails(String id, boolean isRefresh) {
        send(baseActivity, view, Request.Method.GET, ApiEndPoints.URL_CHAL_PARTICIPANT_GET_MY_TEAM_DETAILS + "?challenge_id=" + id, null, true,
                response -> view.onGetMyTeamDetailsSuccess(response, isRefresh));
    }

    @Override
    public void getAllTeamsList(String challengeId, boolean isForceApiCall) {
        send(baseActivity, view, Request.Method.GET, ApiEndPoints.URL_CHAL_PARTICIPANT_GET_ALL_TEAM_DETAILS + "?challenge_id=" + challengeId, null, true,
                response -> view.onSuccessOfGetAllTeamsList(response, isForceApiCall));
    }

    @Override
    public void getParticipantsList(String challengeId) {
        send(baseActivity, view, Request.Method.GET, ApiEndPoints.URL_CHAL_PARTICIPANT_GET_PARTICIPANTS_LIST + "?challenge_id=" + challengeId, null, true,
                response -> view.onGetParticipantsListSuccess(response));
    }

    /**
     * subType, the topic of the round, goes as the table; isFinal and leaderBoardTimer (seconds) are
     * handed back with the answer.
     */
    @Override
    public void getLeaderboardDetails(String challengeId, String subType, boolean isFinal, long leaderBoardTimer) {
        send(baseActivity, view, Request.Method.GET, ApiEndPoints.URL_CHAL_PARTICIPANT_GET_LEADERBOARD + "?challenge_id=" + challengeId
                + "&table=" + Uri.encode(subType), null, true, response -> view.onGetLeaderboardDetailsSuccess(response, isFinal, leaderBoardTimer));
    }

    /**
     * chat is the JSON array of the team's messages.
     */
    @Override
    public void postTeamChat(String challengeId, String teamId, String chat) {
        Map<String, String> params = new HashMap<>();
        params.put("challenge_id", challengeId);
        params.put("team_id", teamId);
        params.put("chat", chat);
        send(baseActivity, view, Request.Method.POST, ApiEndPoints.URL_CHAL_PARTICIPANT_POST_TEAM_CHAT, params, true,
                response -> view.onSuccessOfChatPost(response));
    }

    /**
     * Hands on the signed token request, the answer's data, as JSON.
     */
    @Override
    public void getAblyToken(String challengeId) {
        Map<String, String> params = new HashMap<>();
        params.put("challenge_id", challengeId);
        send(baseActivity, view, Request.Method.POST, ApiEndPoints.URL_CHAL_ABLY_AUTH, params, true, response -> {
            try {
                view.onAblyTokenSuccess(new JSONObject(response).getJSONObject("data").toString());
            } catch (Exception e) {
                view.showResultsError(e.getMessage());
            }
        });
    }

    /**
     * A request with the bearer token and the params as a form. A status of 401 goes to
     * showSessionExpired; with validate, the listener gets only replies that pass isValidResponse,
     * else every other reply.
     */
    static void send(BaseActivity baseActivity, ChallengeParticipantContract.View view, int method, String url, Map<String, String> params,
                     boolean validate, Response.Listener<String> listener) {
        try {
            new BearerStringRequest(baseActivity, method, url, params, response -> {
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (object != null && object.optInt("status") == 401)
                    view.showSessionExpired(object.optString("message"));
                else if (!validate || view.isValidResponse(response))
                    listener.onResponse(response);
            }, error -> view.showResultsError(error.getMessage())).send();
        } catch (Exception e) {
            e.printStackTrace();
            view.showResultsError(baseActivity.getString(R.string.something_went_wrong));
        }
    }
}
