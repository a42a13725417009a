/*
 * Sets up process-wide state when the app starts. It installs MultiDex, saves the analytics
 * instance, a region flag and a country code in AppState, then starts deep linking, session
 * recording, Koin, chat and lifecycle analytics. The region checks read the device locale and, on
 * one manufacturer's devices, the SIM country. The injected player is looked up lazily, so it is
 * first used in onTerminate, after Koin has started.
 */
package com.nordator.app.core

import android.app.Application
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import androidx.multidex.MultiDex
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatNotificationConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.segment.analytics.Analytics
import com.uxcam.UXCam
import com.uxcam.datamodel.UXConfig
import com.nordator.app.R
import com.nordator.app.presentation.main.MainActivity
import common.AppState
import common.KoinModules
import io.branch.referral.Branch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import player.PlayerWrapper
import java.util.Locale

class TourApplication: Application() {

    /**
     * This is a lazy Koin lookup, so reading it before startKoin in onCreate would fail because no
     * graph exists yet.
     */
    private val playerWrapper: PlayerWrapper by inject()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext so that secondary dex classes are available before
        // onCreate uses them.
        MultiDex.install(this)
    }

    private fun initChat() {
        val freshchatNotificationConfig = FreshchatNotificationConfig()
        // These settings are applied before init below; tapping a chat notification opens
        // MainActivity by its class name.
        freshchatNotificationConfig
            .setNotificationSoundEnabled(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .launchActivityOnFinish(MainActivity::class.qualifiedName)

        val config = FreshchatConfig(
            "YOUR_FRESHCHAT_APP_ID",
            "YOUR_FRESHCHAT_APP_KEY"
        )

        config.domain = "msdk.eu.freshchat.com"

        Freshchat.getInstance(applicationContext).setNotificationConfig(freshchatNotificationConfig)
        Freshchat.getInstance(applicationContext).init(config)
    }

    override fun onCreate() {
        super.onCreate()
        AppState.firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        val mobile = applicationContext

        val manufacturer = Build.MANUFACTURER

        // On Xiaomi devices the SIM country is checked first, elsewhere only the locale
        val russianConfig = if (!manufacturer.startsWith("xiaomi", true)) {
            // Any one test is enough: a locale of ru_KZ matches on language "ru" even though the
            // country is KZ.
            Locale.getDefault().isO3Country == "RUS"
                    || Locale.getDefault().isO3Language == "rus"
                    || Locale.getDefault().country == "RU"
                    || Locale.getDefault().language == "ru"
        }
        else {
            val tm = mobile.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // A reported SIM country takes the place of the locale country test: a SIM of "ru"
            // with an en_US locale gives true, and a SIM of "de" with an ru locale is still true
            // through the language.
            if (tm.simCountryIso != ""){
                tm.simCountryIso == "ru"
                        || Locale.getDefault().isO3Language == "rus"
                        || Locale.getDefault().language == "ru"
            }
            else {
                Locale.getDefault().country == "RU"
                        || Locale.getDefault().isO3Language == "rus"
                        || Locale.getDefault().language == "ru"
            }
        }

        AppState.isRussianUser = russianConfig
        val tm: TelephonyManager = applicationContext.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // The SIM country wins over the locale country, so the case of the code can vary: Android
        // reports SIM codes in lower case, while locale countries are usually upper case.
        AppState.countryCode = if (tm.simCountryIso != "") {
            tm.simCountryIso
        } else {
            Locale.getDefault().country
        }

        Branch.getAutoInstance(this)

        UXCam.startWithConfiguration(UXConfig.Builder(getString(R.string.uxcam_key)).build())
        // Koin must start before anything resolves an injected dependency, including
        // playerWrapper.
        startKoin {
            androidContext(this@TourApplication)
            modules(
                KoinModules.appModule,
                KoinModules.networkModule,
                KoinModules.databaseModule,
                KoinModules.repositoryModule,
                KoinModules.interactorModule,
                KoinModules.viewModelModule,
                KoinModules.playerModule,
                KoinModules.downloadModule,
                KoinModules.authModule,
                KoinModules.purchaseModule,
                KoinModules.mapModule,
                KoinModules.analyticsModule,
                KoinModules.profileModule,
                KoinModules.catalogModule,
                KoinModules.tourModule,
                KoinModules.searchModule,
                KoinModules.settingsModule
            )
        }
        initChat()

        val builder = Analytics.Builder(
            this,
            getString(R.string.segment_key)
        )

        // Tracks application lifecycle events and becomes the process-wide Segment instance.
        val analytics = builder.trackApplicationLifecycleEvents().build()

        Analytics.setSingletonInstance(analytics)
    }

    override fun onTerminate() {
        super.onTerminate()
        // The player is stopped before it is released, and Koin is stopped last, after its final
        // lookup.
        playerWrapper.stop()
        playerWrapper.player.release()
        stopKoin()
    }
}
