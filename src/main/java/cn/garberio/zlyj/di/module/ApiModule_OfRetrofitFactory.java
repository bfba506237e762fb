/*
 * Produces an HttpApi on demand: get() pulls a Retrofit from its provider, hands it to the
 * module's ofRetrofit, and throws NullPointerException rather than return null. Nothing is cached,
 * so each get() repeats both steps.
 */
package cn.garberio.zlyj.di.module;

import cn.garberio.zlyj.model.api.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_OfRetrofitFactory implements Factory<HttpApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_OfRetrofitFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    return Preconditions.checkNotNull(
        module.ofRetrofit(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, but returns the Factory type.
   */
  public static Factory<HttpApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_OfRetrofitFactory(module, retrofitProvider);
  }
}
