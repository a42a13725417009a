// Stand-in for Firebase Remote Config's public API (com.google.firebase.remoteconfig,
// firebase-config is not served here). Fetching needs Firebase's Remote Config service, which can't
// be had: the stand-in keeps the settings and the in-app defaults (the values the app runs with),
// and a fetch fails saying that no Remote Config service is here, so nothing fetched is activated.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseRemoteConfigException(message: String) : Exception(message)

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long,
) {
    class Builder {
        private var minimumFetchInterval = DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
        private var fetchTimeout = 60L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply {
            require(seconds >= 0) { "minimum fetch interval $seconds is negative" }
            minimumFetchInterval = seconds
        }

        fun setFetchTimeoutInSeconds(seconds: Long) = apply {
            require(seconds >= 0) { "fetch timeout $seconds is negative" }
            fetchTimeout = seconds
        }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchInterval, fetchTimeout)
    }

    companion object {
        /** Twelve hours, as the SDK defaults. */
        const val DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L
    }
}

class FirebaseRemoteConfig private constructor(val app: FirebaseApp?) {
    /** Where the config's background work runs. */
    val executor: Executor = Executors.newSingleThreadExecutor()

    @Volatile
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    private val defaults = HashMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> =
        Tasks.call(executor) {
            this.settings = settings
            null
        }

    /** The in-app defaults; values are kept as text, as the service sends them. */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> =
        Tasks.call(executor) {
            synchronized(this.defaults) {
                this.defaults.clear()
                defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
            }
            null
        }

    /** No Remote Config service is here: the fetch fails. */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> =
        Tasks.forException(FirebaseRemoteConfigException("no Remote Config service here (minimum interval ${minimumFetchIntervalInSeconds}s)"))

    fun fetch(): Task<Void?> = fetch(settings.minimumFetchIntervalInSeconds)

    /** Nothing was fetched, so there is nothing to activate: false. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    /** A key's value read as a boolean: with nothing fetched, the in-app default, else false. */
    fun getBoolean(key: String): Boolean = synchronized(defaults) { defaults[key] } == "true"

    fun fetchAndActivate(): Task<Boolean> = fetch().onSuccessTask(executor) { activate() }

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: FirebaseRemoteConfig(
                try {
                    FirebaseApp.getInstance()
                } catch (e: IllegalStateException) {
                    null
                },
            ).also { instance = it }
    }
}
