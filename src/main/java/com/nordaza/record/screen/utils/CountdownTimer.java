package com.nordaza.record.screen.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands a value to the listener on the main thread once the interval has passed. Setting a new
 * value replaces one still pending, so a burst of calls delivers only the last value. Counting
 * down is done by the listener, which sets the next value from onTick; a negative number is not
 * posted, so a countdown ends below zero.
 */
public class CountdownTimer<T> {

    private static final int MSG_COUNT = 1;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_COUNT && listener != null) {
                listener.onTick((T) msg.obj, interval);
            }
        }
    };

    /**
     * Delay before a value is delivered, in milliseconds; 0 until set.
     */
    private int interval;
    private CountDownListener<T> listener;

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setListener(CountDownListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Delivers value to the listener after the interval, dropping any value still pending.
     */
    public void setCount(T value) {
        handler.removeMessages(MSG_COUNT);
        if (value instanceof Number && ((Number) value).intValue() < 0) {
            return;
        }
        handler.sendMessageDelayed(handler.obtainMessage(MSG_COUNT, value), interval);
    }

    /**
     * Drops the pending value, if any; the listener is kept.
     */
    public void cancel() {
        handler.removeMessages(MSG_COUNT);
    }

    public interface CountDownListener<T> {
        /**
         * @param value    the value given to setCount
         * @param interval the delay it waited, in milliseconds
         */
        void onTick(T value, int interval);
    }
}
