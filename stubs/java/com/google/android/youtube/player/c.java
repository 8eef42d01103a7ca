package com.google.android.youtube.player;

// Stands in for the video player library's player interface and its listener and style types.
public interface c {

    void a(f style);

    void a(b_2 fullscreenListener);

    void a(d playbackListener);

    void a(e stateListener);

    void a(g playlistListener);

    void loadVideo(String videoId, int startMillis);

    void play();

    void pause();

    boolean isPlaying();

    void seekToMillis(int millis);

    int getCurrentTimeMillis();

    int getDurationMillis();

    /** Fullscreen listener. */
    interface b_2 {
        void a(boolean fullscreen);
    }

    /** Initialisation listener: succeeded, or failed with a reason. */
    interface c_2 {
        void a(h provider, c player, boolean wasRestored);

        void a(h provider, com.google.android.youtube.player.b_2 reason);
    }

    /** Playback listener: seek, buffering, paused, playing, stopped. */
    interface d {
        void a(int newPositionMillis);

        void a(boolean buffering);

        void a();

        void b();

        void c();
    }

    /** Player state listener: loading, loaded, ad, video started, video ended, error. */
    interface e {
        void d();

        void a(String videoId);

        void a();

        void b();

        void c();

        void a(a_2 reason);
    }

    /** Playlist listener: previous, next, playlist ended. */
    interface g {
        void a();

        void b();

        void c();
    }

    /** Provider of players. */
    interface h {
    }

    /** Player style. */
    enum f {
        DEFAULT
    }

    /** Player error reason. */
    enum a_2 {
        INTERNAL_ERROR,
        NOT_PLAYABLE
    }
}
