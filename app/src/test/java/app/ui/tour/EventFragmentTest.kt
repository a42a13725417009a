package app.ui.tour

import com.google.android.material.chip.Chip
import com.nordator.app.start.StartRunner
import com.nordator.app.start.idleUntil
import com.nordator.app.start.openStoredTourInPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** The current stop's text page (EventFragment), opened by the stop's text chip (SolbeRaHandler case 7, ChipClickListener case 0). */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EventFragmentTest {
    @Test
    fun theTextChipOpensTheCurrentStopsPage() {
        val (activity, service) = openStoredTourInPlayer()
        try {
            idleUntil { activity.binding.statusChips.findViewById<Chip>(1) != null }
            val event = activity.viewModel.tourState.currentEvent.value!!.event
            activity.binding.statusChips.findViewById<Chip>(1).performClick()
            idleUntil { (activity.supportFragmentManager.findFragmentByTag("TextPageFragment") as? EventFragment)?.view != null }
            val page = activity.supportFragmentManager.findFragmentByTag("TextPageFragment") as EventFragment
            assertEquals(event.title, page.binding.subtitleView.text.toString())
            assertEquals(event.data!!.text, page.binding.titleView.text.toString().trim())
        } finally {
            activity.finish()
            service.onDestroy()
        }
    }
}
