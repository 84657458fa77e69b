package com.gizwits.maikeweier.utils;

import android.os.CountDownTimer;

/**
 * Countdown with settable length and step. start() must run on a Looper thread (the main thread
 * in the app); the listener is called on that thread.
 */
public class CountDown {

    public interface CountDownListener {
        void onStart();

        void onFinish();

        void onTick(long millisUntilFinished);
    }

    private long millisInFuture;
    private long countdownInterval;
    private CountDownListener listener;

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public void setCountdownInterval(long countdownInterval) {
        this.countdownInterval = countdownInterval;
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void start() {
        listener.onStart();
        new CountDownTimer(millisInFuture, countdownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }
}
