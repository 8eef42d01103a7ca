/*
 * Closes the settings screen on click by finishing the SetActivity it was built with.
 */
package com.bradero.columbus.Activity;

import android.view.View;

class SetActivityCloseListener implements View.OnClickListener {

    final SetActivity activity;

    SetActivityCloseListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
