package com.velvetec.internal;

public final class CollectOtherDataWorker {
    public static int getCode;
    public static int values;
    public static final Object valueOf = new Object();

    // Chars whose mask bit matches go to the first four slots, the rest fill from slot four on.
    public static char[] getCode(long mask, char[] input, int bit) {
        int length = input.length;
        char[] output = new char[length];
        int tail = 4;
        int head = 0;
        for (int index = 0; index < input.length; index++) {
            // Once the tail is full, leftover chars go to the head. With four or fewer chars, the
            // output is an unchanged copy.
            if (((mask >>> index) & 1L) == bit && head < 4 || tail >= length) {
                output[head] = input[index];
                head++;
            } else {
                output[tail] = input[index];
                tail++;
            }
        }
        return output;
    }
}
