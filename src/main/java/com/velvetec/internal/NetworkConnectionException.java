package com.velvetec.internal;

/**
 * Stand-in for the SDK's hidden tables of decode(): four 256-entry tables of zeros. This project
 * decodes none of the SDK's hidden strings, so decode() recovers no text with them.
 */
final class NetworkConnectionException {
    static final NetworkConnectionException values = new NetworkConnectionException();

    final int[][] BuildConfig = new int[4][256];

    private NetworkConnectionException() {
    }
}
