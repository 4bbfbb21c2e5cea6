/*
 * Supplies a NetworkManager for Dagger from the module's providesNetworkManager$app_oneida_wi_Pro
 * method, with no dependencies beyond the module itself. Both get and the static helper go through
 * the same null check. That check throws instead of handing null to the injection site.
 */
package com.framework.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleNetworkManager_ProvidesNetworkManager$app_oneida_wi_ProFactory implements Factory<NetworkManager> {
    private final ModuleNetworkManager module;

    public ModuleNetworkManager_ProvidesNetworkManager$app_oneida_wi_ProFactory(ModuleNetworkManager moduleNetworkManager) {
        this.module = moduleNetworkManager;
    }

    @Override
    public NetworkManager get() {
        // The factory keeps no cached instance, so each get call runs the module method again.
        return providesNetworkManager$app_oneida_wi_Pro(this.module);
    }

    public static ModuleNetworkManager_ProvidesNetworkManager$app_oneida_wi_ProFactory create(ModuleNetworkManager moduleNetworkManager) {
        return new ModuleNetworkManager_ProvidesNetworkManager$app_oneida_wi_ProFactory(moduleNetworkManager);
    }

    public static NetworkManager providesNetworkManager$app_oneida_wi_Pro(ModuleNetworkManager moduleNetworkManager) {
        return Preconditions.checkNotNullFromProvides(moduleNetworkManager.providesNetworkManager$app_oneida_wi_Pro());
    }
}
