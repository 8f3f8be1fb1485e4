/*
 * Records which definition supplies each type under one shared moduleTagId, and what that
 * definition needs. Each MetaDefinition annotation sits on a Unit property whose getter returns
 * Unit, so the property exists only to carry the annotation. The value field names the provider
 * function or class, binds gives the type it is registered as, and dependencies lists its needs as
 * parameterName:fully.qualified.Type. The chain runs from Gson into Retrofit, from Retrofit into
 * the remote data sources, and from the data sources into the repositories.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * Gson lists no dependencies, so the chain starts here; Retrofit's record further down asks for it
 * under the parameter name gson.
 */
@MetaDefinition(
    moduleTagId = "z4pyuo:ComIxrotraIptvCoreModuleAppModule",
    value = "com.ixrotra.iptv.core.module.gson",
    binds = ["com.google.gson.Gson"]
)
/**
 * Each property name is the bound type with every dotted segment capitalized, joined and prefixed
 * with _KSP_, so com.google.gson.Gson becomes _KSP_ComGoogleGsonGson.
 */
public val _KSP_ComGoogleGsonGson: Unit
    get() = Unit

/**
 * The five update records (downloader, installer, verifier, install permission checker and file
 * store) each need only android.app.Application, under the parameter name application.
 */
@MetaDefinition(
    moduleTagId = "z4pyuo:ComIxrotraIptvCoreModuleAppModule",
    value = "com.ixrotra.iptv.core.module.provideApkDownloader",
    binds = ["com.ixrotra.iptv.core.update.ApkDownloader"],
    dependencies = arrayOf("application:android.app.Application")
)
public val _KSP_ComIxrotraIptvCoreUpdateApkDownloader: Unit
    get() = Unit

@MetaDefinition(
    moduleTagId = "z4pyuo:ComIxrotraIptvCoreModuleAppModule",
    value = "com.ixrotra.iptv.core.module.provideApkInstaller",
    binds = ["com.ixrotra.iptv.core.update.ApkInstaller"],
    dependencies = arrayOf("application:android.app.Application")
)
public val _KSP_ComIxrotraIptvCoreUpdateApkInstaller: Unit
    get() = Unit

@MetaDefinition(
    moduleTagId = "z4pyuo:ComIxrotraIptvCoreModuleAppModule",
    value = "com.ixrotra.iptv.core.module.provideApkVerifier",
    binds = ["com.ixrotra.iptv.core.update.ApkVerifier"],
    dependencies = arrayOf("application:android.app.Application")
)
public val _KSP_ComIxrotraIptvCoreUpdateApkVerifier: Unit
    get() = Unit

@MetaDefinition(
    moduleTagId = "z4pyuo:ComIxrotraIptvCoreModuleAppModule",
    value = "com.ixrotra.iptv.core.module.provideInstallPermissionChecker",
    binds = ["com.ixrotra.iptv.core.update.InstallPermissionChecker"],
    dependencies = arrayOf("application:android.app.Application")
)
public val _KSP_ComIxrotraIptvCoreUpdateInstallPermissionChecker: Unit
    get() = Unit

@MetaDefinition(
    moduleTagId = "z4pyuo:ComIxrotraIptvCoreModuleAppModule",
    value = "com.ixrotra.iptv.core.module.provideUpdateFileStore",
    binds = ["com.ixrotra.iptv.core.update.UpdateFileStore"],
    dependencies = arrayOf("application:android.app.Application")
)
public val _KSP_ComIxrotraIptvCoreUpdateUpdateFileStore: Unit
    get() = Unit

/**
 * Both remote data sources are built from Retrofit, so a change to Retrofit's definition reaches
 * the auth source and the data-sync source alike.
 */
@MetaDefinition(
    moduleTagId = "z4pyuo:ComIxrotraIptvCoreModuleAppModule",
    value = "com.ixrotra.iptv.core.module.authRemoteDataSource",
    binds = ["com.ixrotra.iptv.data.dataSource.auth.AuthRemoteDataSource"],
    dependencies = arrayOf("retrofit:retrofit2.Retrofit")
)
public val _KSP_ComIxrotraIptvDataDataSourceAuthAuthRemoteDataSource: Unit
    get() = Unit

/**
 * DataSyncLocalDataSource needs nothing here, yet each of the three repositories below depends on
 * it.
 */
@MetaDefinition(
    moduleTagId = "z4pyuo:ComIxrotraIptvCoreModuleAppModule",
    value = "com.ixrotra.iptv.core.module.provideDataSyncLocalDataSource",
    binds = ["com.ixrotra.iptv.data.dataSource.datasync.DataSyncLocalDataSource"]
)
public val _KSP_ComIxrotraIptvDataDataSourceDatasyncDataSyncLocalDataSource: Unit
    get() = Unit

