package com.google.android.youtube.player;

// Stands in for the video player library's initialisation result.
public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR
}
