/*
 * Plays one sound file at a time on the phone for the sound player screen: each call stops what is
 * playing and starts the given file.
 */
package com.daldalin.mibandvelabox.core.widget;

import android.media.MediaPlayer;

import com.daldalin.mibandvelabox.utils.LogUtil;

import java.io.IOException;

public final class SoundPlayer {
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    public void resetAndPlay(String path) {
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            LogUtil.logError(e.getMessage());
        }
    }
}
