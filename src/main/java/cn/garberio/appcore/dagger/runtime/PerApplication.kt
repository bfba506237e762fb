/*
 * Runtime-retained Dagger scope; bindings marked with it are shared within the one component
 * carrying the same scope.
 */
package cn.garberio.appcore.dagger.runtime

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerApplication
