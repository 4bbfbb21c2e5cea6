/*
 * Robolectric tests that run Splash against a local HTTP server serving files from a temporary
 * folder. Each test points NetworkManager at a server through the server.endpoint system property,
 * starts the activity, calls StartApp.settle, and then checks which screen is showing. After each
 * test the server is stopped and the property is cleared, so later tests fall back to the build's
 * endpoint.
 */
package com.talrolin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talrolin.mobilemiosk.BuildConfig;
import com.talrolin.mobilemiosk.R;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.OperatorServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("server.endpoint");
    }

    private Splash startWithUpdateInfo(String updateInfo) throws Exception {
        // The file is placed at the same relative path the interactor requests, so the served tree
        // matches the path the app asks for.
        Path file = folder.getRoot().toPath().resolve(BuildConfig.IGT_UPDATE_INFO);
        Files.createDirectories(file.getParent());
        Files.write(file, updateInfo.getBytes(StandardCharsets.UTF_8));
        server = OperatorServer.start(folder.getRoot().toPath());
        // The property must be set before start(), because both the request and the web view read
        // the endpoint from it.
        System.setProperty("server.endpoint", OperatorServer.endpoint(server));
        return start();
    }

    private static Splash start() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        StartApp.settle(splash);
        return splash;
    }

    private static void assertBettingScreen(Splash splash) {
        // A missing title view shows that the update screen is not the one displayed.
        assertNull(splash.findViewById(R.id.text_title));
        WebView content = splash.findViewById(R.id.betting_content);
        // Splash loads NetworkManager.endpoint(), which reads this same property, so the web
        // view's URL must equal it.
        assertEquals(System.getProperty("server.endpoint"), shadowOf(content).getLastLoadedUrl());
    }

    private static String text(Splash splash, int id) {
        return ((TextView) splash.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionShowsUpdateInfoAndCloseLeadsToBetting() throws Exception {
        // The test relies on 1002 being greater than this build's VERSION_CODE.
        Splash splash = startWithUpdateInfo("{\"versionCode\": 1002, \"title\": \"New version\", \"subtitle\": \"1.3\","
                + " \"content\": \"Faster start\", \"link\": \"https://example.com/app\"}");
        assertEquals("New version", text(splash, R.id.text_title));
        assertEquals("1.3", text(splash, R.id.text_subtitle));
        assertEquals("Faster start", text(splash, R.id.text_content));

        splash.findViewById(R.id.button_update).performClick();
        // The update button must start an ACTION_VIEW intent whose data is the link from the JSON.
        assertEquals(Uri.parse("https://example.com/app"), shadowOf(splash).getNextStartedActivity().getData());

        splash.findViewById(R.id.button_close).performClick();
        assertBettingScreen(splash);
    }

    @Test
    public void noNewerVersionLeadsToBetting() throws Exception {
        // An equal code is not newer, so this case goes through the <= branch to betting.
        assertBettingScreen(startWithUpdateInfo("{\"versionCode\": " + BuildConfig.VERSION_CODE + "}"));
    }

    @Test
    public void noServerLeadsToBetting() throws Exception {
        // Port 0 gets a free port; once the socket is closed nothing listens there, so the request
        // fails and the error path shows betting.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("server.endpoint", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        assertBettingScreen(start());
    }
}
