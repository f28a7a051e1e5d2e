/*
 * Turns a TextView into a resend countdown. While the timer runs, each tick disables the view and
 * shows the whole seconds left. When the timer finishes, the view shows the resend text and
 * becomes clickable again; the caller still has to call start().
 */
package com.dalnezo.app.imp;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.dalnezo.app.R;

import java.util.Locale;

public class CountDownTimerImpl extends CountDownTimer {
    private final TextView mTextView;

    /**
     * @param textView          传入的TextView
     * @param millisInFuture    总时长
     * @param countDownInterval 间隔时间
     */
    public CountDownTimerImpl(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Integer division truncates; for example, 59,800 ms left shows "59 s".
        mTextView.setText(String.format(Locale.getDefault(), "%d s", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setText(StringUtils.getString(R.string.btn_resend));
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
