package com.nordator.app.core

import app.checkout2.CallbackAdapter
import analytics.AnalyticsTracker
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.util.Log
import app.lifecycle.MultiCallbackAdapter
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.firebase.analytics.FirebaseAnalytics
import com.segment.analytics.Analytics
import com.uxcam.UXCam
import com.nordator.app.R
import deeplinks.BranchSdk
import deeplinks.BranchUtils
import executors.ImmediateExecutor
import helpers.ViewModelFactory
import io.sentry.android.core.performance.f_2
import io.sentry.hints.i_2
import java.io.File
import java.io.IOException
import java.util.Locale
import koinapplication.KoinApplicationBuilder
import koincomponent.KoinComponent
import koinerrors.KoinAlreadyStartedException
import koinglobal.KoinGlobal
import koininstance.ResourceKey
import app.image.MultiBranchLambda
import logging.Logger
import multidex.MultiDexCompat
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import app.integrations.AppServices
import app.integrations.PlacesTextSearcher
import recordingconfig.UxCamConfig
import remoteconfig.RemoteConfigFetchListener
import remoteconfigcore.FetchType
import remoteconfigcore.RemoteConfigDefaults
import remoteconfigcore.RemoteConfigFetchHandler
import remoteconfigcore.RemoteConfigFetchTask
import remoteconfigtasks.TaskCallable
import sessionrecording.ChipSelectionTracker
import startup.SentryInit
import values.MutableLong

class NordaTorApplication : Application(), KoinComponent {

