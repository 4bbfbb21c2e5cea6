package com.velvetec.workmanager.datatypes;

/**
 * The stored form of a work request. A new one is ENQUEUED until it is stored.
 */
public final class WorkSpec {
    public final String id;
    public String workerClassName;
    public volatile WorkInfo.State state = WorkInfo.State.ENQUEUED;
    public Data input;
    public volatile Data output;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }
}
