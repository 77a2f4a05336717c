// Plain stand-in of the video player library (no registry serves it), written from the app's callers.
// It plays the url with android.media.MediaPlayer where the platform can; decoding is not its job here.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    private int mPlayerType = TYPE_IJK;
    private String mUrl;
    private Map<String, String> mHeaders;
    private TxVideoPlayerController mController;
    private MediaPlayer mMediaPlayer;
    private boolean mPlaying;
    private boolean mPrepared;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        // The type is only stored here: this stub always plays through android.media.MediaPlayer,
        // while the library uses its Ijk player for TYPE_IJK and the platform player for
        // TYPE_NATIVE.
        mPlayerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setController(TxVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Starts playing the url set up; the player becomes the manager's current one. */
    public void start() {
        if (mUrl == null || mPlaying) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mPlaying = true;
        try {
            if (mMediaPlayer != null) {
                if (mPrepared) {
                    mMediaPlayer.start();
                }
                return;
            }
            // This stub never gives the player a surface, so it shows no video picture, unlike the
            // library, which draws frames into a TextureView.
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(mp -> {
                mPrepared = true;
                if (mPlaying) {
                    mp.start();
                }
            });
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                releaseMediaPlayer();
                return true;
            });
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl), mHeaders);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            releaseMediaPlayer();
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void pause() {
        mPlaying = false;
        try {
            if (mPrepared && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        } catch (Exception e) {
            releaseMediaPlayer();
        }
    }

    public void release() {
        mPlaying = false;
        releaseMediaPlayer();
        NiceVideoPlayerManager.instance().clearIfCurrent(this);
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
            } catch (Exception ignored) {
            }
            mMediaPlayer = null;
        }
        mPrepared = false;
    }
}
