package org.koin.ksp.generated

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.core.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.core.ApiEndpoint
import app.core.ApiRetryPolicy
import app.core.AppConfig
import app.core.AppDatabaseProvider
import app.core.AppInitializer
import app.core.AppModule
import app.core.AppPreferences
import app.core.AudioTrackPicker
import app.core.AuthInterceptor
import app.core.AuthRepository
import app.core.AuthRepositoryImpl
import app.core.AuthService
import app.core.AuthSessionUseCase
import app.core.AuthStatusUseCase
import app.core.BoxStoreHolder
import app.core.CastManager
import app.core.CatalogCache
import app.core.CatalogInteractor
import app.core.CatalogRepository
import app.core.CategoryRepository
import app.core.CategoryStore
import app.core.ChannelBrowser
import app.core.ChannelDao
import app.core.ChannelRepository
import app.core.ChapterIndex
import app.core.ConnectivityMonitor
import app.core.ContentFilter
import app.core.ContentInteractor
import app.core.ContentRating
import app.core.ContentRepository
import app.core.ContentSyncManager
import app.core.ContinueWatchingSaver
import app.core.DeviceInfo
import app.core.DownloadManager
import app.core.DownloadQueue
import app.core.EpgRepository
import app.core.EpgUpdateFrequencyResolver
import app.core.FavoritesStore
import app.core.ImageCache
import app.core.ImageCacheImpl
import app.core.ImageLoaderHolder
import app.core.ImageLoaderHolderImpl
import app.core.LiveTvRepository
import app.core.NotificationSettings
import app.core.ObjectBoxStore
import app.core.PagerRepository
import app.core.ParentalLock
import app.core.PinManager
import app.core.PlaybackOptions
import app.core.PlaybackRepository
import app.core.PlayerApi
import app.core.PlaylistStore
import app.core.PlaylistViewModel
import app.core.PreferenceStore
import app.core.ProviderHolder
import app.core.QualityPicker
import app.core.RadioStation
import app.core.RecentChannels
import app.core.RecordingManager
import app.core.ReminderScheduler
import app.core.ScheduleStore
import app.core.SearchBrowser
import app.core.SearchHistory
import app.core.SearchIndex
import app.core.SeriesBrowser
import app.core.SeriesDetailsRepository
import app.core.SettingsSource
import app.core.SettingsSourceImpl
import app.core.ShareLinks
import app.core.SourceHolder
import app.core.SportsScores
import app.core.StorageSource
import app.core.StorageSourceImpl
import app.core.StreamResolver
import app.core.SubtitleLoader
import app.core.SubtitlePreferences
import app.core.SubtitleStyle
import app.core.SyncWorker
import app.core.TrackSelector
import app.core.ValueHolder
import app.core.ValueHolder3
import app.core.WatchHistoryStore
import app.core.WatchlistStore

