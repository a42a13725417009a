package payment.spay

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import spay.sdk.domain.model.response.ErrorEntity

/** The SDK's pay-bonuses error screen, shown by the SDK's host under its navigation's tag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpayBonusesTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun clearComponent() {
        DiHolder.component = null
    }

    @Test
    fun bonusesErrorAsksAgainThenCloses() {
        val component = SdkComponent(activity)
        DiHolder.component = component
        var askedAgain = false
        component.storage.state.value = PayStorageState(ShowPayBonusesError(ErrorEntity.Unknown, ErrorCaller { askedAgain = true }))
        val host = PaymentHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val screen = PayBonusesErrorFragment()
        host.showFragment(screen, "PayBonusesErrorFragment")
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(screen, host.childFragmentManager.findFragmentByTag("PayBonusesErrorFragment"))
        screen.binding.tryAgainButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(askedAgain)
        screen.binding.closeButton.performClick()
        assertSame(NoOpEvent.INSTANCE, component.storage.state.value.screenState)
    }
}
