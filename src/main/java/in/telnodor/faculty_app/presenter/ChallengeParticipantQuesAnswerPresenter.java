/*
 * Builds the form fields for the three question calls and hands each to
 * ChallengeParticipantQuizFlowPresenter.send with validation on, so a 401 body goes to
 * showSessionExpired, a reply failing isValidResponse skips the callback, and a network error goes
 * to showResultsError. init must run first, since every method reads view and baseActivity. Both
 * submits share the five fields from answer; only submitAnswer adds team_id.
 */
package in.telnodor.faculty_app.presenter;

import com.android.volley.Request;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeParticipantQuizActivity;
import in.telnodor.faculty_app.contracts.ChallengeParticipantContract;
import in.telnodor.faculty_app.networks.ApiEndPoints;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for a question: the participant's answer, the viewer's answer and the order in which
 * the answers came in. The arguments follow the question screen's calls.
 */
public class ChallengeParticipantQuesAnswerPresenter implements ChallengeParticipantContract.ParticipantChallengeQuesAnswerPresenter {
    ChallengeParticipantContract.ParticipantChallengeQuesAnswerView view;
    BaseActivity baseActivity;

    @Override
    public void init(ChallengeParticipantContract.ParticipantChallengeQuesAnswerView view, BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.view = view;
    }

    /**
     * timeTaken is in whole seconds.
     */
    @Override
    public void submitViewerAnswer(String challengeId, String questionId, String optionId, String answerText, String timeTaken) {
        Map<String, String> params = answer(challengeId, questionId, optionId, answerText, timeTaken);
        // onSuccessOfSubmitViewerAnswer runs only for a reply that passes the view's
        // isValidResponse.
        ChallengeParticipantQuizFlowPresenter.send(baseActivity, view, Request.Method.POST, ApiEndPoints.URL_CHAL_PARTICIPANT_SUBMIT_VIEWER_ANSWER,
                params, true, response -> view.onSuccessOfSubmitViewerAnswer(response));
    }

    @Override
    public void getSubmissionDetails(String challengeId, String questionId) {
        // A GET with no form params; the ids go into the query unencoded, exactly as given.
        ChallengeParticipantQuizFlowPresenter.send(baseActivity, view, Request.Method.GET, ApiEndPoints.URL_CHAL_PARTICIPANT_GET_SUBMITTED_ANSWERS
                + "?challenge_id=" + challengeId + "&question_id=" + questionId, null, true, response -> view.onSuccessOfGetSubmissionDetails(response));
    }

    /**
     * teamId is empty for a single participant; the listener is handed back with the answer.
     */
    @Override
    public void submitAnswer(String challengeId, String teamId, String questionId, String optionId, String answerText, String timeTaken,
                             ChallengeParticipantQuizActivity.ForceSubmitAnswerListener listener) {
        Map<String, String> params = answer(challengeId, questionId, optionId, answerText, timeTaken);
        // Only the participant's answer carries team_id; a null teamId is sent as an empty string,
        // the value for a single participant.
        params.put("team_id", teamId == null ? "" : teamId);
        ChallengeParticipantQuizFlowPresenter.send(baseActivity, view, Request.Method.POST, ApiEndPoints.URL_CHAL_PARTICIPANT_SUBMIT_ANSWER,
                params, true, response -> view.onSubmitAnswerSuccess(response, listener));
    }

    /**
     * Shared by both submits: five form fields, each value put as given, so the two calls send the
     * same answer shape.
     */
    private Map<String, String> answer(String challengeId, String questionId, String optionId, String answerText, String timeTaken) {
        Map<String, String> params = new HashMap<>();
        params.put("challenge_id", challengeId);
        params.put("question_id", questionId);
        params.put("option_id", optionId);
        params.put("answer", answerText);
        params.put("time_taken", timeTaken);
        return params;
    }
}
