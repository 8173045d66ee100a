package in.telnodor.faculty_app.presenter;

import com.android.volley.Request;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.contracts.ChallengeParticipantContract;
import in.telnodor.faculty_app.networks.ApiEndPoints;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the team screen: the captaincy confirmation and the other teams. The arguments
 * follow the team screen's calls.
 */
public class ChallengeParticipantTeamsPresenter implements ChallengeParticipantContract.ParticipantChallengeTeamsPresenter {
    ChallengeParticipantContract.ParticipantChallengeTeamsView view;
    BaseActivity baseActivity;

    @Override
    public void init(ChallengeParticipantContract.ParticipantChallengeTeamsView view, BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.view = view;
    }

    @Override
    public void getOtherTeamDetails(String challengeId) {
        ChallengeParticipantQuizFlowPresenter.send(baseActivity, view, Request.Method.GET, ApiEndPoints.URL_CHAL_PARTICIPANT_GET_ALL_TEAM_DETAILS
                + "?challenge_id=" + challengeId, null, true, response -> view.onGetOtherTeamDetailsSuccess(response));
    }

    /**
     * Every answer goes to the view, which reads its status; the vice-captain id is handed back for
     * the captain_confirmed message.
     */
    @Override
    public void updateMyCaptaincy(String challengeId, String teamId, String teamName, String viceCaptainId) {
        Map<String, String> params = new HashMap<>();
        params.put("challenge_id", challengeId);
        params.put("team_id", teamId);
        params.put("team_name", teamName);
        params.put("vice_captain_id", viceCaptainId);
        ChallengeParticipantQuizFlowPresenter.send(baseActivity, view, Request.Method.POST, ApiEndPoints.URL_CHAL_PARTICIPANT_CONFIRM_MY_CAPTAINCY,
                params, false, response -> view.onUpdateMyCaptaincySuccess(response, viceCaptainId));
    }
}
