/*
 * Gives an App instance its PreferencesHelper: each injectMembers call takes a value from the
 * stored provider and passes it, with the instance, to
 * GenApp_MembersInjector.injectPreferencesHelper$1.
 */
package cn.garberio.zlyj.core;

import cn.garberio.appcore.core.GenApp_MembersInjector;
import cn.garberio.appcore.util.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public App_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<App> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new App_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Provider.get() runs again on every call, so whether two App instances share one helper
    // depends on the provider's scoping.
    GenApp_MembersInjector.injectPreferencesHelper$1(instance, preferencesHelperProvider.get());
  }
}
