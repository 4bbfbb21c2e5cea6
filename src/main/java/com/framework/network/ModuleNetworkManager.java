/*
 * Dagger module whose provider method builds a new NetworkManager on every call.
 */
package com.framework.network;

import dagger.Module;
import dagger.Provides;

@Module
public class ModuleNetworkManager {
    @Provides
    public NetworkManager providesNetworkManager$app_oneida_wi_Pro() {
        return new NetworkManager();
    }
}
