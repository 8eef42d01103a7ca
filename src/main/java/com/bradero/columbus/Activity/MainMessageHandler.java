/*
 * Reacts to two message codes on the handler's thread. Code 1 reads the player's position and
 * duration, shows both times, updates the seek bar and posts itself again one second later. This
 * makes a repeating refresh loop that other code stops with removeMessages(1). Code 2 follows a
 * URL change. It copies the scanned coordinates from AppState into the activity, rebuilds the map,
 * then either starts player initialization or loads the new video id.
 */
package com.bradero.columbus.Activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;

import com.bradero.columbus.R;

import app.core.util.AppState;

class MainMessageHandler extends Handler {
    final MainActivity activity;

    MainMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // refresh the playback time and progress, then schedule the next refresh
            case 1:
                // Kept on the activity so other code can read the last position shown.
                activity.lastUpdateTime = activity.youTubePlayer.getCurrentTimeMillis();
                long totalTime = activity.youTubePlayer.getDurationMillis();
                activity.showTime(activity.currentTimeView, activity.lastUpdateTime);
                activity.showTime(activity.totalTimeView, totalTime);
                // Both casts truncate to int, which covers positions up to about 24.8 days in
                // milliseconds.
                activity.seekBar.setMax((int) totalTime);
                activity.seekBar.setProgress((int) activity.lastUpdateTime);
                // Rescheduling here keeps the loop alive; if this pending message is removed, the
                // loop stays stopped until code 1 is sent again.
                this.activity.handler.sendEmptyMessageDelayed(1, 1000);
                break;
            // a new url has been received
            case 2: {
                Log.i("### MainActivity ###", "the msg is CHECK_URL_IS_NEW");
                System.out.println(" ==1==进入地图== ");
                activity.mapContainer = (LinearLayout) activity.findViewById(R.id.map_show);
                // Unless both coordinates are set, the activity keeps its current coordinates.
                if (AppState.latitude == null || AppState.longitude == null) {
                    System.out.println("==没有扫描过==");
                } else {
                    Double currLat = Double.valueOf(AppState.latitude);
                    Double currLon = Double.valueOf(AppState.longitude);
                    System.out.println("currLat:" + currLat + "   currLon" + currLon);
                    activity.currentLat = currLat;
                    activity.currentLon = currLon;
                }
                activity.initGoogleMap();
                // With no player yet, the fragment is initialized instead and the new URL is not
                // loaded in this pass.
                if (activity.youTubePlayer == null) {
                    Log.i("### MainActivity ###", "the dsdYtbPlayer ,reinit ");
                    activity.youtubeFragment.initialize("YOUR_YOUTUBE_API_KEY", activity.initListener);
                } else {
                    Log.i("### MainActivity ###", "play the url" + AppState.videoUrl);
                    String videoID = AppState.videoUrl;
                    if (videoID != null) {
                        // The URL is reduced to a video id, and a null id skips loading. A valid
                        // id loads from 0 ms.
                        videoID = activity.extractVideoId(videoID);
                        if (videoID != null) {
                            Log.i("### MainActivity ###", "the url id is " + videoID);
                            activity.youTubePlayer.loadVideo(videoID, 0);
                        }
                    }
                }
            }
        }
    }
}
