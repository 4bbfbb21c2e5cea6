package com.talrolin.mobilemiosk;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

/**
 * The application: DaggerApplication injects it through the component and hands its
 * DispatchingAndroidInjector to each DaggerAppCompatActivity.
 */
public class App extends DaggerApplication {
    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.create();
    }
}
