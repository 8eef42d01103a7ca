/*
 * Finishes the splash activity whichever dialog button was pressed, since the which argument is
 * ignored.
 */
package com.bradero.columbus.Activity;

import android.content.DialogInterface;

class SplashExitListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashExitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
