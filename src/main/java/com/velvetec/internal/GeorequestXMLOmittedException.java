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

/**
 * Process-wide work manager. valueOf() returns null until valueOf(Context, ...) has run.
 */
public final class GeorequestXMLOmittedException extends WorkManager {
    private static GeorequestXMLOmittedException instance = null;
    private static final Object lock = new Object();
    private final Context context;
    private final onLogUpdated canceller;
    private final IncompatibleTargetSDKVersionException workStore;

    public static GeorequestXMLOmittedException valueOf() {
        return instance;
    }

    public static void valueOf(Context context, onGeolocationFailed ongeolocationfailed) {
        synchronized (lock) {
            // Only the first call creates the instance; arguments from later calls are ignored.
            if (instance == null) {
                Context applicationContext = context.getApplicationContext();
                instance = new GeorequestXMLOmittedException(applicationContext, ongeolocationfailed);
            }
        }
    }

    private GeorequestXMLOmittedException(Context context, onGeolocationFailed ongeolocationfailed) {
        // Holds the application context so that no Activity is kept alive as long as the
        // singleton.
        this.context = context.getApplicationContext();
        this.workStore = new IncompatibleTargetSDKVersionException();
        // workStore must be created before the canceller, which takes it as an argument.
        this.canceller = new onLogUpdated(this.context, this.workStore, ongeolocationfailed);
    }

    public final IncompatibleTargetSDKVersionException BuildConfig() {
        return this.workStore;
    }

    public final onLogUpdated getCode() {
        return this.canceller;
    }

    @Override
    public final void enqueue(List<? extends WorkRequest> list) {
        // An empty list throws IllegalArgumentException; beginWith and beginUniqueWork apply the
        // same rule.
        if (!list.isEmpty()) {
            new IVelveTecClient$LocationServiceType(this, list).enqueue();
            return;
        }
        throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
    }

    @Override
    public final WorkContinuation beginWith(List<OneTimeWorkRequest> list) {
        if (!list.isEmpty()) {
            return new IVelveTecClient$LocationServiceType(this, list);
        }
        throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
    }

    @Override
    public final WorkContinuation beginUniqueWork(String str, ExistingWorkPolicy existingWorkPolicy, List<OneTimeWorkRequest> list) {
        if (!list.isEmpty()) {
            return new IVelveTecClient$LocationServiceType(this, str, existingWorkPolicy, list);
        }
        throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
    }

    @Override
    public final void cancelWorkById(UUID uuid) {
        GeolocationInProgressException runnable = GeolocationInProgressException.getCode(uuid, this);
        // Each cancel path builds a runnable and hands it to the canceller instead of cancelling
        // in place.
        this.canceller.CancelReason(runnable);
    }

    @Override
    public final void cancelAllWorkByTag(String str) {
        GeolocationInProgressException runnable = GeolocationInProgressException.valueOf(str, this);
        this.canceller.CancelReason(runnable);
    }

    @Override
    public final void cancelUniqueWork(String str) {
        GeolocationInProgressException runnable = GeolocationInProgressException.BuildConfig(str, this);
        this.canceller.CancelReason(runnable);
    }

    @Override
    public final void cancelAllWork() {
        GeolocationInProgressException runnable = GeolocationInProgressException.BuildConfig(this);
        this.canceller.CancelReason(runnable);
    }

    public final void valueOf(String str) {
        // Passes the string to the canceller without going through cancelWork.
        this.canceller.CancelReason(str);
    }

    public final IncompatibleTargetSDKVersionException.CancelReason<List<WorkInfo>> getCode(List<String> list) {
        return this.workStore.getWorkInfosLiveData(list);
    }
}
