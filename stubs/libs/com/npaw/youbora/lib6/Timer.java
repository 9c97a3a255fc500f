// Stand-in for the Youbora library (com.nicepeopleatwork:youbora-lib6:6.8.8) repeating timer: calls its
// listener every interval on the main looper while started.
package com.npaw.youbora.lib6;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class Timer {
    /** Tick listener: receives the milliseconds since the previous tick. */
    public interface TimerEventListener {
        void onTimerEvent(long delta);
    }

    private final TimerEventListener listener;
    private final long intervalMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private long lastTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            long elapsed = now - lastTick;
            lastTick = now;
            if (listener != null) {
                listener.onTimerEvent(elapsed);
            }
            if (running) {
                handler.postDelayed(this, intervalMillis);
            }
        }
    };

    public Timer(TimerEventListener listener, long intervalMillis) {
        this.listener = listener;
        this.intervalMillis = intervalMillis;
    }

    /** Starts ticking; does nothing if already started. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        lastTick = SystemClock.elapsedRealtime();
        handler.postDelayed(tick, intervalMillis);
    }

    /** Stops ticking. */
    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }
}
