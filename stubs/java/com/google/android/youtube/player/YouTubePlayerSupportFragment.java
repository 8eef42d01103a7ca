package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// Stands in for the video player library's fragment: it makes a stand-in player, checks no
// developer key, and shows the player's state as text.
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private StandInPlayer player;
    private TextView view;

    /** Makes a new player and reports it to the listener as a fresh, not restored, one. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        player = new StandInPlayer(this);
        refresh();
        listener.onInitializationSuccess(this, player, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new TextView(inflater.getContext());
        refresh();
        return view;
    }

    void refresh() {
        if (view != null) {
            view.setText(player == null ? "No player" : player.describe());
        }
    }
}
