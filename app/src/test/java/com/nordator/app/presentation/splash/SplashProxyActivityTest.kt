package com.nordator.app.presentation.splash

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import app.deeplink.SplashProxyCallback
import io.branch.referral.Branch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The launcher's deep-link routing, on a plain Application (a web link without Branch data: MainScreenTest#aProductLinkFromTheSplashOpensItsProductPage). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashProxyActivityTest {
    private fun splash(data: Uri? = null): SplashProxyActivity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)).setData(data)
        return Robolectric.buildActivity(SplashProxyActivity::class.java, launcher).create().get()
    }

    private fun handedOn(splash: SplashProxyActivity): Intent {
        val next = checkNotNull(shadowOf(splash).nextStartedActivity) { "the splash started nothing" }
        assertEquals("com.nordator.app.presentation.screens.main.MainActivity", next.component?.className)
        assertTrue(splash.isFinishing)
        return next
    }

    @Test
    fun branchLinkPathHandsOnItsTypeAndDataAndKeepsTheAttribution() {
        val splash = splash()
        val params = JSONObject().put("\$deeplink_path", "tours/quest").put("code", "42").put("~click_id", "c1")
        SplashProxyCallback(splash).onInitFinished(params, null)
        val next = handedOn(splash)
        assertEquals("quest", next.getStringExtra("deeplink-type"))
        assertEquals("42", next.getStringExtra("code"))
        assertEquals("c1", splash.getQueryParam("click_id"))
        assertTrue(splash.appPreferences().getBoolean("intro_state", false))
    }

    @Test
    fun appLinkReachesTheSplashThroughTheManifestAndGoesOnAsItsType() {
        val app = RuntimeEnvironment.getApplication()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("nordator://store?coupon=SPRING"))
        assertEquals(SplashProxyActivity::class.java.name, view.resolveActivity(app.packageManager)?.className)
        val splash = Robolectric.buildActivity(SplashProxyActivity::class.java, view).create().get()
        SplashProxyCallback(splash).onInitFinished(JSONObject(), null)
        val next = handedOn(splash)
        assertEquals("store", next.getStringExtra("deeplink-type"))
        assertEquals("SPRING", next.getStringExtra("coupon"))
    }

    @Test
    fun aSecondLinkWhileTheSplashWaitsForBranchReachesThatSplashAndGoesOnAsItsType() {
        val app = RuntimeEnvironment.getApplication()
        Branch.getAutoInstance(app)
        val first = Robolectric.buildActivity(SplashProxyActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("nordator://account"))).create()
        val second = Intent(Intent.ACTION_VIEW, Uri.parse("nordator://tours"))
        // As a device hands it on: to the waiting splash (onNewIntent, Branch's reInit) unless the manifest's launch mode is standard.
        val reached = if (app.packageManager.getActivityInfo(second.resolveActivity(app.packageManager)!!, 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE)
            first.newIntent(second).get() else Robolectric.buildActivity(SplashProxyActivity::class.java, second).create().get()
        assertTrue(reached === first.get())
        SplashProxyCallback(first.get()).onInitFinished(JSONObject(), null)
        assertEquals("tours", handedOn(first.get()).getStringExtra("deeplink-type"))
    }
}
