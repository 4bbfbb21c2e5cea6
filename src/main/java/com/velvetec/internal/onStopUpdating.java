/*
 * Persists a continuation graph into the work store and then starts the work that is ready. run()
 * rejects cyclic graphs. store() then recurses depth-first, storing each parent that is not yet
 * enqueued before its child and collecting the ids of the requests it stores. Each continuation is
 * marked enqueued once it is handled, so a parent shared by two children is stored only once.
 * run() starts work only after the whole walk has finished.
 */
package com.velvetec.internal;

import com.velvetec.workmanager.WorkRequest;
import com.velvetec.workmanager.datatypes.WorkInfo;
import com.velvetec.workmanager.datatypes.WorkSpec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Enqueues a continuation: stores its work, after its parents' not yet enqueued, then starts the
 * work that can run.
 */
public final class onStopUpdating implements Runnable {
    private final IVelveTecClient$LocationServiceType continuation;

    public onStopUpdating(IVelveTecClient$LocationServiceType continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        // The check comes before any write, so a cyclic graph leaves the store untouched.
        if (continuation.hasCycles()) {
            throw new IllegalStateException("WorkContinuation has cycles.");
        }
        List<String> storedIds = new ArrayList<>();
        store(continuation, storedIds);
        // Work starts only once the whole graph is stored, so no child is missed by a parent that
        // finishes early.
        GeorequestXMLOmittedException workManager = continuation.getWorkManager();
        for (String id : storedIds) {
            if (workManager.getWorkStore().getState(id) == WorkInfo.State.ENQUEUED) {
                // Only ENQUEUED ids are started here; BLOCKED ones are left to wait for their
                // parents.
                workManager.startWork(id);
            }
        }
    }

    private static void store(IVelveTecClient$LocationServiceType continuation, List<String> storedIds) {
        List<IVelveTecClient$LocationServiceType> parents = continuation.getParents();
        if (parents != null) {
            for (IVelveTecClient$LocationServiceType parent : parents) {
                // Parents that are already enqueued are skipped, which keeps a shared parent from
                // being stored twice.
                if (!parent.isEnqueued()) {
                    store(parent, storedIds);
                }
            }
        }
        GeorequestXMLOmittedException workManager = continuation.getWorkManager();
        IncompatibleTargetSDKVersionException workStore = workManager.getWorkStore();
        String name = continuation.getName();
        Set<String> prerequisiteIds = IVelveTecClient$LocationServiceType.prerequisitesFor(continuation);
        // The policy applies where a unique chain begins; the work after it follows its parents.
        if (name != null && prerequisiteIds.isEmpty()) {
            // Only unfinished work under the name triggers the policy; finished work with the same
            // name is ignored.
            List<String> existingIds = workStore.getUnfinishedWorkIds(workStore.getIdsForName(name));
            if (!existingIds.isEmpty()) {
                switch (continuation.getExistingWorkPolicy()) {
                    case KEEP:
                        // KEEP stores none of this continuation's requests but still marks it
                        // handled, so run() finds none of its ids to start.
                        continuation.markEnqueued();
                        return;
                    case REPLACE:
                        // The old work is cancelled first and the name is then cleared, so that
                        // only the new ids end up recorded under it.
                        GeolocationInProgressException.forName(name, workManager).run();
                        workStore.removeName(name);
                        break;
                    case APPEND:
                        // APPEND makes each new request wait on every unfinished id under the
                        // name; for example, two running ids become two dependencies for each new
                        // request.
                        prerequisiteIds = new HashSet<>(existingIds);
                        break;
                }
            }
        }
        // Work whose parent was never stored, as after KEEP, is dropped with it.
        for (String prerequisiteId : prerequisiteIds) {
            if (workStore.getWorkSpec(prerequisiteId) == null) {
                continuation.markEnqueued();
                return;
            }
        }
        for (WorkRequest request : continuation.getWork()) {
            String id = request.getStringId();
            for (String prerequisiteId : prerequisiteIds) {
                // Dependencies are inserted before the state is computed below, so
                // allParentsFinished sees them.
                workStore.insertDependency(prerequisiteId, id);
            }
            for (String tag : request.getTags()) {
                workStore.insertTag(tag, id);
            }
            if (name != null) {
                workStore.insertName(name, id);
            }
            WorkSpec workSpec = request.getWorkSpec();
            // A request whose parents have all finished starts ENQUEUED; otherwise it is BLOCKED
            // until they finish.
            workSpec.state = workStore.allParentsFinished(id) ? WorkInfo.State.ENQUEUED : WorkInfo.State.BLOCKED;
            workStore.insertWorkSpec(workSpec);
            storedIds.add(id);
        }
        continuation.markEnqueued();
    }
}