@MetaDefinition(
    moduleTagId = "z4pyuo:ComIxrotraIptvCoreModuleAppModule",
    value = "com.ixrotra.iptv.core.module.dataSyncRemoteDataSource",
    binds = ["com.ixrotra.iptv.data.dataSource.datasync.DataSyncRemoteDataSource"],
    dependencies = arrayOf("retrofit:retrofit2.Retrofit")
)
public val _KSP_ComIxrotraIptvDataDataSourceDatasyncDataSyncRemoteDataSource: Unit
    get() = Unit

/**
 * Here value is an implementation class, not a provider function: the record registers
 * AuthRepositoryImpl as the domain AuthRepository interface.
 */
@MetaDefinition(
    moduleTagId = "z4pyuo:ComIxrotraIptvCoreModuleAppModule",
    value = "com.ixrotra.iptv.data.repository.auth.AuthRepositoryImpl",
    binds = ["com.ixrotra.iptv.domain.repository.auth.AuthRepository"],
    dependencies = arrayOf(
        "authRemoteDataSource:com.ixrotra.iptv.data.dataSource.auth.AuthRemoteDataSource",
        "authLocalDataSource:com.ixrotra.iptv.data.dataSource.auth.AuthLocalDataSource",
        "dataSyncLocalDataSource:com.ixrotra.iptv.data.dataSource.datasync.DataSyncLocalDataSource"
    )
)
public val _KSP_ComIxrotraIptvDomainRepositoryAuthAuthRepository: Unit
    get() = Unit

@MetaDefinition(
    moduleTagId = "z4pyuo:ComIxrotraIptvCoreModuleAppModule",
    value = "com.ixrotra.iptv.data.repository.datasync.DataSyncRepositoryImpl",
    binds = ["com.ixrotra.iptv.domain.repository.datasync.DataSyncRepository"],
    dependencies = arrayOf(
        "dataSyncLocalDataSource:com.ixrotra.iptv.data.dataSource.datasync.DataSyncLocalDataSource",
        "dataSyncRemoteDataSource:com.ixrotra.iptv.data.dataSource.datasync.DataSyncRemoteDataSource",
        "authLocalDataSource:com.ixrotra.iptv.data.dataSource.auth.AuthLocalDataSource"
    )
)
public val _KSP_ComIxrotraIptvDomainRepositoryDatasyncDataSyncRepository: Unit
    get() = Unit

/**
 * VideoRepositoryImpl takes DataSyncLocalDataSource under the name localDataSource, while the
 * other repositories call it dataSyncLocalDataSource; the name before the colon differs, but the
 * type after it is the same.
 */
@MetaDefinition(
    moduleTagId = "z4pyuo:ComIxrotraIptvCoreModuleAppModule",
    value = "com.ixrotra.iptv.data.repository.video.VideoRepositoryImpl",
    binds = ["com.ixrotra.iptv.domain.repository.video.VideoRepository"],
    dependencies = arrayOf(
        "localDataSource:com.ixrotra.iptv.data.dataSource.datasync.DataSyncLocalDataSource",
        "dataSyncRemoteDataSource:com.ixrotra.iptv.data.dataSource.datasync.DataSyncRemoteDataSource",
        "authLocalDataSource:com.ixrotra.iptv.data.dataSource.auth.AuthLocalDataSource"
    )
)
public val _KSP_ComIxrotraIptvDomainRepositoryVideoVideoRepository: Unit
    get() = Unit

/**
 * PlayerManager combines android.app.Application with the two player-type use cases,
 * GetVodPlayerTypeUseCase and GetLiveTvPlayerTypeUseCase.
 */
@MetaDefinition(
    moduleTagId = "z4pyuo:ComIxrotraIptvCoreModuleAppModule",
    value = "com.ixrotra.iptv.core.module.getPlayerManager",
    binds = ["com.ixrotra.iptv.presentation.screens.player.viewModel.PlayerManager"],
    dependencies = arrayOf(
        "application:android.app.Application",
        "getVodPlayerTypeUseCase:com.ixrotra.iptv.domain.usecase.datasync.GetVodPlayerTypeUseCase",
        "getLiveTvPlayerTypeUseCase:com.ixrotra.iptv.domain.usecase.datasync.GetLiveTvPlayerTypeUseCase"
    )
)
public val _KSP_ComIxrotraIptvPresentationScreensPlayerViewModelPlayerManager: Unit
    get() = Unit

/**
 * Records are sorted by property name, not by dependency order, so Retrofit comes last even though
 * the remote data sources above need it.
 */
@MetaDefinition(
    moduleTagId = "z4pyuo:ComIxrotraIptvCoreModuleAppModule",
    value = "com.ixrotra.iptv.core.module.retrofit",
    binds = ["retrofit2.Retrofit"],
    dependencies = arrayOf("gson:com.google.gson.Gson")
)
public val _KSP_Retrofit2Retrofit: Unit
    get() = Unit
