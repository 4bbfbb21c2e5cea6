package com.talrolin.ui;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talrolin.mobilemiosk.R;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.OperatorServer;

/**
 * Starts the app as its README says, with Robolectric as the host: the stand-in operator server on
 * stubs/www, then Splash pointed at it. It prints what the screen shows and saves target/splash.png.
 * Not one of the tests: run it with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        HttpServer server = OperatorServer.start(Paths.get("stubs/www"));
        try {
            System.setProperty("server.endpoint", OperatorServer.endpoint(server));
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            settle(splash);
            View screen = splash.getWindow().getDecorView();
            print(screen);
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (OutputStream out = new FileOutputStream("target/splash.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/splash.png");
        } finally {
            server.stop(0);
            System.clearProperty("server.endpoint");
        }
    }

    /**
     * Runs the main looper until Splash shows the update info or the betting screen.
     */
    static void settle(Splash splash) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (splash.findViewById(R.id.text_title) == null && splash.findViewById(R.id.betting_content) == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("WebView: " + ((WebView) view).getUrl());
        } else if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
