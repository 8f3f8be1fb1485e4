package com.ixrotra.iptv.presentation

import app.core.AccountStore
import app.core.AudioTrackPicker
import app.core.CatalogRepository
import app.core.ChapterIndex
import app.core.ConnectivityMonitor
import app.core.ContentRating
import app.core.DataSourceHolder
import app.core.DetailsViewModel
import app.core.DownloadManager
import app.core.DownloadQueue
import app.core.EpgUpdateFrequencyResolver
import app.core.EpgUpdateManager
import app.core.EventQuerySource
import app.core.FlowHandler
import app.core.FlowOpener
import app.core.LiveTvRepository
import app.core.LiveTvViewModel
import app.core.LocalQueryFactory
import app.core.NotificationSettings
import app.core.PagerRepository
import app.core.PinManager
import app.core.PlayerManager
import app.core.PlayerModelUpdater
import app.core.PlayerSettingsSaver
import app.core.PlayerStartupViewModel
import app.core.PlayerTypeResolver
import app.core.PreferenceStore
import app.core.ProviderHolder
import app.core.QualityPicker
import app.core.RadioStation
import app.core.RecentChannels
import app.core.SeriesDetailsRepository
import app.core.SeriesFavoriteToggle
import app.core.SourceHolder
import app.core.StreamUrlProvider
import app.core.SubtitleStyle
import app.core.ThumbnailLoader
import app.core.TrackSelector
import app.core.ValueHolder
import app.core.ValueHolder3
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * What DashboardScreen resolves, built as the app's Koin module builds it (the module itself does
 * not compile yet), on top of the definitions of the login and the sync (Retrofit, the APIs,
 * AppConfig, AppDatabase, AuthService, ContentRepository, AuthRepository, EpgFetcher). Koin's
 * androidContext gives the Application.
 */
fun dashboardTestModule(): Module = module {
    single { SeriesDetailsRepository(get(), get(), get()) } bind CatalogRepository::class
    single { PinManager(get()) }
    single { EpgUpdateManager(get(), get(), get(), get()) }
    factory { ConnectivityMonitor() }
    factory { StreamUrlProvider(get(), get()) }
    factory { DownloadManager(get()) }
    single { EpgUpdateFrequencyResolver(get()) }
    factory { PagerRepository(get()) }
    factory { DataSourceHolder(get()) }
    single { AccountStore(get()) }
    factory { PreferenceStore(get()) }
    factory { PlayerModelUpdater(get()) }
    factory { PlayerTypeResolver(get()) }
    factory { PlayerSettingsSaver(get()) }
    factory { PlayerManager(get(), get(), get()) }
    factory { NotificationSettings(get()) }
    factory { QualityPicker(get()) }
    factory { SeriesFavoriteToggle(get()) }
    factory { SubtitleStyle(get()) }
    factory { ContentRating(get()) }
    factory { DownloadQueue(get()) }
    factory { ThumbnailLoader(get()) }
    factory { RecentChannels(get()) }
    factory { TrackSelector(get()) }
    factory { EventQuerySource(get()) }
    factory { FlowOpener(get()) }
    factory { AudioTrackPicker(get()) }
    factory { SourceHolder(get()) }
    factory { LocalQueryFactory(get()) }
    factory { ValueHolder(get()) }
    factory { ChapterIndex(get()) }
    factory { ValueHolder3(get()) }
    factory { RadioStation(get()) }
    factory { ProviderHolder(get()) }
    factory { LiveTvRepository(get()) }
    viewModel { FlowHandler(get()) }
    viewModel { PlayerStartupViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { DetailsViewModel(get(), get(), get(), get(), get()) }
    viewModel {
        LiveTvViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
}
