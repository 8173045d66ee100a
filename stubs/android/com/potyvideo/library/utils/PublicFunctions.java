// Stand-in for com.potyvideo.library.utils.PublicFunctions (not served by a registry): tells audio and
// video sources apart by the file extension of the URL's path.
package com.potyvideo.library.utils;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public class PublicFunctions {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "wav", "ogg", "oga", "flac", "amr");
        private static final List<String> VIDEO = Arrays.asList("mp4", "m4v", "3gp", "webm", "mkv", "mov", "m3u8", "mpd", "ts");

        public boolean isThisSourceSupported(String source) {
            return isThisAudioSource(source) || VIDEO.contains(extension(source));
        }

        public boolean isThisAudioSource(String source) {
            return AUDIO.contains(extension(source));
        }

        private static String extension(String source) {
            String path = String.valueOf(Uri.parse(source).getPath());
            return path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        }
    }
}
