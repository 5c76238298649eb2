/*
 * Text view that shows a seconds countdown. setTime builds a CountDownTimer and startTimer runs
 * it; the view stays disabled while the timer ticks and is re-enabled showing "重新获取" when it ends.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TimeCountTextView extends AppCompatTextView {
    CountDownTimer timer;

    public TimeCountTextView(Context context) {
        super(context);
    }

    public TimeCountTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called before startTimer, which otherwise hits a null timer. A later call replaces
     * the stored timer but does not cancel one that is already running.
     */
    public void setTime(final long millisInFuture, final long time) {
        timer = new CountDownTimer(millisInFuture, time) {
            @Override
            public void onTick(long millisUntilFinished) {
                TimeCountTextView.this.setEnabled(false);
                // Integer division truncates, so 59,400 ms left shows "59s".
                TimeCountTextView.this.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                TimeCountTextView.this.setText(millisInFuture / 1000 + "s");
                TimeCountTextView.this.setText("重新获取");
                TimeCountTextView.this.setEnabled(true);
            }
        };
    }

    public void startTimer() {
        timer.start();
    }
}
