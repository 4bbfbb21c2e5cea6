/*
 * Passes each sensor reading to the listener that one VelveTecClientBootBroadcastReceiver keeps
 * for that sensor's type. The event is wrapped in an instance of a class resolved at run time
 * through com.velvetec.client.BuildConfig.valueOf, and the wrapper goes to the listener's values
 * method by reflection. If forwarding throws an Exception, a message from decode is reported
 * through a reflectively found getCode method, with the sensor's name or, when it has none, its
 * type. The static counters flowState and flowCounter change on each callback and choose which
 * branch runs.
 */
package com.velvetec.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

final class VelveTecClientBootBroadcastReceiver$5 implements SensorEventListener {
    /**
     * Both counters are static, so every instance shares them; each write takes a value modulo
     * 128.
     */
    private static int flowCounter;
    private static int flowState = 1;
    // Round keys used by decode.
    private static int[] keySchedule = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private VelveTecClientBootBroadcastReceiver receiver;

    VelveTecClientBootBroadcastReceiver$5(VelveTecClientBootBroadcastReceiver velveTecClientBootBroadcastReceiver) {
        this.receiver = velveTecClientBootBroadcastReceiver;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // From the start value flowState 1, next is 118, so flowCounter becomes 118, and the even
        // result returns at once; an odd next reaches throw null, which raises
        // NullPointerException.
        int next = flowState + 117;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Forwards the event to the listener registered for the sensor's type.
    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        try {
            int counter = flowCounter;
            // With flowCounter at 118, next is 175 and flowState becomes 47, and the odd value
            // takes the branch that forwards the event; an even next falls to the null-receiver
            // call below.
            int next = counter + 57;
            flowState = next % 128;
            if ((next % 2 == 0 ? 5 : 22) == 22) {
                if (sensorEvent != null) {
                    // counter still holds the flowCounter read on entry, so flowState is
                    // overwritten from that value plus 63.
                    counter += 63;
                    flowState = counter % 128;

                    if ((sensorEvent.sensor != null ? 58 : 14) == 58) {
                        // With flowCounter at 118, step is 231, which is odd, so forwarding goes
                        // on; an even step calls a method on null and throws NullPointerException.
                        int step = flowCounter + 113;
                        flowState = step % 128;
                        if (step % 2 == 0) {

                            try {
                                ((VelveTecClientBootBroadcastReceiver$5) null).superHashCode();
                                throw null;
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                        // An event is dropped with no report if it is null, has a null sensor, or
                        // has null values.
                        if (sensorEvent.values != null) {
                            try {
                                // If no listener is registered for this sensor type, the lookup
                                // yields null and the reading is ignored.
                                Object listener = VelveTecClientBootBroadcastReceiver.getListeners(this.receiver).get(sensorEvent.sensor.getType());
                                if (listener != null) {
                                    Object wrappedEvent;
                                    try {
                                        Object[] constructorArgs = {sensorEvent};
                                        int classId = 2104 - Color.argb(0, 0, 0, 0);
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        // Color.argb(0,0,0,0) is 0 and Color.rgb(0,0,0) is
                                        // -16777216, so the first and third valueOf arguments are
                                        // 2104 and 53; any uptime above zero makes the char 24190.
                                        wrappedEvent = ((Class) com.velvetec.client.BuildConfig.valueOf(classId, (char) (24191 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), -16777163 - Color.rgb(0, 0, 0))).getDeclaredConstructor(SensorEvent.class).newInstance(constructorArgs);
                                    } catch (Throwable th) {
                                        // The constructor's own exception is surfaced here; only
                                        // if it is an Exception does the catch further down report
                                        // it.
                                        Throwable cause = th.getCause();
                                        if (cause == null) {
                                            throw th;
                                        }
                                        throw cause;
                                    }
                                    try {
                                        Object[] invokeArgs = {wrappedEvent};
                                        // With a touch slop under 256, the parameter class is
                                        // looked up with 2104, 24190 and 53, the same arguments
                                        // used for the wrapper, so values accepts the object just
                                        // built.
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        ((Class) com.velvetec.client.BuildConfig.valueOf((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1869, (char) (49364 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), TextUtils.indexOf("", '0', 0, 0) + 43)).getMethod("values", (Class) com.velvetec.client.BuildConfig.valueOf((ViewConfiguration.getTouchSlop() >> 8) + 2104, (char) (TextUtils.lastIndexOf("", '0') + 24191), TextUtils.getOffsetAfter("", 0) + 53)).invoke(listener, invokeArgs);
                                    } catch (Throwable th) {
                                        Throwable cause = th.getCause();
                                        if (cause == null) {
                                            throw th;
                                        }
                                        throw cause;
                                    }
                                }
                                // This return is reached whether or not a listener exists, so the
                                // report branch runs only when an Exception is thrown.
                                return;
                            } catch (Exception e) {
                                if (sensorEvent.sensor.getName() != null) {
                                    // ImageFormat.getBitsPerPixel(0) returns -1 for UNKNOWN, so
                                    // the length is 40: every char decoded from the twenty ints.
                                    String intern = decode(new int[]{-1788049221, 1708245604, -120558560, -342815521, 1920062610, -384716091, -1570558704, -1796153319, -187667758, 574828147, 234239906, 1873535277, 509061862, 1133093957, 1818941882, -947907469, -1696657262, 454141431, 1445205798, 36706460}, ImageFormat.getBitsPerPixel(0) + 41).intern();
                                    Object[] nameArgs = {sensorEvent.sensor.getName()};
                                    try {
                                        ((Class) com.velvetec.client.BuildConfig.valueOf(7433 - TextUtils.lastIndexOf("", '0', 0, 0), (char) TextUtils.indexOf("", "", 0), View.resolveSize(0, 0) + 37)).getMethod("getCode", Throwable.class, Boolean.TYPE, String.class, Object[].class).invoke(null, e, false, intern, nameArgs);
                                        return;
                                    } catch (Throwable th2) {
                                        Throwable cause2 = th2.getCause();
                                        if (cause2 == null) {
                                            throw th2;
                                        }
                                        throw cause2;
                                    }
                                }
                                // For an edge slop below 65536, the shift gives 0 and the length
                                // stays 40.
                                String intern2 = decode(new int[]{-1788049221, 1708245604, -120558560, -342815521, 1920062610, -384716091, -1570558704, -1796153319, -187667758, 574828147, 234239906, 1873535277, 509061862, 1133093957, 1818941882, -947907469, 1685372263, -1524411455, 1445205798, 36706460}, 40 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
                                Object[] typeArgs = {sensorEvent.sensor.getType()};
                                try {
                                    ((Class) com.velvetec.client.BuildConfig.valueOf(TextUtils.indexOf("", "") + 7434, (char) (ViewConfiguration.getTapTimeout() >> 16), TextUtils.indexOf("", '0', 0, 0) + 38)).getMethod("getCode", Throwable.class, Boolean.TYPE, String.class, Object[].class).invoke(null, e, false, intern2, typeArgs);
                                    return;
                                } catch (Throwable th3) {
                                    Throwable cause3 = th3.getCause();
                                    if (cause3 == null) {
                                        throw th3;
                                    }
                                    throw cause3;
                                }
                            }
                        }
                    }
                }
                return;
            }
            // An even next from the entry check lands here, and the call on null throws before the
            // event is touched.
            try {
                ((VelveTecClientBootBroadcastReceiver$5) null).superHashCode();
                throw null;
            } catch (Throwable th4) {
                throw th4;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an encrypted string with the block cipher helpers in Resources.
    private static String decode(int[] encoded, int length) {
        String result;
        // The lock is held because index, left and right are static fields of Resources that every
        // decode call shares.
        synchronized (Resources.lock) {
            char[] block = new char[4];
            // Each int gives two chars, and each block reads two ints, so encoded must have an
            // even length; twenty ints yield forty chars.
            char[] output = new char[encoded.length << 1];
            int[] roundKeys = keySchedule.clone();
            Resources.index = 0;
            while (Resources.index < encoded.length) {
                block[0] = (char) (encoded[Resources.index] >> 16);
                block[1] = (char) encoded[Resources.index];
                block[2] = (char) (encoded[Resources.index + 1] >> 16);
                block[3] = (char) encoded[Resources.index + 1];
                Resources.left = (block[0] << 16) + block[1];
                Resources.right = (block[2] << 16) + block[3];
                // On every block, roundKeys passes through Resources.reverse once before the
                // sixteen rounds and once after them.
                Resources.reverse(roundKeys);
                // Each round XORs the left half with a key, mixes it into the right half, then
                // swaps the halves; the swap after the loop undoes the last swap before keys 16
                // and 17 are applied.
                for (int round = 0; round < 16; round++) {
                    Resources.right = Resources.mix(Resources.left ^= roundKeys[round]) ^ Resources.right;
                    int swap = Resources.left;
                    Resources.left = Resources.right;
                    Resources.right = swap;
                }
                int swap = Resources.left;
                Resources.left = Resources.right;
                Resources.right = swap;
                Resources.right ^= roundKeys[16];
                Resources.left ^= roundKeys[17];

                block[0] = (char) (Resources.left >>> 16);
                block[1] = (char) Resources.left;
                block[2] = (char) (Resources.right >>> 16);
                block[3] = (char) Resources.right;
                Resources.reverse(roundKeys);
                output[Resources.index << 1] = block[0];
                output[(Resources.index << 1) + 1] = block[1];
                output[(Resources.index << 1) + 2] = block[2];
                output[(Resources.index << 1) + 3] = block[3];
                Resources.index += 2;
            }
            // Only the first length chars are kept, which drops anything past the requested length
            // in the last block.
            result = new String(output, 0, length);
        }
        return result;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This is used only as the target of the null-receiver calls above, which throw before it can
     * run.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
