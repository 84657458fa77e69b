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
    private CountDownTimer timer;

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
        timer = new CountDownTimer(millisInFuture, countdownInterval) {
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

    /** Stops the countdown: no more ticks, no finish. Does nothing before start(). */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
