/*
 * The static opener packs the participant type, challenge, team, question and position into
 * extras. initView reads the type and challenge id, requests the leaderboard and, for group
 * challenges, shows a Teams control. The leaderboard response becomes a fragment built from the
 * data array plus the remaining extras. The teams response is shown in a dialog built in code.
 * Both of the fragment's close callbacks finish the screen.
 */
package in.telnodor.faculty_app.activity.weekly_chal;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lannezo.bravafen.com.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.adapter.ChallengeAdminTeamsListAdapter;
import in.telnodor.faculty_app.contracts.ChallengeAdminContract;
import in.telnodor.faculty_app.fragment.ChallengeAdminLeaderboardFragment;
import in.telnodor.faculty_app.model.ChalAdminTeamListModel;
import in.telnodor.faculty_app.presenter.ChallengeAdminLeaderboardPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A challenge's leaderboard from the server, shown in ChallengeAdminLeaderboardFragment; a team
 * challenge also lists its teams.
 */
public class ChallengeAdminLeaderBoardActivity extends BaseActivity implements ChallengeAdminContract.AdminChallengeLeaderboardView,
        ChallengeAdminLeaderboardFragment.LeaderBoardCloseListener {

    /**
     * These extra keys are written only by openLeaderBoardActivity and read back in initView and
     * loadLeaderboardList.
     */
    static final String KEY_PARTICIPANT_TYPE = "participant_type";
    static final String KEY_CHALLENGE_ID = "challenge_id";
    static final String KEY_TEAM_ID = "team_id";
    static final String KEY_QUESTION_ID = "question_id";
    static final String KEY_QUESTION_POSITION = "current_question_position";
    static final String KEY_IS_PARTICIPANT = "is_participant";
    static final String KEY_IS_FINAL = "is_final";

    ChallengeAdminContract.AdminChallengeLeaderboardPresenter presenter;
    ChallengeEnums.ParticipantType participantType;
    int challengeId;

    public static void openLeaderBoardActivity(BaseActivity baseActivity, ChallengeEnums.ParticipantType participantType,
                                               int challengeId, String teamId, String questionId, int currentQuestionPosition,
                                               boolean isParticipant, boolean isFinal) {
        Intent intent = new Intent(baseActivity, ChallengeAdminLeaderBoardActivity.class);
        // The enum is Serializable, so it travels as a serializable extra and is read back with
        // getSerializable.
        intent.putExtra(KEY_PARTICIPANT_TYPE, participantType);
        intent.putExtra(KEY_CHALLENGE_ID, challengeId);
        intent.putExtra(KEY_TEAM_ID, teamId);
        intent.putExtra(KEY_QUESTION_ID, questionId);
        intent.putExtra(KEY_QUESTION_POSITION, currentQuestionPosition);
        intent.putExtra(KEY_IS_PARTICIPANT, isParticipant);
        intent.putExtra(KEY_IS_FINAL, isFinal);
        baseActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chal_admin_leader_board_activity);
        initView();
    }

    @Override
    public void initView() {
        participantType = (ChallengeEnums.ParticipantType) bundle.getSerializable(KEY_PARTICIPANT_TYPE);
        challengeId = bundle.getInt(KEY_CHALLENGE_ID);
        ((TextView) findViewById(R.id.tv_header_title)).setText("Leaderboard");
        findViewById(R.id.iv_header_back).setOnClickListener(v -> finish());

        presenter = new ChallengeAdminLeaderboardPresenter();
        presenter.init(this, this);

        View tvTeams = findViewById(R.id.tv_chal_leaderboard_teams);
        // Only GROUP challenges show the Teams control; SINGLE ones hide it.
        tvTeams.setVisibility(participantType == ChallengeEnums.ParticipantType.GROUP ? View.VISIBLE : View.GONE);
        // Each tap fetches the teams again and opens a new dialog with them.
        tvTeams.setOnClickListener(v -> {
            showProgressDialog();
            presenter.getAllTeamsList(String.valueOf(challengeId));
        });

        showProgressDialog();
        presenter.getLeaderboardList(String.valueOf(challengeId), "");
    }

    @Override
    public void loadLeaderboardList(String data) {
        dismissProgressDialog();
        // A missing or unparsable "data" gives an empty array, and the fragment is still shown
        // with no rows.
        JSONArray rows = dataArray(data);
        // replace swaps out any earlier board, so a repeated response does not stack fragments.
        // Missing extras fall back to empty team and question ids and position -1.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_chal_leaderboard,
                ChallengeAdminLeaderboardFragment.getInstance(participantType, bundle.getString(KEY_TEAM_ID, ""),
                        bundle.getBoolean(KEY_IS_PARTICIPANT), bundle.getBoolean(KEY_IS_FINAL), bundle.getString(KEY_QUESTION_ID, ""),
                        rows.toString(), 0, bundle.getInt(KEY_QUESTION_POSITION, -1))).commit();
    }

    @Override
    public void onSuccessOfGetAllTeamsList(String data) {
        dismissProgressDialog();
        // Gson maps the teams array onto the team models; an empty array gives an empty list and
        // an empty dialog.
        ArrayList<ChalAdminTeamListModel> models = new Gson().fromJson(dataArray(data).toString(),
                new TypeToken<ArrayList<ChalAdminTeamListModel>>() {}.getType());
        // The list has no layout file: a RecyclerView is created here and used as the dialog's
        // whole content.
        RecyclerView rvTeams = new RecyclerView(context);
        rvTeams.setLayoutManager(new LinearLayoutManager(context));
        rvTeams.setAdapter(new ChallengeAdminTeamsListAdapter(baseActivity, false, models));
        Dialog dialog = new Dialog(context);
        dialog.setTitle("Teams");
        dialog.setContentView(rvTeams);
        dialog.show();
    }

    /**
     * Both a response without a "data" array and one that fails to parse return an empty array
     * rather than null.
     */
    private JSONArray dataArray(String data) {
        try {
            JSONArray array = new JSONObject(data).optJSONArray("data");
            return array == null ? new JSONArray() : array;
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    @Override
    public void onClickLeaderboardClose() {
        finish();
    }

    /**
     * Reaching the final board needs no action on this screen.
     */
    @Override
    public void onReachedFinalLeaderboard() {
    }

    @Override
    public void closeLeaderboardFragment() {
        finish();
    }

    @Override
    public void onRootTokenExpired() {
        tokenExpired();
    }
}
