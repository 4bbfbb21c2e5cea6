package com.framework.network;

import com.talrolin.mobilemiosk.BuildConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches paths under the server endpoint.
 */
public class NetworkManager {
    /**
     * BuildConfig.SERVER_ENDPOINT, unless the system property server.endpoint names another server.
     */
    public static String endpoint() {
        return System.getProperty("server.endpoint", BuildConfig.SERVER_ENDPOINT);
    }

    /**
     * Returns the body of the endpoint's path; a status other than success throws IOException.
     */
    public String get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint() + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
