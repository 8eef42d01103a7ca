package com.bradero.columbus.Activity;

/**
 * Runnable wrapper that calls startMainDelayed on whichever thread runs it.
 */
class SplashStepRunnable implements Runnable {

    final SplashActivity activity;

    SplashStepRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startMainDelayed();
    }
}
