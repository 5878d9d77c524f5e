package com.nordaza.record.screen.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task every period on a background thread, from start() until stop(). A TimerTask runs
 * under one timer only, so each instance is started once.
 */
public class RepeatingTimer {

    private final TimerTask task;
    private final long period;
    private Timer timer;

    /**
     * @param period time between runs, in milliseconds
     */
    public RepeatingTimer(TimerTask task, long period) {
        this.task = task;
        this.period = period;
    }

    /**
     * The first run is immediate.
     */
    public void start() {
        timer = new Timer("RepeatingTimer");
        timer.scheduleAtFixedRate(task, 0, period);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
