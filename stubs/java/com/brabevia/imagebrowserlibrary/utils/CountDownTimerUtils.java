// Stand-in for the image browser library's CountDownTimerUtils (the maker's own library, served by no registry).
package com.brabevia.imagebrowserlibrary.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down on a "get code" button: while counting, the button shows the seconds left and cannot
 * be clicked; at the end it shows finishText and can be clicked again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final String mFinishText;
    private final TextView mTextView;

    public CountDownTimerUtils(Activity activity, String finishText, TextView textView, long millisInFuture, long countDownInterval, int type) {
        super(millisInFuture, countDownInterval);
        mFinishText = finishText;
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mFinishText);
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
