/*
 * Immutable bundle of a worker's id, merged input, tags and attempt count, which Worker's
 * accessors read.
 */
package com.velvetec.workmanager.datatypes;

import java.util.List;
import java.util.UUID;

/**
 * What a worker is built with.
 */
public final class WorkerParameters {
    public final UUID id;
    public final Data inputData;
    public final List<String> tags;
    /**
     * Zero on a first run.
     */
    public final int runAttemptCount;

    public WorkerParameters(UUID id, Data inputData, List<String> tags, int runAttemptCount) {
        this.id = id;
        this.inputData = inputData;
        this.tags = tags;
        this.runAttemptCount = runAttemptCount;
    }
}
