// Stand-in for com.potyvideo.library.AndExoPlayerView (not served by a registry): plays an audio or video
// source through Android's media player (a VideoView), starting once it is prepared.
package com.potyvideo.library;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.util.HashMap;

public class AndExoPlayerView extends VideoView {

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(String source, HashMap<String, String> extraHeaders) {
        setOnPreparedListener(MediaPlayer::start);
        setVideoURI(Uri.parse(source), extraHeaders);
    }
}
