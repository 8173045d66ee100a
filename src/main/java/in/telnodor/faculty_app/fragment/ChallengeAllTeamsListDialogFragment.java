/*
 * Shows the challenge's teams in a full-screen dialog and hands the list drawing to
 * ChallengeViewerTeamsListFragment.showTeams. The factory stores the teams as JSON text and the
 * user's own team id in the arguments. onCreateView reads them back and asks the host activity
 * whether the user is only a viewer.
 */
package in.telnodor.faculty_app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeParticipantQuizActivity;

import org.json.JSONArray;

/**
 * Every team of the challenge in a dialog, your own team first.
 */
public class ChallengeAllTeamsListDialogFragment extends DialogFragment {

    static final String KEY_MY_TEAM_ID = "my_team_id";
    static final String KEY_TEAMS = "teams";

    public static ChallengeAllTeamsListDialogFragment newInstance(String myTeamId, JSONArray teams) {
        return withTeams(new ChallengeAllTeamsListDialogFragment(), myTeamId, teams);
    }

    /**
     * Both factories share this helper, so each one returns its own type. The array goes in as
     * JSON text because a Bundle cannot hold a JSONArray, so teams must not be null.
     */
    static <T extends ChallengeAllTeamsListDialogFragment> T withTeams(T fragment, String myTeamId, JSONArray teams) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MY_TEAM_ID, myTeamId);
        bundle.putString(KEY_TEAMS, teams.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chal_user_teams_list, container, false);
        // Any host other than ChallengeParticipantQuizActivity counts as not a viewer.
        boolean isViewer = getActivity() instanceof ChallengeParticipantQuizActivity && ((ChallengeParticipantQuizActivity) getActivity()).isViewer;
        // String.valueOf turns a missing team id into the text "null" instead of passing null on.
        ChallengeViewerTeamsListFragment.showTeams(view.findViewById(R.id.rv_teams), (BaseActivity) getActivity(),
                getArguments().getString(KEY_TEAMS), String.valueOf(getArguments().getString(KEY_MY_TEAM_ID)), isViewer);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists only once the dialog has been created, so the full-screen
        // size is set here and not in onCreateView.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
