/*
 * Builds the Koin setup for MyApplication from AppModule's module plus defaultModule, either as a
 * standalone KoinApplication or started in the platform's default context.
 */
package org.koin.ksp.generated

import app.core.AppModule
import app.core.defaultModule
import com.ixrotra.iptv.MyApplication
import org.koin.core.KoinApplication
import org.koin.core.module.KoinApplicationDslMarker
import org.koin.core.module.Module
import org.koin.dsl.includes
import org.koin.mp.KoinPlatformTools

public val MyApplication.configurationModules: List<Module>
    get() = listOf(AppModule().module)

@KoinApplicationDslMarker
public fun MyApplication.koinApplication(config: (KoinApplication.() -> Unit)? = null): KoinApplication =
    org.koin.dsl.koinApplication(koinConfiguration(config))

/**
 * Applies the caller's optional config through includes, then registers configurationModules
 * followed by defaultModule.
 */
public fun MyApplication.koinConfiguration(config: (KoinApplication.() -> Unit)? = null): KoinApplication.() -> Unit = {
    includes(config)
    modules(configurationModules + defaultModule)
}

/**
 * Unlike koinApplication above, this starts the setup in KoinPlatformTools' default context
 * instead of returning a detached instance.
 */
@KoinApplicationDslMarker
public fun MyApplication.startKoin(config: (KoinApplication.() -> Unit)? = null): KoinApplication =
    KoinPlatformTools.defaultContext().startKoin(koinConfiguration(config))
