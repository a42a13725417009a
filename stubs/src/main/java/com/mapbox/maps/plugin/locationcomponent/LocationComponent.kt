// Stand-in for the location component plugin of the Mapbox Maps SDK
// (com.mapbox.maps.plugin.locationcomponent, not served here): when enabled, a location provider
// (by default one on Android's LocationManager) feeds the user's position to its consumers, and the
// map view stand-in draws it as a dot (with a halo when pulsing is on).
@file:JvmName("LocationComponentUtils")
package com.mapbox.maps.plugin.locationcomponent

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

interface LocationConsumer {
    fun onLocationUpdated(vararg location: Point, options: (ValueAnimator.() -> Unit)?)
    fun onBearingUpdated(vararg bearing: Double, options: (ValueAnimator.() -> Unit)?)
    fun onPuckLocationAnimatorDefaultOptionsUpdated(options: ValueAnimator.() -> Unit)
    fun onPuckBearingAnimatorDefaultOptionsUpdated(options: ValueAnimator.() -> Unit)
}

interface LocationProvider {
    fun registerLocationConsumer(locationConsumer: LocationConsumer)
    fun unRegisterLocationConsumer(locationConsumer: LocationConsumer)
}

/**
 * The default provider: asks Android's LocationManager for GPS and network fixes while it has
 * consumers and the app holds a location permission, and hands each fix to every consumer.
 */
class DefaultLocationProvider(context: Context) : LocationProvider {
    private val appContext = context.applicationContext ?: context
    private val consumers = mutableListOf<LocationConsumer>()
    private var updating = false
    var lastLocation: Point? = null
        private set

    private val listener = LocationListener { location: Location ->
        deliver(Point.fromLngLat(location.longitude, location.latitude), location.bearing.toDouble())
    }

    override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
        if (!consumers.contains(locationConsumer)) consumers.add(locationConsumer)
        lastLocation?.let { locationConsumer.onLocationUpdated(it, options = null) }
        requestLocationUpdates()
    }

    override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
        consumers.remove(locationConsumer)
        if (consumers.isEmpty()) stopLocationUpdates()
    }

    private fun hasPermission(): Boolean =
        appContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            appContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** Starts updates when there are consumers and a permission; the last known fix is sent first. */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        if (updating || consumers.isEmpty() || !hasPermission()) return
        val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        val providers = manager.getProviders(true).filter {
            it == LocationManager.GPS_PROVIDER || it == LocationManager.NETWORK_PROVIDER
        }
        if (providers.isEmpty()) return
        updating = true
        providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let {
            deliver(Point.fromLngLat(it.longitude, it.latitude), it.bearing.toDouble())
        }
        providers.forEach { manager.requestLocationUpdates(it, 1000L, 1f, listener, Looper.getMainLooper()) }
    }

    fun stopLocationUpdates() {
        if (!updating) return
        updating = false
        (appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.removeUpdates(listener)
    }

    /** Hands a position (and bearing) to every consumer. */
    fun deliver(point: Point, bearing: Double? = null) {
        lastLocation = point
        consumers.toList().forEach { consumer ->
            consumer.onLocationUpdated(point, options = null)
            if (bearing != null) consumer.onBearingUpdated(bearing, options = null)
        }
    }

    companion object {
        /** Starts the provider's updates (run when the app's permission may have changed). */
        @JvmStatic
        fun b(provider: DefaultLocationProvider) = provider.requestLocationUpdates()
    }
}

class LocationComponentPlugin(private val mapView: MapView) : MapView.Layer {
    private var provider: LocationProvider? = null
    private var puck: Point? = null
    private val density = mapView.resources.displayMetrics.density
    private val dot = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x1E, 0x88, 0xE5) }
    private val halo = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x55, 0x1E, 0x88, 0xE5) }

    private val puckConsumer = object : LocationConsumer {
        override fun onLocationUpdated(vararg location: Point, options: (ValueAnimator.() -> Unit)?) {
            puck = location.lastOrNull() ?: puck
            mapView.invalidate()
        }

        override fun onBearingUpdated(vararg bearing: Double, options: (ValueAnimator.() -> Unit)?) {}
        override fun onPuckLocationAnimatorDefaultOptionsUpdated(options: ValueAnimator.() -> Unit) {}
        override fun onPuckBearingAnimatorDefaultOptionsUpdated(options: ValueAnimator.() -> Unit) {}
    }

    init {
        mapView.addLayer(this)
    }

    var enabled: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (value) {
                if (provider == null) provider = DefaultLocationProvider(mapView.context)
                provider?.registerLocationConsumer(puckConsumer)
            } else {
                provider?.unRegisterLocationConsumer(puckConsumer)
                puck = null
            }
            mapView.invalidate()
        }

    var pulsingEnabled: Boolean = false
        set(value) {
            field = value
            mapView.invalidate()
        }

    fun getLocationProvider(): LocationProvider? = provider

    fun setLocationProvider(locationProvider: LocationProvider) {
        if (enabled) provider?.unRegisterLocationConsumer(puckConsumer)
        provider = locationProvider
        if (enabled) locationProvider.registerLocationConsumer(puckConsumer)
    }

    override fun draw(canvas: Canvas, map: MapboxMap) {
        val point = puck ?: return
        if (!enabled) return
        val px = map.pixelForCoordinate(point)
        if (pulsingEnabled) canvas.drawCircle(px.x.toFloat(), px.y.toFloat(), 16f * density, halo)
        canvas.drawCircle(px.x.toFloat(), px.y.toFloat(), 6f * density, dot)
    }

    override fun onTap(x: Float, y: Float, map: MapboxMap) = false
    override fun onDragStart(x: Float, y: Float, map: MapboxMap) = false
    override fun onDrag(x: Float, y: Float, map: MapboxMap) {}
    override fun onDragEnd(map: MapboxMap) {}
}

val MapView.location: LocationComponentPlugin
    get() = plugin("location") { LocationComponentPlugin(this) }
