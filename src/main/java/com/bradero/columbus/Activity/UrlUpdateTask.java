/*
 * Polls AppState on a timer thread. When the URL flag is set, it clears the flag and sends message
 * code 2 so the handler reloads the map and video on its own thread.
 */
package com.bradero.columbus.Activity;

import android.util.Log;

import java.util.TimerTask;

import app.core.util.AppState;

class UrlUpdateTask extends TimerTask {

    final MainActivity activity;

    UrlUpdateTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppState.urlUpdated) {
            AppState.urlUpdated = false;
            this.activity.handler.sendEmptyMessage(2);
            Log.i("### MainActivity ###", "send url update event");
        }
    }
}
