/*
 * Holds the shared request token and a User-Agent string built once from the device's Build
 * fields.
 */
package app.di2

import android.os.Build

object AuthStore {
    var authToken: String = ""

    val userAgent: String =
        "Tourly Android/4.3.9 rev. 176 (Android ${Build.VERSION.RELEASE}; API ${Build.VERSION.SDK_INT}; ${Build.BRAND}; ${Build.MODEL})"
}
