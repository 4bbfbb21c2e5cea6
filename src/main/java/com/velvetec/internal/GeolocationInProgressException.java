/*
 * Runnable jobs that cancel work held in the work store. Each of forId, forTag, forName and forAll
 * returns an anonymous subclass whose cancel chooses the starting ids. cancelWork then marks every
 * reachable unfinished work CANCELLED and asks the processor to stop the starting id. run wraps
 * cancel, so a failure is reported through a CancelReason method found by reflection, and its
 * stack trace is printed instead of escaping the runnable.
 */
package com.velvetec.internal;

import android.media.AudioTrack;
import android.text.TextUtils;

import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.LinkedList;
import java.util.UUID;

public abstract class GeolocationInProgressException implements Runnable {
    abstract void cancel();

    @Override
    public void run() {
        try {
            try {
                cancel();
                return;
            } catch (Throwable th) {
                // This fills the {0} placeholder in the report text; if getMessage returns null,
                // that null is passed as the argument.
                Object[] formatArgs = {th.getMessage()};
                try {
                    // A positive minimum volume makes the first valueOf argument 7433, and a zero
                    // minimum volume leaves it at 7434.
                    float minVolume = AudioTrack.getMinVolume();
                    ((Class) com.velvetec.client.BuildConfig.valueOf(7434 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), (char) TextUtils.indexOf("", ""), TextUtils.indexOf("", "", 0, 0) + 37)).getMethod("CancelReason", Throwable.class, String.class, Object[].class).invoke(null, th, "An error occurred while CancelWorkRunnable. Details: {0}.", formatArgs);
                } catch (Throwable th2) {
                    // Reflection wraps the called method's own failure, so unwrapping rethrows
                    // that failure; if there is no cause, the reflection error itself is rethrown.
                    Throwable cause = th2.getCause();
                    if (cause == null) {
                        throw th2;
                    }
                    throw cause;
                }
                // The stack trace is printed only after the report call returns normally.
                th.printStackTrace();
                return;
            }
        } catch (Throwable thrown) {
            // rethrow uses an unchecked generic cast, so checked throwables can leave run, which
            // cannot declare them, without being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Walks the starting work and every id reached through workStore.getChildIds, breadth first. Each
     * unfinished work is set to CANCELLED; finished ones are left as they are.
     */
    static void cancelWork(GeorequestXMLOmittedException workManager, String workId) {
        IncompatibleTargetSDKVersionException workStore = workManager.getWorkStore();
        LinkedList<String> ids = new LinkedList<>();
        ids.add(workId);
        // For work A with children B and C, where B has child D, the queue visits A, B, C, D;
        // there is no visited set, so an id listed under two parents is processed once per
        // listing.
        while (!ids.isEmpty()) {
            String id = ids.remove();
            WorkInfo.State state = workStore.getState(id);
            // A null state skips the update, but that id's children are still queued on the next
            // line.
            if (state != null && !state.isFinished()) {
                workStore.setState(WorkInfo.State.CANCELLED, id);
            }
            ids.addAll(workStore.getChildIds(id));
        }
        // Only the starting id is passed to the processor afterwards, not the ids reached from it.
        workManager.getProcessor().stopWork(workId);
    }

    public static GeolocationInProgressException forId(final UUID id, final GeorequestXMLOmittedException workManager) {
        return new GeolocationInProgressException() {
            @Override
            final void cancel() {
                GeolocationInProgressException.cancelWork(workManager, id.toString());
            }
        };
    }

    public static GeolocationInProgressException forTag(final String tag, final GeorequestXMLOmittedException workManager) {
        return new GeolocationInProgressException() {
            @Override
            final void cancel() {
                // Each tagged id goes through its own cancelWork call, so stopWork runs once per
                // id.
                for (String id : workManager.getWorkStore().getIdsForTag(tag)) {
                    GeolocationInProgressException.cancelWork(workManager, id);
                }
            }
        };
    }

    public static GeolocationInProgressException forName(final String name, final GeorequestXMLOmittedException workManager) {
        return new GeolocationInProgressException() {
            @Override
            final void cancel() {
                for (String id : workManager.getWorkStore().getIdsForName(name)) {
                    GeolocationInProgressException.cancelWork(workManager, id);
                }
            }
        };
    }

    public static GeolocationInProgressException forAll(final GeorequestXMLOmittedException workManager) {
        return new GeolocationInProgressException() {
            @Override
            final void cancel() {
                // Only unfinished ids start a walk, but their finished descendants are still
                // visited and left unchanged.
                for (String id : workManager.getWorkStore().getUnfinishedWorkIds()) {
                    GeolocationInProgressException.cancelWork(workManager, id);
                }
            }
        };
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
