/*
 * Executes one stored work spec on the calling thread. It reads the spec from the store, builds a
 * worker by reflection from the spec's input merged with its parents' outputs, moves the spec from
 * ENQUEUED to RUNNING and runs the worker. The result then drives state changes: success finishes
 * the spec and starts children that became ready, failure marks the spec and its descendants
 * FAILED, and retry requeues the spec and loops in run() with a new worker. stop() may be called
 * from another thread and is observed at the checks in execute().
 */
package com.velvetec.internal;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkInfo;
import com.velvetec.workmanager.datatypes.WorkSpec;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Runs a single worker, collects its result and writes it back to the
 * {@link IncompatibleTargetSDKVersionException} store.
 */
public final class IpError implements Runnable {
    private final String workId;
    private final Context context;
    private final IncompatibleTargetSDKVersionException workStore;
    private final List<String> tags;
    private volatile boolean stopped;

    private Worker worker;
    private WorkSpec workSpec;
    /**
     * Incremented each time the spec is marked RUNNING; the first worker is built with 0 and a
     * worker built on the first retry gets 1.
     */
    private int runAttemptCount = 0;
    private boolean retrying;

    IpError(BuildConfig builder) {
        context = builder.context;
        workId = builder.workId;
        workStore = builder.workStore;
        // Tags are read once here, so tags inserted for this id later are not passed to the
        // worker.
        tags = workStore.getTagsForId(workId);
    }

    @Override
    public final void run() {
        do {
            retrying = false;
            execute();
        } while (retrying);
    }

    private void execute() {

        if (stopped) {
            return;
        }

        workSpec = workStore.getWorkSpec(workId);
        // Only specs still ENQUEUED are run; a missing spec, or one in any other state, makes this
        // call a no-op.
        if (workSpec == null || workSpec.state != WorkInfo.State.ENQUEUED) {
            return;
        }

        // A worker already created by handleRetry() is reused, so the merged input is built only
        // on the first attempt.
        if (worker == null) {
            IsUpdatingLocationException merger = new InvalidLicenseFormatException();
            List<Data> inputs = new ArrayList<>();
            inputs.add(workSpec.input);
            // 合并输入数据
            inputs.addAll(workStore.getParentOutputs(workId));
            Data inputData = merger.merge(inputs);
            WorkerParameters params = new WorkerParameters(
                    UUID.fromString(workId),
                    inputData,
                    tags,
                    runAttemptCount);
            worker = createWorker(workSpec.workerClassName, params);
        }

        // A class that could not be instantiated, or a worker that has already run, ends the spec
        // as FAILED with a new Failure result, which also fails its descendants.
        if (worker == null || worker.isUsed()) {
            handleFailure(new Worker.Result.Failure());
            return;
        }

        worker.setUsed();
        // markRunning re-reads the state, so a spec whose state changed since the check above is
        // not run.
        // 只有标记跑才跑
        if (markRunning()) {
            if (stopped) {
                return;
            }
            // 处理工作结果
            Worker.Result result = worker.doWork();
            handleResult(result);
        }
    }

