/*
 * Lets the user drag the seek bar to move playback. While dragging, the one-second refresh message
 * is removed so the loop does not move the thumb, and the time label follows the thumb. On release
 * the player seeks and the loop restarts.
 */
package com.bradero.columbus.Activity;

import android.widget.SeekBar;

/**
 * Listener for changes in the Seek bar used for manually controlling video progress
 **/
class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final MainActivity activity;

    SeekBarChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean flag) {
        // Fires for user drags and for the loop's own setProgress calls, so the label tracks
        // either.
        this.activity.showTime(this.activity.currentTimeView, i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.handler.removeMessages(1);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Without a player, releasing the thumb does nothing and the refresh loop stays stopped.
        if (this.activity.youTubePlayer != null) {
            this.activity.youTubePlayer.seekToMillis(progress);
            this.activity.handler.sendEmptyMessage(1);
            this.activity.hideControls();
        }
    }
}
