/*
 * Feeds the Application passed at construction into the graph, where NetworkModule needs it for
 * its cache directory.
 */
package cn.garberio.appcore.dagger.module

import android.app.Application
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule(private val application: Application) {

    @Provides
    @Singleton
    fun ofAppContext(): Application = application
}
