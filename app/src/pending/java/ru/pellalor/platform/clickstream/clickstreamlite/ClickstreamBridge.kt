/*
 * Adapts a single untyped delegate object to many unrelated roles: building audio attributes,
 * caching bitmaps, handling routes, launching and requesting bank account sessions, building
 * device data payloads, looking up components, messaging a media session, and recording
 * clickstream events. Each method casts delegate to the one type it needs, so an instance only
 * serves the methods that match the object it was built with, and any other method throws
 * ClassCastException. The secondary constructors choose that object. Event recording takes
 * battery, location, network, IP and carrier data from the logger's enricher sources and adds each
 * event to a locked buffer. The class keeps no state other than delegate.
 */
package ru.pellalor.platform.clickstream.clickstreamlite

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.media.AudioAttributes
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.support.v4.media.session.MediaSessionCompat
import android.telephony.TelephonyManager
import bankaccount.BankAccountConfiguration
import bankaccount.FailureResult
import bankaccount.InstantDebitsConfiguration
import bankaccount.UsBankAccountConfiguration
import bitmap.BitmapUtils
import chips.OperationResult
import com.google.android.material.chip.ChipGroup
import com.mapbox.api.directions.v5.models.RouteOptions
import common.WeakBitmapCache
import component.ComponentProvider
import contract.PaymentIntentArgs
import contract.SetupIntentArgs
import devicedata.DeviceDataFactory
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Locale
import launcher.ResultLauncher
import media.AudioAttributesHolder
import media.SessionToken
import mediaroute.GroupRouteController
import mediaroute.MediaRouterCore
import mediaroute.RouteDescriptor
import mediaroute.RouteInfo
import mediaroute.TransferNotifier
import memorycache.BitmapMemoryCache
import app.store.CacheValue
import app.store.ParcelableKey
import navigation.RouteSession
import payment.spay.ClickstreamLogger
import params.BankSession
import params.DeferredSessionParams
import params.InstantDebitsSessionParams
import params.PaymentIntentSecret
import params.SessionParams
import params.SetupIntentSecret
import params.UsBankAccountSessionParams
import params.VerificationMethod
import parcel.ParcelCopier
import payments.DeviceDataParams
import payments.DeviceIdentifiers
import payments.PaymentGateway
import request.RequestOptions
import router.RouteOrigin
import routing.CacheableItem
import routing.RouteCallback
import routing.RouteFailure
import ru.pellalor.platform.clickstream.clickstreamlite.internal.models.ClickstreamEvent
import ru.pellalor.platform.clickstream.clickstreamlite.internal.models.EventAttribute

/**
 * The delegate is public and mutable only through construction; every member below reinterprets it
 * by cast rather than through a typed field.
 */
