// Stand-in for the telemetry events of the Mapbox Navigation SDK
// (com.mapbox.navigation.core.telemetry.events, not served here): the data of a reroute and a
// free-drive event, as the app fills them in; the device's state is read from Android.
package com.mapbox.navigation.core.telemetry.events

import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.BatteryManager
import android.provider.Settings

enum class FreeDriveEventType(val type: String) {
    START("start"),
    STOP("stop"),
}

/** The phone's state when an event is made. */
class PhoneState private constructor(
    val volumeLevel: Int,
    val screenBrightness: Int,
    val batteryLevel: Int,
    val isPluggedIn: Boolean,
    val orientation: String,
    val created: Long,
) {
    companion object {
        @JvmStatic
        fun newInstance(context: Context): PhoneState {
            val audio = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            val volume = audio?.let {
                val max = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                if (max > 0) it.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max else 0
            } ?: 0
            val brightness = try {
                Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS) * 100 / 255
            } catch (e: Settings.SettingNotFoundException) {
                -1
            }
            val battery = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
            val level = battery?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1
            val plugged = battery?.isCharging ?: false
            val orientation = if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                "Landscape"
            } else {
                "Portrait"
            }
            return PhoneState(volume, brightness, level, plugged, orientation, System.currentTimeMillis())
        }
    }
}

/** The route progress an event reports (the app's route progress state, or null). */
class MetricsRouteProgress(val routeProgress: Any?)

class NavigationStepData(val metricsRouteProgress: MetricsRouteProgress)

/** Fields every navigation event carries; the app fills them in. */
abstract class NavigationEvent(val phoneState: PhoneState) {
    abstract val event: String
    var eventVersion: Int = 0
    var sessionIdentifier: String? = null
    var navigatorSessionIdentifier: String? = null
    var startTimestamp: String? = null
    var locationEngine: String? = null
    var simulation: Boolean = false
    var percentTimeInPortrait: Int = 0
    var percentTimeInForeground: Int = 0
    var appMetadata: Any? = null
    var distanceCompleted: Int = 0
    var distanceRemaining: Int = 0
    var durationRemaining: Int = 0
    var geometry: String? = null
}

class NavigationRerouteEvent(phoneState: PhoneState, val step: NavigationStepData) : NavigationEvent(phoneState) {
    override val event = "navigation.reroute"
    var secondsSinceLastReroute: Int = 0
    var newDistanceRemaining: Int = 0
    var newDurationRemaining: Int = 0
    var newGeometry: String? = null
}

class NavigationFreeDriveEvent(phoneState: PhoneState) : NavigationEvent(phoneState) {
    override val event = "navigation.freeDrive"
    var eventType: String? = null
    var location: Any? = null
}
