// Stand-in for the Aliyun live player SDK's AliVcMediaPlayer, a renderer that draws nothing and
// plays no sound. It reports prepared, first frame (info 3), seek done, completed and stopped
// through its listeners on the main thread. A live stream (an rtmp URL) has duration 0; any other
// URL is a replay of 60 s. The position advances with SystemClock.uptimeMillis() while playing, and
// a replay completes when it reaches its duration. An empty URL is reported as an error.
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;

public class AliVcMediaPlayer implements MediaPlayer {
    private static final int REPLAY_DURATION_MS = 60 * 1000;
    private static final int INFO_FIRST_FRAME = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MediaPlayerPreparedListener preparedListener;
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerInfoListener infoListener;
    private MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayerCompletedListener completedListener;
    private MediaPlayerStoppedListener stoppedListener;

    private boolean prepared;
    private boolean playing;
    private int duration;
    /** Position at playStartedAt (while playing) or the current position (otherwise), in ms. */
    private int position;
    private long playStartedAt;
    private int errorCode;
    private String errorDesc;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            playing = false;
            position = duration;
            if (completedListener != null) {
                completedListener.onCompleted();
            }
        }
    };

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public void setPreparedListener(MediaPlayerPreparedListener listener) {
        preparedListener = listener;
    }

    public void setErrorListener(MediaPlayerErrorListener listener) {
        errorListener = listener;
    }

    public void setInfoListener(MediaPlayerInfoListener listener) {
        infoListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setCompletedListener(MediaPlayerCompletedListener listener) {
        completedListener = listener;
    }

    public void setStoppedListener(MediaPlayerStoppedListener listener) {
        stoppedListener = listener;
    }

    public void setDefaultDecoder(int decoder) {
    }

    public void disableNativeLog() {
    }

    public void setVideoSurface(Surface surface) {
    }

    public void surfaceChanged() {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setVolume(int volume) {
    }

    public void prepareAndPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            errorCode = AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getCode();
            errorDesc = "no input file";
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(errorCode, errorDesc);
                    }
                }
            });
            return;
        }
        duration = url.startsWith("rtmp") ? 0 : REPLAY_DURATION_MS;
        position = 0;
        prepared = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                startPlaying();
                if (infoListener != null) {
                    infoListener.onInfo(INFO_FIRST_FRAME, 0);
                }
            }
        });
    }

    public void play() {
        if (prepared && !playing) {
            startPlaying();
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            mainHandler.removeCallbacks(completion);
        }
    }

    public void stop() {
        reset();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stoppedListener != null) {
                    stoppedListener.onStopped();
                }
            }
        });
    }

    public void reset() {
        prepared = false;
        playing = false;
        position = 0;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Nothing is reported after this: pending callbacks are dropped and the listeners let go. */
    public void destroy() {
        reset();
        preparedListener = null;
        errorListener = null;
        infoListener = null;
        seekCompleteListener = null;
        completedListener = null;
        stoppedListener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getDuration() {
        return duration;
    }

    public int getCurrentPosition() {
        if (!playing) {
            return position;
        }
        int now = position + (int) (SystemClock.uptimeMillis() - playStartedAt);
        return duration > 0 ? Math.min(now, duration) : now;
    }

    public void seekTo(int msec) {
        position = duration > 0 ? Math.max(0, Math.min(msec, duration)) : Math.max(0, msec);
        if (playing) {
            startPlaying();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekCompleted();
                }
            }
        });
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    private void startPlaying() {
        playing = true;
        playStartedAt = SystemClock.uptimeMillis();
        mainHandler.removeCallbacks(completion);
        if (duration > 0) {
            mainHandler.postDelayed(completion, duration - position);
        }
    }
}