public val com_ixrotra_iptv_core_module_AppModule: Module
    get() = module {
        val moduleInstance = AppModule()
        // Koin runs this block lazily at get() time, so the Retrofit definition declared further
        // down is still found.
        single<PlayerApi> {
            get<Retrofit>().create(PlayerApi::class.java)
        } bind PlayerApi::class
        single<ChannelDao> {
            get<Retrofit>().create(ChannelDao::class.java)
        } bind ChannelDao::class
        // Each resolution builds a new PlaylistStore and, since CatalogCache and DownloadManager
        // are factories too, new instances of both.
        factory<PlaylistStore> {
            val application = get<Application>()
            val catalogCache = get<CatalogCache>()
            val downloadManager = get<DownloadManager>()
            PlaylistStore(catalogCache, downloadManager, application)
        } bind PlaylistStore::class
        single<Gson> {
            // Lenient mode lets Gson accept malformed JSON, such as unquoted names or
            // single-quoted strings, instead of throwing.
            GsonBuilder().setLenient().create()
        } bind Gson::class
        factory<ImageCache> {
            ImageCacheImpl(get<Application>())
        } bind ImageCache::class
        // The second constructor argument keeps its default callback.
        factory<ImageLoaderHolder> {
            ImageLoaderHolderImpl(get<Application>())
        } bind ImageLoaderHolder::class
        factory<SettingsSource> {
            SettingsSourceImpl(get<Application>())
        } bind SettingsSource::class
        single<BoxStoreHolder> {
            // ObjectBoxStore.store is read once, when the holder is first resolved, and kept from
            // then on.
            BoxStoreHolder(ObjectBoxStore.store)
        } bind BoxStoreHolder::class
        factory<StorageSource> {
            StorageSourceImpl(get<Application>())
        } bind StorageSource::class
        single<AppDatabaseProvider> {
            AppDatabaseProvider(get<Application>())
        } bind AppDatabaseProvider::class
        // As a single, the base URL and Gson are read once at first resolution; later changes to
        // ApiEndpoint.baseUrl() reach neither this instance nor the PlayerApi and ChannelDao built
        // from it.
        single<Retrofit> {
            val gson = get<Gson>()
            Retrofit.Builder()
                .baseUrl(ApiEndpoint.baseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        } bind Retrofit::class
        single<PinManager> { PinManager(get()) }
        // Arguments are resolved by type; any factory-scoped dependency it receives stays fixed
        // for this singleton's lifetime.
        single<ContentSyncManager> { ContentSyncManager(get(), get(), get(), get()) }
        factory<ConnectivityMonitor> { ConnectivityMonitor() }
        factory<AuthRepository> { AuthRepository(get(), get()) }
        single<AppConfig> { AppConfig() }
        // Also bound to AuthService, so get<AuthService>() returns this same instance.
        single<AuthRepositoryImpl> { AuthRepositoryImpl(get(), get(), get()) } bind AuthService::class
        // Also bound to ContentRepository, so get<ContentRepository>() returns this same
        // StreamResolver.
        single<StreamResolver> { StreamResolver(get(), get(), get()) } bind ContentRepository::class
        // Also bound to CatalogRepository, so get<CatalogRepository>() returns this same instance.
        single<SeriesDetailsRepository> { SeriesDetailsRepository(get(), get(), get()) } bind CatalogRepository::class
        single<AppPreferences> { AppPreferences() }
        factory<AuthStatusUseCase> { AuthStatusUseCase(get()) }
        factory<AuthSessionUseCase> { AuthSessionUseCase(get()) }
        factory<AuthInterceptor> { AuthInterceptor(get()) }
        factory<PreferenceStore> { PreferenceStore(get()) }
        factory<ChannelBrowser> { ChannelBrowser(get()) }
        factory<PagerRepository> { PagerRepository(get()) }
        factory<DownloadManager> { DownloadManager(get()) }
        factory<SportsScores> {
            // The result is discarded; the lookup only creates the StreamResolver singleton first,
            // and resolution fails here if it cannot be built.
            get<ContentRepository>()
            SportsScores()
        }
        factory<WatchHistoryStore> { WatchHistoryStore(get()) }
        factory<DeviceInfo> {
            // As above, this only forces the StreamResolver singleton to exist before DeviceInfo
            // is made.
            get<ContentRepository>()
            DeviceInfo()
        }
        single<EpgUpdateFrequencyResolver> { EpgUpdateFrequencyResolver(get()) }
        factory<CatalogCache> { CatalogCache(get()) }
        factory<RecordingManager> { RecordingManager(get()) }
        single<CategoryStore> { CategoryStore(get()) }
        factory<SearchHistory> { SearchHistory(get()) }
        factory<SyncWorker> {
            get<ContentRepository>()
            SyncWorker()
        }
        factory<ContinueWatchingSaver> { ContinueWatchingSaver(get()) }
        factory<ScheduleStore> { ScheduleStore(get()) }
        factory<ChannelRepository> { ChannelRepository(get()) }
        factory<CategoryRepository> { CategoryRepository(get()) }
        factory<EpgRepository> { EpgRepository(get()) }
        factory<LiveTvRepository> { LiveTvRepository(get()) }
        factory<ValueHolder3> { ValueHolder3(get()) }
        factory<RadioStation> { RadioStation(get()) }
        factory<ProviderHolder> { ProviderHolder(get()) }
        factory<FavoritesStore> { FavoritesStore(get()) }
        factory<DownloadQueue> { DownloadQueue(get()) }
        factory<AudioTrackPicker> { AudioTrackPicker(get()) }
        factory<RecentChannels> { RecentChannels(get()) }
        factory<NotificationSettings> { NotificationSettings(get()) }
        factory<CastManager> { CastManager(get()) }
        factory<PlaybackRepository> { PlaybackRepository(get()) }
        factory<TrackSelector> { TrackSelector(get()) }
        factory<QualityPicker> { QualityPicker(get()) }
        factory<PlaybackOptions> {
            // As above, the lookup only forces the SeriesDetailsRepository singleton to exist
            // before PlaybackOptions is made.
            get<CatalogRepository>()
            PlaybackOptions()
        }
        factory<WatchlistStore> { WatchlistStore(get()) }
        factory<SubtitleLoader> { SubtitleLoader(get()) }
        factory<SubtitlePreferences> {
            get<CatalogRepository>()
            SubtitlePreferences()
        }
        factory<ParentalLock> { ParentalLock(get()) }
        factory<ShareLinks> { ShareLinks(get()) }
        factory<SeriesBrowser> { SeriesBrowser(get()) }
        factory<SourceHolder> { SourceHolder(get()) }
        factory<ValueHolder> { ValueHolder(get()) }
        factory<ChapterIndex> { ChapterIndex(get()) }
        factory<SubtitleStyle> { SubtitleStyle(get()) }
        factory<ContentRating> { ContentRating(get()) }
        factory<AppInitializer> { AppInitializer(get(), get(), get(), get(), get(), get()) }
        factory<SearchIndex> { SearchIndex(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        factory<CatalogInteractor> { CatalogInteractor(get(), get(), get(), get(), get(), get()) }
        // Each get() takes its type from the matching constructor parameter, so parameters of the
        // same type receive the same definition.
        factory<ContentInteractor> {
            ContentInteractor(
                get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get()
            )
        }
        factory<ApiRetryPolicy> { ApiRetryPolicy(get(), get(), get(), get(), get()) }
        factory<ReminderScheduler> { ReminderScheduler(get(), get(), get()) }
        factory<ContentFilter> { ContentFilter(get(), get(), get(), get(), get()) }
        factory<PlaylistViewModel> { PlaylistViewModel(get()) }
        factory<SearchBrowser> { SearchBrowser(get(), get()) }
    }

/**
 * The receiver is ignored; every AppModule maps to the same freshly built module.
 */
public val AppModule.module: Module
    get() = com_ixrotra_iptv_core_module_AppModule
