/*
 * Declares the app's Koin dependency graph as one Module that says how each core type is built.
 * Nothing is constructed until something resolves it with get or injection. A `single` is built on
 * first request and then kept for the container's lifetime; a `factory` builds a new object on
 * every request. The network path is: Gson singleton, then the Retrofit singleton that uses that
 * Gson, then the PlayerApi and ChannelDao proxies built from that Retrofit. Some repositories are
 * also registered under a second interface with `bind`, so a lookup by either type returns the
 * same singleton; the JvmName sets the Java class name for these top-level properties.
 */
@file:JvmName("AppModuleGencom_ixrotra_iptv_core_moduleKt")

package org.koin.ksp.generated

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.core.AccountStore
import app.core.AndroidInstallEnvironment
import app.core.ApiEndpoint
import app.core.ApkFiles
import app.core.ApkVerifier
import app.core.AppConfig
import app.core.AppDatabase
import app.core.AppModule
import app.core.AppPreferences
import app.core.AppUpdateViewModel
import app.core.AudioTrackPicker
import app.core.AuthRepository
import app.core.AuthRepositoryImpl
import app.core.AuthService
import app.core.BoxStoreGlobal
import app.core.CatalogRepository
import app.core.CategoryRepository
import app.core.ChannelDao
import app.core.ChannelRepository
import app.core.ChapterIndex
import app.core.ConnectivityMonitor
import app.core.ContentRating
import app.core.ContentRepository
import app.core.ContinueWatchingRepo
import app.core.ContinueWatchingSaver
import app.core.DataSourceHolder
import app.core.DataSyncViewModel
import app.core.DetailsViewModel
import app.core.DeviceInfo
import app.core.DownloadManager
import app.core.DownloadQueue
import app.core.Downloader
import app.core.EpgFetcher
import app.core.EpgRepository
import app.core.EpgSyncRepository
import app.core.EpgUpdateFrequencyResolver
import app.core.EpgUpdateManager
import app.core.EventQuerySource
import app.core.FlowHandler
import app.core.FlowOpener
import app.core.HttpDownloader
import app.core.InstallEnvironment
import app.core.IntentInstaller
import app.core.LiveTvRepository
import app.core.LiveTvViewModel
import app.core.LocalQueryFactory
import app.core.LoginUseCase
import app.core.NotificationSettings
import app.core.PagerRepository
import app.core.PinManager
import app.core.PlaybackOptions
import app.core.PlayerApi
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
import app.core.RecordingManager
import app.core.ReminderScheduler
import app.core.SeriesDetailsRepository
import app.core.MovieFavoriteToggle
import app.core.SeriesFavoriteToggle
import app.core.SourceHolder
import app.core.SportsScores
import app.core.StreamUrlProvider
import app.core.SubtitleLoader
import app.core.SubtitlePreferences
import app.core.SubtitleStyle
import app.core.SyncWorker
import app.core.ThumbnailLoader
import app.core.TrackSelector
import app.core.UpdatePreferences
import app.core.UpdateStorage
import app.core.UserPrefs
import app.core.ValueHolder
import app.core.ValueHolder3

/**
 * The getter runs the `module { }` block on every read, so each access returns a new Module with
 * new definitions; reading it only declares definitions and resolves none of them.
 */
