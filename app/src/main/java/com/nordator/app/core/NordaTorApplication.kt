/*
 * Sets up the process-wide services of the Android application before any component runs.
 * attachBaseContext installs MultiDex only when the VM lacks native support and a real
 * ApplicationInfo exists. onCreate then works in a fixed order: it starts Sentry, Firebase
 * Analytics and the AnalyticsTracker fields, Branch, UXCam, Freshchat and Stripe, and then starts
 * Koin. After that it hands a Places client to the PlacesTextSearcher read from koinLazy, builds
 * the Segment singleton, and loads Remote Config defaults from an XML resource before fetching.
 * koinLazy may only be read after Koin has started, and onTerminate stops Koin again.
 */
package com.nordator.app.core

import app.di2.AnalyticsTracker
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.util.Log
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.android.libraries.places.api.Places
import com.google.firebase.analytics.FirebaseAnalytics
import com.segment.analytics.Analytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.stripe.android.PaymentConfiguration
import com.uxcam.UXCam
import com.nordator.app.R
import io.branch.referral.Branch
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.performance.AppStartMetrics
import java.io.File
import java.io.IOException
import java.util.Locale
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.android.ext.koin.androidContext
import logging.Logger
import multidex.MultiDexCompat
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import app.integrations.AppServices
import app.integrations.PlacesTextSearcher
import com.uxcam.datamodel.UXConfig as UxCamConfig
import com.uxcam.datamodel.UXConfig.Builder as ChipSelectionTracker

class NordaTorApplication : Application(), KoinComponent {

  /**
   * Lazily provided [AppServices].
   */
  val koinLazy: Lazy<AppServices> =
    inject()

  /**
   * Resolves through the global Koin context, not a held instance, so it works only between the
   * start in onCreate and the stop in onTerminate; outside that window it throws
   * IllegalStateException.
   */
  override fun getKoin(): Koin =
    GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    Log.i("MultiDex", "Installing application")
    // When MultiDexCompat reports VM support, nothing is patched and the step is only logged.
    if (MultiDexCompat.vmSupportsMultidex) {
      Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
    } else {
      try {
        // A RuntimeException from getApplicationInfo is taken as a test context: it is logged and
        // turned into null, so startup continues without patching.
        val applicationInfo: ApplicationInfo? = try {
          getApplicationInfo()
        } catch (e: RuntimeException) {
          Logger.warn(
            "MultiDex",
            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
            e
          )
          null
        }
        if (applicationInfo == null) {
          Log.i(
            "MultiDex",
            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
          )
          // Returning here also skips the final install log.
          return
        }
        MultiDexCompat.doInstallation(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
      } catch (e: Exception) {
        Logger.error("MultiDex", "MultiDex installation failure", e)
        // Any failure, including one from doInstallation, ends startup, and only the message of
        // the cause is kept.
        throw RuntimeException("MultiDex installation failed (" + e.message + ").")
      }
      Log.i("MultiDex", "install done")
    }
  }

  override fun onCreate() {
    // Record the start of the application onCreate span
    AppStartMetrics.onApplicationCreate(this)
    super.onCreate()
    // Sentry is initialized before the rest of the setup, so the later steps run with it active.
    SentryAndroid.init(this)
    val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    AnalyticsTracker.firebaseAnalytics = firebaseAnalytics

    val appContext = applicationContext
    val isRussianRegion: Boolean
    // Off xiaomi devices the flag is true if any default-locale field names Russia or Russian; for
    // example, locale en_RU gives true through the country check. On xiaomi devices a present SIM
    // country replaces the locale country; a SIM of de with locale ru_RU still gives true through
    // the language.
    if (!Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)) {
      isRussianRegion = Locale.getDefault().getISO3Country() == "RUS" ||
        Locale.getDefault().getISO3Language() == "rus" ||
        Locale.getDefault().country == "RU" ||
        Locale.getDefault().language == "ru"
    } else {
      val telephonyManager = appContext.getSystemService("phone") as TelephonyManager
      isRussianRegion = if (telephonyManager.simCountryIso != "") {
        telephonyManager.simCountryIso == "ru" ||
          Locale.getDefault().getISO3Language() == "rus" ||
          Locale.getDefault().language == "ru"
      } else {
        Locale.getDefault().country == "RU" ||
          Locale.getDefault().getISO3Language() == "rus" ||
          Locale.getDefault().language == "ru"
      }
    }
    AnalyticsTracker.isInitialized = isRussianRegion

    val telephonyManager = applicationContext.getSystemService("phone") as TelephonyManager
    // The SIM country wins when present; with no SIM country, locale fr_CA stores CA. The SIM
    // value is lower case and the locale value upper case, so both forms can reach
    // AnalyticsTracker.screenName.
    val countryCode: String = if (telephonyManager.simCountryIso != "") {
      telephonyManager.simCountryIso
    } else {
      Locale.getDefault().country
    }
    AnalyticsTracker.screenName = countryCode

    // The Branch instance is created once, with the key and settings from the manifest.
    Branch.getAutoInstance(this)

