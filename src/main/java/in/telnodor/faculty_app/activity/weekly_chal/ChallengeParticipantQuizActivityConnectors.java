package in.telnodor.faculty_app.activity.weekly_chal;

import org.json.JSONArray;

/**
 * What the quiz screen's fragments ask of ChallengeParticipantQuizActivity. Each fragment takes the
 * activity as this in onAttach.
 */
public interface ChallengeParticipantQuizActivityConnectors {

    /**
     * Shows the chat button and opens the team's chat room, once.
     */
    void showChatIconAndInitializeFireBase(String teamId);

    void sendFirebaseMessage(String message);

    void setAreYouCaptain(boolean isCaptain, String teamId);

    /**
     * Publishes the captain_confirmed message; captainConfirmedData is "teamId_teamName_viceCaptainId".
     */
    void areYouAcceptedCaptaincy(boolean isYouAccepted, String captainConfirmedData);

    void updateMemberStatusToAbly(String teamId, String memberId);

    void closeQuestionFragment();

    void showParticipantsListDialogFragment();

    void closeEnrolledTimerFragment();

    void closeActivityWithWarning();

    void closeTeamsListFragment(JSONArray teams);

    void closeSpinWheelFragment(JSONArray questions, int currentPosition);

    void onLoaderTimerFinished();
}
