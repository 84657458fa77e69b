/*
 * A TextView that owns a 60-second TextViewTimeCount driving its own text and enabled state.
 * startCountDown and stopCountDown start and cancel that timer.
 */
package com.gizwits.maikeweier.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerificationTextView extends TextView {
    TextViewTimeCount timeCount;

    public VerificationTextView(Context context) {
        super(context);
    }

    public VerificationTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The timer is created only when the view is inflated from XML. A view built in code has
        // no timer, so startCountDown needs the inflated form.
        timeCount = new TextViewTimeCount(1 * 60 * 1000, this);
    }

    public void startCountDown() {
        timeCount.start();
    }

    public void stopCountDown() {
        // Cancelling does not run onFinish, so the view stays disabled and keeps the text from the
        // last tick.
        timeCount.cancel();
    }
}
