package app.ui.tour

import com.nordator.app.presentation.newfeed.adapters.TrackAdapter
import com.nordator.app.presentation.newfeed.data.TicketItem
import com.nordator.app.presentation.newfeed.data.TitleItem
import app.event.coroutines.getTicketFilePath
import com.nordator.app.R
import java.io.File
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buyTour
import com.nordator.app.start.holderAt
import com.nordator.app.start.idleUntil
import com.nordator.app.start.openStoredTourInPlayer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import android.graphics.Rect
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** A tour bought with a ticket: the player's stop list shows the ticket above its stops; its row opens the ticket's page. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TicketsFragmentTest {
    @Test
    fun theStopListShowsTheTicket() {
        val (activity, service) = openStoredTourInPlayer(buy = { buyTour(it, 103, LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY)), "12:00") })
        try {
            val adapter = activity.binding.itemList.adapter as TrackAdapter
            idleUntil { adapter.currentList.size > 2 }
            assertEquals(TicketItem::class, adapter.currentList[1]::class)
            assertEquals(TitleItem(activity.getString(R.string.tour_steps_title)), adapter.currentList[2])
            assertTrue(activity.getString(R.string.tour_steps_title) in ScreenTexts.collect(holderAt(activity.binding.itemList, 2).itemView))
            // The ticket row's date and its count stand apart (where they lie, whether or not the half-open sheet shows them).
            val ticketRow = (holderAt(activity.binding.itemList, 1) as TrackAdapter.TicketViewHolder).binding
            val place = { view: View -> IntArray(2).also(view::getLocationOnScreen).let { (x, y) -> Rect(x, y, x + view.width, y + view.height) } }
            assertTrue(ticketRow.firstText.text.isNotEmpty() && ticketRow.secondText.text.isNotEmpty())
            assertFalse(Rect.intersects(place(ticketRow.firstText), place(ticketRow.secondText)))

            // The ticket row opens the ticket's page, which downloads the booking's ticket.
            holderAt(activity.binding.itemList, 1).itemView.performClick()
            idleUntil { (activity.supportFragmentManager.findFragmentByTag("TicketPageFragment") as? TicketsFragment)?.view != null }
            val page = activity.supportFragmentManager.findFragmentByTag("TicketPageFragment") as TicketsFragment
            val ticket = { page.viewModel.ticketInfo.value?.ticketsUrl?.let { File(getTicketFilePath(activity, it)) }?.takeIf { it.exists() }?.readText() }
            idleUntil { ticket()?.startsWith("%PDF") == true }
            assertTrue(ticket()!!.startsWith("%PDF"))
        } finally {
            activity.finish()
            service.onDestroy()
        }
    }
}
