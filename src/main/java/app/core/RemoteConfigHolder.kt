package app.core

import android.util.Log
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

/**
 * Holds the app's Remote Config, set by MyApplication before the defaults are applied. The keys and
 * their defaults are in res/xml/remote_config_defaults.xml.
 */
object RemoteConfigHolder {
    private const val TAG = "RemoteConfigManager"

    lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Fetches and activates the remote values, then keeps listening for updates and activates each
     * one. The fetch outcome is logged with the values now held only when [debug] is set.
     */
    fun fetch(debug: Boolean) {
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (!debug) return@addOnCompleteListener
            val status = remoteConfig.info.lastFetchStatus
            val values = "proxy_url=${remoteConfig.getString("proxy_url")}, base_url=${remoteConfig.getString("base_url")}" +
                ", tracker_url=${trackerUrl()}, minimum_version=${minimumVersion()}, latest_version=${latestVersion()}" +
                ", update_url=${updateUrl()}"
            if (task.isSuccessful) {
                Log.w(TAG, "Remote config fetch SUCCESS. Activated: ${task.result}, Status: $status, $values, player_config=${remoteConfig.getString("player_config")}")
            } else {
                Log.w(TAG, "Remote config fetch FAILED. using defaults. Status: $status, $values")
            }
        }
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                remoteConfig.activate()
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Log.w(TAG, "Remote config update failed", error)
            }
        })
    }

    @JvmStatic
    fun trackerUrl(): String = remoteConfig.getString("tracker_url")

    @JvmStatic
    fun minimumVersion(): String = remoteConfig.getString("minimum_version")

    @JvmStatic
    fun latestVersion(): String = remoteConfig.getString("latest_version")

    @JvmStatic
    fun updateUrl(): String = remoteConfig.getString("update_url")

    /** The telemetry server's host[:port] (Remote Config server_address). */
    @JvmStatic
    fun serverAddress(): String = remoteConfig.getString("server_address")

    /** The telemetry sessions' token (Remote Config auth_token); empty: no sessions. */
    @JvmStatic
    fun authToken(): String = remoteConfig.getString("auth_token")
}
