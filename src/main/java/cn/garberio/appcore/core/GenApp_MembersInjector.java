/*
 * Puts a PreferencesHelper into a GenApp instance. injectMembers asks the provider for a fresh
 * value on every call and passes it to the static setter. The setter can also be called directly
 * with a ready value.
 */
package cn.garberio.appcore.core;

import cn.garberio.appcore.util.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenApp_MembersInjector implements MembersInjector<GenApp> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public GenApp_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<GenApp> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new GenApp_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(GenApp instance) {
    injectPreferencesHelper$1(instance, preferencesHelperProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package. A null argument is
   * stored as is, with no check.
   */
  public static void injectPreferencesHelper$1(GenApp instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper$1 = preferencesHelper;
  }
}
