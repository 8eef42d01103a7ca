/*
 * Handles the play button by toggling playback and the button icon. With no player yet, it only
 * requests fragment initialization. Otherwise a paused player resumes with the loading bar and
 * controls hidden, and a playing one is paused and its position stored on the activity.
 */
package com.bradero.columbus.Activity;

import android.util.Log;
import android.view.View;

import com.bradero.columbus.R;

/**
 * Listener for click action of PlayButton
 **/
class PlayButtonClickListener implements View.OnClickListener {

    final MainActivity activity;

    PlayButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("### MainActivity ###", "play_btn click");
        // Without a player the icon shows play, and this click only asks the fragment to
        // initialize through the activity's listener.
        if (this.activity.youTubePlayer == null) {
            this.activity.playButton.setImageResource(R.drawable.play);
            this.activity.youtubeFragment.initialize("YOUR_YOUTUBE_API_KEY", this.activity.initListener);
        } else {
            if (!this.activity.youTubePlayer.isPlaying()) {
                this.activity.playButton.setImageResource(R.drawable.pause);
                this.activity.loadingBar.setVisibility(View.INVISIBLE);
                this.activity.hideControls();
                this.activity.youTubePlayer.play();

            } else {
                this.activity.playButton.setImageResource(R.drawable.play);
                this.activity.youTubePlayer.pause();
                this.activity.mapType = this.activity.youTubePlayer.getCurrentTimeMillis();
            }
        }
    }
}
