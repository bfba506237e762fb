/*
 * Obtains the HTTP Cache by passing the Application from its provider to
 * NetworkModule.providesOkHttpCache on each get(). A null cache throws a NullPointerException with
 * the message below. It is stopped there rather than reaching OkHttpClient creation, which takes
 * this cache as input.
 */
package cn.garberio.appcore.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvidesOkHttpCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Application> pApplicationProvider;

  public NetworkModule_ProvidesOkHttpCacheFactory(
      NetworkModule module, Provider<Application> pApplicationProvider) {
    this.module = module;
    this.pApplicationProvider = pApplicationProvider;
  }

  @Override
  public Cache get() {
    return Preconditions.checkNotNull(
        module.providesOkHttpCache(pApplicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(
      NetworkModule module, Provider<Application> pApplicationProvider) {
    return new NetworkModule_ProvidesOkHttpCacheFactory(module, pApplicationProvider);
  }
}
