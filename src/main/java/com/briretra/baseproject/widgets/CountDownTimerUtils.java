package com.briretra.baseproject.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.briretra.baseproject.R;

/**
 * Countdown on a "get verification code" button: while it runs the button is disabled and shows
 * the seconds left; when it ends the button gets its own text back and can be clicked again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final Context mContext;
    private final TextView mTextView;
    private final CharSequence mOriginalText;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.mTextView = textView;
        this.mOriginalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); // 倒计时中不可点击
        mTextView.setEnabled(false);
        mTextView.setText(mContext.getString(R.string.code_count_down, (int) ((millisUntilFinished + 999) / 1000)));
    }

    @Override
    public void onFinish() {
        mTextView.setText(mOriginalText);
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
