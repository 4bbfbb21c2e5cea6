package com.velvetec.workmanager;

import android.content.Context;

import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

/**
 * Does one piece of work in doWork(). The SDK builds it by reflection through the public
 * (Context, WorkerParameters) constructor, and runs each instance once.
 */
public abstract class Worker {
    protected final Context context;
    private final WorkerParameters workerParams;
    private volatile boolean used;
    private volatile boolean stopped;

    public Worker(Context context, WorkerParameters workerParams) {
        this.context = context;
        this.workerParams = workerParams;
    }

    public abstract Result doWork();

    /**
     * The request's own input merged with its parents' outputs.
     */
    public final Data getInputData() {
        return workerParams.inputData;
    }

    /**
     * How many runs of this work came before this one.
     */
    public final int getRunAttemptCount() {
        return workerParams.runAttemptCount;
    }

    public final boolean isUsed() {
        return used;
    }

    public final void setUsed() {
        used = true;
    }

    /**
     * Asks a running doWork() to end; it sees this through isStopped().
     */
    public final void stop() {
        stopped = true;
    }

    public final boolean isStopped() {
        return stopped;
    }

    public abstract static class Result {
        Result() {
        }

        public static final class Success extends Result {
            private final Data outputData;

            public Success(Data outputData) {
                this.outputData = outputData;
            }

            public Data getOutputData() {
                return outputData;
            }
        }

        public static final class Failure extends Result {
            private final Data outputData;

            public Failure() {
                this(null);
            }

            public Failure(Data outputData) {
                this.outputData = outputData;
            }

            public Data getOutputData() {
                return outputData;
            }
        }

        /**
         * Runs the work again, with a higher run attempt count.
         */
        public static final class Retry extends Result {
        }
    }
}
