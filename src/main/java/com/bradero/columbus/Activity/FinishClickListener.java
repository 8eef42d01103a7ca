/*
 * Closes the equipment screen when its view is clicked, by finishing the activity it was given.
 */
package com.bradero.columbus.Activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final EquipmentActivity activity;

    FinishClickListener(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.finish();
    }
}
