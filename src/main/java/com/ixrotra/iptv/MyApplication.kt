/*
 * On process start this class first runs the upgrade cache check and holds its result in
 * upgradeResult. It then records device details as Crashlytics keys, a log line and a
 * startup_device Analytics event, and reports how the check ended. Next it sets up ObjectBox,
 * Remote Config and Koin in that order, each passed to AppUtils3.logStartupStep under a step name.
 * Last, it publishes device info to P2PManager and registers a lifecycle observer. The companion
 * helpers keep their results in shared holders: BoxStoreGlobal.store and
 * RemoteConfigHolder.remoteConfig.
 */
package com.ixrotra.iptv

import android.app.Application
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import androidx.media3.common.util.UnstableApi
import app.core.AppLifecycle
import app.core.AppModule
import app.core.AppUtils3
import app.core.BoxStoreGlobal
import app.core.Downgrade
import app.core.FirstInstall
import app.core.MarkerReadFailed
import app.core.Ok
import app.core.RemoteConfigHolder
import app.core.SameVersion
import app.core.StartupObserver
import app.core.StringSearch
import app.core.Upgrade
import app.core.UpgradeCache
import app.core.VersionLookupFailed
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.ixrotra.iptv.data.model.local.MyObjectBox
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.annotation.KoinApplication
import org.koin.ksp.generated.module

