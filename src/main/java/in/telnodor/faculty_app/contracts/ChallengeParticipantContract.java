/*
 * Declares the view and presenter pairs for a participant in a challenge: enrolling, the live quiz
 * flow, teams and captaincy, and answering questions. Every view extends View, which supplies two
 * error callbacks and a default response check. Every presenter extends BaseFragmentPresenter
 * typed to its view. Several presenter calls take a flag, a timer or a listener that reappears in
 * the matching view callback. Examples are isReset, isForceApiCall, isFinal with leaderBoardTimer,
 * viceCaptainId, and ForceSubmitAnswerListener.
 */
package in.telnodor.faculty_app.contracts;

import android.util.Log;

import in.telnodor.faculty_app.BaseFragmentPresenter;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeParticipantQuizActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface ChallengeParticipantContract {


    interface View extends BaseResponseValidator {

        void showResultsError(String data);

        void showSessionExpired(String data);

        /**
         * Accepts the response if status equals 200, if data is any JSON object (even an empty
         * one), or if data is a JSON array with at least one element. So {"status":500,"data":{}}
         * passes, while {"status":500,"data":[]} fails and shows the message.
         */
        @Override
        default boolean isValidResponse(String response) {
            Log.d("HTTP_Response", response);
            boolean isValid = false;
            try {
                JSONObject object = new JSONObject(response);
                Object data = object.opt("data");
                if (object.optInt("status") == 200 ||
                        data instanceof JSONObject ||
                        (data instanceof JSONArray && ((JSONArray) data).length() > 0)) {
                    isValid = true;
                } else {
                    // A rejected response passes its message field to showResultsError and returns
                    // false.
                    showResultsError(object.optString("message"));
                }
            } catch (JSONException e) {
                // Text that fails to parse as a JSON object reports the parser's message through
                // the same callback and returns false.
                e.printStackTrace();
                showResultsError(e.getMessage());
            }
            return isValid;
        }
    }

    interface BaseResponseValidator {
        boolean isValidResponse(String response);
    }

    interface ParticipantChallengeEnrollView extends View {
        void onGetChallengeDetailsSuccess(String data, boolean enrolled, boolean hasStarted);
        void onEnrollSuccess(String data);
    }

    interface ParticipantChallengeEnrollPresenter extends BaseFragmentPresenter<ParticipantChallengeEnrollView> {
        void getChallengeDetails(String challengeId, boolean needAllData, boolean needTimeline);
        void submitEnroll(String ids);
    }

    interface ParticipantChallengeQuizFlowView extends View {
        void onGetMyTeamDetailsSuccess(String data, boolean isReset);
        void onSuccessOfGetAllTeamsList(String data,boolean isForceApiCall);
        void onGetParticipantsListSuccess(String data);
        void onGetLeaderboardDetailsSuccess(String data, boolean isFinal, long leaderBoardTimer);
        void onSuccessOfChatPost(String data);
        void onAblyTokenSuccess(String data);
    }

    interface ParticipantChallengeQuizFlowPresenter extends BaseFragmentPresenter<ParticipantChallengeQuizFlowView> {
        void getMyTeamDetails(String id, boolean isReset);

        void getAllTeamsList(String challengeId, boolean isForceApiCall);

        void getParticipantsList(String challengeId);

        /**
         * isFinal and leaderBoardTimer are not request data for a single answer. They come back
         * unchanged in onGetLeaderboardDetailsSuccess's parameter list.
         */
        void getLeaderboardDetails(String challengeId, String subType, boolean isFinal, long leaderBoardTimer);

        void postTeamChat(String challengeId, String teamId, String chat);

        void getAblyToken(String challengeId);
    }

    /**
     * This presenter is declared ahead of its view type, which is allowed because nested
     * interfaces can refer to each other in any order.
     */
    interface ParticipantChallengeTeamsPresenter extends BaseFragmentPresenter<ParticipantChallengeTeamsView> {
        void getOtherTeamDetails(String challengeId);

        void updateMyCaptaincy(String challengeId, String teamId, String teamName, String viceCaptainId);
    }

    interface ParticipantChallengeTeamsView extends View {
        void onGetOtherTeamDetailsSuccess(String data);
        void onUpdateMyCaptaincySuccess(String data, String viceCaptainId);
    }

    interface ParticipantChallengeQuesAnswerPresenter extends BaseFragmentPresenter<ParticipantChallengeQuesAnswerView> {
        void submitViewerAnswer(String challengeId, String questionId, String optionId, String answerText, String timeTaken);

        void getSubmissionDetails(String challengeId, String questionId);

        /**
         * The ForceSubmitAnswerListener given here has the same type as the one
         * onSubmitAnswerSuccess receives.
         */
        void submitAnswer(String challengeId, String teamId, String questionId, String optionId, String answerText, String timeTaken, ChallengeParticipantQuizActivity.ForceSubmitAnswerListener listener);
    }

    interface ParticipantChallengeQuesAnswerView extends View {
        void onSuccessOfGetSubmissionDetails(String data);
        void onSuccessOfSubmitViewerAnswer(String data);
        void onSubmitAnswerSuccess(String data, ChallengeParticipantQuizActivity.ForceSubmitAnswerListener listener);
    }
}
