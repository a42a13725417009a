package ru.evtatia.sdk.auth.net

import android.os.Build

/**
 * The SDK's User-Agent: the platform, its version, the device model and whether it is a tablet.
 */
internal class UserAgent(isTablet: Boolean) {

    val value: String =
        "EvtaTiaAuthSdk Android/${Build.VERSION.RELEASE} (${Build.MANUFACTURER} ${Build.MODEL}; " +
            "${if (isTablet) "tablet" else "phone"})"

    companion object {
        const val HEADER = "User-Agent"
    }
}

/**
 * The host application's own agent string, sent beside the SDK's.
 */
internal class XApplicationUserAgent(val value: String) {

    companion object {
        const val HEADER = "X-Application-User-Agent"
    }
}
