package com.google.android.youtube.player;

// Stands in for the video player library's player interface and its listener and style types.
public interface YouTubePlayer {

    void setPlayerStyle(PlayerStyle style);

    void setOnFullscreenListener(OnFullscreenListener fullscreenListener);

    void setPlaybackEventListener(PlaybackEventListener playbackListener);

    void setPlayerStateChangeListener(PlayerStateChangeListener stateListener);

    void setPlaylistEventListener(PlaylistEventListener playlistListener);

    void loadVideo(String videoId, int startMillis);

    void play();

    void pause();

    boolean isPlaying();

    void seekToMillis(int millis);

    int getCurrentTimeMillis();

    int getDurationMillis();

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    /** Initialisation listener: succeeded, or failed with a reason. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult reason);
    }

    interface PlaybackEventListener {
        void onSeekTo(int newPositionMillis);

        void onBuffering(boolean buffering);

        void onPaused();

        void onPlaying();

        void onStopped();
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface PlaylistEventListener {
        void onPrevious();

        void onNext();

        void onPlaylistEnded();
    }

    /** Provider of players. */
    interface Provider {
    }

    enum PlayerStyle {
        DEFAULT
    }

    enum ErrorReason {
        INTERNAL_ERROR,
        NOT_PLAYABLE
    }
}
