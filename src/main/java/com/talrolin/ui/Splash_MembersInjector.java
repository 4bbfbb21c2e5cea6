/*
 * Fills the injectable members of a Splash activity from two providers: the Android injector
 * handled by DaggerAppCompatActivity, and an UpdateInfoInteractor stored in the updateInfo field.
 * Both providers are read again on each injectMembers call.
 */
package com.talrolin.ui;

import com.talrolin.api.update_info.UpdateInfoInteractor;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class Splash_MembersInjector implements MembersInjector<Splash> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<UpdateInfoInteractor> updateInfoProvider;

  public Splash_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UpdateInfoInteractor> updateInfoProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.updateInfoProvider = updateInfoProvider;
  }

  /**
   * Static factory equivalent to the constructor; it stores the providers without calling them.
   */
  public static MembersInjector<Splash> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UpdateInfoInteractor> updateInfoProvider) {
    return new Splash_MembersInjector(androidInjectorProvider, updateInfoProvider);
  }

  @Override
  public void injectMembers(Splash instance) {
    // The base-class injector is set before updateInfo; each get() asks its provider anew, so
    // whether instances are shared depends on that provider's binding.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectUpdateInfo(instance, updateInfoProvider.get());
  }

  /**
   * Assigns the field directly, so Splash.updateInfo must stay accessible within com.talrolin.ui and
   * cannot be private.
   */
  public static void injectUpdateInfo(Splash instance, UpdateInfoInteractor updateInfo) {
    instance.updateInfo = updateInfo;
  }
}
