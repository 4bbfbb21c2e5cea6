/*
 * Keeps work specs in memory keyed by id, along with parent-to-child dependency edges, tag
 * assignments and unique-name groups. Runners read and change spec state through it; setState and
 * setStateAndOutput report each real change to an internal Observable. getWorkInfosLiveData turns
 * those reports into a CancelReason holder that republishes WorkInfo lists for a chosen set of
 * ids. Edge and tag queries scan their whole list linearly, and unknown ids yield null or are
 * skipped rather than throwing.
 */
package com.velvetec.internal;

import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.Pair;
import com.velvetec.workmanager.datatypes.WorkInfo;
import com.velvetec.workmanager.datatypes.WorkSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-memory store of work specs together with their parent/child and tag relations.
 */
public final class IncompatibleTargetSDKVersionException {

    /**
     * Broadcasts each WorkSpec whose state or output changed; the only subscribers are the
     * observers added by getWorkInfosLiveData.
     */
    private final WorkSpecObservable observable = new WorkSpecObservable();
    private final ConcurrentHashMap<String, WorkSpec> workSpecs = new ConcurrentHashMap<>();
    /**
     * These are (parent, child) dependency edges, and tagPairs below holds (tag, id). Both are
     * copy-on-write lists, as work threads add to them while others read, and the readers
     * iterate over a copy.
     */
    private final List<Pair<String, String>> dependencyPairs = new CopyOnWriteArrayList<>();
    private final List<Pair<String, String>> tagPairs = new CopyOnWriteArrayList<>();
    /**
     * Maps a unique work name to work ids. Reads and appends lock on the map itself.
     */
    private final ConcurrentHashMap<String, List<String>> idsByName = new ConcurrentHashMap<>();

    protected IncompatibleTargetSDKVersionException() {
    }

    public final WorkSpec getWorkSpec(String workSpecId) {
        return workSpecs.get(workSpecId);
    }

    /**
     * Stores the spec under its own id, replacing any earlier spec with that id, and does not
     * notify observers.
     */
    public final void insertWorkSpec(WorkSpec workSpec) {
        workSpecs.put(workSpec.id, workSpec);
    }

    /**
     * Notifies observers only when the state really changes, so setting the same state twice
     * yields one notification; an unknown id is ignored.
     */
    public final void setState(WorkInfo.State state, String id) {
        WorkSpec workSpec = workSpecs.get(id);
        if (workSpec != null && workSpec.state != state) {
            workSpec.state = state;
            observable.notifyChanged(workSpec);
        }
    }

    public final WorkInfo.State getState(String id) {
        WorkSpec workSpec = workSpecs.get(id);
        if (workSpec != null) {
            return workSpec.state;
        }
        return null;
    }

    /**
     * Output is compared by reference, so an equal but distinct Data object still counts as a
     * change and triggers a notification.
     */
    public final void setStateAndOutput(
            String id,
            WorkInfo.State state,
            Data output) {
        WorkSpec workSpec = workSpecs.get(id);
        if (workSpec != null && (workSpec.state != state || workSpec.output != output)) {
            workSpec.state = state;
            workSpec.output = output;
            observable.notifyChanged(workSpec);
        }
    }

    /**
     * Returns ids of specs whose state is not finished, in the map's iteration order, which is
     * unspecified.
     */
    public final List<String> getUnfinishedWorkIds() {
        List<String> result = new ArrayList<>();
        // Iterate on a snapshot of workSpecs.values() since it can change while iterating.
        for (WorkSpec workSpec : new CopyOnWriteArrayList<WorkSpec>(workSpecs.values())) {
            if (!workSpec.state.isFinished()) {
                result.add(workSpec.id);
            }
        }
        return result;
    }

    public final List<String> getUnfinishedWorkIds(List<String> ids) {
        List<String> result = new ArrayList<>();
        for (String id : ids) {
            WorkSpec workSpec = workSpecs.get(id);
            if (workSpec != null && !workSpec.state.isFinished()) {
                result.add(workSpec.id);
            }
        }
        return result;
    }

    /**
     * Edges are stored as (parent, child), so a spec's children are the second elements of the
     * pairs whose first element matches; an edge inserted twice yields the child twice.
     */
    public final List<String> getChildIds(String parentId) {
        List<String> result = new ArrayList<>();
        // 迭代一个快照，因为他们在改变
        for (Pair<String, String> pair : new CopyOnWriteArrayList<>(dependencyPairs)) {
            if (pair.first.equals(parentId)) {
                result.add(pair.second);
            }
        }
        return result;
    }

    private List<String> getParentIds(String childId) {
        List<String> result = new ArrayList<>();
        for (Pair<String, String> pair : new CopyOnWriteArrayList<>(dependencyPairs)) {
            if (pair.second.equals(childId)) {
                result.add(pair.first);
            }
        }
        return result;
    }

    public final void insertDependency(String parentId, String childId) {
        dependencyPairs.add(Pair.create(parentId, childId));
    }

