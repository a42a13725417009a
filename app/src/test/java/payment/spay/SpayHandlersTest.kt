package payment.spay

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import spay.sdk.RedirectActivity
import java.time.Duration

/** The pay SDK's handlers, each acting on its screen as the SDK shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpayHandlersTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun clearComponent() {
        DiHolder.component = null
    }

    @Test
    fun dismissActionDismissesTheDialogOrLeaves() {
        val dialog = BaseDialogFragment()
        dialog.show(activity.supportFragmentManager, "dialog")
        idle()
        DismissDialogAction(dialog, 1)()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("dialog"))
        assertFalse(activity.isFinishing)
        val shown = BaseDialogFragment()
        shown.show(activity.supportFragmentManager, "shown")
        idle()
        DismissDialogAction(shown, 0)()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun confirmationButtonsTellTheModelOnceWithinTheirDebounce() {
        DiHolder.component = SdkComponent(activity)
        val host = PaymentHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val screen = ConfirmationFragment()
        host.showFragment(screen, "ConfirmationFragment")
        // The buttons drop taps within 400 ms of the last; the clock starts near 0 here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.binding.confirmButton.performClick()
        screen.binding.cancelButton.performClick()
        assertEquals(ConfirmationAction.CONFIRM, screen.viewModel.lastAction.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.binding.cancelButton.performClick()
        assertEquals(ConfirmationAction.CANCEL, screen.viewModel.lastAction.value)
    }

    @Test
    fun sdkStartOpensTheRedirectScreen() {
        SdkLambda(activity, 0)(null)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RedirectActivity::class.java.name, started.component?.className)
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("spaysdk://payment", started.dataString)
    }

    @Test
    fun redirectHandlerShowsOneFlowSheetHidesItAndChecksAToken() {
        val redirect = Robolectric.buildActivity(RedirectActivity::class.java).setup().get()
        val sheet = RedirectEventHandler(redirect, 0)
        sheet(true)
        idle()
        sheet(true)
        idle()
        assertEquals(1, redirect.supportFragmentManager.fragments.count { it is SdkFlowBottomSheetDialogFragment })
        sheet(false)
        idle()
        assertEquals(0, redirect.supportFragmentManager.fragments.count { it is SdkFlowBottomSheetDialogFragment })
        RedirectEventHandler(redirect, 1)(AppToken("https://bank.example/pay"))
        assertTrue(redirect.isFinishing)
    }
}
