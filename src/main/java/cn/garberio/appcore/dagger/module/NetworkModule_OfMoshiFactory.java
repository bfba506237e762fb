/*
 * Supplies a Moshi by calling NetworkModule.ofMoshi on each get(). A null return throws a
 * NullPointerException instead of being passed on.
 */
package cn.garberio.appcore.dagger.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_OfMoshiFactory implements Factory<Moshi> {
  private final NetworkModule module;

  public NetworkModule_OfMoshiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return Preconditions.checkNotNull(
        module.ofMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Moshi> create(NetworkModule module) {
    return new NetworkModule_OfMoshiFactory(module);
  }
}
