/*
 * Dagger module that turns the injected Retrofit into the HttpApi implementation, scoped with
 * PerApplication.
 */
package cn.garberio.zlyj.di.module

import cn.garberio.appcore.dagger.runtime.PerApplication
import cn.garberio.zlyj.model.api.HttpApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ApiModule {

    @Provides
    @PerApplication
    fun ofRetrofit(retrofit: Retrofit): HttpApi = retrofit.create(HttpApi::class.java)
}
