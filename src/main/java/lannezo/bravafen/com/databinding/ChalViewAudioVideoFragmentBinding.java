/*
 * Binds the audio-video viewing layout, which holds two AndExoPlayerView instances, one under the
 * audio ID and one under the video ID. inflate builds the layout and hands it to bind. bind needs
 * both players present and otherwise throws, naming the missing ID.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

import com.potyvideo.library.AndExoPlayerView;

public final class ChalViewAudioVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both players are bound together. The binding does not choose between them, so any showing or
   * hiding by media type is left to the caller.
   */
  @NonNull
  public final AndExoPlayerView andExoPlayerViewAudio;

  @NonNull
  public final AndExoPlayerView andExoPlayerViewVideo;

  private ChalViewAudioVideoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AndExoPlayerView andExoPlayerViewAudio,
      @NonNull AndExoPlayerView andExoPlayerViewVideo) {
    this.rootView = rootView;
    this.andExoPlayerViewAudio = andExoPlayerViewAudio;
    this.andExoPlayerViewVideo = andExoPlayerViewVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChalViewAudioVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChalViewAudioVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chal_view_audio_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChalViewAudioVideoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.and_exo_player_view_audio;
      AndExoPlayerView andExoPlayerViewAudio = rootView.findViewById(id);
      if (andExoPlayerViewAudio == null) {
        break missingId;
      }

      id = R.id.and_exo_player_view_video;
      AndExoPlayerView andExoPlayerViewVideo = rootView.findViewById(id);
      if (andExoPlayerViewVideo == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both lookups succeed. A layout whose root is
      // another type therefore fails here with a ClassCastException rather than the missing-view
      // error.
      return new ChalViewAudioVideoFragmentBinding((LinearLayout) rootView, andExoPlayerViewAudio,
          andExoPlayerViewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
