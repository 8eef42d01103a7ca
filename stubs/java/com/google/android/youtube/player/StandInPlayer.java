package com.google.android.youtube.player;

import android.os.SystemClock;

// Stands in for the player the device's video app serves: a clock over one fixed-length video
// that reports to the registered listeners.
public class StandInPlayer implements c {

    public static final int LENGTH_MILLIS = 3 * 60 * 1000;

    private final YouTubePlayerSupportFragment fragment;
    private c.b_2 fullscreenListener;
    private c.d playbackListener;
    private c.e stateListener;
    private String videoId;
    private int positionMillis;
    // Clock time at which playing last started from positionMillis, or -1 while paused.
    private long startedAt = -1;

    StandInPlayer(YouTubePlayerSupportFragment fragment) {
        this.fragment = fragment;
    }

    // Only the default style exists and a single video has no playlist events.
    public void a(c.f style) {
    }

    public void a(c.g listener) {
    }

    public void a(c.b_2 listener) {
        fullscreenListener = listener;
    }

    public void a(c.d listener) {
        playbackListener = listener;
    }

    public void a(c.e listener) {
        stateListener = listener;
    }

    /** What the player's own fullscreen control reports. */
    public void setFullscreen(boolean fullscreen) {
        if (fullscreenListener != null) {
            fullscreenListener.a(fullscreen);
        }
    }

    /** Loads the video paused at startMillis. */
    public void loadVideo(String id, int startMillis) {
        if (stateListener != null) {
            stateListener.d();
        }
        videoId = id;
        startedAt = -1;
        positionMillis = Math.max(0, Math.min(startMillis, LENGTH_MILLIS));
        fragment.refresh();
        if (stateListener != null) {
            stateListener.a(id);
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
            playbackListener.b();
        }
    }

    public void pause() {
        positionMillis = position();
        startedAt = -1;
        fragment.refresh();
        if (playbackListener != null) {
            playbackListener.a();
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
            playbackListener.a(positionMillis);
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
