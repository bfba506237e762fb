/*
 * Provides a MoshiConverterFactory by taking a Moshi from its provider and passing it to
 * NetworkModule.ofMoshiConverterFactory. Nothing is kept here, so each get() calls the module
 * again unless the provider is wrapped, as DaggerCoreComponent does with DoubleCheck. A null
 * result throws a NullPointerException with the message below.
 */
package cn.garberio.appcore.dagger.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

public final class NetworkModule_OfMoshiConverterFactoryFactory
    implements Factory<MoshiConverterFactory> {
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_OfMoshiConverterFactoryFactory(
      NetworkModule module, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MoshiConverterFactory get() {
    return Preconditions.checkNotNull(
        module.ofMoshiConverterFactory(moshiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MoshiConverterFactory> create(
      NetworkModule module, Provider<Moshi> moshiProvider) {
    return new NetworkModule_OfMoshiConverterFactoryFactory(module, moshiProvider);
  }
}
