/* Stand-in for TUIKit 5.1 (not served here): plays one voice message at a time with MediaPlayer. */
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

public class AudioPlayer {
    private static final AudioPlayer sInstance = new AudioPlayer();

    private MediaPlayer mPlayer;
    private Callback mCallback;

    public interface Callback {
        void onCompletion(Boolean success);
    }

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    /** The callback gets true when the audio played to its end, false when it failed or was stopped. */
    public synchronized void startPlay(String url, Callback callback) {
        stopPlay();
        mCallback = callback;
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> finished(player, true));
            player.setOnErrorListener((mp, what, extra) -> {
                finished(player, false);
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            finished(player, false);
        }
    }

    public synchronized void stopPlay() {
        if (mPlayer != null) {
            finished(mPlayer, false);
        }
    }

    public synchronized boolean isPlaying() {
        return mPlayer != null;
    }

    private synchronized void finished(MediaPlayer player, boolean success) {
        if (player != mPlayer) return;
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
            // not started yet
        }
        player.release();
        mPlayer = null;
        Callback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.onCompletion(success);
        }
    }
}
