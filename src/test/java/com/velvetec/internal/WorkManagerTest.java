/*
 * Exercises the work manager end to end on real threads: requests are enqueued, chained, combined,
 * made unique, cancelled, retried and failed. Each test polls the work store until a request
 * reaches the state it expects. Hold, Flaky and Fail stand for long-running, retrying and failing
 * work, while ECHO outputs its merged input. Hold's static sets let a test release a running
 * worker or see that it was stopped. awaitState returns the stored WorkSpec so that outputs can be
 * checked.
 */
package com.velvetec.internal;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velvetec.workmanager.CombineContinuationsWorker;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkContinuation;
import com.velvetec.workmanager.WorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;
import com.velvetec.workmanager.datatypes.WorkInfo;
import com.velvetec.workmanager.datatypes.WorkInfo.State;
import com.velvetec.workmanager.datatypes.WorkSpec;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WorkManagerTest {
    /**
     * Upper bound for every poll; a condition that never holds costs ten seconds and is then
     * caught by the assertion after the wait.
     */
    private static final long TIMEOUT_MILLIS = 10_000;
    /**
     * A cached pool makes new threads as needed, so a Hold blocked on its thread does not keep
     * other work from running.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private GeorequestXMLOmittedException workManager;

    /** Its output is its merged input. */
    private static final Class<CombineContinuationsWorker> ECHO = CombineContinuationsWorker.class;

    @Before
    public void setUp() {
        // The two-argument valueOf sets the manager up with the application and the shared pool,
        // and it runs before every test; the no-argument valueOf then returns the manager the
        // tests use.
        GeorequestXMLOmittedException.valueOf(RuntimeEnvironment.getApplication(), new onGeolocationFailed(EXECUTOR));
        workManager = GeorequestXMLOmittedException.valueOf();
    }

    /** Runs until it is stopped or its name is released. */
    public static class Hold extends Worker {
        /**
         * These sets are static and shared by all tests and nothing is ever removed, so each test
         * uses its own names.
         */
        static final Set<Object> released = ConcurrentHashMap.newKeySet();
        static final Set<Object> stopped = ConcurrentHashMap.newKeySet();

        public Hold(Context context, WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @Override
        public Result doWork() {
            Object name = getInputData().getKeyValueMap().get("name");
            // If neither happens within TIMEOUT_MILLIS, the wait just ends and the worker still
            // succeeds.
            await(() -> isStopped() || released.contains(name));
            if (isStopped()) {
                stopped.add(name);
            }
            // Output equals input, so work chained or appended after a Hold receives its name key.
            return new Result.Success(getInputData());
        }
    }

    public static class Flaky extends Worker {
        public Flaky(Context context, WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @Override
        public Result doWork() {
            // The first attempt whose count is at least retries succeeds and reports that count,
            // so with retries 100000 the output attempt is 100000.
            return getRunAttemptCount() < (Integer) getInputData().getKeyValueMap().get("retries") ? new Result.Retry() : new Result.Success(data("attempt", getRunAttemptCount()));
        }
    }

    public static class Fail extends Worker {
        public Fail(Context context, WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @Override
        public Result doWork() {
            return new Result.Failure(data("error", "broken"));
        }
    }

    /**
     * Keys and values alternate; an odd number of arguments runs past the array, and a key that is
     * not a String fails the cast.
     */
    private static Data data(Object... keysAndValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new Data(values);
    }

    /**
     * With no tags passed, the request is untagged.
     */
    private static OneTimeWorkRequest request(Class<? extends Worker> worker, Data input, String... tags) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(worker).setInputData(input);
        for (String tag : tags) {
            builder.addTag(tag);
        }
        return builder.build();
    }

    private static OneTimeWorkRequest hold(String name) {
        return request(Hold.class, data("name", name));
    }

    /**
     * Polls every 5 ms and returns quietly on timeout, so callers check the condition again
     * themselves; an interrupt becomes an AssertionError, so await needs no checked exception.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Null when the store has no entry for the id, which the KEEP case relies on.
     */
    private State state(WorkRequest request) {
        return workManager.getWorkStore().getState(request.getStringId());
    }

    /**
     * Returns the stored WorkSpec so a test can read the output the worker wrote.
     */
    private WorkSpec awaitState(WorkRequest request, State state) {
        await(() -> state(request) == state);
        assertEquals(state, state(request));
        return workManager.getWorkStore().getWorkSpec(request.getStringId());
    }

    private static void awaitStopped(String name) {
        await(() -> Hold.stopped.contains(name));
        assertTrue(Hold.stopped.contains(name));
    }

    @Test
    public void enqueuesWorkAndChainsWithMergedInput() {
        OneTimeWorkRequest single = request(ECHO, data("a", 1));
        workManager.enqueue(singletonList(single));
        assertEquals(data("a", 1).getKeyValueMap(), awaitState(single, State.SUCCEEDED).output.getKeyValueMap());

        // The parent's output is merged after the child's own input, so it wins on a shared key.
        OneTimeWorkRequest first = request(ECHO, data("a", 1));
        OneTimeWorkRequest second = request(ECHO, data("a", 0, "b", 2));
        workManager.beginWith(singletonList(first)).then(singletonList(second)).enqueue();
        // The first request echoes a=1, which is merged over the second's own a=0 and b=2, giving
        // a=1 and b=2.
        assertEquals(data("a", 1, "b", 2).getKeyValueMap(), awaitState(second, State.SUCCEEDED).output.getKeyValueMap());
    }

    @Test
    public void combinedWorkRunsAfterBothChainsWithTheirOutputs() {
        OneTimeWorkRequest left = request(ECHO, data("left", 1));
        OneTimeWorkRequest right = request(ECHO, data("right", 2));
        WorkContinuation leftChain = workManager.beginWith(singletonList(left));
        // getCode on a continuation, given a list of continuations, builds one that runs after all
        // of them; the cast gives access to hasCycles and getWork.
        IVelveTecClient$LocationServiceType combined = (IVelveTecClient$LocationServiceType)
                leftChain.getCode(Arrays.asList(leftChain, workManager.beginWith(singletonList(right))));
        assertFalse(combined.hasCycles());
        combined.enqueue();
        // getWork().get(0) is the request that joins the two chains, and its merged input holds
        // the outputs of both parents.
        assertEquals(data("left", 1, "right", 2).getKeyValueMap(),
                awaitState(combined.getWork().get(0), State.SUCCEEDED).output.getKeyValueMap());

        // A request that follows itself is a cycle.
        assertTrue(((IVelveTecClient$LocationServiceType) leftChain.then(singletonList(left))).hasCycles());
    }

    @Test
    public void uniqueWorkFollowsItsPolicy() {
        OneTimeWorkRequest kept = hold("kept");
        workManager.beginUniqueWork("keep", ExistingWorkPolicy.KEEP, singletonList(kept)).enqueue();
        // Waiting for RUNNING makes sure the unique name is taken before the second KEEP call.
        awaitState(kept, State.RUNNING);
        OneTimeWorkRequest dropped = request(ECHO, null);
        OneTimeWorkRequest droppedChild = request(ECHO, null);
        IVelveTecClient$LocationServiceType keepAgain = (IVelveTecClient$LocationServiceType) workManager
                .beginUniqueWork("keep", ExistingWorkPolicy.KEEP, singletonList(dropped)).then(singletonList(droppedChild));
        keepAgain.enqueue();
        await(keepAgain::isEnqueued);
        // Under KEEP the second chain, child included, is never stored, so both states are null.
        assertNull(state(dropped));
        assertNull(state(droppedChild));
        Hold.released.add("kept");
        awaitState(kept, State.SUCCEEDED);

        OneTimeWorkRequest replaced = hold("replaced");
        OneTimeWorkRequest replacedChild = request(ECHO, null);
        workManager.beginUniqueWork("replace", ExistingWorkPolicy.REPLACE, singletonList(replaced))
                .then(singletonList(replacedChild)).enqueue();
        awaitState(replaced, State.RUNNING);
        OneTimeWorkRequest replacement = request(ECHO, null);
        // REPLACE cancels the old chain: its blocked child becomes CANCELLED and the running Hold
        // is stopped, while the replacement runs to success.
        workManager.beginUniqueWork("replace", ExistingWorkPolicy.REPLACE, singletonList(replacement)).enqueue();
        awaitState(replacement, State.SUCCEEDED);
        assertEquals(State.CANCELLED, state(replacedChild));
        awaitStopped("replaced");

        OneTimeWorkRequest appendedTo = hold("appendedTo");
        OneTimeWorkRequest appended = request(ECHO, data("b", 2));
        workManager.beginUniqueWork("append", ExistingWorkPolicy.APPEND, singletonList(appendedTo)).enqueue();
        awaitState(appendedTo, State.RUNNING);
        workManager.beginUniqueWork("append", ExistingWorkPolicy.APPEND, singletonList(appended)).enqueue();
        // APPEND makes the new request wait on the existing one, so it stays BLOCKED until
        // appendedTo is released.
        awaitState(appended, State.BLOCKED);
        Hold.released.add("appendedTo");
        // The output holds appended's own b=2 plus the name that appendedTo echoed, showing the
        // parent's output reached it.
        assertEquals(data("b", 2, "name", "appendedTo").getKeyValueMap(),
                awaitState(appended, State.SUCCEEDED).output.getKeyValueMap());
    }

    @Test
    public void cancelsByIdTagUniqueNameAndAll() {
        OneTimeWorkRequest running = hold("byId");
        OneTimeWorkRequest afterRunning = request(ECHO, null);
        workManager.beginWith(singletonList(running)).then(singletonList(afterRunning)).enqueue();
        awaitState(running, State.RUNNING);
        // Cancelling the running request by id also cancels the request waiting on it and stops
        // the Hold.
        workManager.cancelWorkById(running.getId());
        awaitState(afterRunning, State.CANCELLED);
        awaitStopped("byId");

        OneTimeWorkRequest root = hold("root");
        OneTimeWorkRequest tagged = request(ECHO, null, "tag");
        OneTimeWorkRequest untagged = request(ECHO, null);
        WorkContinuation afterRoot = workManager.beginWith(singletonList(root));
        afterRoot.then(singletonList(tagged)).enqueue();
        awaitState(tagged, State.BLOCKED);
        afterRoot.then(singletonList(untagged)).enqueue();
        awaitState(untagged, State.BLOCKED);
        // untagged follows the same root but lacks the tag, so it has to survive this cancel; it
        // is checked again after the unique-name cancel.
        workManager.cancelAllWorkByTag("tag");
        awaitState(tagged, State.CANCELLED);

        OneTimeWorkRequest unique = hold("unique");
        OneTimeWorkRequest uniqueChild = request(ECHO, null);
        workManager.beginUniqueWork("cancel", ExistingWorkPolicy.KEEP, singletonList(unique))
                .then(singletonList(uniqueChild)).enqueue();
        awaitState(unique, State.RUNNING);
        workManager.cancelUniqueWork("cancel");
        awaitState(uniqueChild, State.CANCELLED);
        awaitStopped("unique");
        // Neither the tag cancel nor the unique-name cancel touched untagged, which still waits on
        // root.
        assertEquals(State.BLOCKED, state(untagged));

        // cancelAllWork reaches the last chain still alive: root is stopped and untagged is
        // cancelled.
        workManager.cancelAllWork();
        awaitState(untagged, State.CANCELLED);
        awaitStopped("root");

        // A stop that comes before the runner has built its worker keeps the work from running.
        OneTimeWorkRequest early = request(ECHO, null);
        workManager.getWorkStore().insertWorkSpec(early.getWorkSpec());
        // The runner is built by hand for a spec inserted straight into the store, so enqueue
        // never schedules it.
        IpError runner = new IpError.BuildConfig(RuntimeEnvironment.getApplication(), workManager.getWorkStore(), early.getStringId()).build();
        runner.stop();
        runner.run();
        assertEquals(State.ENQUEUED, state(early));
    }

    @Test
    public void observerSeesTheStatesChange() {
        OneTimeWorkRequest observed = request(ECHO, null);
        WorkContinuation continuation = workManager.beginWith(singletonList(observed));
        List<State> seen = new CopyOnWriteArrayList<>();
        // The observer is added before enqueue, and each notification carries the continuation's
        // WorkInfo list, of which the first entry is recorded.
        continuation.getWorkInfosLiveData().addObserver(
                (observable, infos) -> seen.add(((List<WorkInfo>) infos).get(0).getState()));
        continuation.enqueue();
        await(() -> seen.contains(State.SUCCEEDED));
        // Only RUNNING and then SUCCEEDED are seen, in that order, with no repeats.
        assertEquals(Arrays.asList(State.RUNNING, State.SUCCEEDED), seen);
    }

    @Test
    public void retryRunsTheWorkAgainWithAHigherAttemptCount() {
        // Enough retries to overflow the stack if each one ran inside the last.
        OneTimeWorkRequest flaky = request(Flaky.class, data("retries", 100_000));
        workManager.enqueue(singletonList(flaky));
        // The work succeeds on the attempt whose count reaches 100000, and that count is its
        // output.
        assertEquals(100_000, awaitState(flaky, State.SUCCEEDED).output.getKeyValueMap().get("attempt"));
    }

    @Test
    public void failureFailsTheDescendants() {
        OneTimeWorkRequest failing = request(Fail.class, null);
        OneTimeWorkRequest child = request(ECHO, null);
        OneTimeWorkRequest grandchild = request(ECHO, null);
        workManager.beginWith(singletonList(failing)).then(singletonList(child)).then(singletonList(grandchild)).enqueue();
        // A failure marks every descendant FAILED, not CANCELLED, and the failing request keeps
        // the output its worker returned.
        awaitState(grandchild, State.FAILED);
        assertEquals(State.FAILED, state(child));
        assertEquals("broken", awaitState(failing, State.FAILED).output.getKeyValueMap().get("error"));
    }

    @Test
    public void unknownWorkerClassFailsItsWorkAndIsReported() {
        OneTimeWorkRequest unknown = request(ECHO, null);
        // Renaming the class after the request is built leaves a worker class that cannot be
        // created.
        unknown.getWorkSpec().workerClassName = "com.velvetec.NoSuchWorker";
        workManager.enqueue(singletonList(unknown));
        awaitState(unknown, State.FAILED);
        // The failure is logged under the VelveTec tag with a message naming createWorker.
        assertTrue(ShadowLog.getLogsForTag("VelveTec").stream().anyMatch(log -> log.msg.contains("createWorker")));
    }
}