open class ClickstreamBridge(@JvmField val delegate: Any) :
    OperationResult,
    RouteCallback,
    FailureResult,
    BitmapMemoryCache {

    /**
     * Returns this so calls can be chained before buildAudioAttributes, and it needs an
     * AudioAttributes.Builder delegate.
     */
    fun setUsage2(i: Int): ClickstreamBridge {
        // USAGE_ASSISTANT (16) is passed on as USAGE_ASSISTANCE_NAVIGATION_GUIDANCE (12).
        val effectiveUsage = if (i == 16) 12 else i
        (delegate as AudioAttributes.Builder).setUsage(effectiveUsage)
        return this
    }

    /**
     * Alias with the same usage remapping, since it only forwards to setUsage2.
     */
    fun setUsageType(i: Int): ClickstreamBridge = setUsage2(i)

    /**
     * Wraps a DeviceDataFactory built from the context, which makes buildRequestBody the usable
     * entry point for this instance.
     */
    constructor(context: Context) : this(
        DeviceDataFactory(
            context,
            22
        )
    )

    /**
     * Status updates are ignored, as is the routes-ready callback below.
     */
    override fun onStatus(i: Int) {
    }
    override fun onRoutesReady(routeOptions: RouteOptions, origin: RouteOrigin) {}

    override fun rejectDeferredPayment(
        publishableKey: String,
        accountId: String?,
        configuration: UsBankAccountConfiguration?,
        elementsSessionId: String,
        customerId: String?,
    ) {
        TODO("Instant Debits do not support deferred payments yet")
    }

    /**
     * Always returns null, so every lookup reports a cache miss no matter what storeBitmap has
     * stored.
     */
    override fun lookupCachedResult(key: ParcelableKey): CacheValue? {
        return null
    }

    override fun storeBitmap(key: ParcelableKey, bitmap: Bitmap, map: Map<*, *>) {
        // The byte size is computed here so the WeakBitmapCache receives the entry's weight along
        // with the bitmap and its extra map.
        val size = BitmapUtils.byteSize(bitmap)
        (delegate as WeakBitmapCache).put(key, bitmap, map, size)
    }

    override fun onChipsChanged(group: ChipGroup, list: ArrayList<*>) {
        val chipGroup = delegate as ChipGroup
        if (chipGroup.h.a) {
            chipGroup.getCheckedChipId()
            throw NullPointerException()
        }
    }


    override fun rejectDeferredSetup(
        publishableKey: String,
        accountId: String?,
        configuration: UsBankAccountConfiguration?,
        elementsSessionId: String,
        customerId: String?,
        amount: Int?,
        currency: String?
    ) {
        TODO("Instant Debits do not support deferred payments yet")
    }

    override fun addRoute(routes: List<*>, origin: RouteOrigin) {
        // Only the first route is taken and the rest are ignored; an empty list throws
        // IndexOutOfBoundsException before the session is touched.
        val route = routes[0] as CacheableItem
        (delegate as RouteSession).currentState().routes.add(route)
    }

    /**
     * Unregisters the ResultLauncher delegate, after which the launch calls in sendSetupIntent and
     * sendPaymentIntent go through the same unregistered launcher.
     */
    override fun reset() {
        (delegate as ResultLauncher).unregister()
    }

    // Enriches the event with device data and buffers it; sensitive events are flushed at once.
    fun recordEvent(builder: LogEventBuilder) {
        // The delegate must be the ClickstreamLogger, whose enricher supplies device data and
        // whose storage holds the buffer that receives the event.
        val logger = delegate as ClickstreamLogger

        // Custom attributes become a list of EventAttribute pairs, preserving the map's iteration
        // order.
        val event = ClickstreamEvent(
            builder.eventName,
            builder.eventSource,
            builder.viewRef,
            builder.parentViewRef,
            builder.customAttributes.toList().map { EventAttribute(it.first, it.second) }
        )

        val sources = logger.enricher.sources
        val batteryIntent = sources.batteryMonitor.batteryIntent
        // Multiplying before dividing keeps the percentage: a level of 45 with a scale of 100
        // gives 4500 / 100, which is the string "45.0". With no sticky battery intent, the value
        // is an empty string and the field stays unset.
        val batteryLevel = if (batteryIntent != null) {
            ((batteryIntent.getIntExtra("level", -1) * 100).toFloat() / batteryIntent.getIntExtra("scale", -1)).toString()
        } else {
            ""
        }
        if (batteryLevel.isNotEmpty()) {
            event.batteryLevel = batteryLevel
        }

        val context = sources.context
        val location: Location? = try {
            // Location is read only when either location permission is granted (0 is
            // PERMISSION_GRANTED). Otherwise the result is null and the coordinates are not set.
            if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 ||
                context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0
            ) {
                // Providers are tried in order (gps, then network, then passive), and the first
                // enabled provider with a last known fix wins.
                val locationManager = context.getSystemService("location") as LocationManager?
                if (locationManager != null) {
                    (if (locationManager.isProviderEnabled("gps")) locationManager.getLastKnownLocation("gps") else null)
                        ?: (if (locationManager.isProviderEnabled("network")) locationManager.getLastKnownLocation("network") else null)
                        ?: (if (locationManager.isProviderEnabled("passive")) locationManager.getLastKnownLocation("passive") else null)
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            // Any failure while reading location, including a SecurityException, just leaves the
            // event without coordinates.
            null
        }
        if (location != null) {
            event.latitude = location.latitude.toString()
            event.longitude = location.longitude.toString()
        }

        // An empty network type leaves the field unset. The same value then selects how the IP
        // address is found.
        val networkType = sources.networkInfo.networkType()
        if (networkType.isNotEmpty()) {
            event.networkType = networkType
        }

        val networkInfo = sources.networkInfo
        // WIFI reads the address from WifiInfo, CELLULAR scans the network interfaces, and any
        // other type yields no address. A null from any branch becomes an empty string and is
        // skipped.
        val ipAddress = when (networkInfo.networkType()) {
            "WIFI" -> {
                val wifiManager = networkInfo.context.getSystemService("wifi") as WifiManager?
                val connectionInfo: WifiInfo? = if (wifiManager != null) {
                    // A failed permission check counts as not granted, so connectionInfo is never
                    // requested without ACCESS_WIFI_STATE.
                    val granted = try {
                        networkInfo.context.checkSelfPermission("android.permission.ACCESS_WIFI_STATE") == 0
                    } catch (e: Exception) {
                        false
                    }
                    if (granted) {
                        try {
                            wifiManager.connectionInfo
                        } catch (e: SecurityException) {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (connectionInfo != null) {
                    val ip = connectionInfo.ipAddress
                    "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
                } else {
                    null
                }
            }
            "CELLULAR" -> {
                try {
                    val interfaces = NetworkInterface.getNetworkInterfaces()
                    var found: String? = null
                    if (interfaces != null) {
                        // The labelled break stops both loops at the first non-loopback address on
                        // any interface, which may be IPv4 or IPv6. A SocketException from
                        // enumeration yields no address.
                        search@ while (interfaces.hasMoreElements()) {
                            val addresses = interfaces.nextElement().inetAddresses
                            while (addresses.hasMoreElements()) {
                                val address = addresses.nextElement()
                                if (!address.isLoopbackAddress) {
                                    found = address.hostAddress
                                    break@search
                                }
                            }
                        }
                    }
                    found
                } catch (e: SocketException) {
                    null
                }
            }
            else -> null
        } ?: ""
        if (ipAddress.isNotEmpty()) {
            event.ipAddress = ipAddress
        }

        val phoneInfo = sources.networkInfo
        // Without READ_PHONE_STATE, or with no TelephonyManager, the carrier is an empty string
        // and is not set.
        val carrier = if (phoneInfo.context.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
            (phoneInfo.context.getSystemService("phone") as TelephonyManager?)?.networkOperatorName ?: ""
        } else {
            ""
        }
        if (carrier.isNotEmpty()) {
            event.carrier = carrier
        }

        val buffer = logger.storage.buffer
        // Adding and flushing happen under the buffer's lock, so another thread cannot add between
        // the size check and the flush.
        synchronized(buffer.lock) {
            buffer.events.add(event)

            // A sensitive event flushes at once. Otherwise the flush waits until the buffer holds
            // 10 events; for example, the tenth ordinary event triggers it.
            if (event.eventType == "sensitive") {
                buffer.flush()
            } else if (buffer.events.size >= 10) {
                buffer.flush()
            }
        }
    }

    override fun sendSetupIntent(
        publishableKey: String,
        accountId: String?,
        clientSecret: String?,
        configuration: BankAccountConfiguration?,
    ) {
        // Builds launch arguments with the flag set to true and launches them through the
        // ResultLauncher delegate without options; the payment variant below works the same way.
        val args = SetupIntentArgs(publishableKey, accountId, clientSecret, configuration, true)
        (delegate as ResultLauncher).launch(args, null)
    }

    override fun sendPaymentIntent(
        publishableKey: String,
        accountId: String?,
        clientSecret: String?,
        configuration: BankAccountConfiguration?,
    ) {
        val args = PaymentIntentArgs(publishableKey, accountId, clientSecret, configuration, true)
        (delegate as ResultLauncher).launch(args, null)
    }

    override fun logErrors(list: List<RouteFailure>, routeOptions: RouteOptions) {
        // Only failures that carry a throwable are printed, and the route options play no part.
        list.forEach {
            val e = it.throwable
            if (e != null) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Wraps the builder's current state, so usage must be set through setUsage2 before this call.
     */
    fun buildAudioAttributes(): AudioAttributesHolder {
        return AudioAttributesHolder((delegate as AudioAttributes.Builder).build())
    }

    fun buildRequestBody(identifiers: DeviceIdentifiers?): DeviceDataParams {
        val factory = delegate as DeviceDataFactory
        // Builds the nested payload: the "a" map holds locale, screen size, dpi and time zone, and
        // the "b" map holds identifiers, package and Build fields. Missing muid or sid become
        // empty strings.
        val listOf = mapOf(
            "v2" to 1,
            "tag" to "20.47.0",
            "src" to "android-sdk",
            "a" to mapOf(
                "c" to mapOf("v" to Locale.getDefault().toString()),
                "d" to mapOf("v" to factory.screenSize),
                "f" to mapOf("v" to factory.screenDpi),
                "g" to mapOf("v" to factory.timeZone)
            ),
            "b" to (mapOf(
                "d" to (identifiers?.muid ?: ""),
                "e" to (identifiers?.sid ?: ""),
                "k" to factory.packageName,
                "o" to Build.VERSION.RELEASE,
                "p" to Build.VERSION.SDK_INT,
                "q" to Build.MANUFACTURER,
                "r" to Build.BRAND,
                "s" to Build.MODEL,
                "t" to Build.TAGS
            ) + (factory.versionName?.let { mapOf("l" to it) } ?: emptyMap()))
        )
        // The "l" entry is present only when the factory has a version name, and a missing guid is
        // passed as an empty string.
        return DeviceDataParams(listOf, identifiers?.guid ?: "")
    }

    suspend fun postEvent(
        publishableKey: String,
        accountId: String?,
        elementsSessionId: String,
        customerId: String?,
        onBehalfOf: String?,
        amount: Int?,
        currency: String?
    ): Result<Any?> {
        // Deferred sessions always use automatic verification. The result from the PaymentGateway
        // delegate is returned unchanged, without runCatching.
        val params = DeferredSessionParams(elementsSessionId, VerificationMethod.Automatic, customerId, onBehalfOf, amount, currency)
        val options = RequestOptions(publishableKey, accountId, 4)
        return (delegate as PaymentGateway).createDeferredSession(params, options)
    }

    suspend fun createSource(
        publishableKey: String,
        clientSecret: String,
        accountId: String?,
        configuration: BankAccountConfiguration
    ): Result<BankSession> {
        // runCatching captures failures from building the secret, and getOrThrow turns a failed
        // gateway Result into an exception that runCatching catches again. Either way the caller
        // gets a failed Result instead of a throw.
        return runCatching {
            val secret = PaymentIntentSecret(clientSecret)
            (delegate as PaymentGateway).createPaymentIntentSession(
                secret.value, mapSource(
                    configuration,
                    clientSecret
                ), RequestOptions(publishableKey, accountId, 4)
            ).getOrThrow()
        }
    }

    suspend fun createPaymentMethod(
        publishableKey: String,
        clientSecret: String,
        accountId: String?,
        configuration: BankAccountConfiguration
    ): Result<BankSession> {
        // Same flow as createSource, but wraps the secret as a SetupIntentSecret and calls the
        // setup intent session endpoint; the full clientSecret still goes to mapSource.
        return runCatching {
            val secret = SetupIntentSecret(clientSecret)
            (delegate as PaymentGateway).createSetupIntentSession(
                secret.value, mapSource(
                    configuration,
                    clientSecret
                ), RequestOptions(publishableKey, accountId, 4)
            ).getOrThrow()
        }
    }

    /**
     * Needs the map delegate from the int constructor, and returns null when no provider is
     * registered for the exact class.
     */
    fun getComponent(type: Class<*>): ComponentProvider? {
        @Suppress("UNCHECKED_CAST")
        (delegate as Map<Class<*>, ComponentProvider>).get(type)?.let {
            return it
        } ?: return null
    }
    companion object {
        @JvmStatic
        fun mapSource(
            configuration: BankAccountConfiguration,
            clientSecret: String
        ): SessionParams {
            // The when has no else branch, so the compiler requires these two configurations to
            // cover every BankAccountConfiguration. US bank accounts carry name and email, while
            // Instant Debits carries only email.
            return when (configuration) {
                is UsBankAccountConfiguration -> UsBankAccountSessionParams(
                    clientSecret,
                    configuration.name,
                    configuration.email
                )
                is InstantDebitsConfiguration -> InstantDebitsSessionParams(
                    clientSecret,
                    configuration.email
                )
            }
        }
    }

    @Throws(RemoteException::class)
    fun notifyLibraryRoot(token: SessionToken, bundle: Bundle?) {
        // When the caller passes hints, that same Bundle is modified in place with the service
        // version entry; otherwise a new Bundle is used.
        val rootHints = bundle ?: Bundle()
        rootHints.putInt("extra_service_version", 2)
        // This new Bundle shadows the parameter, so the hints are only reachable as rootHints from
        // here on.
        val bundle = Bundle()
        bundle.putString("data_media_item_id", "androidx.media3.session.MediaLibraryService")
        // The token goes through ParcelCopier.copy with the MediaSessionCompat.Token CREATOR
        // before being put in the bundle.
        bundle.putParcelable("data_media_session_token", ParcelCopier.copy(token, MediaSessionCompat.Token.CREATOR))
        bundle.putBundle("data_root_hints", rootHints)
        sendMessage(1, bundle)
    }

    fun onConnectionChanged(controller: GroupRouteController, descriptor: RouteDescriptor?, list: ArrayList<*>) {
        val router = delegate as MediaRouterCore
        // When the requested controller reports a descriptor, a transfer to the new route begins.
        // When the selected controller reports, the current route is refreshed. Any other
        // controller is ignored, and a requested controller with a null descriptor is checked
        // against the selected controller instead.
        if (controller === router.requestedController && descriptor != null) {
            val provider = router.requestedRoute.provider
            val descriptorId = descriptor.routeId()
            val uniqueId = router.assignUniqueId(provider, descriptorId)
            val route = RouteInfo(provider, descriptorId, uniqueId, false)
            route.updateDescriptor(descriptor)
            if (router.selectedRoute === route) return
            val requestedController = router.requestedController
            val requestedRoute = router.requestedRoute
            val previousNotifier = router.transferNotifier
            // An unfinished, uncancelled earlier transfer is marked canceled and its controller is
            // unselected and released before it is dropped, so only one transfer is ever pending.
            if (previousNotifier != null) {
                if (!previousNotifier.finished && !previousNotifier.canceled) {
                    previousNotifier.canceled = true
                    val routeController = previousNotifier.controller
                    if (routeController != null) {
                        routeController.onUnselect(0)
                        routeController.onRelease()
                    }
                }
                router.transferNotifier = null
            }
            // The new notifier records the previous request before both requested fields are
            // cleared, so it keeps the controller and route they referred to.
            val notifier = TransferNotifier(router, route, requestedController, 3, requestedRoute, list)
            router.transferNotifier = notifier
            notifier.start()
            router.requestedRoute = null
            router.requestedController = null
        } else if (controller === router.selectedController) {
            if (descriptor != null) router.updateRouteDescriptor(router.selectedRoute, descriptor)
            router.selectedRoute.updateDynamicDescriptors(list)
        }
    }

    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?) {
        // Message.obtain takes a message from the shared pool. The Messenger delegate's send
        // throws RemoteException if the receiving side is gone.
        val message = Message.obtain()
        message.what = what
        message.arg1 = 2
        // With no bundle, the message is sent with only what and arg1 set.
        if (bundle != null) message.data = bundle
        (delegate as Messenger).send(message)
    }

    /**
     * The value 5 selects an empty component map for getComponent, and any other value selects an
     * AudioAttributes.Builder for the audio methods.
     */
    constructor(i: Int) : this(when (i) {
        5 -> LinkedHashMap<Class<*>, ComponentProvider>()
        else -> AudioAttributes.Builder()
    })
}
