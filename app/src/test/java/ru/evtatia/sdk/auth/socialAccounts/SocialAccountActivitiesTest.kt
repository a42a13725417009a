package ru.evtatia.sdk.auth.socialAccounts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.nordator.app.start.ScreenTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.openSbol.OpenSbolActivity
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdActivity
import ru.evtatia.sdk.auth.utils.getSberIdReturnUrl
import ru.evtatia.sdk.auth.Config as AuthConfig

/**
 * The social accounts' binding screens as the profile starts them (nothing in the build does yet):
 * each opens its service's page and ends with the page's redirect as its result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SocialAccountActivitiesTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun <T : Activity> ActivityController<T>.waitFor(done: () -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 30_000
        var ok = done()
        while (!ok && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); ok = done() }
        assertTrue(ok)
        return ScreenTexts.collect(get().window.decorView)
    }

    private fun opened() = shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.data

    /** ESIA: its page opens; back without a code the screen waits, "Open again" reopens it, and the redirect ends it. */
    @Test
    fun theEsiaPagesRedirectEndsTheBindingWithItsCode() {
        val page = "https://esia.example/aas/oauth2/ac?client_id=nordator"
        val controller = Robolectric.buildActivity(EsiaActivity::class.java,
            EsiaActivity.createIntent(app, AuthConfig(), EsiaOauthCodeParameters(page))).setup()
        var uri: Uri? = null
        controller.waitFor { opened()?.also { uri = it } != null }
        assertEquals(page, uri.toString())
        controller.pause().resume()
        val waiting = app.getString(R.string.auth_bindind_esia_waiting_title)
        controller.waitFor { waiting in ScreenTexts.collect(controller.get().window.decorView) }
        assertTrue(ScreenTexts.clickText(controller.get().window.decorView, app.getString(R.string.auth_bindind_social_account_waiting_action)))
        controller.waitFor { opened() != null }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("nordator-auth://esia?code=c-1")))
        controller.waitFor { controller.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        assertEquals("c-1", shadowOf(controller.get()).resultIntent.data?.getQueryParameter("code"))
    }

    /** Sber ID: the consent dialog shows the host's text; allowing opens Sber ID with the return URL, whose redirect ends it. */
    @Test
    fun anAllowedSberIdOpensWithTheReturnUrlAndItsRedirectEndsTheBinding() {
        val intent = SberIdActivity.createIntent(app, AuthConfig(), SberOauthCodeParameters("https://id.sber.example/authorize?client_id=nordator"),
            getSberIdReturnUrl(app)!!, "Bind your Sber ID?")
        val controller = Robolectric.buildActivity(SberIdActivity::class.java, intent).setup()
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        controller.waitFor { dialog()?.let { "Bind your Sber ID?" in ScreenTexts.collect(it) } == true }
        assertTrue(ScreenTexts.clickText(dialog()!!, app.getString(R.string.auth_loading_social_account_dialog_ok)))
        var uri: Uri? = null
        controller.waitFor { opened()?.also { uri = it } != null }
        assertEquals("nordator-auth://sberid", uri?.getQueryParameter("redirect_uri"))
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("nordator-auth://sberid?code=s-1")))
        controller.waitFor { controller.get().isFinishing }
        assertEquals("s-1", shadowOf(controller.get()).resultIntent.data?.getQueryParameter("code"))
    }

    /** The View-based Sber ID screen: its consent opens Sber ID; back without a code it waits, "Open again" reopens it, the redirect ends it. */
    @Test
    fun theViewBasedSberIdScreenOpensSberIdAndItsRedirectEndsIt() {
        val intent = OpenSbolActivity.createIntent(app, SberOauthCodeParameters("https://id.sber.example/authorize?client_id=nordator"),
            getSberIdReturnUrl(app)!!, "Bind your Sber ID?")
        val controller = Robolectric.buildActivity(OpenSbolActivity::class.java, intent).setup()
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        controller.waitFor { dialog()?.let { "Bind your Sber ID?" in ScreenTexts.collect(it) } == true }
        assertTrue(ScreenTexts.clickText(dialog()!!, app.getString(R.string.auth_loading_sber_dialog_ok)))
        var uri: Uri? = null
        controller.waitFor { opened()?.also { uri = it } != null }
        assertEquals("nordator-auth://sberid", uri?.getQueryParameter("redirect_uri"))
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val again = app.getString(R.string.auth_bindind_social_account_waiting_action)
        controller.waitFor { again in ScreenTexts.collect(controller.get().window.decorView) }
        assertTrue(ScreenTexts.clickText(controller.get().window.decorView, again))
        controller.waitFor { opened() != null }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("nordator-auth://sberid?code=s-2")))
        controller.waitFor { controller.get().isFinishing }
        assertEquals("s-2", shadowOf(controller.get()).resultIntent.data?.getQueryParameter("code"))
    }

    /** VK ID: the app sets no VK client secret, so the screen ends as soon as it starts. */
    @Test
    fun vkIdWithoutAClientSecretEndsAtOnce() {
        val controller = Robolectric.buildActivity(VkIdActivity::class.java, VkIdActivity.createIntent(app, AuthConfig())).setup()
        controller.waitFor { controller.get().isFinishing }
    }
}
