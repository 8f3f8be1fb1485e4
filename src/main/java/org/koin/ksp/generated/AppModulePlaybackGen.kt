package org.koin.ksp.generated

import app.core.CatalogInteractor
import app.core.PlaylistViewModel
import app.core.SearchBrowser
import app.core.SeriesBrowser
import app.core.ShareLinks
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The playback view models' definitions (the player's, continue watching's and their use cases),
 * moved out of com_ixrotra_iptv_core_module_AppModule while those classes can't compile (README);
 * they go back into that module with them.
 */
public val com_ixrotra_iptv_core_module_AppModulePlayback: Module
    get() = module {
        factory<ShareLinks> { ShareLinks(get()) }
        factory<SeriesBrowser> { SeriesBrowser(get()) }
        factory<CatalogInteractor> { CatalogInteractor(get(), get(), get(), get(), get(), get()) }
        factory<PlaylistViewModel> { PlaylistViewModel(get()) }
        factory<SearchBrowser> { SearchBrowser(get(), get()) }
    }
