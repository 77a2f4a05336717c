// Plain stand-in of the video player library (no registry serves it), written from the app's callers.
package com.xiao.nicevideoplayer;

/** Keeps the player that started last, so a screen can suspend, resume or release it. */
public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mPlayer;

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (mPlayer != player) {
            releaseNiceVideoPlayer();
            mPlayer = player;
        }
    }

    void clearIfCurrent(NiceVideoPlayer player) {
        if (mPlayer == player) {
            mPlayer = null;
        }
    }

    public void suspendNiceVideoPlayer() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void resumeNiceVideoPlayer() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mPlayer != null) {
            NiceVideoPlayer player = mPlayer;
            mPlayer = null;
            player.release();
        }
    }

    /** This stand-in has no full-screen mode, so back is never used up by the player. */
    public boolean onBackPressd() {
        return false;
    }
}
