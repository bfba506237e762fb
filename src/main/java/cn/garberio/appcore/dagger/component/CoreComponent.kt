/*
 * Root Dagger graph built from ApplicationModule and NetworkModule; it exposes the singleton
 * Application, Moshi and Retrofit for dependent components to reuse.
 */
package cn.garberio.appcore.dagger.component

import android.app.Application
import cn.garberio.appcore.dagger.module.ApplicationModule
import cn.garberio.appcore.dagger.module.NetworkModule
import com.squareup.moshi.Moshi
import dagger.Component
import retrofit2.Retrofit
import javax.inject.Singleton

@Singleton
@Component(modules = [ApplicationModule::class, NetworkModule::class])
interface CoreComponent {
    fun application(): Application

    fun moshi(): Moshi

    fun retrofit(): Retrofit
}
