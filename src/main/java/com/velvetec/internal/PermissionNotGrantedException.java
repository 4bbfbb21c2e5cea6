package com.velvetec.internal;

/**
 * Stand-in for the SDK's hidden key words of ReasonCode: every key gives four zero words, so this
 * project's ReasonCode descrambles nothing and passes the blocks through unchanged.
 */
final class PermissionNotGrantedException {
    private PermissionNotGrantedException() {
    }

    static long[] values(int key, int length) {
        return new long[4];
    }
}
