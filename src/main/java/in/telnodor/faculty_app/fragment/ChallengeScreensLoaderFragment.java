/*
 * Shows a full-screen wait with a message chosen from the ChallengeEnums.LoaderType in the
 * arguments, and passes taps on its close control to the host. The host is reached through
 * LoaderTimerListener, which onAttach stores only when the context implements it.
 */
package in.telnodor.faculty_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.BaseFragment;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeEnums;

/**
 * The full-screen wait shown over the quiz between the coordinator's steps, with a line telling
 * what is awaited. Its close control goes to the host.
 */
public class ChallengeScreensLoaderFragment extends BaseFragment {

    /**
     * The host implements this; onLoaderScreenCloseClicked runs when the close control is tapped.
     */
    public interface LoaderTimerListener {
        void onLoaderTimerFinished(ChallengeEnums.LoaderType loaderType);

        void onLoaderScreenCloseClicked();
    }

    static final String KEY_LOADER_TYPE = "loader_type";
    /**
     * Null when the host does not implement the interface; the close click then does nothing.
     */
    LoaderTimerListener listener;

    public static Fragment getInstance(ChallengeEnums.LoaderType loaderType) {
        ChallengeScreensLoaderFragment fragment = new ChallengeScreensLoaderFragment();
        Bundle bundle = new Bundle();
        // The enum is stored as a Serializable and cast back in onCreateView. The argument must be
        // set, because switching on null in message throws.
        bundle.putSerializable(KEY_LOADER_TYPE, loaderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof LoaderTimerListener) {
            listener = (LoaderTimerListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chal_user_loader_fragment, container, false);
        ((TextView) view.findViewById(R.id.tv_loader_message)).setText(message((ChallengeEnums.LoaderType) bundle.getSerializable(KEY_LOADER_TYPE)));
        view.findViewById(R.id.tv_loader_close).setOnClickListener(v -> {
            if (listener != null) listener.onLoaderScreenCloseClicked();
        });
        return view;
    }

    /**
     * Maps each loader type to its waiting text. Both leaderboard types share one message, and
     * every type not named here gets the default.
     */
    private static String message(ChallengeEnums.LoaderType loaderType) {
        switch (loaderType) {
            case GENERATING_YOUR_TEAM_LOADER:
                return "Generating your team!";
            case FETCHING_LEADERBOARD_LOADER:
            case VIEWER_FLOW_LEADERBOARD:
                return "Fetching the leaderboard!";
            case SPIN_WHEEL_LOADER:
                return "Picking a topic!";
            default:
                return "Waiting for the coordinator to start the challenge!";
        }
    }
}
