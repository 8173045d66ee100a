/*
 * Counts down on screen to the challenge start and, at zero, asks the host to close this screen.
 * The host is reached through ChallengeParticipantQuizActivityConnectors, which onAttach stores
 * only when the context implements it. The participants control and the close control also go
 * through it. The wait comes from the host's challenge start date, and onDestroyView cancels the
 * timer.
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

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.BaseFragment;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeParticipantQuizActivity;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeParticipantQuizActivityConnectors;
import in.telnodor.faculty_app.utils.DialogUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Counts down to the challenge's start for a member who has just enrolled, with the list of the
 * other participants; at the start the host moves on.
 */
public class ChallengeParticipantEnrolledTimerFragment extends BaseFragment {

    /**
     * Stays null when the host does not implement the interface, so every use checks for null
     * first.
     */
    ChallengeParticipantQuizActivityConnectors activityConnectors;
    /**
     * Kept so that onDestroyView can stop the ticks once the view is gone.
     */
    CountDownTimer countDownTimer;

    public static Fragment getInstance() {
        return new ChallengeParticipantEnrolledTimerFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ChallengeParticipantQuizActivityConnectors) {
            activityConnectors = (ChallengeParticipantQuizActivityConnectors) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chal_user_enrolled_timer_fragment, container, false);
        view.findViewById(R.id.tv_enrolled_participants).setOnClickListener(v -> {
            if (activityConnectors != null) activityConnectors.showParticipantsListDialogFragment();
        });
        view.findViewById(R.id.tv_enrolled_close).setOnClickListener(v -> {
            if (activityConnectors != null) activityConnectors.closeActivityWithWarning();
        });

        // The start date is the challenge's; an unreadable one gives the default wait before start.
        long remaining = ChallengeParticipantQuizActivity.BEFORE_START_TIME * 1000L;
        if (getActivity() instanceof ChallengeParticipantQuizActivity) {
            // A start time above zero replaces the default wait. Math.max clamps a start that has
            // already passed to 0, so the timer finishes at once; a start 90 s ahead gives 90000
            // ms.
            long start = DialogUtils.getMSfromDate(((ChallengeParticipantQuizActivity) getActivity()).challengeDetailsModel.getStartDate(), "yyyy-MM-dd HH:mm:ss");
            if (start > 0) remaining = Math.max(0, start - System.currentTimeMillis());
        }
        TextView tvTimer = view.findViewById(R.id.tv_enrolled_timer);
        // Ticks every 1000 ms, and each tick rewrites the text from the time left.
        countDownTimer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                // Shows days, then the hours, minutes and seconds of the remainder: 90061 s shows
                // as 1d 01:01:01.
                tvTimer.setText(String.format(Locale.US, "%dd %02d:%02d:%02d", seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                // The finished text leaves out the day part that the ticks show.
                tvTimer.setText("00:00");
                if (activityConnectors != null) activityConnectors.closeEnrolledTimerFragment();
            }
        }.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Without this cancel, the ticks and onFinish would keep running against a destroyed view.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroyView();
    }
}
