package app.bottomsheet2

import androidx.core.os.bundleOf
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.idleUntil
import com.nordator.app.start.openStoredTourInPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The payment status sheet (nothing in the build opens it: its one opener, SolbeRaClickListener's case 1,
 * is pending), shown over the player as that case shows it (its flag under "isSwitched"): a processed payment says the tour is bought.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaymentStatusSheetTest {
    @Test
    fun aProcessedPaymentSaysTheTourIsBought() {
        val (activity, service) = openStoredTourInPlayer()
        try {
            PaymentStatusSheet().apply { arguments = bundleOf("isSwitched" to true) }.show(activity.supportFragmentManager, "AutoplayDialogFragment")
            val sheet = { activity.supportFragmentManager.findFragmentByTag("AutoplayDialogFragment") as PaymentStatusSheet? }
            idleUntil { sheet()?.dialog?.isShowing == true && ScreenTexts.collect(sheet()!!.dialog!!.window!!.decorView).size >= 2 }
            assertEquals(
                listOf("Payment in progress", "The tour is bought: you will find it in your bookings."),
                ScreenTexts.collect(sheet()!!.dialog!!.window!!.decorView)
            )
        } finally {
            activity.finish()
            service.onDestroy()
        }
    }
}