  /**
   * Lazily provided [AppServices].
   */
  val koinLazy: Lazy<AppServices> =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED, CallbackAdapter(this, 9))

  /**
   * Throws until onCreate has stored the Koin instance, and again after onTerminate clears it.
   */
  override fun getKoin(): ResourceKey =
    KoinGlobal.koin ?: throw IllegalStateException("KoinApplication has not been started")

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    Log.i("MultiDex", "Installing application")
    // When the VM loads multiple dex files itself, no patching is done.
    if (MultiDexCompat.vmSupportsMultidex) {
      Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
    } else {
      try {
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
        // Without ApplicationInfo, as on a test Context, installation is skipped without an error.
        if (applicationInfo == null) {
          Log.i(
            "MultiDex",
            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
          )
          return
        }
        MultiDexCompat.doInstallation(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
      } catch (e: Exception) {
        Logger.error("MultiDex", "MultiDex installation failure", e)
        // Any failure while installing is rethrown, which stops the app from starting.
        throw RuntimeException("MultiDex installation failed (" + e.message + ").")
      }
      Log.i("MultiDex", "install done")
    }
  }

  override fun onCreate() {
    // Record the start of the application onCreate span
    val preCreateUptime = SystemClock.uptimeMillis()
    val appStartMetrics = f_2.b()
    val onCreateSpan = appStartMetrics.e
    // Only the first start of the span is recorded; if a start time already exists, it is kept.
    if (onCreateSpan.c == 0L) {
      onCreateSpan.d(preCreateUptime)
      appStartMetrics.f(this)
    }
    super.onCreate()
    SentryInit.initialize(this)
    val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    firebaseAnalytics.a.zza(true)
    AnalyticsTracker.firebaseAnalytics = firebaseAnalytics

    val appContext = applicationContext
    val isRussianRegion: Boolean
    // On Xiaomi devices the SIM country is checked first; there, the region setting is not
    // consulted when a SIM country is present.
    if (!Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)) {
      isRussianRegion = Locale.getDefault().getISO3Country() == "RUS" ||
        Locale.getDefault().getISO3Language() == "rus" ||
        Locale.getDefault().country == "RU" ||
        Locale.getDefault().language == "ru"
    } else {
      val telephonyManager = appContext.getSystemService("phone") as TelephonyManager
      // An empty SIM country, for example with no SIM, falls back to the region setting.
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
    AnalyticsTracker.isRussianRegion = isRussianRegion

    val telephonyManager = applicationContext.getSystemService("phone") as TelephonyManager
    // The same rule sets countryCode: the SIM country when present, otherwise the region setting.
    val countryCode: String = if (telephonyManager.simCountryIso != "") {
      telephonyManager.simCountryIso
    } else {
      Locale.getDefault().country
    }
    AnalyticsTracker.countryCode = countryCode

    // The class lock and null check make sure the Branch instance is created at most once.
    synchronized(BranchSdk::class.java) {
      if (BranchSdk.instance == null) {
        if (BranchUtils.isLoggingEnabled(this)) {
          val message = BranchSdk.loggingMessage
          if (message.isNotEmpty()) {
            Log.i("BranchSDK", message)
          }
          BranchUtils.loggingEnabled = true
        }
        val deferInit = BranchUtils.shouldDeferInitForPluginRuntime(this)
        BranchUtils.log("deferInitForPluginRuntime $deferInit")
        BranchSdk.deferInitForPluginRuntime = deferInit
        // deferInit is only ever set to true here, never cleared.
        if (deferInit) {
          BranchSdk.deferInit = deferInit
        }
        BranchUtils.configuration = BranchUtils.readConfiguration(this)
        val branch = BranchSdk.initInstance(this, BranchUtils.readKey(this))
        BranchSdk.instance = branch
        BranchUtils.onInstanceCreated(branch, this)
      }
    }

    /* Initialize uxCam*/
    UXCam.startWithConfiguration(
      UxCamConfig(ChipSelectionTracker(getString(2132019651)))
    )

    // Freshchat setup failures are logged and ignored, so startup continues.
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

    i_2.r(ctx, "pk_placeholder")

    val koinSetup = MultiBranchLambda(this, 4)
    // Koin is stored globally before the modules are loaded, all under the lock; a second start
    // throws.
    synchronized(KoinGlobal.lock) {
      val koinApplication = KoinApplicationBuilder()
      if (KoinGlobal.koin != null) {
        throw KoinAlreadyStartedException("A Koin Application has already been started")
      }
      KoinGlobal.koin = koinApplication.koin
      koinSetup.invoke(koinApplication)
      koinApplication.complete()
    }

    // Reading koinLazy needs Koin to be running, so this must come after the block above.
    val placesTextSearcher = koinLazy.value as PlacesTextSearcher
    val placesContext = applicationContext
    // Places is only initialised once per process.
    if (!Places.isInitialized()) {
      Places.initializeWithNewPlacesApiEnabled(placesContext, "YOUR_PLACES_API_KEY")
    }
    placesTextSearcher.placesClient = Places.createClient(placesContext)

    Analytics.setSingletonInstance(Analytics.Builder(this, getString(R.string.segment_analytics_key))
      .trackApplicationLifecycleEvents()
      .build()
    )

    val remoteConfig = ViewModelFactory.remoteConfig()
    val settingsBuilder = MutableLong()
    // 300 seconds is the value passed to the remote config settings task.
    settingsBuilder.value = 300L
    val configSettings = MutableLong()
    configSettings.value = settingsBuilder.value
    val remoteConfigExecutor = remoteConfig.executor
    Tasks.call(remoteConfigExecutor, TaskCallable(2, remoteConfig, configSettings))

    // Read the default values from the XML resource
    val configContext = remoteConfig.context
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
        // Key and value text are collected until the matching end tag of the entry; an incomplete
        // entry is logged and dropped.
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
              // Values are reset after each entry so they don't carry over to the next one.
              key = null
              value = null
            }
            // Clearing the tag name means whitespace text between tags is ignored.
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
      Logger.error("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
    } catch (e: IOException) {
      Logger.error("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
    }

    // If JSON building fails, no defaults are stored, and the fetch still runs.
    val defaultsContainer = try {
      val builder = RemoteConfigDefaults.newBuilder()
      builder.configsJson = JSONObject(defaults)
      builder.build()
    } catch (e: JSONException) {
      Logger.error("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
      Tasks.forResult<Any?>(null)
      null
    }
    if (defaultsContainer != null) {
      remoteConfig.defaultsCache.put(defaultsContainer)
        .onSuccessTask(ImmediateExecutor.INSTANCE, MultiCallbackAdapter(12))
    }

    val fetchHandler = remoteConfig.fetchHandler
    // Stored minimum interval in seconds, falling back to the handler default.
    val minimumFetchInterval = fetchHandler.settings.preferences.getLong(
      "minimum_fetch_interval_in_seconds",
      RemoteConfigFetchHandler.defaultMinimumFetchInterval
    )
    // The custom headers are copied, so adding the fetch-type header leaves the handler's map
    // unchanged.
    val headers = HashMap<String, String>(fetchHandler.customHeaders)
    headers["X-Firebase-RC-Fetch-Type"] = FetchType.BASE.value + "/1"
    fetchHandler.fetchedCache.get()
      .continueWithTask(
        fetchHandler.executor,
        RemoteConfigFetchTask(fetchHandler, minimumFetchInterval, headers)
      )
      .onSuccessTask(ImmediateExecutor.INSTANCE, MultiCallbackAdapter(13))
      .onSuccessTask(remoteConfigExecutor, RemoteConfigFetchListener(remoteConfig))

    // Record the end of the application onCreate span
    val postCreateUptime = SystemClock.uptimeMillis()
    val postCreateMetrics = f_2.b()
    // The end time is only written when the span check passes, and it is stamped with this class's
    // onCreate name.
    if (postCreateMetrics.e.a()) {
      val description = NordaTorApplication::class.java.name + ".onCreate"
      val span = postCreateMetrics.e
      span.a = description
      span.d = postCreateUptime
    }
  }

  override fun onTerminate() {
    super.onTerminate()
    // Clearing the global under the lock lets a later start succeed instead of throwing
    // KoinAlreadyStartedException.
    synchronized(KoinGlobal.lock) {
      KoinGlobal.koin?.close()
      KoinGlobal.koin = null
    }
  }

}
