/*
 * Plays a streaming URL in one of two player views, one for audio and one for video. getInstance
 * checks the URL with the player library and returns null for null, empty or unsupported URLs, so
 * callers must handle a null fragment. The audio decision is made once, when the fragment is
 * created, and is stored with the URL in the arguments. initializeView reads both back, shows only
 * the matching player and sets its source.
 */
package in.telnodor.faculty_app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import lannezo.bravafen.com.databinding.ChalViewAudioVideoFragmentBinding;

import com.potyvideo.library.AndExoPlayerView;
import com.potyvideo.library.utils.PublicFunctions;

import in.telnodor.faculty_app.BaseFragment;

import java.util.HashMap;

public class ChallengeViewAudioVideoFragment extends BaseFragment {

    ChalViewAudioVideoFragmentBinding binding;
    View view;

    static String KEY_URL = "streaming_url",
            KEY_IS_AUDIO = "is_audio";

    /**
     * Returns null instead of a fragment when the URL is null, empty or not supported by the
     * player library.
     */
    public static Fragment getInstance(String streamingUrl) {

        if (streamingUrl == null || streamingUrl.isEmpty()) {
            return null;
        }

        boolean isSupportedUrl = PublicFunctions.Companion.isThisSourceSupported(streamingUrl);

        if (!isSupportedUrl) {
            return null;
        }

        boolean isAudio = PublicFunctions.Companion.isThisAudioSource(streamingUrl);

        Fragment fragment = new ChallengeViewAudioVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_AUDIO, isAudio);
        bundle.putString(KEY_URL, streamingUrl);

        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root view is kept in a field, so a recreated view returns the same player without
        // setting the source again.
        if (view == null) {
            binding = ChalViewAudioVideoFragmentBinding.inflate(inflater, container, false);
            view = binding.getRoot();

            initializeView();
        }
        return view;
    }

    private void initializeView() {

        // Reads the values through the `bundle` field, which this class does not declare.
        boolean isAudio = bundle.getBoolean(KEY_IS_AUDIO);
        String streamingUrl = bundle.getString(KEY_URL);

        // Both players are hidden first so that only the chosen one ends up visible.
        binding.andExoPlayerViewAudio.setVisibility(View.GONE);
        binding.andExoPlayerViewVideo.setVisibility(View.GONE);

        AndExoPlayerView playerView;

        if (isAudio) {
            binding.andExoPlayerViewAudio.setVisibility(View.VISIBLE);
            playerView = binding.andExoPlayerViewAudio;
        } else {
            binding.andExoPlayerViewVideo.setVisibility(View.VISIBLE);
            playerView = binding.andExoPlayerViewVideo;
        }

        // A fixed one-entry header map is sent with the source request.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("foo", "bar");

        playerView.setSource(streamingUrl, headers);


    }
}
