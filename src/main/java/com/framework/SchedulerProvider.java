package com.framework;

import io.reactivex.Scheduler;

/**
 * The schedulers that background work runs on and that its results are delivered on.
 */
public interface SchedulerProvider {
    Scheduler io();

    Scheduler ui();
}
