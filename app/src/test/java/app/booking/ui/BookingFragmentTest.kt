package app.booking.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.repository.TourRepository
import app.timeslots.CalendarDialogFragment
import app.timeslots.TimeslotsBottomSheet
import app.ui.tour.TicketsFragment
import com.nordator.app.network.data.download.Quest
import com.nordator.app.db.data.relations.ticket
import com.nordator.app.network.data.Booking
import com.nordator.app.presentation.screens.checkout.data.StoreTimeslot
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buyTour
import com.nordator.app.start.grantManifestPermissions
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import result.Success
import stubs.backend.BackendServer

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

    private val saturday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY))
    private val sunday = saturday.plusDays(1)
    private val shown = { ShadowDialog.getShownDialogs().filter { it is AlertDialog && it.isShowing } }

    /** The sheet of a guest's booking of tour 103 (or [product] at [time]) on Saturday, over the tour's page, with Sunday chosen: the page's controller and the sheet. */
    private fun openSheetWithSundayChosen(backend: BackendServer, product: Int = 103, time: String = "12:00"): Pair<ActivityController<ProductActivity>, BookingFragment> {
        val code = buyTour(backend, product, saturday, time, "guest-refused@example.com")
        val controller = Robolectric.buildActivity(ProductActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ProductActivity::class.java).putExtra("productId", product)).setup()
        val quest = runBlocking { getKoin().get<TourRepository>().fetchQuest(Booking(code = code)) } as Success
        val sheet = BookingFragment().apply {
            arguments = android.os.Bundle().apply { putInt("product_id", product); putInt("booking_id", (quest.value as Quest).tickets!!.firstOrNull()?.id ?: -1) }
        }
        sheet.show(controller.get().supportFragmentManager, "UpdateReservationFragment")
        idleUntil { sheet.view != null }
        sheet.binding.primaryInfo.rootLayout.performClick()
        sheet.onDateSelected(Calendar.getInstance().apply { set(sunday.year, sunday.monthValue - 1, sunday.dayOfMonth) })
        return controller to sheet
    }

    private fun slotsOf(sheet: BookingFragment) = sheet.childFragmentManager.findFragmentByTag("TimeslotsDialogFragment") as? TimeslotsBottomSheet

    @Test
    fun aRefusedMoveShownOnceIsNotShownAgainWhenTheScreenTurns() {
        grantManifestPermissions()
        val backend = BackendServer.startForApp()
        val (controller, sheet) = openSheetWithSundayChosen(backend)
        sheet.binding.tertiaryInfo.rootLayout.performClick()
        idleUntil { slotsOf(sheet)?.binding?.recyclerView?.childCount == 1 }
        slotsOf(sheet)!!.binding.actionButton.performClick()
        idleUntil { sheet.binding.actionButton.isEnabled }
        // Others take Sunday's eight places before the user confirms: the backend refuses the move, and the user closes its message.
        repeat(8) { buyTour(backend, 103, sunday, "12:00", "others@example.com") }
        sheet.binding.actionButton.performClick()
        idleUntil { shown().isNotEmpty() }
        assertTrue(shown().isNotEmpty())
        shown().forEach { it.dismiss() }
        // The screen turns: the sheet is made again, and the message closed before does not come back.
        controller.recreate()
        idleUntil { controller.get().supportFragmentManager.findFragmentByTag("UpdateReservationFragment")?.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, shown().size)
    }

    /**
     * The day's slots (tour 101's two; the stand-in's ticketed tours have one a day) failed to load (the backend out of reach) and the user closed the error: back again, the
     * turned screen lists them and the error stays closed; the later slot tapped is kept through another turn and confirmed.
     */
    @Test
    fun aSlotsLoadErrorClosedIsNotShownAgainWhenTheScreenTurns() {
        grantManifestPermissions()
        val backend = BackendServer.startForApp()
        val (controller, sheet) = openSheetWithSundayChosen(backend, 101, "10:00")
        backend.stop()
        sheet.binding.tertiaryInfo.rootLayout.performClick()
        idleUntil { shown().isNotEmpty() }
        assertTrue(shown().isNotEmpty())
        shown().forEach { it.dismiss() }
        backend.start()
        controller.recreate()
        val turned = { controller.get().supportFragmentManager.findFragmentByTag("UpdateReservationFragment")!!.childFragmentManager.findFragmentByTag("TimeslotsDialogFragment") as? TimeslotsBottomSheet }
        idleUntil { turned()?.binding?.recyclerView?.childCount == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, shown().size)

        // The later slot tapped (its row marked), the screen turns again: confirm hands on that slot and shows it.
        holderAt(turned()!!.binding.recyclerView, 1).itemView.performClick()
        idleUntil { turned()!!.adapter.selectedTime?.hour == 14 }
        controller.recreate()
        idleUntil { turned()?.binding?.recyclerView?.childCount == 2 && turned()!!.binding.actionButton.isEnabled }
        turned()!!.binding.actionButton.performClick()
        val booking = controller.get().supportFragmentManager.findFragmentByTag("UpdateReservationFragment") as BookingFragment
        idleUntil { booking.binding.actionButton.isEnabled }
        assertEquals("14:00", booking.binding.tertiaryInfo.titleView.text.takeLast(5).toString())
        assertEquals(14, booking.viewModel.selectedTime.value!!.get(Calendar.HOUR_OF_DAY))
    }

    /**
     * A day whose first slot (tour 101's 10:00) has no seats left and whose later one has: confirmed without a tap,
     * the time slot sheet hands on no time and the booking's confirm stays off.
     */
    @Test
    fun aSoldOutFirstSlotIsNotTakenAsTheTime() {
        grantManifestPermissions()
        val (_, sheet) = openSheetWithSundayChosen(BackendServer.startForApp(), 101, "10:00")
        sheet.binding.tertiaryInfo.rootLayout.performClick()
        idleUntil { slotsOf(sheet)?.binding?.recyclerView?.childCount == 2 }
        val slots = slotsOf(sheet)!!
        // The day's list with 10:00 sold out (the stand-in leaves full slots out of its list).
        @Suppress("UNCHECKED_CAST")
        val day = slots.viewModelLazy.value.timeslots.value as List<StoreTimeslot>
        slots.viewModelLazy.value.timeslots.value = listOf(day[0].copy(capacity = 0), day[1])
        holderAt(slots.binding.recyclerView, 0)
        slots.binding.actionButton.performClick()
        idleUntil { slotsOf(sheet) == null }
        assertNull(sheet.viewModel.selectedTime.value)
        assertFalse(sheet.binding.actionButton.isEnabled)
    }
}
