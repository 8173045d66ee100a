/*
 * Parses the leaderboard rows from its arguments with Gson, marks the signed-in user's row, and
 * lists the rows through ChallengeAdminLeaderboardListAdapter. The host activity gets callbacks
 * when it implements LeaderBoardCloseListener. A non-final board with a positive timer counts down
 * and then asks the host to close it. A final board reports itself at once and shows a close
 * control that calls back when tapped. The countdown is cancelled in onDestroy.
 */
package in.telnodor.faculty_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lannezo.bravafen.com.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.telnodor.faculty_app.BaseFragment;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeEnums;
import in.telnodor.faculty_app.adapter.ChallengeAdminLeaderboardListAdapter;
import in.telnodor.faculty_app.model.ChalAdminLeaderboardListModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A leaderboard: the rows of the JSON array it is given, the signed-in user's own row (or team)
 * marked, and a countdown of the seconds it is given; when it ends the host closes the board. The
 * final board has a close control instead.
 */
public class ChallengeAdminLeaderboardFragment extends BaseFragment {

    /**
     * Implemented by the host activity and picked up in onAttach.
     */
    public interface LeaderBoardCloseListener {
        void onClickLeaderboardClose();

        void onReachedFinalLeaderboard();

        void closeLeaderboardFragment();
    }

    static final String KEY_PARTICIPANT_TYPE = "participant_type";
    static final String KEY_TEAM_ID = "team_id";
    static final String KEY_SHOW_YOUR_DETAILS = "show_your_details";
    static final String KEY_IS_FINAL = "is_final";
    static final String KEY_QUESTION_ID = "question_id";
    static final String KEY_DATA = "data";
    static final String KEY_TIMER = "timer";
    static final String KEY_QUESTION_POSITION = "current_question_position";

    public boolean isFinalLeaderBoard;
    View view;
    LeaderBoardCloseListener listener;
    CountDownTimer countDownTimer;

    /**
     * leaderboardData is the JSON array of rows, leaderBoardTimer the seconds the board stays,
     * currentQuestionPosition the last question counted (-1 for all).
     */
    public static Fragment getInstance(ChallengeEnums.ParticipantType participantType, String teamId, boolean showYourDetails,
                                       boolean isFinalLeaderBoard, String questionId, String leaderboardData,
                                       long leaderBoardTimer, int currentQuestionPosition) {
        ChallengeAdminLeaderboardFragment fragment = new ChallengeAdminLeaderboardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PARTICIPANT_TYPE, participantType);
        bundle.putString(KEY_TEAM_ID, teamId);
        bundle.putBoolean(KEY_SHOW_YOUR_DETAILS, showYourDetails);
        bundle.putBoolean(KEY_IS_FINAL, isFinalLeaderBoard);
        bundle.putString(KEY_QUESTION_ID, questionId);
        bundle.putString(KEY_DATA, leaderboardData);
        bundle.putLong(KEY_TIMER, leaderBoardTimer);
        bundle.putInt(KEY_QUESTION_POSITION, currentQuestionPosition);
        fragment.setArguments(bundle);
        // Also set on the instance so the host can read it before the view is built;
        // initializeView reads it again from the arguments.
        fragment.isFinalLeaderBoard = isFinalLeaderBoard;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, and every callback is
        // skipped.
        if (context instanceof LeaderBoardCloseListener) {
            listener = (LeaderBoardCloseListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Built once; later onCreateView calls reuse the view, and with it the running timer.
        if (view == null) {
            view = inflater.inflate(R.layout.chal_admin_leaderboard_fragment, container, false);
            initializeView();
        }
        return view;
    }

    private void initializeView() {
        ChallengeEnums.ParticipantType participantType = (ChallengeEnums.ParticipantType) bundle.getSerializable(KEY_PARTICIPANT_TYPE);
        isFinalLeaderBoard = bundle.getBoolean(KEY_IS_FINAL);
        // A missing or null data string falls back to "[]", which gives an empty list and the
        // empty message.
        ArrayList<ChalAdminLeaderboardListModel> rows = new Gson().fromJson(bundle.getString(KEY_DATA, "[]"),
                new TypeToken<ArrayList<ChalAdminLeaderboardListModel>>() {}.getType());

        // Your row: your team in team mode, else your own
        if (bundle.getBoolean(KEY_SHOW_YOUR_DETAILS)) {
            String teamId = bundle.getString(KEY_TEAM_ID, "");
            String userId = String.valueOf(dataUtils.getUserID());
            for (ChalAdminLeaderboardListModel row : rows) {
                // In GROUP mode rows are matched by team id, in any other mode by faculty id. An
                // absent team id becomes "", which matches only rows whose team id is an empty
                // string.
                row.setYourDetails(participantType == ChallengeEnums.ParticipantType.GROUP
                        ? teamId.equals(row.getTeamId()) : userId.equals(row.getFacultyId()));
            }
        }

        ((TextView) view.findViewById(R.id.tv_leaderboard_title)).setText(isFinalLeaderBoard ? "Final leaderboard" : "Leaderboard");
        view.findViewById(R.id.tv_leaderboard_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView rvLeaderboard = view.findViewById(R.id.rv_leaderboard);
        rvLeaderboard.setLayoutManager(new LinearLayoutManager(baseActivity));
        // A missing position falls back to -1, which getInstance's description gives as counting
        // all questions.
        rvLeaderboard.setAdapter(new ChallengeAdminLeaderboardListAdapter(baseActivity, rows, participantType,
                bundle.getInt(KEY_QUESTION_POSITION, -1)));

        View tvClose = view.findViewById(R.id.tv_leaderboard_close);
        tvClose.setVisibility(isFinalLeaderBoard ? View.VISIBLE : View.GONE);
        tvClose.setOnClickListener(v -> {
            if (listener != null) listener.onClickLeaderboardClose();
        });

        TextView tvTimer = view.findViewById(R.id.tv_leaderboard_timer);
        long timer = bundle.getLong(KEY_TIMER);
        // A non-final board with no positive timer shows no countdown and stays until the host
        // removes it; only the final board reports onReachedFinalLeaderboard.
        if (isFinalLeaderBoard || timer <= 0) {
            tvTimer.setVisibility(View.GONE);
            if (isFinalLeaderBoard && listener != null) listener.onReachedFinalLeaderboard();
            return;
        }
        // Counts down the given seconds, ticking once per second.
        countDownTimer = new CountDownTimer(timer * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so a 90-second board first shows "01:30" rather than "01:29", because
                // the first tick arrives a few milliseconds below 90000.
                long seconds = (millisUntilFinished + 999) / 1000;
                tvTimer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                // The last tick can still show "00:01", so the end value is written explicitly
                // before the host is told to close the board.
                tvTimer.setText("00:00");
                if (listener != null) listener.closeLeaderboardFragment();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from calling the listener after the fragment is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }
}
