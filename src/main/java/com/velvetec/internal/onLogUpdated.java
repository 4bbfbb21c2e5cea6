package com.velvetec.internal;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Runs the work manager's tasks and work on the configured executor, and stops running work.
 */
public final class onLogUpdated {
    private final Context context;
    private final IncompatibleTargetSDKVersionException workStore;
    private final Executor executor;
    /**
     * The runner of each work id while it runs.
     */
    private final Map<String, IpError> running = new ConcurrentHashMap<>();

    onLogUpdated(Context context, IncompatibleTargetSDKVersionException workStore, onGeolocationFailed configuration) {
        this.context = context;
        this.workStore = workStore;
        this.executor = configuration.getExecutor();
    }

    public final void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Starts the work with that id.
     */
    public final void startWork(final String workId) {
        final IpError runner = new IpError.BuildConfig(context, workStore, workId).build();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                running.put(workId, runner);
                try {
                    runner.run();
                } finally {
                    running.remove(workId, runner);
                }
            }
        });
    }

    /**
     * Stops the work with that id if it is running.
     */
    public final void stopWork(String workId) {
        IpError runner = running.remove(workId);
        if (runner != null) {
            runner.stop();
        }
    }
}
