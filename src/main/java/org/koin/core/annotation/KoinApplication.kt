/*
 * Declares a runtime-retained class annotation that lists configuration names and module classes,
 * with modules defaulting to Unit::class.
 */
package org.koin.core.annotation

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
public annotation class KoinApplication(
  public val configurations: Array<String> = emptyArray(),
  public val modules: Array<KClass<*>> = arrayOf(Unit::class),
)
