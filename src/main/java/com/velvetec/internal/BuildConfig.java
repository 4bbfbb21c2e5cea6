package com.velvetec.internal;

public final class BuildConfig {
    private long endTime;
    private Exception exception;
    private long elapsed;
    private long startTime;

    public final void values() {
        this.startTime = 0L;
        this.endTime = 0L;
        this.elapsed = 0L;
        this.exception = null;
    }

    public final long BuildConfig() {
        return this.startTime;
    }

    public final void BuildConfig(long startTime) {
        this.startTime = startTime;
    }

    public final long valueOf() {
        return this.endTime;
    }

    public final void getCode(long endTime) {
        this.endTime = endTime;
    }

    public final long CancelReason() {
        return this.elapsed;
    }

    public final void valueOf(long elapsed) {
        this.elapsed = elapsed;
    }

    public final Exception getCode() {
        return this.exception;
    }

    public final void getCode(Exception exception) {
        this.exception = exception;
    }
}
