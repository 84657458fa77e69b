/*
 * Counts down in one-second ticks on a TextView. Each tick disables the view and shows the whole
 * seconds left followed by a resend string resource. When the count ends, the send text is
 * restored and the view is enabled again.
 */
package com.gizwits.maikeweier.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.gizwits.maikeweier.R;

//CountDownTimer是用于计数的，根据秒进行计数，与时钟有点类似
public class TextViewTimeCount extends CountDownTimer {
    TextView tView;

    public TextViewTimeCount(long millisInFuture, TextView textView) {
        //构造函数有两个参数，一个是总共的时间，一个是时间的间隔
        //其中，millisInFuture表示从开始调用start()到倒计时完成并onFinish()方法被调用的毫秒数，countDownInterval表示接收onTick(long)回调的间隔时间
        super(millisInFuture, 1000);
        tView = textView;
    }

    //计时过程中每隔一秒回调这个函数
    @Override
    public void onTick(long millisUntilFinished) {
        tView.setEnabled(false);
        // Integer division truncates the seconds, so 59500 ms remaining is shown as 59.
        tView.setText(millisUntilFinished / 1000 + tView.getResources().getString(R.string.resend_verification_code));
    }

    //因为倒计时不精确等原因，当结束时，不一定会把millisUntilFinished为0的这种情况回调出来。
    @Override
    public void onFinish() {
        tView.setText(R.string.send_verification_code);
        //结束时恢复按钮文字，tView可以点击，显示可用。
        tView.setEnabled(true);
    }
}
