package app.checkout.viewmodel2

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The checkout countdown: startCountdown runs CountdownTicker on the main looper, one second a
 * tick from thirty minutes; a second start begins the full countdown again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountdownViewModelTest {
    @Test
    fun countsDownEverySecondAndRestartsFromThirtyMinutes() {
        val viewModel = CountdownViewModel()
        val looper = shadowOf(Looper.getMainLooper())

        viewModel.startCountdown()
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(30 * 60 - 3, viewModel.remainingSeconds.value)

        viewModel.startCountdown()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(30 * 60 - 1, viewModel.remainingSeconds.value)
    }
}
