/*
 * Opens URL connections for the enclosing class, over a given android.net.Network when one is
 * passed and through the default route when the argument is null.
 */
package com.velvetec.internal;

import android.net.Network;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public final class getCode extends onGeolocationCancellationFinished.values {
    @Override
    protected final URLConnection BuildConfig(Object obj, URL url) throws IOException {
        // A non-null argument that is not a Network makes this cast throw ClassCastException.
        Network network = (Network) obj;
        if (network != null) {
            return network.openConnection(url);
        }
        return url.openConnection();
    }

    protected getCode(onGeolocationCancellationFinished outer) {
        outer.super();
    }
}
