package org.koin.ksp.generated

import app.core.CatalogInteractor
import app.core.SeriesBrowser
import app.core.ShareLinks
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Three definitions of com_ixrotra_iptv_core_module_AppModule that no class of the tree matches and
 * nothing asks for (README); they go back into that module when their classes are found.
 */
public val com_ixrotra_iptv_core_module_AppModuleUnmatched: Module
    get() = module {
        factory<ShareLinks> { ShareLinks(get()) }
        factory<SeriesBrowser> { SeriesBrowser(get()) }
        factory<CatalogInteractor> { CatalogInteractor(get(), get(), get(), get(), get(), get()) }
    }
