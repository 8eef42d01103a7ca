/*
 * Toggles the player between a portrait layout and a landscape fullscreen layout on each click,
 * using the activity's requested orientation to pick the direction. The constructor captures the
 * surface view's layout params once. Each onClick changes that same object and sets it back on the
 * view. Both branches swap the button icon, hide or show the title bar and map, and resize the
 * surface. Every click ends with hideControls.
 */
package com.bradero.columbus.Activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.bradero.columbus.R;

/**
 * Listener for click action to change screen orientation / view
 **/
class FullscreenClickListener implements View.OnClickListener {

    /**
     * Holds the object the view returned from getLayoutParams, so edits here take effect once
     * setLayoutParams is called again.
     */
    ViewGroup.LayoutParams layoutParams;

    final MainActivity activity;

    FullscreenClickListener(MainActivity activity) {
        this.activity = activity;
        // Requires surfaceView to be set before this listener is constructed, or this line throws.
        this.layoutParams = this.activity.surfaceView.getLayoutParams();
    }

    @Override
    public void onClick(View v) {
        // Any other requested orientation, such as unspecified, matches neither branch, so only
        // hideControls runs.
        if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Change to landscape view
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.activity.changeButton.setImageResource(R.drawable.small);
            this.activity.titleLayout.setVisibility(View.GONE);
            this.activity.mapContainer.setVisibility(View.GONE);
            this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            this.activity.surfaceView.setLayoutParams(layoutParams);
            this.activity.surfaceView.invalidate();
        } else if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Change to portrait view
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.activity.changeButton.setImageResource(R.drawable.large);
            this.activity.titleLayout.setVisibility(View.VISIBLE);
            this.activity.mapContainer.setVisibility(View.VISIBLE);
            this.layoutParams.width = this.activity.screenWidth;
            // Keeps a 16:9 frame from the screen width, for example 1080 wide gives 1080 * 9 / 16
            // = 607 after integer division.
            this.layoutParams.height = this.activity.screenWidth * 9 / 16;
            this.activity.surfaceView.setLayoutParams(layoutParams);
            this.activity.surfaceView.invalidate();
        }
        this.activity.hideControls();
    }
}
