package com.bradero.columbus.Activity;

import android.widget.RadioGroup;

import shared.app.global.state.AppState;

/**
 * Maps radio selections to numeric codes, copies them into AppState, then calls updateSettings.
 */
class SetCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final SetActivity activity;

    SetCheckedChangeListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == this.activity.mapSourceGroup) {
            if (checkedId == this.activity.dsdMapButton.getId()) {
                this.activity.mapSource = 1;
            } else if (checkedId == this.activity.appleMapButton.getId()) {
                this.activity.mapSource = 2;
            } else if (checkedId == this.activity.googleMapButton.getId()) {
                this.activity.mapSource = 3;
            } else {
                this.activity.mapSource = 2;
            }
            AppState.mapSource = this.activity.mapSource;
        } else if (group == this.activity.openModeGroup) {
            if (checkedId == this.activity.onlyMapOpenButton.getId()) {
                this.activity.openMode = 1;
            } else if (checkedId == this.activity.autoOpenButton.getId()) {
                this.activity.openMode = 2;
            } else if (checkedId == this.activity.autoCloseButton.getId()) {
                this.activity.openMode = 3;
            } else {
                this.activity.openMode = 1;
            }
            AppState.openMode = this.activity.openMode;
        }
        // Runs for every group, including any group other than these two.
        this.activity.updateSettings();
    }
}
