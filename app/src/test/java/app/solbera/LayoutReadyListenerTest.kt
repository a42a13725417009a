package app.solbera

import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.nordator.app.start.StartRunner
import com.nordator.app.start.idleUntil
import com.nordator.app.start.openStoredTourInPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** The player's stop list sits in a sheet that the laid-out screen opens half way (LayoutReadyListener's case 0). */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LayoutReadyListenerTest {
    @Test
    fun theStopListSheetOpensHalfWay() {
        val (activity, service) = openStoredTourInPlayer()
        try {
            idleUntil { activity.bottomSheet?.state == STATE_HALF_EXPANDED && activity.viewModel.tourState.firstEvent.value == true }
            val sheet = activity.bottomSheet!!
            assertEquals(STATE_HALF_EXPANDED, sheet.state)
            assertEquals(activity.measureContentRatio(), sheet.halfExpandedRatio, 0.001f)
            // On the first stop the sheet may not rest collapsed (TourSheetCallback's case 0).
            sheet.state = STATE_COLLAPSED
            idleUntil { sheet.state == STATE_HALF_EXPANDED }
            assertEquals(STATE_HALF_EXPANDED, sheet.state)
            // Expanded, a tap on its footer brings it back half way (SolbeRaClickListener).
            sheet.state = STATE_EXPANDED
            idleUntil { sheet.state == STATE_EXPANDED }
            activity.binding.footerLayout.performClick()
            idleUntil { sheet.state == STATE_HALF_EXPANDED }
            assertEquals(STATE_HALF_EXPANDED, sheet.state)
        } finally {
            activity.finish()
            service.onDestroy()
        }
    }
}
