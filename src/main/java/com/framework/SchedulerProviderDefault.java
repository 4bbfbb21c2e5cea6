/*
 * Supplies RxJava's shared io pool for background work and Android's main thread for delivering
 * results.
 */
package com.framework;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public final class SchedulerProviderDefault implements SchedulerProvider {
    @Inject
    public SchedulerProviderDefault() {
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        // Results delivered here may touch views, which Android allows only on this thread.
        return AndroidSchedulers.mainThread();
    }
}
