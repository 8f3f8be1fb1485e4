package app.core

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.dsl.module

/**
 * The app's Koin module; its definitions are generated in org.koin.ksp.generated (AppModule.module).
 */
@Module
@ComponentScan("com.ixrotra.iptv.core")
class AppModule

/**
 * Definitions outside any module class: the app has none.
 */
val defaultModule = module { }
