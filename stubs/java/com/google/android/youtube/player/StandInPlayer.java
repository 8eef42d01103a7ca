package com.google.android.youtube.player;

import android.os.SystemClock;

// Stands in for the player the device's video app serves: a clock over one fixed-length video
// that reports to the registered listeners.
public class StandInPlayer implements YouTubePlayer {

    public static final int LENGTH_MILLIS = 3 * 60 * 1000;

    private final YouTubePlayerSupportFragment fragment;
    private OnFullscreenListener fullscreenListener;
    private PlaybackEventListener playbackListener;
    private PlayerStateChangeListener stateListener;
    private String videoId;
    private int positionMillis;
    // Clock time at which playing last started from positionMillis, or -1 while paused.
    private long startedAt = -1;

    StandInPlayer(YouTubePlayerSupportFragment fragment) {
        this.fragment = fragment;
    }

    // Only the default style exists and a single video has no playlist events.
    public void setPlayerStyle(PlayerStyle style) {
    }

    public void setPlaylistEventListener(PlaylistEventListener listener) {
    }

    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    /** What the player's own fullscreen control reports. */
    public void setFullscreen(boolean fullscreen) {
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(fullscreen);
        }
    }

    /** Loads the video paused at startMillis. */
    public void loadVideo(String id, int startMillis) {
        if (stateListener != null) {
            stateListener.onLoading();
        }
        videoId = id;
        startedAt = -1;
        positionMillis = Math.max(0, Math.min(startMillis, LENGTH_MILLIS));
        fragment.refresh();
        if (stateListener != null) {
            stateListener.onLoaded(id);
        }
    }

    /** Plays from the current position, or from the start once the video has ended. */
    public void play() {
        if (videoId == null) {
            return;
        }
        int at = position();
        positionMillis = at < LENGTH_MILLIS ? at : 0;
        startedAt = SystemClock.uptimeMillis();
        fragment.refresh();
        if (playbackListener != null) {
            playbackListener.onPlaying();
        }
    }

    public void pause() {
        positionMillis = position();
        startedAt = -1;
        fragment.refresh();
        if (playbackListener != null) {
            playbackListener.onPaused();
        }
    }

    public boolean isPlaying() {
        return startedAt >= 0 && position() < LENGTH_MILLIS;
    }

    public void seekToMillis(int millis) {
        positionMillis = Math.max(0, Math.min(millis, getDurationMillis()));
        if (startedAt >= 0) {
            startedAt = SystemClock.uptimeMillis();
        }
        fragment.refresh();
        if (playbackListener != null) {
            playbackListener.onSeekTo(positionMillis);
        }
    }

    /** Also refreshes the shown state, so the shown time moves while the app polls it. */
    public int getCurrentTimeMillis() {
        fragment.refresh();
        return position();
    }

    public int getDurationMillis() {
        return videoId == null ? 0 : LENGTH_MILLIS;
    }

    String describe() {
        if (videoId == null) {
            return "No video";
        }
        return videoId + (isPlaying() ? " playing " : " paused ") + position() / 1000 + " s / "
                + LENGTH_MILLIS / 1000 + " s";
    }

    private int position() {
        if (startedAt < 0) {
            return positionMillis;
        }
        return (int) Math.min(LENGTH_MILLIS, positionMillis + SystemClock.uptimeMillis() - startedAt);
    }
}
