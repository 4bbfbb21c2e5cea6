package com.velvetec.internal;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Holds the ways of opening a URL connection.
 */
public class onGeolocationCancellationFinished {
    abstract class values {
        /**
         * Opens a connection to the URL, on the given network where there is one.
         */
        protected abstract URLConnection BuildConfig(Object network, URL url) throws IOException;
    }
}
