/*
 * The challenge list is loaded and its raw JSON array is kept, so a tapped row's position maps
 * back to its object. Rows show the title, the start date and a completed mark as plain text. The
 * options dialog routes Edit through a details fetch to the create screen, and participant or
 * viewer to the quiz arena. Leaderboard goes to the board. Create and edit use the refresh code as
 * request code, and a returned refresh result reloads the list.
 */
package in.telnodor.faculty_app.activity.weekly_chal;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import lannezo.bravafen.com.R;

import com.google.gson.Gson;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.contracts.ChallengeAdminContract;
import in.telnodor.faculty_app.model.ChalParticipantChallengeDetailsModel;
import in.telnodor.faculty_app.presenter.ChallengeAdminListPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The coordinator's weekly challenges from the server. A challenge opens its options: edit, enter as
 * participant, watch as viewer and the leaderboard.
 */
public class ChallengeAdminListActivity extends BaseActivity implements ChallengeAdminContract.AdminChallengeListView {

    /**
     * Request code of the screens this list opens, and the result code that makes it reload.
     */
    public static final int CHALLENGE_LIST_REFRESH_CODE = ChallengeParticipantQuizActivity.CHALLENGE_LIST_REFRESH_CODE;

    ChallengeAdminContract.AdminChallengeListPresenter presenter;
    /**
     * Row i of the list view is object i of this array; showChallengeOptions reads it by position.
     */
    JSONArray challenges = new JSONArray();
    ListView lvChallenges;
    TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chal_admin_list_activity);
        initView();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_header_title)).setText("Weekly challenges");
        findViewById(R.id.iv_header_back).setOnClickListener(v -> finish());
        lvChallenges = findViewById(R.id.lv_chal_list);
        tvEmpty = findViewById(R.id.tv_chal_empty);

        findViewById(R.id.tv_chal_create).setOnClickListener(v -> startActivityForResult(
                new Intent(context, ChallengeAdminCreateActivity.class), CHALLENGE_LIST_REFRESH_CODE));
        lvChallenges.setOnItemClickListener((parent, view, position, id) -> showChallengeOptions(position));

        presenter = new ChallengeAdminListPresenter();
        presenter.init(this, this);
        loadChallenges();
    }

    private void loadChallenges() {
        showProgressDialog();
        presenter.getChalList();
    }

    @Override
    public void loadChalList(String data) {
        dismissProgressDialog();
        // The array is replaced before the rows are rebuilt, so the rows and the array stay
        // aligned.
        challenges = parseData(data);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < challenges.length(); i++) {
            JSONObject challenge = challenges.optJSONObject(i);
            // A completed challenge reads as "<title>\nStarts <start_date> - Completed"; otherwise
            // the suffix is left off.
            rows.add(challenge.optString("title") + "\nStarts " + challenge.optString("start_date")
                    + (challenge.optInt("is_completed") == 1 ? " - Completed" : ""));
        }
        lvChallenges.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        // The empty text also shows when the response failed to parse, since parseData then yields
        // an empty array.
        tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private JSONArray parseData(String data) {
        try {
            JSONArray array = new JSONObject(data).optJSONArray("data");
            return array == null ? new JSONArray() : array;
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    private void showChallengeOptions(int position) {
        JSONObject challenge = challenges.optJSONObject(position);
        new AlertDialog.Builder(context)
                .setTitle(challenge.optString("title"))
                .setItems(new CharSequence[]{"Edit", "Enter as participant", "Watch as viewer", "Leaderboard"}, (dialog, which) -> {
                    if (which == 0) {
                        showProgressDialog();
                        // The id is sent as a string; the reply comes back in
                        // parseChallengeDetailsResponse.
                        presenter.getChallengeDetails(challenge.optString("id"), false, position);
                    } else if (which == 3) {
                        openLeaderBoard(challenge);
                    } else {
                        openChallengeArena(challenge, which == 2);
                    }
                })
                .show();
    }

    /**
     * Enter as participant, or watch as viewer: the arena, with the challenge as the server lists it
     * for the signed-in user (its channels, the user's enrolment and team).
     */
    private void openChallengeArena(JSONObject challenge, boolean isViewerView) {
        // Gson maps the list's JSON straight onto the details model. participationType 1 means
        // GROUP, and any other value means SINGLE.
        ChalParticipantChallengeDetailsModel details = new Gson().fromJson(challenge.toString(), ChalParticipantChallengeDetailsModel.class);
        ChallengeParticipantQuizActivity.openChallengeParticipantQuizActivity(baseActivity, details,
                details.getParticipationType() == 1 ? ChallengeEnums.ParticipantType.GROUP : ChallengeEnums.ParticipantType.SINGLE, isViewerView);
    }

    /**
     * The board of every question asked so far, opened on the last of them.
     */
    private void openLeaderBoard(JSONObject challenge) {
        JSONArray askedQuestions = challenge.optJSONArray("asked_questions");
        // The position is the asked-question count minus one, so 3 asked questions give 2 and none
        // give -1. The board opens as final, for a non-participant, with empty team and question
        // ids.
        ChallengeAdminLeaderBoardActivity.openLeaderBoardActivity(baseActivity,
                challenge.optInt("participation_type") == 1 ? ChallengeEnums.ParticipantType.GROUP : ChallengeEnums.ParticipantType.SINGLE,
                challenge.optInt("id"), "", "", (askedQuestions == null ? 0 : askedQuestions.length()) - 1, false, true);
    }

    /**
     * The details open the create screen to edit the challenge.
     */
    @Override
    public void parseChallengeDetailsResponse(String data, boolean onResumeResponse, int position) {
        dismissProgressDialog();
        try {
            // A response without a "data" object throws here and goes to the error path instead of
            // opening the editor.
            JSONObject details = new JSONObject(data).getJSONObject("data");
            startActivityForResult(new Intent(context, ChallengeAdminCreateActivity.class)
                    .putExtra(ChallengeAdminCreateActivity.KEY_CHALLENGE_DETAILS, details.toString()), CHALLENGE_LIST_REFRESH_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            showResultsError(e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen returning this code triggers a reload.
        if (resultCode == CHALLENGE_LIST_REFRESH_CODE) {
            loadChallenges();
        }
    }

    @Override
    public void onRootTokenExpired() {
        tokenExpired();
    }
}
