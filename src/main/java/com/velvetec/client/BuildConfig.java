package com.velvetec.client;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the SDK's hidden class-name table, which this project does not decode: every lookup
 * answers with this class, whose report methods log the message and its arguments.
 */
public final class BuildConfig {
    private static final String TAG = "VelveTec";

    private BuildConfig() {
    }

    public static Object valueOf(int index, char key, int length) {
        return BuildConfig.class;
    }

    public static void CancelReason(Throwable thrown, String message, Object[] arguments) {
        Log.e(TAG, message + " " + Arrays.toString(arguments), thrown);
    }

    public static void getCode(Throwable thrown, boolean report, String message, Object[] arguments) {
        CancelReason(thrown, message, arguments);
    }
}
