package com.bradero.columbus.Activity;

/**
 * Runnable wrapper that calls startMainActivity on whichever thread runs it.
 */
class SplashInitRunnable implements Runnable {

    final SplashActivity activity;

    SplashInitRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startMainActivity();
    }
}
