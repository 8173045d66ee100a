package in.telnodor.faculty_app.fragment;

import org.json.JSONArray;

/**
 * The other teams, opened from your team's screen; the same list as the all-teams dialog.
 */
public class ChallengeParticipantTeamListDialogFragment extends ChallengeAllTeamsListDialogFragment {

    public static ChallengeParticipantTeamListDialogFragment newInstance(String myTeamId, JSONArray teams) {
        return withTeams(new ChallengeParticipantTeamListDialogFragment(), myTeamId, teams);
    }
}