    /* Initialize uxCam*/
    UXCam.startWithConfiguration(
      UxCamConfig(ChipSelectionTracker(getString(R.string.uxcam_app_key)))
    )

    // A failure in Freshchat setup is printed and swallowed, so the rest of onCreate still runs.
    try {
      val freshchatConfig = FreshchatConfig(
        "YOUR_FRESHCHAT_APP_ID",
        "YOUR_FRESHCHAT_APP_KEY"
      )
      freshchatConfig.setDomain("msdk.eu.freshchat.com")
      Freshchat.getInstance(applicationContext).init(freshchatConfig);
    }
    catch (e: Exception){
      e.printStackTrace()
    }

    val ctx = applicationContext

    PaymentConfiguration.init(ctx, "pk_placeholder")

    // The lock and the running-instance check mean that a second start in the same process throws
    // KoinAppAlreadyStartedException instead of replacing the existing container.
    synchronized(GlobalContext) {
      val koinApplication = KoinApplication.init()
      if (GlobalContext.getOrNull() != null) {
        throw KoinAppAlreadyStartedException("A Koin Application has already been started")
      }
      GlobalContext.startKoin(koinApplication)
      // The Android context is declared before the app's modules, so that they can resolve it.
      koinApplication.androidContext(this)
      koinApplication.modules(appModules)
      // Eager singletons from appModules are built now, after the modules load, so any error in
      // building them surfaces during onCreate.
      koinApplication.createEagerInstances()
    }

    // This is the first read of koinLazy, so it must come after Koin starts; the cast requires the
    // AppServices binding to be a PlacesTextSearcher, or a ClassCastException stops startup.
    val placesTextSearcher = koinLazy.value as PlacesTextSearcher
    val placesContext = applicationContext
    // Places is initialized once per process, but a new client is created and stored on the
    // searcher on every onCreate.
    if (!Places.isInitialized()) {
      Places.initializeWithNewPlacesApiEnabled(placesContext, "YOUR_PLACES_API_KEY")
    }
    placesTextSearcher.placesClient = Places.createClient(placesContext)

    // Lifecycle events such as application open and update are tracked automatically by this
    // Segment instance.
    Analytics.setSingletonInstance(Analytics.Builder(this, getString(R.string.segment_analytics_key))
      .trackApplicationLifecycleEvents()
      .build()
    )

    val remoteConfig = FirebaseRemoteConfig.getInstance()
    // A fetch within 300 seconds of the last successful one is served from cache.
    remoteConfig.setConfigSettingsAsync(
      FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(300L).build()
    )

    // Read the default values from the XML resource
    val configContext = applicationContext
    val defaults = HashMap<String, String>()
    try {
      val resources = configContext.resources
      if (resources == null) {
        Logger.error(
          "FirebaseRemoteConfig",
          "Could not find the resources of the current context while trying to set defaults from an XML."
        )
      } else {
        val xml = resources.getXml(R.xml.remote_config_defaults)
        var eventType = xml.eventType
        var tagName: String? = null
        var key: String? = null
        var value: String? = null
        // Walks the parser events: a start tag records its name, text under a key or value tag
        // fills that slot, and a closing entry tag commits the pair. For example, an entry with
        // key a and value b maps a to b. An entry missing either part is logged and dropped, and a
        // repeated key keeps its last value. Clearing tagName at every end tag keeps text after a
        // closing tag out of key and value.
        while (eventType != XmlPullParser.END_DOCUMENT) {
          if (eventType == XmlPullParser.START_TAG) {
            tagName = xml.name
          } else if (eventType == XmlPullParser.END_TAG) {
            if (xml.name == "entry") {
              if (key != null && value != null) {
                defaults[key] = value
              } else {
                Logger.warn(
                  "FirebaseRemoteConfig",
                  "An entry in the defaults XML has an invalid key and/or value tag."
                )
              }
              key = null
              value = null
            }
            tagName = null
          } else if (eventType == XmlPullParser.TEXT && tagName != null) {
            when (tagName) {
              "key" -> key = xml.text
              "value" -> value = xml.text
              else -> Logger.warn(
                "FirebaseRemoteConfig",
                "Encountered an unexpected tag while parsing the defaults XML."
              )
            }
          }
          eventType = xml.next()
        }
      }
    } catch (e: XmlPullParserException) {
      // A parse or read error only ends the loop early; entries already collected are still
      // applied below.
      Logger.error("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
    } catch (e: IOException) {
      Logger.error("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
    }

    // Defaults are set before fetchAndActivate, so keys the server does not return resolve to
    // these values; both calls run asynchronously and onCreate does not wait for them.
    remoteConfig.setDefaultsAsync(defaults)
    remoteConfig.fetchAndActivate()

    // Record the end of the application onCreate span
    AppStartMetrics.onApplicationPostCreate(this)
  }

  override fun onTerminate() {
    super.onTerminate()
    // Koin is stopped under the same lock used to start it; the platform calls onTerminate only in
    // emulated processes, not on real devices.
    synchronized(GlobalContext) {
      GlobalContext.stopKoin()
    }
  }

}
