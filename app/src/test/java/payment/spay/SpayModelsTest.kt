package payment.spay

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The rules of the SDK screens' models: the fake bank's resend countdown, the amounts they show, and the result screens' models, which stand only on their own step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpayModelsTest {

    private val component = SdkComponent(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @After
    fun fakeTimers() {
        System.clearProperty("robolectric.useRealCountDownTimer")
    }

    @Test
    fun countdownRunsOnceCreatedShowsTheSecondsLeftAndEndsEmptyUnlessCancelled() {
        // Robolectric's CountDownTimer counts only when told to run Android's own.
        System.setProperty("robolectric.useRealCountDownTimer", "true")
        val timer = component.viewModelFactory.create(ResendCodeTimerViewModel::class.java)
        timer.handleEvent(ResendCodeActions.START_TIMER)
        idleFor(1)
        assertNull(timer.mutableState.value)
        timer.handleEvent(ResendCodeActions.CREATE_TIMER)
        timer.handleEvent(ResendCodeActions.START_TIMER)
        idleFor(0)
        assertEquals("4", timer.mutableState.value)
        idleFor(5)
        assertNull(timer.mutableState.value)
        timer.handleEvent(ResendCodeActions.CREATE_TIMER)
        timer.handleEvent(ResendCodeActions.START_TIMER)
        idleFor(2)
        timer.handleEvent(ResendCodeActions.CANCEL_TIMER)
        idleFor(5)
        assertEquals("2", timer.mutableState.value)
    }

    @Test
    fun amountsInKopecksReadAsRoublesWithTheKopecksAfterTheComma() {
        assertEquals("0,05", PaymentHelpers.formatAmount(5))
        assertEquals("0,45", PaymentHelpers.formatAmount(45))
        assertEquals("-1 234,56", PaymentHelpers.formatAmount(-123456))
        assertEquals("123", PaymentHelpers.formatAmount(12300))
    }

    @Test
    fun resultScreensModelsRefuseAFlowOnAnotherStep() {
        component.storage.state.value = PayStorageState(LoadingScreen)
        for (model in listOf(SPayViewModel::class.java, ErrorMessages::class.java, PayBonusesErrorViewModel::class.java))
            assertThrows(UnexpectedStateException::class.java) { component.viewModelFactory.create(model) }
    }
}
