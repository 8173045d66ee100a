/*
 * Builds every endpoint URL once, when the class is initialized, by appending a fixed path under
 * /weekly_challenge to the base, and callers read the strings directly. The first group and the
 * participant group overlap: several pairs resolve to the identical URL, so either name reaches
 * the same endpoint.
 */
package in.telnodor.faculty_app.networks;

/**
 * Full endpoint URLs kept as plain strings. This BASE_URL is separate from ApiClient.BASE_URL; both
 * read the setting api.base.url. The fields are public, static and not final, so any code can
 * reassign them.
 */
public class ApiEndPoints {

    private static final String BASE_URL = System.getProperty("api.base.url", "https://api.campus-portal.example");
    /**
     * Each URL is computed from BASE_URL at initialization. Reassigning one field therefore leaves
     * BASE_URL and all the other fields untouched.
     */
    public static String URL_CHAL_GENERATE_TEAMS = BASE_URL + "/weekly_challenge/generateTeams";
    public static String URL_CHAL_GET_LEADERBOARD = BASE_URL + "/weekly_challenge/getLeaderBoard";
    public static String URL_CHAL_DELETE_COORDINATOR = BASE_URL + "/weekly_challenge/deleteChallengeGeneralCoordinator";
    public static String URL_CHAL_GET_COORDINATORS = BASE_URL + "/weekly_challenge/getChallengeGeneralCoordinators";
    public static String URL_CHAL_GET_CHALLENGE_DETAILS = BASE_URL + "/weekly_challenge/getWeeklyChallengeDetails";
    public static String URL_CHAL_CONFIRM_INDIVIDUAL_PARTICIPANTS = BASE_URL + "/weekly_challenge/addWeeklyChallengeParticipants";
    /**
     * Edit and create are the only paths here with a v2 segment.
     */
    public static String URL_CHAL_EDIT_CHALLENGE = BASE_URL + "/weekly_challenge/v2/editWeeklyChallenge";
    public static String URL_CHAL_GET_DEPARTMENTS = BASE_URL + "/weekly_challenge/getDepartments";
    public static String URL_CHAL_GET_CATEGORIES = BASE_URL + "/weekly_challenge/getWeeklyChallengeCategories";
    public static String URL_CHAL_CREATE_CHALLENGE = BASE_URL + "/weekly_challenge/v2/createWeeklyChallenge";
    public static String URL_CHAL_GET_TOPICS = BASE_URL + "/weekly_challenge/getTopics";
    /**
     * This resolves to the addWeeklyChallengeQuestion path, not a path named after topics.
     */
    public static String URL_CHAL_GET_QUES_BY_TOPIC_ID = BASE_URL + "/weekly_challenge/addWeeklyChallengeQuestion";
    public static String URL_CHAL_GET_ALL_CHALLENGES = BASE_URL + "/weekly_challenge/getAllWeeklyChallenges";
    public static String URL_CHAL_GET_ALL_TEAMS = BASE_URL + "/weekly_challenge/getAllTeams";
    public static String URL_CHAL_ADD_COORDINATOR = BASE_URL + "/weekly_challenge/addChallengeGeneralCoordinators";
    public static String URL_CHAL_GET_PARTICIPANTS = BASE_URL + "/weekly_challenge/getAllEnrolledMembers";
    public static String URL_CHAL_UPDATE_UNCONFIRMED_TEAMS = BASE_URL + "/weekly_challenge/setUnconfirmedCaptains";
    public static String URL_CHAL_GET_CHAL_DETAILS_WITH_QUESTIONS = BASE_URL + "/weekly_challenge/getWeeklyChallenge";
    public static String URL_CHAL_ABLY_AUTH = BASE_URL + "/weekly_challenge/weeklyChallengeAuth";
    public static String URL_CHAL_UPDATE_COMPLETE_STATUS = BASE_URL + "/weekly_challenge/setWeeklyChallengeStatus";

    public static String URL_CHAL_POST_VIEWER_CHAT = BASE_URL + "/weekly_challenge/setViewerschat";

    // participant service
    public static String URL_CHAL_PARTICIPANT_GET_PARTICIPANTS_LIST = BASE_URL + "/weekly_challenge/getAllEnrolledMembers";
    /**
     * This repeats URL_CHAL_GET_ALL_TEAMS, just as the participants list above repeats
     * URL_CHAL_GET_PARTICIPANTS. The leaderboard and challenge details below likewise repeat
     * URL_CHAL_GET_LEADERBOARD and URL_CHAL_GET_CHAL_DETAILS_WITH_QUESTIONS.
     */
    public static String URL_CHAL_PARTICIPANT_GET_ALL_TEAM_DETAILS = BASE_URL + "/weekly_challenge/getAllTeams";
    public static String URL_CHAL_PARTICIPANT_GET_MY_TEAM_DETAILS = BASE_URL + "/weekly_challenge/getMyTeam";
    public static String URL_CHAL_PARTICIPANT_GET_LEADERBOARD = BASE_URL + "/weekly_challenge/getLeaderBoard";
    public static String URL_CHAL_PARTICIPANT_GET_CHALLENGE_DETAILS = BASE_URL + "/weekly_challenge/getWeeklyChallenge";
    public static String URL_CHAL_PARTICIPANT_CONFIRM_MY_CAPTAINCY = BASE_URL + "/weekly_challenge/confirmCaptainStatus";
    public static String URL_CHAL_PARTICIPANT_ENROLL = BASE_URL + "/weekly_challenge/enrollWeeklyChallenge";
    /**
     * Team chat posts to setTeamChat, a different path from the viewer chat's setViewerschat.
     */
    public static String URL_CHAL_PARTICIPANT_POST_TEAM_CHAT = BASE_URL + "/weekly_challenge/setTeamChat";
    public static String URL_CHAL_PARTICIPANT_SUBMIT_ANSWER = BASE_URL + "/weekly_challenge/submitWeeklyChallengeAnswer";
    public static String URL_CHAL_PARTICIPANT_SUBMIT_VIEWER_ANSWER = BASE_URL + "/weekly_challenge/submitWeeklyChallengeViewerAnswer";
    /**
     * Submitted answers are fetched from the getSubmissionOrder path.
     */
    public static String URL_CHAL_PARTICIPANT_GET_SUBMITTED_ANSWERS = BASE_URL + "/weekly_challenge/getSubmissionOrder";

}
