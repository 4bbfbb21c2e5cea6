package com.velvetec.internal;

import java.util.concurrent.Executor;

/**
 * Configuration of the work manager: the executor that its tasks and work run on.
 */
public final class onGeolocationFailed {
    private final Executor executor;

    public onGeolocationFailed(Executor executor) {
        this.executor = executor;
    }

    public final Executor getExecutor() {
        return executor;
    }
}
