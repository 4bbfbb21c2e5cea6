package com.velvetec.internal;

import android.media.AudioTrack;
import android.text.TextUtils;

import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.LinkedList;
import java.util.UUID;

/**
 * Cancellation task. The factories below decide which works to cancel, and all of them share
 * cancelWork.
 */
public abstract class GeolocationInProgressException implements Runnable {
    abstract void cancel();

    @Override
    public void run() {
        try {
            try {
                cancel();
                return;
            } catch (Throwable th) {
                Object[] formatArgs = {th.getMessage()};
                try {
                    float minVolume = AudioTrack.getMinVolume();
                    ((Class) com.velvetec.client.BuildConfig.valueOf(7434 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), (char) TextUtils.indexOf("", ""), TextUtils.indexOf("", "", 0, 0) + 37)).getMethod("CancelReason", Throwable.class, String.class, Object[].class).invoke(null, th, "An error occurred while CancelWorkRunnable. Details: {0}.", formatArgs);
                } catch (Throwable th2) {
                    Throwable cause = th2.getCause();
                    if (cause == null) {
                        throw th2;
                    }
                    throw cause;
                }
                th.printStackTrace();
                return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Walks the starting work and every id reached through workStore.getChildIds, breadth first. Each
     * unfinished work is set to CANCELLED; finished ones are left as they are.
     */
    static void cancelWork(GeorequestXMLOmittedException georequestXMLOmittedException, String str) {
        IncompatibleTargetSDKVersionException workStore = georequestXMLOmittedException.BuildConfig();
        LinkedList linkedList = new LinkedList();
        linkedList.add(str);
        while (!linkedList.isEmpty()) {
            String str2 = (String) linkedList.remove();
            WorkInfo.State code = workStore.getState(str2);
            // A null state skips the update, but the walk still continues into that id's linked
            // ids.
            if (code != null && !code.isFinished()) {
                workStore.setState(WorkInfo.State.CANCELLED, str2);
            }
            linkedList.addAll(workStore.getChildIds(str2));
        }
        // Only the starting id is passed to the canceller afterwards, not the ids reached from it.
        georequestXMLOmittedException.getCode().values(str);
    }

    public static GeolocationInProgressException getCode(final UUID uuid, final GeorequestXMLOmittedException georequestXMLOmittedException) {
        return new GeolocationInProgressException() {
            @Override
            final void cancel() {
                GeolocationInProgressException.cancelWork(georequestXMLOmittedException, uuid.toString());
            }
        };
    }

    public static GeolocationInProgressException valueOf(final String str, final GeorequestXMLOmittedException georequestXMLOmittedException) {
        return new GeolocationInProgressException() {
            @Override
            final void cancel() {
                // Each id under the tag gets its own walk.
                for (String str2 : georequestXMLOmittedException.BuildConfig().getIdsForTag(str)) {
                    GeolocationInProgressException.cancelWork(georequestXMLOmittedException, str2);
                }
            }
        };
    }

    public static GeolocationInProgressException BuildConfig(final String str, final GeorequestXMLOmittedException georequestXMLOmittedException) {
        return new GeolocationInProgressException() {
            @Override
            final void cancel() {
                for (String str2 : georequestXMLOmittedException.BuildConfig().getIdsForName(str)) {
                    GeolocationInProgressException.cancelWork(georequestXMLOmittedException, str2);
                }
            }
        };
    }

    public static GeolocationInProgressException BuildConfig(final GeorequestXMLOmittedException georequestXMLOmittedException) {
        return new GeolocationInProgressException() {
            @Override
            final void cancel() {
                for (String str : georequestXMLOmittedException.BuildConfig().getUnfinishedWorkIds()) {
                    GeolocationInProgressException.cancelWork(georequestXMLOmittedException, str);
                }
            }
        };
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
