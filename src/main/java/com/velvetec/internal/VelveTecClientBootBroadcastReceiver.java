package com.velvetec.internal;

import android.content.Context;
import android.hardware.SensorManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps a listener for each sensor type and hands it that sensor's readings.
 */
public final class VelveTecClientBootBroadcastReceiver {
    private final Map<Integer, Object> listeners = new ConcurrentHashMap<>();

    static Map<Integer, Object> getListeners(VelveTecClientBootBroadcastReceiver receiver) {
        return receiver.listeners;
    }

    /**
     * Keeps the listener for the sensor type and registers for that sensor's readings; false when
     * the device has no such sensor.
     */
    public final boolean registerSensorListener(Context context, int sensorType, Object listener) {
        listeners.put(sensorType, listener);
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager.registerListener(new VelveTecClientBootBroadcastReceiver$5(this),
                sensorManager.getDefaultSensor(sensorType), SensorManager.SENSOR_DELAY_NORMAL);
    }
}
