/*
 * Turns a radio change in either settings group into a code from 1 to 3, stores it on the activity
 * and in AppState, and saves the settings after every change.
 */
package com.bradero.columbus.Activity;

import android.widget.RadioGroup;

import app.core.util.AppState;

/**
 * Maps radio selections to numeric codes, copies them into AppState, then calls saveSettings, which the splash reads back.
 */
class SetCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final SetActivity activity;

    SetCheckedChangeListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == this.activity.mapTypeGroup) {
            // Button ids are compared with checkedId. An id matching no button, such as -1 when
            // the group is cleared, selects satellite, code 2.
            if (checkedId == this.activity.basicMapButton.getId()) {
                this.activity.mapType = 1;
            } else if (checkedId == this.activity.satelliteMapButton.getId()) {
                this.activity.mapType = 2;
            } else if (checkedId == this.activity.hybridMapButton.getId()) {
                this.activity.mapType = 3;
            } else {
                this.activity.mapType = 2;
            }
            AppState.mapType = this.activity.mapType;
        } else if (group == this.activity.videoQualityGroup) {
            if (checkedId == this.activity.lowQualityButton.getId()) {
                this.activity.videoType = 1;
            } else if (checkedId == this.activity.standardQualityButton.getId()) {
                this.activity.videoType = 2;
            } else if (checkedId == this.activity.highQualityButton.getId()) {
                this.activity.videoType = 3;
            } else {
                // An unmatched id in the quality group falls back to low, code 1, unlike the map
                // group's fallback to 2.
                this.activity.videoType = 1;
            }
            AppState.videoType = this.activity.videoType;
        }
        // Runs outside both branches, so a change from any other group still triggers a save.
        this.activity.saveSettings();
    }
}
