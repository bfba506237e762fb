/*
 * Builds the app's object graph by hand. A Builder collects a CoreComponent and an ApiModule,
 * build() checks them, and the component keeps both for later requests. httpApi() passes the core
 * Retrofit through ApiModule.ofRetrofit, and inject(App) hands App a PreferencesHelper built from
 * the core application. Nothing is cached, so each call constructs its result again.
 */
package cn.garberio.zlyj.di.component;

import cn.garberio.appcore.core.GenApp_MembersInjector;
import cn.garberio.appcore.dagger.component.CoreComponent;
import cn.garberio.appcore.util.PreferencesHelper;
import cn.garberio.zlyj.core.App;
import cn.garberio.zlyj.di.module.ApiModule;
import cn.garberio.zlyj.model.api.HttpApi;

import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  private CoreComponent coreComponent;

  private ApiModule apiModule;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new helper on each call; a null application from the core component throws
   * NullPointerException here.
   */
  private PreferencesHelper getPreferencesHelper() {
    return new PreferencesHelper(Preconditions.checkNotNull(coreComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.coreComponent = builder.coreComponent;
    this.apiModule = builder.apiModule;
  }

  @Override
  public HttpApi httpApi() {
    // Both the core Retrofit and the ofRetrofit result are null-checked, so a null at either step
    // throws with its own message instead of returning null.
    return Preconditions.checkNotNull(
        apiModule.ofRetrofit(Preconditions.checkNotNull(coreComponent.retrofit(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  private App injectApp(App instance) {
    GenApp_MembersInjector.injectPreferencesHelper$1(instance, getPreferencesHelper());
    return instance;
  }

  public static final class Builder {
    private ApiModule apiModule;

    private CoreComponent coreComponent;

    private Builder() {
    }

    /**
     * apiModule falls back to a new ApiModule, but coreComponent has no default, so calling
     * build() without it throws IllegalStateException.
     */
    public AppComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (coreComponent == null) {
        throw new IllegalStateException(CoreComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }
}
