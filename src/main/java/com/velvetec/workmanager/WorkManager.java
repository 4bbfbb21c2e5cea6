package com.velvetec.workmanager;

import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;

import java.util.List;
import java.util.UUID;

/**
 * Schedules work requests and cancels them.
 */
public abstract class WorkManager {
    public abstract void enqueue(List<? extends WorkRequest> list);

    public abstract WorkContinuation beginWith(List<OneTimeWorkRequest> list);

    /**
     * A chain under a unique name; the policy says what happens to unfinished work under that name.
     */
    public abstract WorkContinuation beginUniqueWork(String uniqueWorkName, ExistingWorkPolicy existingWorkPolicy, List<OneTimeWorkRequest> list);

    public abstract void cancelWorkById(UUID id);

    public abstract void cancelAllWorkByTag(String tag);

    public abstract void cancelUniqueWork(String uniqueWorkName);

    public abstract void cancelAllWork();
}
