// Stand-in for Mapbox's com.mapbox.common.location.GoogleLiveTrackingClient (mapbox-common, not
// served here): the live location client on Google Play services; only its availability check and
// error handler.
package com.mapbox.common.location

import android.util.Log

class GoogleLiveTrackingClient : BaseLiveTrackingClient() {
    companion object {
        /** Answers whether the version check of Google Play services may be skipped. */
        fun interface ResolveSkipInvalidVersion {
            fun invoke(): Boolean
        }

        /** True when the fused location client of Google Play services is on the class path. */
        @JvmStatic
        fun i(): Boolean = try {
            Class.forName("com.google.android.gms.location.FusedLocationProviderClient")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        /** Logs a failed request and hands the error on. */
        @JvmStatic
        fun f(error: LocationError?): Any? {
            if (error != null) Log.w("GoogleLiveTracking", error.message)
            return error
        }
    }
}
