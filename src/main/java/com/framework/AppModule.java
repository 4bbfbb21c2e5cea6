/*
 * Dagger module that binds SchedulerProvider to the injected SchedulerProviderDefault.
 */
package com.framework;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    @Provides
    public SchedulerProvider providerSchedulerProvider$app_oneida_wi_Pro(SchedulerProviderDefault provider) {
        return provider;
    }
}
