/*
 * Application-scoped Dagger graph built on CoreComponent and ApiModule, which injects App and
 * passes HttpApi on to dependent components.
 */
package cn.garberio.zlyj.di.component

import cn.garberio.appcore.dagger.component.CoreComponent
import cn.garberio.appcore.dagger.runtime.PerApplication
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.module.ApiModule
import cn.garberio.zlyj.model.api.HttpApi

import dagger.Component

@PerApplication
@Component(dependencies = [CoreComponent::class], modules = [ApiModule::class])
interface AppComponent {
    fun inject(app: App)

    /**
     * Dependent components can reach only provision methods such as this one.
     */
    fun httpApi(): HttpApi
}
