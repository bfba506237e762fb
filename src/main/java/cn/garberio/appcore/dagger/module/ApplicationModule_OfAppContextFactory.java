/*
 * Dagger factory that supplies the Application by calling ApplicationModule.ofAppContext each time
 * get() is called.
 */
package cn.garberio.appcore.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_OfAppContextFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_OfAppContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // A null from the module fails here with NullPointerException, because the provider is not
    // marked @Nullable.
    return Preconditions.checkNotNull(
        module.ofAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(ApplicationModule module) {
    return new ApplicationModule_OfAppContextFactory(module);
  }
}
