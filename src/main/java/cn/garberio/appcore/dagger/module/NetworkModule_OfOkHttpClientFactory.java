/*
 * Builds an OkHttpClient from a Cache and the Application. Both are fetched from their providers
 * when get() runs and handed to NetworkModule.ofOkHttpClient. No result is kept here, and a null
 * client throws a NullPointerException.
 */
package cn.garberio.appcore.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_OfOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<Application> contextProvider;

  public NetworkModule_OfOkHttpClientFactory(
      NetworkModule module, Provider<Cache> cacheProvider, Provider<Application> contextProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.ofOkHttpClient(cacheProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module, Provider<Cache> cacheProvider, Provider<Application> contextProvider) {
    return new NetworkModule_OfOkHttpClientFactory(module, cacheProvider, contextProvider);
  }
}
