/*
 * Builds the shared networking graph: the Application, Moshi, an HTTP cache, an OkHttpClient, a
 * Moshi converter factory and Retrofit. Each provider is wrapped in DoubleCheck, so its object is
 * created on first request and reused after that. Builder collects the modules. build() requires
 * ApplicationModule and falls back to a new NetworkModule. The constructor then wires the
 * providers in dependency order. The accessors only call get() on the matching provider, so
 * nothing is created until application(), moshi() or retrofit() is first called.
 */
package cn.garberio.appcore.dagger.component;

import android.app.Application;

import cn.garberio.appcore.dagger.module.ApplicationModule;
import cn.garberio.appcore.dagger.module.ApplicationModule_OfAppContextFactory;
import cn.garberio.appcore.dagger.module.NetworkModule;
import cn.garberio.appcore.dagger.module.NetworkModule_OfMoshiConverterFactoryFactory;
import cn.garberio.appcore.dagger.module.NetworkModule_OfMoshiFactory;
import cn.garberio.appcore.dagger.module.NetworkModule_OfOkHttpClientFactory;
import cn.garberio.appcore.dagger.module.NetworkModule_OfRetrofitFactory;
import cn.garberio.appcore.dagger.module.NetworkModule_ProvidesOkHttpCacheFactory;

import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class DaggerCoreComponent implements CoreComponent {
  private Provider<Application> ofAppContextProvider;

  private Provider<Moshi> ofMoshiProvider;

  private Provider<Cache> providesOkHttpCacheProvider;

  private Provider<OkHttpClient> ofOkHttpClientProvider;

  private Provider<MoshiConverterFactory> ofMoshiConverterFactoryProvider;

  private Provider<Retrofit> ofRetrofitProvider;

  private DaggerCoreComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.ofAppContextProvider =
        DoubleCheck.provider(
            ApplicationModule_OfAppContextFactory.create(builder.applicationModule));

    this.ofMoshiProvider =
        DoubleCheck.provider(NetworkModule_OfMoshiFactory.create(builder.networkModule));

    this.providesOkHttpCacheProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesOkHttpCacheFactory.create(
                builder.networkModule, ofAppContextProvider));

    this.ofOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_OfOkHttpClientFactory.create(
                builder.networkModule, providesOkHttpCacheProvider, ofAppContextProvider));

    this.ofMoshiConverterFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_OfMoshiConverterFactoryFactory.create(
                builder.networkModule, ofMoshiProvider));

    this.ofRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_OfRetrofitFactory.create(
                builder.networkModule, ofOkHttpClientProvider, ofMoshiConverterFactoryProvider));
  }

  @Override
  public Application application() {
    return ofAppContextProvider.get();
  }

  @Override
  public Moshi moshi() {
    return ofMoshiProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    // The first call builds the whole chain: cache, client, Moshi, converter factory, then
    // Retrofit.
    return ofRetrofitProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * ApplicationModule has no default and must be supplied. NetworkModule is created with its
     * no-arg constructor when not set.
     */
    public CoreComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerCoreComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
