package com.velvetec.internal;

public final class BuildConfig {
    private long endTime;
    private Exception exception;
    private long elapsed;
    private long startTime;

    public final void reset() {
        this.startTime = 0L;
        this.endTime = 0L;
        this.elapsed = 0L;
        this.exception = null;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final long getElapsed() {
        return this.elapsed;
    }

    public final void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public final Exception getException() {
        return this.exception;
    }

    public final void setException(Exception exception) {
        this.exception = exception;
    }
}