public val com_ixrotra_iptv_core_module_AppModule: Module
    get() = module {
        val moduleInstance = AppModule()
        // Resolving PlayerApi first builds Retrofit, which in turn builds the Gson singleton.
        // Retrofit then creates a proxy for the interface, and that proxy is kept as a singleton.
        single<PlayerApi> {
            get<Retrofit>().create(PlayerApi::class.java)
        } bind PlayerApi::class
        // Built the same way as PlayerApi and from the same Retrofit instance, so both proxies
        // share one base URL and one converter.
        single<ChannelDao> {
            get<Retrofit>().create(ChannelDao::class.java)
        } bind ChannelDao::class
        // PlayerManager is a factory, and so are PlayerTypeResolver and DownloadManager. Each
        // PlayerManager therefore gets its own new resolver and download manager. The constructor
        // takes them in the order resolver, download manager, application.
        factory<PlayerManager> {
            val application = get<Application>()
            val catalogCache = get<PlayerTypeResolver>()
            val downloadManager = get<DownloadManager>()
            PlayerManager(catalogCache, downloadManager, application)
        } bind PlayerManager::class
        // Lenient Gson accepts JSON that strict parsing rejects, such as unquoted names. Because
        // it is a singleton, the Retrofit converter and any other consumer share the same
        // instance.
        single<Gson> {
            GsonBuilder().setLenient().create()
        } bind Gson::class
        // Callers that ask for the Downloader interface receive a new HttpDownloader bound to the
        // Application context.
        factory<Downloader> {
            HttpDownloader(get<Application>())
        } bind Downloader::class
        // The second constructor argument keeps its default callback.
        factory<UpdatePreferences> {
            // A request for UpdatePreferences returns a new IntentInstaller, not a class named
            // UpdatePreferences.
            IntentInstaller(get<Application>())
        } bind UpdatePreferences::class
        // A request for UpdateStorage likewise returns a new ApkVerifier built with the
        // Application.
        factory<UpdateStorage> {
            ApkVerifier(get<Application>())
        } bind UpdateStorage::class
        single<AppDatabase> {
            // BoxStoreGlobal.store is read once, when the holder is first resolved, and kept from
            // then on.
            AppDatabase(BoxStoreGlobal.store)
        } bind AppDatabase::class
        // A request for InstallEnvironment returns a new AndroidInstallEnvironment on every
        // lookup.
        factory<InstallEnvironment> {
            AndroidInstallEnvironment(get<Application>())
        } bind InstallEnvironment::class
        single<ApkFiles> {
            ApkFiles(get<Application>())
        } bind ApkFiles::class
        // `ApiEndpoint.baseUrl()` is read once, when Retrofit is first built, and later changes to
        // it are not seen. Retrofit's builder throws if the URL's path does not end in "/", and
        // that failure surfaces at this first resolution.
        single<Retrofit> {
            val gson = get<Gson>()
            Retrofit.Builder()
                .baseUrl(ApiEndpoint.baseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        } bind Retrofit::class
        // The dependency is resolved by the constructor's parameter type on first request. It is
        // then held for as long as this singleton lives, even if that dependency is itself a
        // factory.
        single<PinManager> { PinManager(get()) }
        // Each positional `get()` is resolved from its parameter's declared type. If any of the
        // four has no definition here, Koin throws when EpgUpdateManager is first requested.
        single<EpgUpdateManager> { EpgUpdateManager(get(), get(), get(), get()) }
        factory<ConnectivityMonitor> { ConnectivityMonitor() }
        factory<StreamUrlProvider> { StreamUrlProvider(get(), get()) }
        single<AppConfig> { AppConfig() }
        // Both `get<AuthRepositoryImpl>()` and `get<AuthService>()` return this one instance.
        single<AuthRepositoryImpl> { AuthRepositoryImpl(get(), get(), get()) } bind AuthService::class
        // Also bound to ContentRepository, so get<ContentRepository>() returns this same
        // EpgSyncRepository.
        single<EpgSyncRepository> { EpgSyncRepository(get(), get(), get()) } bind ContentRepository::class
        // Registering it as CatalogRepository lets `get<CatalogRepository>()` return this
        // SeriesDetailsRepository singleton.
        single<SeriesDetailsRepository> { SeriesDetailsRepository(get(), get(), get()) } bind CatalogRepository::class
        single<AppPreferences> { AppPreferences() }
        // This definition is separate from AuthRepositoryImpl above. A request for AuthRepository
        // builds a new AuthRepository each time and never returns the AuthService singleton.
        factory<AuthRepository> { AuthRepository(get()) }
        factory<LoginUseCase> { LoginUseCase(get()) }
        factory<UserPrefs> { UserPrefs(get(), get()) }
        factory<PreferenceStore> { PreferenceStore(get()) }
        factory<EventQuerySource> { EventQuerySource(get()) }
        factory<PagerRepository> { PagerRepository(get()) }
        factory<DownloadManager> { DownloadManager(get()) }
        factory<SportsScores> {
            // The result is discarded; the lookup only creates the EpgSyncRepository singleton first,
            // and resolution fails here if it cannot be built.
            get<ContentRepository>()
            SportsScores()
        }
        factory<PlayerModelUpdater> { PlayerModelUpdater(get()) }
        factory<DeviceInfo> {
            // As above, this only forces the EpgSyncRepository singleton to exist before DeviceInfo
            // is made.
            get<ContentRepository>()
            DeviceInfo()
        }
        // A singleton, so one EpgUpdateFrequencyResolver and the dependency it captured are shared
        // by every consumer.
        single<EpgUpdateFrequencyResolver> { EpgUpdateFrequencyResolver(get()) }
        factory<PlayerTypeResolver> { PlayerTypeResolver(get()) }
        factory<RecordingManager> { RecordingManager(get()) }
        single<AccountStore> { AccountStore(get()) }
        factory<PlayerSettingsSaver> { PlayerSettingsSaver(get()) }
        factory<SyncWorker> {
            get<ContentRepository>()
            SyncWorker()
        }
        factory<ContinueWatchingSaver> { ContinueWatchingSaver(get()) }
        factory<EpgFetcher> { EpgFetcher(get()) }
        factory<ChannelRepository> { ChannelRepository(get()) }
        factory<CategoryRepository> { CategoryRepository(get()) }
        factory<EpgRepository> { EpgRepository(get()) }
        factory<LiveTvRepository> { LiveTvRepository(get()) }
        factory<ValueHolder3> { ValueHolder3(get()) }
        factory<RadioStation> { RadioStation(get()) }
        factory<ProviderHolder> { ProviderHolder(get()) }
        factory<SeriesFavoriteToggle> { SeriesFavoriteToggle(get()) }
        factory<MovieFavoriteToggle> { MovieFavoriteToggle(get()) }
        factory<DownloadQueue> { DownloadQueue(get()) }
        factory<AudioTrackPicker> { AudioTrackPicker(get()) }
        factory<RecentChannels> { RecentChannels(get()) }
        factory<NotificationSettings> { NotificationSettings(get()) }
        factory<ThumbnailLoader> { ThumbnailLoader(get()) }
        factory<FlowOpener> { FlowOpener(get()) }
        factory<TrackSelector> { TrackSelector(get()) }
        factory<QualityPicker> { QualityPicker(get()) }
        factory<PlaybackOptions> {
            // The result is discarded. The lookup only makes sure the SeriesDetailsRepository
            // singleton exists, or fails, before PlaybackOptions is built.
            get<CatalogRepository>()
            PlaybackOptions()
        }
        factory<LocalQueryFactory> { LocalQueryFactory(get()) }
        factory<SubtitleLoader> { SubtitleLoader(get()) }
        factory<SubtitlePreferences> {
            // This has the same effect as the lookup in PlaybackOptions, forcing the
            // CatalogRepository singleton to be created first.
            get<CatalogRepository>()
            SubtitlePreferences()
        }
        factory<DataSourceHolder> { DataSourceHolder(get()) }
        factory<SourceHolder> { SourceHolder(get()) }
        factory<ValueHolder> { ValueHolder(get()) }
        factory<ChapterIndex> { ChapterIndex(get()) }
        factory<SubtitleStyle> { SubtitleStyle(get()) }
        factory<ContentRating> { ContentRating(get()) }
        // Each new view model resolves six dependencies by type. Factory dependencies are built
        // fresh for it, while singleton dependencies are shared with the rest of the app.
        factory<AppUpdateViewModel> { AppUpdateViewModel(get(), get(), get(), get(), get(), get()) }
        factory<PlayerStartupViewModel> { PlayerStartupViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // The seventeen arguments are matched by parameter type, not by position in this list. Two
        // parameters of the same type would receive instances from the same definition.
        factory<LiveTvViewModel> {
            LiveTvViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get()
            )
        }
        factory<DetailsViewModel> { DetailsViewModel(get(), get(), get(), get(), get()) }
        // Builds a new ReminderScheduler on every request from three type-resolved dependencies.
        factory<ReminderScheduler> { ReminderScheduler(get(), get(), get()) }
        factory<DataSyncViewModel> { DataSyncViewModel(get(), get(), get(), get(), get()) }
        factory<FlowHandler> { FlowHandler(get()) }
        // Builds a new ContinueWatchingRepo on every request from two type-resolved dependencies.
        factory<ContinueWatchingRepo> { ContinueWatchingRepo(get(), get()) }
    }

/**
 * Exposes the same module through an AppModule instance. Each read goes through the getter above
 * and returns a new Module object.
 */
public val AppModule.module: Module
    get() = com_ixrotra_iptv_core_module_AppModule
