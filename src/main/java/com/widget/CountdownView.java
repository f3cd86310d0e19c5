package com.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时: 显示剩余的秒数, 每个间隔刷新一次, 到 0 为止
 */
public class CountdownView extends TextView {

    private long endTime;
    private long interval = 1000L;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.uptimeMillis();
            setText(String.valueOf((Math.max(0L, left) + 999L) / 1000L));
            if (left > 0) {
                postDelayed(this, interval);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalTime(long totalMillis) {
        endTime = SystemClock.uptimeMillis() + totalMillis;
        removeCallbacks(tick);
        tick.run();
    }

    public void setInterval(long millis) {
        interval = Math.max(1L, millis);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
