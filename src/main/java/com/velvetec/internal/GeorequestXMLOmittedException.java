/*
 * A single WorkManager instance that owns the application Context, a work store and a processor
 * built over that store. The two-argument valueOf must run before the no-argument valueOf returns
 * anything but null, and later initializer calls change nothing. enqueue and the begin methods
 * wrap request lists in IVelveTecClient$LocationServiceType continuations. Each cancel method
 * instead builds a GeolocationInProgressException runnable for the processor's execute, which
 * reads and writes the same store.
 */
package com.velvetec.internal;

import android.content.Context;

import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkContinuation;
import com.velvetec.workmanager.WorkManager;
import com.velvetec.workmanager.WorkRequest;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.List;
import java.util.UUID;

public final class GeorequestXMLOmittedException extends WorkManager {
    private static GeorequestXMLOmittedException instance = null;
    private static final Object lock = new Object();
    private final Context context;
    private final onLogUpdated processor;
    private final IncompatibleTargetSDKVersionException workStore;

    /**
     * This returns null until the two-argument valueOf has run.
     */
    public static GeorequestXMLOmittedException valueOf() {
        return instance;
    }

    public static void valueOf(Context context, onGeolocationFailed configuration) {
        synchronized (lock) {
            // Because the check runs under the lock, the first Context and configuration win; a
            // later call with different ones is ignored.
            if (instance == null) {
                instance = new GeorequestXMLOmittedException(context.getApplicationContext(), configuration);
            }
        }
    }

    private GeorequestXMLOmittedException(Context context, onGeolocationFailed configuration) {
        // getApplicationContext is applied here as well as in the initializer, so the field holds
        // the application context whatever Context the constructor is given.
        this.context = context.getApplicationContext();
        this.workStore = new IncompatibleTargetSDKVersionException();
        // workStore must be created before the processor, which takes it as an argument.
        this.processor = new onLogUpdated(this.context, this.workStore, configuration);
    }

    public final IncompatibleTargetSDKVersionException getWorkStore() {
        return this.workStore;
    }

    public final onLogUpdated getProcessor() {
        return this.processor;
    }

    @Override
    public final void enqueue(List<? extends WorkRequest> work) {
        // An empty list throws IllegalArgumentException; a non-empty one is wrapped and enqueued
        // in the same call.
        if (!work.isEmpty()) {
            new IVelveTecClient$LocationServiceType(this, work).enqueue();
            return;
        }
        throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
    }

    @Override
    public final WorkContinuation beginWith(List<OneTimeWorkRequest> work) {
        if (!work.isEmpty()) {
            // Unlike enqueue, this method returns the continuation without calling enqueue on it.
            return new IVelveTecClient$LocationServiceType(this, work);
        }
        throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
    }

    @Override
    public final WorkContinuation beginUniqueWork(String uniqueWorkName, ExistingWorkPolicy existingWorkPolicy, List<OneTimeWorkRequest> work) {
        if (!work.isEmpty()) {
            // The name and policy travel with the work into the continuation, which decides how an
            // existing name is treated.
            return new IVelveTecClient$LocationServiceType(this, uniqueWorkName, existingWorkPolicy, work);
        }
        throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
    }

    @Override
    public final void cancelWorkById(UUID id) {
        // Each cancel path builds a runnable and hands it to the processor instead of cancelling
        // in place.
        this.processor.execute(GeolocationInProgressException.forId(id, this));
    }

    @Override
    public final void cancelAllWorkByTag(String tag) {
        this.processor.execute(GeolocationInProgressException.forTag(tag, this));
    }

    @Override
    public final void cancelUniqueWork(String uniqueWorkName) {
        this.processor.execute(GeolocationInProgressException.forName(uniqueWorkName, this));
    }

    @Override
    public final void cancelAllWork() {
        this.processor.execute(GeolocationInProgressException.forAll(this));
    }

    public final void startWork(String workId) {
        // Hands the work to the processor, which runs it.
        this.processor.startWork(workId);
    }

    public final IncompatibleTargetSDKVersionException.CancelReason<List<WorkInfo>> getWorkInfosLiveData(List<String> ids) {
        // The store builds the returned holder, the same store that the cancel runnables update.
        return this.workStore.getWorkInfosLiveData(ids);
    }
}
