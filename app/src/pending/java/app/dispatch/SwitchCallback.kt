/*
 * Implements many unrelated callback interfaces in one class, and each method branches on kind, so
 * one instance acts as whichever callback it was built for. apply loads the transport contexts
 * that have events, tests whether a cursor has rows, casts to Payload or reads a TimedEntry time.
 * onBitmap either gives a bitmap to the playback listener or uploads a pooled or cached obstacle
 * bitmap as a GL texture. The remaining methods forward errors to location, map and telemetry
 * helpers, set view padding from insets or supply metrics holders. The tag byte is not stored.
 */
package app.dispatch

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.opengl.GLUtils
import android.util.Base64
import android.view.View
import app.codec.RateCodec
import app.common.Logger
import app.concurrent.Completer
import app.concurrent.ResultMapper
import app.db.AppComponent
import app.fallback.FallbackMetricsHolder
import app.functions.Invocable
import app.graphics.Utils
import app.imaging.BitmapListener
import app.media2.PlaybackController
import app.media2.StoreRepository
import app.media2.UploaderHolder
import app.metrics.MetricsHolder
import app.metrics.MetricsProvider
import app.payload.Payload
import app.payload.PayloadMetricsHolder
import app.setup.ServiceLocator
import app.stream.Sink
import app.timing.SharedConfig
import app.timing.TimedEntry
import app.transport.ContextRecords
import app.ui.support.SupportAction
import app.view.AudioPlayer
import app.view.WindowInsetsHolder
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.common.EventsServiceError
import com.mapbox.common.EventsServiceResponseCallback
import com.mapbox.common.FlushOperationResultCallback
import com.mapbox.common.TelemetryUtilsResponseCallback
import com.mapbox.common.location.AndroidLiveTrackingClient
import com.mapbox.common.location.BaseLiveTrackingClient
import com.mapbox.common.location.GoogleLiveTrackingClient
import com.mapbox.common.location.LocationClientStartStopCallback
import com.mapbox.common.location.LocationError
import com.mapbox.common.location.LocationServiceImpl
import com.mapbox.common.location.compat.LocationEngineImpl
import com.mapbox.maps.MapProvider
import com.mapbox.maps.module.telemetry.MapTelemetryImpl
import com.nordator.app.presentation.account.AppLanguageSettingsActivity
import com.nordator.app.presentation.account.LanguagesSettingActivity
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Shared callback implementation; [kind] selects which behaviour each callback method performs.
 */
