/*
 * Checks three SDK pieces under Robolectric: a sensor listener registered through the boot
 * receiver, a connection opened through getCode against a local OperatorServer, and the ReasonCode
 * block stream. The sensor test pushes readings through the shadow SensorManager and counts log
 * lines under the VelveTec tag. The connection test serves a temporary folder, and the stream
 * tests feed fixed byte arrays through the blocks helper.
 */
package com.velvetec.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import stubs.OperatorServer;

@RunWith(RobolectricTestRunner.class)
public class SdkPartsTest {
    /**
     * Each test gets a fresh folder, removed afterwards, so the file served in the connection test
     * never outlives it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sensorReadingReachesTheListenerOfItsType() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensorManager = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensorManager.addSensor(accelerometer);
        // The accelerometer has to be added to the shadow manager before registering, and
        // registration has to report true for the readings below to prove anything; a bare Object
        // is enough as the third argument.
        assertTrue(new VelveTecClientBootBroadcastReceiver().registerSensorListener(context, Sensor.TYPE_ACCELEROMETER, new Object()));

        // No listener for the gyroscope: the reading is dropped without a report.
        sensorManager.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE), new float[] {1}).build());
        assertTrue(ShadowLog.getLogsForTag("VelveTec").isEmpty());

        // The accelerometer's listener is found; the hidden wrapper class can't be had, so it is reported.
        sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {1, 2, 3}).build());
        // Exactly one line, so the accelerometer reading is reported once and the earlier
        // gyroscope reading added nothing.
        assertEquals(1, ShadowLog.getLogsForTag("VelveTec").size());
    }

    @Test
    public void opensAConnectionWithoutANetwork() throws IOException {
        Files.write(folder.getRoot().toPath().resolve("page.txt"), "hello".getBytes(StandardCharsets.UTF_8));
        HttpServer server = OperatorServer.start(folder.getRoot().toPath());
        // BuildConfig gets a null first argument and the file's URL and returns a connection;
        // reading hello back from it shows the request reached the local server.
        try (InputStream in = new getCode(new onGeolocationCancellationFinished())
                .BuildConfig(null, new URL(OperatorServer.endpoint(server) + "page.txt")).getInputStream()) {
            assertEquals("hello", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Every stream test uses the same fixed arguments, so only the input bytes differ between
     * them.
     */
    private static ReasonCode blocks(byte[] bytes) throws IOException {
        return new ReasonCode(new ByteArrayInputStream(bytes), 7, 9, (short) 4, 4, 0);
    }

    @Test
    public void blockStreamDropsThePaddingThatTheLastByteCounts() throws IOException {
        // The last byte, 2, counts the padding, so the final two bytes (0 and 2) are dropped and
        // the six before them remain.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6}, blocks(new byte[] {1, 2, 3, 4, 5, 6, 0, 2}).readAllBytes());
    }

    @Test
    public void blockStreamRefusesAShortFinalBlockAndAnEmptyStream() {
        // Five bytes are rejected as a short final block, and an empty input already throws on the
        // first read() rather than returning end of stream.
        assertThrows(IllegalStateException.class, () -> blocks(new byte[] {1, 2, 3, 4, 5}).readAllBytes());
        assertThrows(IllegalStateException.class, () -> blocks(new byte[0]).read());
    }
}
