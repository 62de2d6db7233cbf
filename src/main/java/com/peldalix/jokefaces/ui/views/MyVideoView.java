/*
 * Plays one URI with a MediaPlayer onto this TextureView. mCurrentState records where the player
 * is, and mTargetState records what the caller last asked for. setVideoURI and resume build a
 * fresh player that prepares asynchronously. The surface and the player may appear in either
 * order: openVideo attaches an existing surface, and onSurfaceTextureAvailable attaches a later
 * one. When preparation ends, mPreparedListener applies the volume and any pending seek, then
 * starts playback if start() was called meanwhile. progressUpdater runs only while playing and is
 * removed on pause, completion, error, stop and release.
 */
package com.peldalix.jokefaces.ui.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A VideoView on a TextureView, so the frame can be transformed (setTransform) and faded like any
 * other view. The player is opened as soon as a URI is set; the surface is attached whenever the
 * texture becomes available. While playing, videoProgress follows the position every 25 ms and
 * the MediaControllListener hears progress, start, pause, stop and completion.
 */
public class MyVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "MyVideoView";
    private static final int PROGRESS_INTERVAL_MS = 25;

    /**
     * isInPlaybackState treats PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED as the states in
     * which the player may be queried and controlled.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * onComplete and onProgress must be given; the start, pause and stop calls are optional.
     */
    public interface MediaControllListener {
        void onComplete();

        void onProgress(int progress);

        default void onStart() {
        }

        default void onPause() {
        }

        default void onStop() {
        }
    }

    private Uri mUri;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    /**
     * A position in ms requested before the player could seek. onPrepared applies it, and both
     * setVideoURI and an immediate seek reset it to 0.
     */
    private int mSeekWhenPrepared;
    private int mCurrentBufferPercentage;
    private boolean mInList;
    private int videoProgress;
    private MediaControllListener mediaControllListener;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    public MyVideoView(Context context) {
        this(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself only while playing, so once playback stops the loop ends
            // on its next run.
            if (isPlaying()) {
                videoProgress = mMediaPlayer.getCurrentPosition();
                if (mediaControllListener != null) {
                    mediaControllListener.onProgress(videoProgress);
                }
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public void setVideoURI(Uri uri) {
        mUri = uri;
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (mUri == null) {
            return;
        }
        // Any previous player is released first, so every call starts from a new player in
        // STATE_PREPARING. Without a URI, nothing changes at all.
        release();
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mCurrentBufferPercentage = 0;
            mMediaPlayer.setDataSource(getContext(), mUri);
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once, and the outcome arrives later in mPreparedListener or
            // mErrorListener.
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException ex) {
            Log.w(TAG, "Unable to open content: " + mUri, ex);
            // The half-configured player is freed and both states become STATE_ERROR. start, pause
            // and seek then only record requests until a new URI is set or resume runs.
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
        }
    }

    private final MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
            applyVolume();
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mMediaPlayer);
            }
            if (mSeekWhenPrepared != 0) {
                seekTo(mSeekWhenPrepared);
            }
            // A start() that arrived while preparing has only set mTargetState, and it is carried
            // out here.
            if (mTargetState == STATE_PLAYING) {
                start();
            } else if (mp.isPlaying()) {
                // The prepared listener may have started the player itself.
                mCurrentState = STATE_PLAYING;
                startProgress();
                if (mediaControllListener != null) {
                    mediaControllListener.onStart();
                }
            }
        }
    };

    private final MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Setting both states to completed keeps isPlaying false, while isInPlaybackState
            // still allows start() afterwards.
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            removeCallbacks(progressUpdater);
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mMediaPlayer);
            }
            if (mediaControllListener != null) {
                mediaControllListener.onComplete();
            }
        }
    };

    private final MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.w(TAG, "Error: " + what + "," + extra);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            removeCallbacks(progressUpdater);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            mCurrentBufferPercentage = percent;
        }
    };

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public MediaControllListener getMediaControllListener() {
        return mediaControllListener;
    }

    public void setMediaControllListener(MediaControllListener mediaControllListener) {
        this.mediaControllListener = mediaControllListener;
    }

    public int getVideoProgress() {
        return videoProgress;
    }

    public void setVideoProgress(int videoProgress) {
        this.videoProgress = videoProgress;
    }

    /**
     * A view inside a list plays muted.
     */
    public void setInList(boolean inList) {
        mInList = inList;
        applyVolume();
    }

    private void applyVolume() {
        // The volume can only be set on a prepared player, so onPrepared applies it again. That
        // lets setInList be called at any time. A muted player gets 0 on both channels, and any
        // other gets full volume 1.
        if (mMediaPlayer != null && isInPlaybackState()) {
            float volume = mInList ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            startProgress();
            if (mediaControllListener != null) {
                mediaControllListener.onStart();
            }
        }
        // mTargetState is set even when the player is not ready, so a start before preparation
        // still takes effect in onPrepared.
        mTargetState = STATE_PLAYING;
    }

    public void pause() {
        // Only a player that is playing is paused and reported. Otherwise the request is only
        // remembered, which also keeps onPrepared from starting playback.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
            removeCallbacks(progressUpdater);
            if (mediaControllListener != null) {
                mediaControllListener.onPause();
            }
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * Frees the player; resume opens the same URI again.
     */
    public void suspend() {
        release();
    }

    public void resume() {
        openVideo();
    }

    /**
     * Unlike release, stopping also clears mTargetState and reports onStop. Without a player,
     * nothing happens and nothing is reported.
     */
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            if (isInPlaybackState()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
            removeCallbacks(progressUpdater);
            if (mediaControllListener != null) {
                mediaControllListener.onStop();
            }
        }
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public int getDuration() {
        if (isInPlaybackState()) {
            return mMediaPlayer.getDuration();
        }
        // -1 means the duration is not known yet because no prepared player exists.
        return -1;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getBufferPercentage() {
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null
                && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    private void startProgress() {
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    /**
     * release keeps mUri, mTargetState and mSeekWhenPrepared. resume therefore reopens the same
     * URI and plays again if a start was pending.
     */
    private void release() {
        removeCallbacks(progressUpdater);
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets the TextureView release its SurfaceTexture. The player is detached
        // from the surface first, so it no longer draws into the released texture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
