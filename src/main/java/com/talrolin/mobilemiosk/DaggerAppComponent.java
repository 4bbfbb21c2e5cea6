/*
 * Builds its providers once per component: the network and scheduler providers feed a lambda that
 * makes a new UpdateInfoInteractor on each get(). inject(App) gives the application a dispatching
 * injector whose one map entry sends Splash to a members injector that fills its interactor field.
 * Each injector lookup rebuilds the map and factory, so between calls the component holds only the
 * three providers.
 */
package com.talrolin.mobilemiosk;

import com.framework.AppModule;
import com.framework.AppModule_ProviderSchedulerProvider$app_oneida_wi_ProFactory;
import com.framework.SchedulerProvider;
import com.framework.SchedulerProviderDefault;
import com.framework.network.ModuleNetworkManager;
import com.framework.network.ModuleNetworkManager_ProvidesNetworkManager$app_oneida_wi_ProFactory;
import com.framework.network.NetworkManager;
import com.talrolin.api.update_info.UpdateInfoInteractor;
import com.talrolin.ui.Splash;
import com.talrolin.ui.Splash_MembersInjector;

import java.util.Collections;
import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

/**
 * The application's component, written by hand in the form Dagger generates (the project runs no
 * annotation processor): it builds the graph through the modules' factories and injects App and
 * Splash.
 */
public final class DaggerAppComponent implements AndroidInjector<App> {
    /**
     * Backed by AppModule's binding, which is handed a provider that constructs a
     * SchedulerProviderDefault.
     */
    private final Provider<SchedulerProvider> providerSchedulerProvider$app_oneida_wi_ProProvider;

    private final Provider<NetworkManager> providesNetworkManager$app_oneida_wi_ProProvider;

    private final Provider<UpdateInfoInteractor> updateInfoInteractorProvider;

    private DaggerAppComponent(AppModule appModule, ModuleNetworkManager moduleNetworkManager) {
        this.providerSchedulerProvider$app_oneida_wi_ProProvider =
                AppModule_ProviderSchedulerProvider$app_oneida_wi_ProFactory.create(appModule, SchedulerProviderDefault::new);
        this.providesNetworkManager$app_oneida_wi_ProProvider =
                ModuleNetworkManager_ProvidesNetworkManager$app_oneida_wi_ProFactory.create(moduleNetworkManager);
        // Nothing is cached: every get() makes a new interactor from the two providers above, so
        // those must be assigned before this lambda is called.
        this.updateInfoInteractorProvider = () -> new UpdateInfoInteractor(
                providesNetworkManager$app_oneida_wi_ProProvider.get(), providerSchedulerProvider$app_oneida_wi_ProProvider.get());
    }

    public static AndroidInjector<App> create() {
        // Neither module holds any fields, so new instances are enough.
        return new DaggerAppComponent(new AppModule(), new ModuleNetworkManager());
    }

    private AndroidInjector.Factory<Splash> splashInjectorFactory() {
        // The factory ignores the Splash it receives; the injectMembers reference it returns fills
        // whichever instance is later passed to inject.
        return splash -> Splash_MembersInjector.create(this::dispatchingAndroidInjectorOfObject, updateInfoInteractorProvider)::injectMembers;
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories =
                Collections.singletonMap(Splash.class, this::splashInjectorFactory);
        // The empty second map means no injectors are keyed by class name.
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap());
    }

    @Override
    public void inject(App app) {
        DaggerApplication_MembersInjector.injectAndroidInjector(app, dispatchingAndroidInjectorOfObject());
    }
}
