package com.velvetec.workmanager;

import com.velvetec.internal.IncompatibleTargetSDKVersionException;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.List;

/**
 * A chain of work: then() adds work that runs after it, getCode() combines chains.
 */
public abstract class WorkContinuation {
    public abstract WorkContinuation then(List<OneTimeWorkRequest> work);

    public abstract void enqueue();

    /**
     * Combines the given continuations into one whose work runs after all of theirs.
     */
    public abstract WorkContinuation getCode(List<WorkContinuation> continuations);

    public abstract IncompatibleTargetSDKVersionException.CancelReason<List<WorkInfo>> getWorkInfosLiveData();
}