@KoinApplication
@UnstableApi
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // Any exception from the check becomes null, so a failure here cannot stop the rest of
        // onCreate.
        val upgradeResult = try {
            UpgradeCache.check { this@MyApplication }
        } catch (e: Exception) {
            Log.e("MyApplication", "upgrade_cache_check threw unexpectedly", e)
            null
        }

        // uiMode packs the device type and night-mode bits together, so the mask keeps only the
        // type bits. A TV in night mode still compares equal to UI_MODE_TYPE_TELEVISION.
        val isTv = (resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) ==
            Configuration.UI_MODE_TYPE_TELEVISION
        val displayMetrics = resources.displayMetrics
        val crashlytics = FirebaseCrashlytics.getInstance()
        val manufacturer = Build.MANUFACTURER
        crashlytics.setCustomKey("manufacturer", manufacturer)
        val model = Build.MODEL
        crashlytics.setCustomKey("model", model)
        val sdkInt = Build.VERSION.SDK_INT
        crashlytics.setCustomKey("sdk_int", sdkInt)
        val release = Build.VERSION.RELEASE
        crashlytics.setCustomKey("android_ver", release)
        crashlytics.setCustomKey("is_tv", isTv)
        // Formatted as width then height in pixels, e.g. "1920x1080".
        crashlytics.setCustomKey("resolution", "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}")
        crashlytics.setCustomKey("density", displayMetrics.density)
        crashlytics.log(
            "Device: $manufacturer $model SDK=$sdkInt Android=$release isTv=$isTv " +
                "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}px density=${displayMetrics.density}"
        )

        // Analytics parameters accept String or Long but not Int or Boolean. So the numbers are
        // widened to Long and is_tv is sent as 1 or 0.
        val params = ParametersBuilder()
        params.param("manufacturer", StringSearch.truncate(36, manufacturer))
        params.param("model", StringSearch.truncate(36, model))
        params.param("sdk_int", sdkInt.toLong())
        params.param("is_tv", if (isTv) 1L else 0L)
        params.param("screen_w_px", displayMetrics.widthPixels.toLong())
        params.param("screen_h_px", displayMetrics.heightPixels.toLong())
        Firebase.analytics.logEvent("startup_device", params.bundle)

        // Reporting the upgrade cache check must never break startup.
        try {
            // Null can only come from the catch around the check above.
            if (upgradeResult == null) {
                Log.w("StartupLogger", "upgrade_cache: check did not complete")
                FirebaseCrashlytics.getInstance().log("upgrade_cache: check did not complete")
            } else {
                // The when has no else branch, so the compiler requires a branch for every result
                // type. Adding a new result type will not compile until it gets a branch here.
                val message = when (upgradeResult) {
                    is FirstInstall -> "upgrade_cache: first_install markerWritten=${upgradeResult.markerWritten}"
                    SameVersion -> "upgrade_cache: same_version"
                    is Downgrade -> "upgrade_cache: downgrade from=${upgradeResult.fromVersion} to=${upgradeResult.toVersion} markerWritten=${upgradeResult.markerWritten}"
                    is Upgrade -> {
                        val internalOk = upgradeResult.internal is Ok
                        // A missing external result counts as ok, and external_absent records
                        // whether it was missing. For example, a null external logs
                        // external_ok=true external_absent=true.
                        val externalOk = upgradeResult.external == null || upgradeResult.external is Ok
                        "upgrade_cache: upgrade from=${upgradeResult.fromVersion} to=${upgradeResult.toVersion} internal_ok=$internalOk" +
                            " external_ok=$externalOk external_absent=${upgradeResult.external == null} marker_advanced=${upgradeResult.markerAdvanced}"
                    }
                    is VersionLookupFailed -> "upgrade_cache: version_lookup_failed class=" + upgradeResult.error.javaClass.simpleName
                    is MarkerReadFailed -> "upgrade_cache: marker_read_failed class=" + upgradeResult.error.javaClass.simpleName
                }
                FirebaseCrashlytics.getInstance().log(message)
                // Only the two lookup failures are also recorded as non-fatal exceptions. The
                // other outcomes are log lines only.
                if (upgradeResult is VersionLookupFailed) {
                    FirebaseCrashlytics.getInstance().recordException(upgradeResult.error)
                } else if (upgradeResult is MarkerReadFailed) {
                    FirebaseCrashlytics.getInstance().recordException(upgradeResult.error)
                }
            }
        } catch (e: Exception) {
        }

        // Startup steps
        app.core.AppUtils3.logStartupStep("objectbox_init") { initObjectBox(this) }
        // The holder is assigned synchronously inside initRemoteConfig. Applying the defaults and
        // the fetch finish later, after Koin has started.
        app.core.AppUtils3.logStartupStep("remote_config_init") { initRemoteConfig() }
        app.core.AppUtils3.logStartupStep("koin_init") { startKoin(this) }

        // Device info is built after all three startup steps and stored through deviceInfo.set.
        val deviceInfo = app.core.DeviceInfo3(this)
        app.core.P2PManager.deviceInfo.set(deviceInfo)
        AppLifecycle.instance.listeners.add(StartupObserver())
    }

    companion object {
        private fun initRemoteConfig() {
            // Assigned first, so the settings call, the defaults call and the completion listener
            // all use this same instance.
            RemoteConfigHolder.remoteConfig = Firebase.remoteConfig

            // Configure Remote Config settings for production
            val configSettings = remoteConfigSettings {
                // Debug builds may fetch again after 60 seconds, release builds after 3600
                // seconds.
                minimumFetchIntervalInSeconds = if (BuildConfig.DEBUG) 60 else 3600  // 1 hour in production
            }
            // Not awaited: the defaults request below is issued without waiting for the settings
            // task.
            RemoteConfigHolder.remoteConfig.setConfigSettingsAsync(configSettings)

            // Set default values from XML resource
            RemoteConfigHolder.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                .addOnCompleteListener {
                    // The listener runs whether or not the defaults task succeeded, so the fetch
                    // and the black-and-white mode update happen in either case.
                    val success = it.isSuccessful
                    // Success and failure are logged, and failure is recorded, only in debug
                    // builds; release builds skip straight to the fetch.
                    if (BuildConfig.DEBUG) {
                        if (success) {
                            AppUtils3.l("Main", "RemoteConfig Defaults applied successfully")
                        } else {
                            AppUtils3.l("Main", "RemoteConfig Defaults failed: ${it.exception}")
                            // The task may complete unsuccessfully without an exception, so a
                            // generic one is recorded instead.
                            FirebaseCrashlytics.getInstance().recordException(it.exception ?: Exception("RemoteConfig Defaults initialization failed"))
                        }
                    }
                    // Fetch remote config values from Firebase (will override defaults)
                    RemoteConfigHolder.fetch(BuildConfig.DEBUG)

                    // Apply this session's black-and-white home mode flag.
                    app.core.HomeLivePoller.applyBwMode(app.core.HomeLivePoller.isEnabledRaw())
                }
        }
        /**
         * Enables Koin's Android logger, binds the application as its Android context and loads
         * the module generated from AppModule.
         */
        private fun configureKoin(mApp: MyApplication, startKoin: org.koin.core.KoinApplication) {
            startKoin.androidLogger()
            startKoin.androidContext(mApp)
            startKoin.modules(
                AppModule().module
            )
        }
        private fun startKoin(app: MyApplication) {
            org.koin.core.context.startKoin {
                configureKoin(app, this)
            }
        }
        private fun initObjectBox(app: MyApplication) {
            // The store is built against the application context and kept globally in
            // BoxStoreGlobal.store.
            BoxStoreGlobal.store = MyObjectBox.builder()
                .androidContext(app)
                .build()
        }
    }
}