    /**
     * True when every known parent is in a finished state; a spec with no parents, or whose
     * parents are absent from the store, counts as ready.
     */
    public final boolean allParentsFinished(String id) {
        List<String> parents = getParentIds(id);
        for (String parentId : parents) {
            WorkSpec parentSpec = workSpecs.get(parentId);
            if (parentSpec != null && !parentSpec.state.isFinished()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the output of each known parent in the order its dependency edge was inserted; the
     * runner merges these with the spec's own input.
     */
    public final List<Data> getParentOutputs(String id) {
        List<String> parents = getParentIds(id);
        List<Data> parentOutputs = new ArrayList<>();
        for (String parent : parents) {
            WorkSpec parentSpec = workSpecs.get(parent);
            if (parentSpec != null) {
                parentOutputs.add(parentSpec.output);
            }
        }
        return parentOutputs;
    }

    public final List<String> getIdsForTag(String tag) {
        List<String> result = new ArrayList<>();
        for (Pair<String, String> pair : new CopyOnWriteArrayList<>(tagPairs)) {
            if (pair.first.equals(tag)) {
                result.add(pair.second);
            }
        }
        return result;
    }

    public final List<String> getTagsForId(String childId) {
        List<String> result = new ArrayList<>();
        for (Pair<String, String> pair : new CopyOnWriteArrayList<>(tagPairs)) {
            if (pair.second.equals(childId)) {
                result.add(pair.first);
            }
        }
        return result;
    }

    public final void insertTag(String tag, String childId) {
        tagPairs.add(Pair.create(tag, childId));
    }

    /**
     * Returns a copy made under the same lock as insertName, so callers can iterate while names
     * are added; an unknown name gives an empty list.
     */
    public final List<String> getIdsForName(String name) {
        synchronized (idsByName) {
            List<String> ids = idsByName.get(name);
            // 迭代一个快照ids 因为他们在改变
            return ids != null
                    ? new CopyOnWriteArrayList<>(ids)
                    : new ArrayList<String>();
        }
    }

    public final void insertName(String name, String id) {
        synchronized (idsByName) {
            List<String> ids = idsByName.get(name);
            // The list is created on the first id for a name. Duplicate ids are kept.
            if (ids == null) {
                ids = new ArrayList<>();
            }
            ids.add(id);
            // Putting the list back is what stores a newly created list; for an existing name it
            // re-stores the same list.
            idsByName.put(name, ids);
        }
    }

    public final void removeName(String name) {
        idsByName.remove(name);
    }

    /**
     * Returns a holder whose value stays null until a watched spec changes. The observer runs on
     * the thread that changed the spec, because java.util.Observable notifies synchronously. Ids
     * must be UUID strings, since each WorkInfo is built with UUID.fromString.
     */
    public final CancelReason<List<WorkInfo>> getWorkInfosLiveData(final List<String> ids) {
        final CancelReason<List<WorkInfo>> liveData = new CancelReason<>();
        observable.addObserver(new Observer() {
            @Override public void update(Observable o, Object arg) {
                if (arg instanceof WorkSpec) {
                    WorkSpec updatedWorkSpec = (WorkSpec) arg;
                    if (ids.contains(updatedWorkSpec.id)) {
                        // Check if we need to update the value or not.
                        boolean update = true;
                        List<WorkInfo> workInfo = liveData.valueOf();
                        // A watched spec whose id is missing from a non-empty cached list leaves
                        // update false, since only matching cached entries are compared.
                        if (workInfo != null && !workInfo.isEmpty()) {
                            // Only update when a cached entry of this spec has changed.
                            update = false;
                            for (WorkInfo outputInfo : workInfo) {
                                if (updatedWorkSpec.id.equals(outputInfo.getId().toString())
                                        && (updatedWorkSpec.state != outputInfo.getState()
                                        || updatedWorkSpec.output != outputInfo.getOutputData())) {
                                    update = true;
                                    break;
                                }
                            }
                        }
                        if (update) {
                            // Build a fresh WorkInfo list from the current specs.
                            List<WorkInfo> outputs = new ArrayList<>();
                            // The new list follows the order of ids and leaves out ids with no
                            // spec in the store; for example watching [a, b] where only b exists
                            // publishes a one-element list.
                            for (String id : ids) {
                                WorkSpec spec = workSpecs.get(id);
                                if (spec != null) {
                                    outputs.add(new WorkInfo(
                                            UUID.fromString(id), spec.state,
                                            spec.output));
                                }
                            }
                            liveData.BuildConfig(outputs);
                        }
                    }
                }
            }
        });
        return liveData;
    }

    static final class WorkSpecObservable extends Observable {
        private WorkSpecObservable() {
        }

        /**
         * setChanged is required because Observable.notifyObservers does nothing unless the
         * changed flag is set; the flag is cleared again after each notification.
         */
        public void notifyChanged(WorkSpec workSpec) {
            setChanged();
            notifyObservers(workSpec);
        }
    }

    /** 保持用于推送数据更改 */
    public static class CancelReason<T> extends Observable {

        private T value = null;
        /**
         读取值
        */
        public final T valueOf() {
            return value;
        }

        /**
         * 值设置。
         */
        public final void BuildConfig(T newValue) {
            value = newValue;
            // The value is stored even with no observers, so a later valueOf() still sees it;
            // setChanged is needed for notifyObservers to deliver it.
            if (countObservers() > 0) {
                setChanged();
                notifyObservers(newValue);
            }
        }
    }
}
