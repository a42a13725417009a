package app.ui.tour

import com.nordator.app.start.StartRunner
import com.nordator.app.start.idleUntil
import com.nordator.app.start.openStoredTourInPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** The current stop's text page (EventFragment; ChipClickListener's case 0, pending, opens it from the stop's text chip). */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EventFragmentTest {
    @Test
    fun theTextPageShowsTheCurrentStop() {
        val (activity, service) = openStoredTourInPlayer()
        try {
            idleUntil { activity.viewModel.tourState.currentEvent.value != null }
            val event = activity.viewModel.tourState.currentEvent.value!!.event
            val page = EventFragment().also { it.show(activity.supportFragmentManager, "TextPageFragment") }
            idleUntil { page.view != null }
            assertEquals(event.title, page.binding.subtitleView.text.toString())
        } finally {
            activity.finish()
            service.onDestroy()
        }
    }
}
