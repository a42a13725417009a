package app.booking.ui

import android.view.View
import app.repository.TourRepository
import app.timeslots.CalendarDialogFragment
import app.timeslots.TimeslotsBottomSheet
import app.ui.tour.TicketsFragment
import com.nordator.app.network.data.download.Quest
import com.nordator.app.db.data.relations.ticket
import com.nordator.app.network.data.Booking
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buyTour
import com.nordator.app.start.holderAt
import com.nordator.app.start.idleUntil
import com.nordator.app.start.openStoredTourInPlayer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.annotation.experimental.LazyApplication
import result.Success

/**
 * The reservation change sheet, opened over the player's ticket page as its caller (the R8 click
 * dispatcher's case 15) opens it: "change" shows the date and time rows, the calendar's day and the
 * time slot sheet's slot are taken, and confirm moves the booking to that slot at the backend stand-in.
 * The booking is a guest's (an e-mail no other test signs up with), so no account of an earlier test owns it.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BookingFragmentTest {
    @Test
    fun aChosenDayAndSlotMoveTheBooking() {
        val saturday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY))
        var code = ""
        val (activity, service) = openStoredTourInPlayer(buy = { buyTour(it, 103, saturday, "12:00", "guest-booking@example.com").also { c -> code = c } })
        try {
            idleUntil { (activity.binding.itemList.adapter?.itemCount ?: 0) > 1 }
            holderAt(activity.binding.itemList, 1).itemView.performClick()
            idleUntil { (activity.supportFragmentManager.findFragmentByTag("TicketPageFragment") as? TicketsFragment)?.view != null }
            val page = activity.supportFragmentManager.findFragmentByTag("TicketPageFragment") as TicketsFragment
            val quest = page.viewModel.tourState.questWithEvents.value!!
            val sheet = BookingFragment().apply {
                arguments = android.os.Bundle().apply {
                    putInt("product_id", quest.quest.productId ?: 0)
                    putInt("booking_id", quest.tickets.firstOrNull()?.id ?: -1)
                    putString("ticket_name", quest.ticket()?.name)
                }
                progressHandle = page.questHandler
            }
            sheet.show(page.childFragmentManager, "UpdateReservationFragment")
            idleUntil { sheet.view != null }
            assertEquals(quest.ticket()?.name ?: "", sheet.binding.titleView.text.toString())

            sheet.binding.primaryInfo.rootLayout.performClick()
            assertEquals(View.VISIBLE, sheet.binding.secondaryInfo.root.visibility)
            sheet.binding.secondaryInfo.rootLayout.performClick()
            idleUntil { sheet.childFragmentManager.findFragmentByTag("CalendarDialogFragment")?.view != null }
            val calendar = sheet.childFragmentManager.findFragmentByTag("CalendarDialogFragment") as CalendarDialogFragment
            val sunday = saturday.plusDays(1)
            calendar.listener!!.onDateSelected(Calendar.getInstance().apply { set(sunday.year, sunday.monthValue - 1, sunday.dayOfMonth) })
            assertFalse(sheet.binding.actionButton.isEnabled)

            sheet.binding.tertiaryInfo.rootLayout.performClick()
            idleUntil { (sheet.childFragmentManager.findFragmentByTag("TimeslotsDialogFragment") as? TimeslotsBottomSheet)?.binding?.recyclerView?.childCount == 1 }
            val slots = sheet.childFragmentManager.findFragmentByTag("TimeslotsDialogFragment") as TimeslotsBottomSheet
            slots.binding.actionButton.performClick()
            idleUntil { sheet.binding.actionButton.isEnabled }
            assertTrue(sheet.binding.tertiaryInfo.titleView.text.endsWith("12:00"))

            sheet.binding.actionButton.performClick()
            idleUntil { !sheet.isAdded }
            val moved = runBlocking { getKoin().get<TourRepository>().fetchQuest(Booking(code = code)) } as Success
            assertEquals(sunday.dayOfMonth, ((moved.value as Quest).tickets!!.first().timeslot!!.date!!.day))
        } finally {
            activity.finish()
            service.onDestroy()
        }
    }
}