class SwitchCallback(tag: Byte, val kind: Int) :
    ResultMapper, OnCompleteListener<Void>, OnFailureListener, BitmapListener, Expected.Transformer<LocationError, Any?>,
    LocationClientStartStopCallback, GoogleLiveTrackingClient.Companion.ResolveSkipInvalidVersion, Expected.Action<Any?>, FlushOperationResultCallback,
    EventsServiceResponseCallback, TelemetryUtilsResponseCallback, Invocable<Any?, Any?>,
    MetricsProvider, AudioPlayer, SupportAction, Sink<Any?> {

    /**
     * Kind 5 expects a SQLiteDatabase, 6 a Cursor and 19 a Payload. Any other kind treats x as a
     * TimedEntry, and input of the wrong type throws ClassCastException.
     */
    override fun apply(x: Any?): Any? = when (kind) {
        5 -> {
            val db = x as SQLiteDatabase

            // The join keeps only contexts that at least one event row points to, and distinct
            // removes the repeats the join produces. The empty argument array matches a query with
            // no placeholders.
            val cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>())
            try {
                val contexts = ArrayList<Any?>()
                while (cursor.moveToNext()) {
                    val newBuilder = ContextRecords.newBuilder()
                    newBuilder.setBackendName(cursor.getString(1))
                    // The columns follow the SELECT order: 1 is the backend name, 2 the priority
                    // decoded by RateCodec and 3 the Base64 extras. Column 0, the _id, is selected
                    // but not read.
                    newBuilder.priority = RateCodec.decode(cursor.getInt(2))
                    val string = cursor.getString(3)
                    // A NULL extras column becomes null extras rather than being passed to
                    // Base64.decode.
                    newBuilder.extras = if (string == null) null else Base64.decode(string, 0)
                    contexts.add(newBuilder.build())
                }

                contexts
            } finally {
                // The cursor is closed even when building a row throws.
                cursor.close()
            }
        }
        // This is true when the cursor has at least one row, so an empty result gives false.
        6 -> (x as Cursor).count > 0
        19 -> x as Payload
        else -> {
            val value = (x as TimedEntry).time
            // Only this one exact value is mapped to 0. Every other time, negative values
            // included, passes through unchanged.
            if (value == -9223372036854775807L) 0L else value
        }
    }

    /**
     * This always fails the completer with an IllegalStateException and returns only a placeholder
     * string.
     */
    override fun fallback(result: Completer): Any {
        result.setException(IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"))

        return "default failing getForegroundInfoAsync"
    }

    override fun onComplete(task: Task<Void>) {
    }

    override fun onFailure(error: Exception) {
        Logger.error("GooglePlayUpdate", "checkUpdate error", error)
    }

    override fun onBitmap(resource: Bitmap) {
        when (kind) {
            27 -> {
                // After the playback controller is released, bitmaps are dropped.
                if (PlaybackController.released) {
                    return
                }

                // The shared ServiceLocator is created on first use.
                if (ServiceLocator.instance == null) {
                    ServiceLocator.instance = ServiceLocator()
                }
                val dependency = ServiceLocator.instance!!
                val provider = PlaybackController.listener
                if (provider != null) {
                    // With no listener set, the bitmap is dropped. Otherwise it is paired with the
                    // locator's current geoCache value.
                    provider.accept(StoreRepository(dependency.geoCache.value, resource))
                }
            }
            else -> run {
                // The shared UploaderHolder is built on first use from the ServiceLocator and
                // AppComponent singletons, each created lazily.
                if (UploaderHolder.instance == null) {
                    if (ServiceLocator.instance == null) {
                        ServiceLocator.instance = ServiceLocator()
                    }
                    val locator = ServiceLocator.instance!!
                    if (AppComponent.instance == null) {
                        AppComponent.instance = AppComponent()
                    }
                    val component = AppComponent.instance!!
                    UploaderHolder.instance = UploaderHolder(locator, component)
                }
                val holder = UploaderHolder.instance!!
                val cache = (holder.locator as ServiceLocator).getObstacleCache()
                // The pool is polled while holding the cache's lock, and an empty pool yields
                // null.
                var dependency: Bitmap? = synchronized(cache) {
                    (cache.pool as ConcurrentLinkedQueue<*>).poll() as Bitmap?
                }
                // With no pooled bitmap, the cache's cached bitmap is used instead, after the same
                // lazy holder setup is repeated.
                if (dependency == null) {
                    if (UploaderHolder.instance == null) {
                        if (ServiceLocator.instance == null) {
                            ServiceLocator.instance = ServiceLocator()
                        }
                        val locator = ServiceLocator.instance!!
                        if (AppComponent.instance == null) {
                            AppComponent.instance = AppComponent()
                        }
                        val component = AppComponent.instance!!
                        UploaderHolder.instance = UploaderHolder(locator, component)
                    }
                    val fallbackHolder = UploaderHolder.instance!!
                    dependency = (fallbackHolder.locator as ServiceLocator).getObstacleCache().cached as Bitmap
                }

                // The source is drawn at the origin of a new RGB_565 bitmap of the same width,
                // with its height taken from Utils.calculateMaxTextureSize. That copy is uploaded
                // to mip level 0, which needs a current GL context on the calling thread.
                GLUtils.texImage2D(3553, 0, Bitmap.createBitmap(dependency.width, Utils.calculateMaxTextureSize(dependency.height), Bitmap.Config.RGB_565).also {
                    Canvas(it).drawBitmap(dependency, 0.0f, 0.0f, null)
                }, 0)
            }
        }
    }

    override fun run(value: Expected<String, None>) {
        when (kind) {
            // Kind 14 routes to MapProvider.b, and every other kind routes to MapProvider.a.
            14 -> MapProvider.b(value)
            else -> MapProvider.a(value)
        }
    }

    override fun invoke(): Boolean = GoogleLiveTrackingClient.i()

    override fun run(error: LocationError?) {
        when (kind) {
            // Kind 8 forwards to BaseLiveTrackingClient.a and all others to c. A null error is
            // passed on as it is.
            8 -> BaseLiveTrackingClient.a(error)
            else -> BaseLiveTrackingClient.c(error)
        }
    }

    override fun run(x: Any?) {
        // x must be a LocationError; null or any other type throws on the cast.
        LocationEngineImpl.c(x as LocationError)
    }

    override fun run(error: EventsServiceError?) {
        // Kinds 16 and 17 select MapTelemetryImpl.a and b, and any other kind falls through to c.
        when (kind) {
            16 -> {
                MapTelemetryImpl.a(error)
            }
            17 -> {
                MapTelemetryImpl.b(error)
            }
            else -> {
                MapTelemetryImpl.c(error)
            }
        }
    }

    /**
     * Only kinds 7 and 11 reach the live tracking clients. All other kinds go to
     * LocationServiceImpl.a.
     */
    override fun invoke(error: LocationError?): Any? = when (kind) {
        7 -> AndroidLiveTrackingClient.e(error)
        11 -> GoogleLiveTrackingClient.f(error)
        else -> LocationServiceImpl.a(error)
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsHolder): WindowInsetsHolder {
        // Kinds 21 and 23 set only the top padding from inset type 1, while 22 and the default set
        // only the bottom padding from type 2. The other three paddings are kept.
        when (kind) {
            21 -> {
                AppLanguageSettingsActivity.initMarker
                val i = windowInsets.insets.getInsets(1).top
                view.setPadding(view.paddingLeft, i, view.paddingRight, view.paddingBottom)
            }
            22 -> {
                AppLanguageSettingsActivity.initMarker
                val p = windowInsets.insets.getInsets(2).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, p)
            }
            23 -> {
                LanguagesSettingActivity.initMarker
                val top = windowInsets.insets.getInsets(1).top
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
            }
            else -> {
                LanguagesSettingActivity.initMarker
                val bottom = windowInsets.insets.getInsets(2).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            }
        }

        // The insets are returned unchanged and are not replaced by a consumed copy.
        return windowInsets
    }

    /**
     * Kind 20 supplies a payload holder built from SharedConfig.DEFAULT and 16, and any other kind
     * supplies a fallback holder. Each call builds a new one-element array.
     */
    override fun providers(): Array<MetricsHolder> = when (kind) {
        20 -> arrayOf(PayloadMetricsHolder(SharedConfig.DEFAULT, 16))
        else -> arrayOf(FallbackMetricsHolder())
    }

    /**
     * The argument is discarded, and the instance gets tag 0 and kind 27, which selects the
     * bitmap-to-listener branch of onBitmap.
     */
    constructor(ignored: Int) : this(0, 27)
}
