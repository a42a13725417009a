package payment.spay

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.nordator.app.start.StartRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The resend-code countdown as [StateFlowCollectLambda] collects [ResendCountdownLambda]'s states into [StateCollector] mode 0. */
@RunWith(StartRunner::class)
@Config(application = Application::class)
class SpayCountdownTest {

    @Test
    fun countdownShowsTheSecondsLeftThenOffersToResend() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = CountdownFragment()
        activity.supportFragmentManager.beginTransaction().add(screen, "countdown").commitNow()
        val action = TextView(activity)
        val countdown = ResendCountdownLambda()
        val states = MutableStateFlow<Any?>(countdown(3_000L))
        runBlocking {
            val collecting = launch(Dispatchers.Unconfined) { StateFlowCollectLambda(states, CountdownBinding(action), screen, activity)() }
            assertEquals("Resend the code in 3 seconds", action.text.toString())
            assertEquals(activity.getColor(ru.evtatia.sdk.kassa.payments.R.color.spay_otp_code_info_text_color), action.currentTextColor)
            states.value = countdown(-1L)
            assertEquals("Resend the code", action.text.toString())
            assertTrue(action.isClickable)
            collecting.cancel()
        }
    }
}
