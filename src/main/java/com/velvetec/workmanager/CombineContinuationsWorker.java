package com.velvetec.workmanager;

import android.content.Context;

import com.velvetec.workmanager.datatypes.WorkerParameters;

/**
 * The work that combined continuations end in: its output is its merged input, the outputs of the
 * chains it follows.
 */
public final class CombineContinuationsWorker extends Worker {
    public CombineContinuationsWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        return new Result.Success(getInputData());
    }
}