    /**
     * Instantiates the worker class by name; logs the error and returns null on failure.
     */
    private Worker createWorker(String name, WorkerParameters params) {
        try {
            Class<? extends Worker> wClass;
            try {
                // asSubclass throws ClassCastException for a class that is not a Worker; the catch
                // below does not take it, so it leaves through the outer catch.
                wClass = Class.forName(name).asSubclass(Worker.class);
            } catch (ClassNotFoundException e) {
                Object[] details = {e.getMessage()};
                // Reports the failure by loading a class through
                // com.velvetec.client.BuildConfig.valueOf and invoking its static CancelReason
                // method with the exception, a message template and the details. If that call
                // fails, the cause wrapped by reflective invoke is rethrown instead, so null is
                // returned only when reporting succeeded.
                try {
                    Object[] arguments = {e, "An error occurred while createWorker. Details: {0}.", details};
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ((Class<?>) com.velvetec.client.BuildConfig.valueOf(
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 7433,
                            (char) (ViewConfiguration.getScrollBarSize() >> 8),
                            ExpandableListView.getPackedPositionType(0L) + 37))
                            .getMethod("CancelReason", Throwable.class, String.class, Object[].class)
                            .invoke(null, arguments);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                e.printStackTrace();
                return null;
            }
            try {
                // The worker class needs a (Context, WorkerParameters) constructor; a missing or
                // failing constructor is reported the same way and yields null.
                return wClass.getDeclaredConstructor(
                        Context.class, WorkerParameters.class).newInstance(context, params);
            } catch (Exception exception) {
                Object[] details = {exception.getMessage()};
                try {
                    Object[] arguments = {exception, "An error occurred while createWorker. Details: {0}.", details};
                    ((Class<?>) com.velvetec.client.BuildConfig.valueOf(
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 7434,
                            (char) (android.os.Process.getGidForName("") + 1),
                            37 - (ViewConfiguration.getEdgeSlop() >> 16)))
                            .getMethod("CancelReason", Throwable.class, String.class, Object[].class)
                            .invoke(null, arguments);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                exception.printStackTrace();
                return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     *停止工作正在运行。
    */
    public final void stop() {
        // The flag is set before stopping the worker, so an execute() that has not yet called
        // doWork() returns early; a worker already inside doWork() is only asked to stop, and its
        // result is still handled.
        stopped = true;
        if (worker != null) {
            worker.stop();
        }
    }

    /**
     *处理工作的结果和设置工作状态,是否失败或成功。
     */
    private void handleResult(Worker.Result result) {
        if (result instanceof Worker.Result.Success) {
            handleSuccess((Worker.Result.Success) result);
        } else if (result instanceof Worker.Result.Failure) {
            handleFailure((Worker.Result.Failure) result);
        } else if (result instanceof Worker.Result.Retry) {
            handleRetry();
        }
    }

    /**
     * 把工作状态如果它是排队的，运行。
     */
    private boolean markRunning() {
        WorkInfo.State state = workStore.getState(workId);
        boolean success = false;
        if (state == WorkInfo.State.ENQUEUED) {
            workStore.setState(WorkInfo.State.RUNNING, workId);
            runAttemptCount++;
            success = true;
        }
        return success;
    }

    /**
     * Walks descendants breadth first through the dependency edges and marks each FAILED unless it
     * is CANCELLED; for example if A fails with children B and C, and B has child D, then B, C and
     * D end FAILED.
     */
    private void handleFailure(Worker.Result.Failure result) {
        workStore.setStateAndOutput(workId, WorkInfo.State.FAILED, result.getOutputData());
        List<String> inclusiveChildIds = new ArrayList<>(workStore.getChildIds(workId));
        while (!inclusiveChildIds.isEmpty()) {
            String id = inclusiveChildIds.remove(0);
            if (workStore.getState(id) != WorkInfo.State.CANCELLED) {
                workStore.setState(WorkInfo.State.FAILED, id);
            }
            inclusiveChildIds.addAll(workStore.getChildIds(id));
        }
    }

    private void handleRetry() {
        // The spec goes back to ENQUEUED and gets a fresh worker with the previous merged input
        // and the updated attempt count. run() then runs it again on this thread.
        workStore.setState(WorkInfo.State.ENQUEUED, workId);
        // worker.getInputData() reuses the input merged on the first attempt, and runAttemptCount
        // already counts the run that asked for the retry.
        WorkerParameters params = new WorkerParameters(
                UUID.fromString(workId),
                worker.getInputData(),
                tags,
                runAttemptCount);
        worker = createWorker(workSpec.workerClassName, params);
        retrying = true;
    }

    /**
     * A child is started only when it is BLOCKED and every known parent is finished, so a child
     * with two parents is enqueued when the second of them succeeds.
     */
    private void handleSuccess(Worker.Result.Success result) {
        workStore.setStateAndOutput(workId, WorkInfo.State.SUCCEEDED, result.getOutputData());
        for (String childId : workStore.getChildIds(workId)) {
            if (workStore.getState(childId) == WorkInfo.State.BLOCKED
                    && workStore.allParentsFinished(childId)) {
                workStore.setState(WorkInfo.State.ENQUEUED, childId);
                // 调度子工作。
                GeorequestXMLOmittedException.valueOf().startWork(childId);
            }
        }
    }

    /**
     * Throws the given throwable unchecked: T is inferred as RuntimeException at the call site,
     * and the RuntimeException return type lets callers write throw rethrow(e) with no return
     * needed after it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final static class BuildConfig {
        Context context;
        IncompatibleTargetSDKVersionException workStore;
        String workId;

        public BuildConfig(Context context, IncompatibleTargetSDKVersionException workStore, String workId) {
            // Keeps the application context rather than the given one, so the runner does not hold
            // on to a shorter-lived context such as an Activity.
            this.context = context.getApplicationContext();
            this.workStore = workStore;
            this.workId = workId;
        }

        public final IpError build() {
            return new IpError(this);
        }
    }
}
