/*
 * Produces Retrofit by taking an OkHttpClient and a MoshiConverterFactory from their providers and
 * passing both to NetworkModule.ofRetrofit. This is the top of the chain, so one get() can trigger
 * creation of every object beneath it. A null result throws a NullPointerException.
 */
package cn.garberio.appcore.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class NetworkModule_OfRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<MoshiConverterFactory> factoryProvider;

  public NetworkModule_OfRetrofitFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<MoshiConverterFactory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.ofRetrofit(okHttpClientProvider.get(), factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<MoshiConverterFactory> factoryProvider) {
    return new NetworkModule_OfRetrofitFactory(module, okHttpClientProvider, factoryProvider);
  }
}
