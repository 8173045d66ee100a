/*
 * Declares the view and presenter pairs for the admin side of challenges: creating a challenge,
 * managing coordinators, listing challenges, participants, teams, topic selection, the leaderboard
 * and the live quiz flow. Each presenter extends BaseFragmentPresenter typed to its matching view.
 * Each view extends View, so every screen shares the two error callbacks and the default
 * isValidResponse check. Most view callbacks take a single String of data. A few also take the
 * flag or position that their matching presenter call accepts.
 */
package in.telnodor.faculty_app.contracts;

import android.util.Log;

import in.telnodor.faculty_app.BaseFragmentPresenter;
import in.telnodor.faculty_app.model.ChalAdminCreatePOJO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface ChallengeAdminContract {

    interface View extends BaseResponseValidator {

        void showResultsError(String error);

        void showSessionExpired(String error);

        /**
         * Logs the raw text, then accepts it if any one of three tests holds: status equals 200,
         * data is a JSON object with at least one key, or data is a JSON array with at least one
         * element. For example, {"status":400,"data":{"id":1}} passes on its data alone, and
         * {"status":200,"data":[]} passes on its status. A missing status reads as 0, and a
         * missing data key fails both data tests.
         */
        default boolean isValidResponse(String response) {
            Log.d("HTTP_Response", response);
            boolean isValid = false;
            try {
                JSONObject object = new JSONObject(response);
                Object dataObj = object.opt("data");
                if (object.optInt("status") == 200 ||
                        (dataObj instanceof JSONObject && ((JSONObject) dataObj).keys().hasNext()) ||
                        (dataObj instanceof JSONArray && ((JSONArray) dataObj).length() > 0)) {
                    isValid = true;
                } else {
                    // A rejected response passes the server's message field to the view and
                    // returns false; if that key is absent, the error text is empty.
                    showResultsError(object.optString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showResultsError(e.getMessage());
            }
            return isValid;
        }
    }

    /**
     * This single-method contract gets its default body from View, so any view interface in this
     * file works without writing one and may still override it.
     */
    interface BaseResponseValidator {
        boolean isValidResponse(String response);
    }

    interface AdminChallengeCreateView extends View {
        void parseCategoriesResponse(String data);
        void parseCoordinatorsResponse(String data);
        void parseDepartmentsResponse(String data);
        void parseSubmitCreateChallengeResponse(String data);
    }

    interface AdminChallengeCreatePresenter extends BaseFragmentPresenter<AdminChallengeCreateView> {
        void getCategories();
        void getCoordinators(String collegeId);
        void getDepartments();
        /**
         * challengeId is passed beside the ChalAdminCreatePOJO rather than inside it.
         */
        void submitChallengeDetails(ChalAdminCreatePOJO pojo, int challengeId);
    }

    interface AdminChallengeCoordinatorListView extends View {
        void loadCoordinatorList(String data);
        void loadDepartmentList(String data);
        void loadFacultyList(String data);
        void onAddCoordinatorSuccess(String data);
        /**
         * Takes the int position that deleteCoordinator also accepts, rather than a response
         * string.
         */
        void onDeleteCoordinatorSuccess(int position);
    }

    interface AdminChallengeCoordinatorListPresenter extends BaseFragmentPresenter<AdminChallengeCoordinatorListView> {
        void getCoordinatorList();
        void getDepartments(String collegeId, String semesterId);
        void getFacultyByDepartment(String departmentId, String semesterId);
        void addCoordinator(String rows, JSONArray newCoordinators);
        void deleteCoordinator(String rows, String coordinatorId, int position);
    }

    interface AdminChallengeListView extends View {
        void loadChalList(String data);
        /**
         * Carries the same boolean and position parameters that getChallengeDetails takes, so both
         * values are available when the details arrive.
         */
        void parseChallengeDetailsResponse(String data, boolean onResumeResponse, int position);
    }

    interface AdminChallengeListPresenter extends BaseFragmentPresenter<AdminChallengeListView> {
        void getChalList();
        void getChallengeDetails(String id, boolean resumeRequest, int position);
    }

    interface AdminChallengeParticipantsListView extends View {
        void loadParticipantsList(String data);
        void loadTeams(String data);
        void onIndividualParticipantsConfirmed(String data);
    }

    interface AdminChallengeParticipantsListPresenter extends BaseFragmentPresenter<AdminChallengeParticipantsListView> {
        void getParticipantsList(String challengeId);
        void generateTeams(String count, JSONArray newCaptains, JSONArray newStudents);
        void confirmIndividualParticipants(String rows, JSONArray newCaptains, JSONArray newStudents);
    }

    interface AdminChallengeTeamsListView extends View {
        void onSuccessOfVerifyCaptainsStatus(String data);
    }

    interface AdminChallengeTeamsListPresenter extends BaseFragmentPresenter<AdminChallengeTeamsListView> {
        void verifyUnconfirmedCaptainsStatus(String rows, JSONArray users);
    }

    interface AdminChallengeTopicSelectionView extends View {
        void loadQuestion(String data);
    }

    interface AdminChallengeTopicSelectionPresenter extends BaseFragmentPresenter<AdminChallengeTopicSelectionView> {
        void getQuestion(String challengeId, String tableName);
    }

    interface AdminChallengeLeaderboardView extends View {
        void loadLeaderboardList(String data);
        void onSuccessOfGetAllTeamsList(String data);
    }

    interface AdminChallengeLeaderboardPresenter extends BaseFragmentPresenter<AdminChallengeLeaderboardView> {
        void getLeaderboardList(String challengeId, String tableName);
        void getAllTeamsList(String challengeId);
    }

    interface AdminChallengeQuizFlowView extends View {
        void onSuccessOfUpdateCompleteStatus(String data);
        void onSuccessOfGetChallengeDetailsForResume(String data);
        void onSuccessOfGetChallengeDetailsWithQuestions(String data);
        void onSuccessOfGetTopics(String data);
        void onSuccessOfGetLeaderboardList(String data);
        /**
         * requestFromLeaderboard mirrors the flag on getAllTeams, so one callback can serve both
         * kinds of request.
         */
        void onSuccessOfGetAllTeams(String data, boolean requestFromLeaderboard);
        void onSuccessOfViewersChatPost(String data);
        void onAblyTokenSuccess(String data);
    }

    interface AdminChallengeQuizFlowPresenter extends BaseFragmentPresenter<AdminChallengeQuizFlowView> {
        void updateChallengeCompleteStatus(String rows);
        void getChallengeDetailsForResume(String id);
        void getChallengeDetailsWithQuestions(String ids);
        void getTopics(JSONArray ids, JSONArray types);
        void getLeaderboardList(String challengeId, String table);
        void getAllTeams(String rows, boolean requestFromLeaderboard);
        void postViewersChat(String id, String message);
        void getAblyToken(String channelName);
    }
}
