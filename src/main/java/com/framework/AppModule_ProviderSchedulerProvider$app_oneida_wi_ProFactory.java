/*
 * Supplies a SchedulerProvider for Dagger by fetching a SchedulerProviderDefault from the injected
 * provider and passing it to the module's providerSchedulerProvider$app_oneida_wi_Pro method.
 * Generated component code can build the factory through create, or call the static method
 * directly and skip the factory. Either way, the module's result is null-checked before it is
 * returned.
 */
package com.framework;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProviderSchedulerProvider$app_oneida_wi_ProFactory implements Factory<SchedulerProvider> {
    private final AppModule module;
    private final Provider<SchedulerProviderDefault> providerProvider;

    public AppModule_ProviderSchedulerProvider$app_oneida_wi_ProFactory(AppModule module, Provider<SchedulerProviderDefault> provider) {
        this.module = module;
        this.providerProvider = provider;
    }

    @Override
    public SchedulerProvider get() {
        // The provider is resolved again on every get call, so whether callers share one instance
        // depends on how the SchedulerProviderDefault binding is scoped.
        return providerSchedulerProvider$app_oneida_wi_Pro(this.module, this.providerProvider.get());
    }

    public static AppModule_ProviderSchedulerProvider$app_oneida_wi_ProFactory create(AppModule module, Provider<SchedulerProviderDefault> provider) {
        return new AppModule_ProviderSchedulerProvider$app_oneida_wi_ProFactory(module, provider);
    }

    public static SchedulerProvider providerSchedulerProvider$app_oneida_wi_Pro(AppModule module, SchedulerProviderDefault provider) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // because a @Provides binding is treated as non-nullable.
        return Preconditions.checkNotNullFromProvides(module.providerSchedulerProvider$app_oneida_wi_Pro(provider));
    }
}
