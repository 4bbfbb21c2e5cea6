package com.velvetec.workmanager.datatypes;

/**
 * What enqueueing unique work does when unfinished work already has its name.
 */
public enum ExistingWorkPolicy {
    /** Cancel the existing work and enqueue the new. */
    REPLACE,
    /** Keep the existing work and drop the new. */
    KEEP,
    /** Enqueue the new work to run after the existing. */
    APPEND
}
