package com.gizwits.maikeweier.http;

import android.util.Log;

import rx.functions.Action1;

/**
 * Default error handler for the HTTP calls: logs the error. Callers override call() to react and
 * call super first.
 */
public class MyThrowable implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        Log.e("MyThrowable", "request failed", throwable);
    }
}
