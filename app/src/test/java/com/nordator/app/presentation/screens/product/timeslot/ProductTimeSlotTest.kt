package com.nordator.app.presentation.screens.product.timeslot

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.AdapterView
import app.timeslots.CalendarDialogFragment
import app.timeslots.ParticipantsDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.nordator.app.R
import com.nordator.app.network.data.checkout.request.DaysRequest
import com.nordator.app.presentation.screens.checkout.CheckoutActivity
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.product.adapters.FastAvailableDaysAdapter
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The time slot screen as the product page's slot row opens it (TimeSlotsOpener's extras). */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProductTimeSlotTest {

    @Test
    fun slotsOfTheDayShowAndAChosenSlotGoesToCheckout() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        val adult = StoreCategory("1", 12.0, "Adult", description = "", currency = null, currencyCode = null, amount = 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductTimeSlotActivity::class.java)
            .putExtra("product_id", 101).putExtra("date", Gson().toJson(day)).putExtra("participants", Gson().toJson(listOf(adult)))
        val activity = Robolectric.buildActivity(ProductTimeSlotActivity::class.java, intent).setup().get()

        // Product 101 runs every day at 10:00 and 14:00.
        idleUntil { "2 time slots available" in ScreenTexts.collect(activity.window.decorView) && activity.binding.recyclerView.childCount == 2 }
        assertTrue("2 time slots available" in ScreenTexts.collect(activity.window.decorView))
        // The count, the day's bar and the slots stand one under another.
        val parts = listOf(activity.binding.textView, activity.binding.availabilityView, activity.binding.recyclerView).map { part -> ScreenTexts.shownTexts(part).map { it.second } }
        assertTrue(parts.all { it.isNotEmpty() })
        parts.forEachIndexed { i, a -> parts.drop(i + 1).flatten().forEach { y -> a.forEach { x -> assertFalse("$x over $y", Rect.intersects(x, y)) } } }
        val row = activity.binding.recyclerView.findViewHolderForAdapterPosition(0) as FastAvailableDaysAdapter.TimeslotViewHolder
        row.binding.progressButton.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CheckoutActivity::class.java.name, next.component?.className)
        assertTrue(next.getStringExtra("time")!!.contains("\"hour\":10"))
    }

    @Test
    fun openedWithNoDayTheScreenAsksForOneAndTakesTheParticipantsOnConfirm() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val adult = StoreCategory("1", 12.0, "Adult", description = "", currency = null, currencyCode = null, amount = 1)
        // The product page's slot row with no day picked hands on a null date.
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductTimeSlotActivity::class.java)
            .putExtra("product_id", 101).putExtra("date", Gson().toJson(null as Calendar?)).putExtra("participants", Gson().toJson(listOf(adult)))
        val controller = Robolectric.buildActivity(ProductTimeSlotActivity::class.java, intent).setup()
        var activity = controller.get()
        var participants = activity.binding.availabilityView.binding.tvParticipants
        idleUntil { participants.text.toString() == "Participants: 1" && participants.hasOnClickListeners() }
        // The date row (it opens the calendar) says so until a day is chosen (not empty).
        assertEquals("Select a date", activity.binding.availabilityView.binding.tvDate.text.toString())

        /** The participants sheet the screen shows, once its row's [button] is drawn. */
        fun shownSheet(button: Int): ParticipantsDialogFragment {
            idleUntil { (activity.supportFragmentManager.findFragmentByTag("TimeslotsDialogFragment") as? ParticipantsDialogFragment)?.dialog?.findViewById<View>(button) != null }
            return activity.supportFragmentManager.findFragmentByTag("TimeslotsDialogFragment") as ParticipantsDialogFragment
        }
        participants.performClick()
        var sheet = shownSheet(R.id.second_button)
        // + on the sheet's row: the sheet tells the screen only on Confirm (each change handed to the screen's
        // confirm handler would show the sheet's linked categories alone: "Participants", none).
        sheet.dialog!!.findViewById<View>(R.id.second_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Participants: 1", participants.text.toString())
        // The screen made again (a rotation) before Confirm: the sheet made again keeps the + (not back to its 1).
        controller.recreate()
        activity = controller.get()
        participants = activity.binding.availabilityView.binding.tvParticipants
        sheet = shownSheet(R.id.second_button)
        assertTrue(ScreenTexts.clickText(sheet.dialog!!.window!!.decorView, "Confirm"))
        idleUntil { participants.text.toString() == "Participants: 2" }
        assertEquals("Participants: 2", participants.text.toString())
        // Both taken off again and confirmed: the confirmed choice is stored as it is, none, as the handler
        // (and the older slot screen's) stores it before updateParticipants; a slot's tap hands on what the row shows (not
        // the last choice, 2, under the row's "Participants").
        shadowOf(android.os.Looper.getMainLooper()).idle()
        participants.performClick()
        sheet = shownSheet(R.id.first_button)
        repeat(2) { sheet.dialog!!.findViewById<View>(R.id.first_button).performClick() }
        assertTrue(ScreenTexts.clickText(sheet.dialog!!.window!!.decorView, "Confirm"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Participants", participants.text.toString())
        assertEquals(0, activity.viewModel.categoriesLiveData.value?.sumOf { it.amount })
    }

    /** Participants confirmed, then the screen made again (a rotation): it shows those its view model holds, which a slot's tap
     *  hands on (not the product page's none, "Participants", while a slot's tap hands on 2). A day chosen on the screen is
     *  kept too (not the product page's none, "Select a date", and today's slots). */
    @Test
    fun participantsChosenBeforeTheScreenIsMadeAgainShowAsTheyAreHandedOn() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val adult = StoreCategory("1", 12.0, "Adult", description = "", currency = null, currencyCode = null, amount = 0)
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductTimeSlotActivity::class.java)
            .putExtra("product_id", 101).putExtra("date", Gson().toJson(null as Calendar?)).putExtra("participants", Gson().toJson(listOf(adult)))
        val controller = Robolectric.buildActivity(ProductTimeSlotActivity::class.java, intent).setup()
        idleUntil { controller.get().binding.availabilityView.binding.tvParticipants.hasOnClickListeners() }
        controller.get().onCategoriesChanged(arrayListOf(adult.copy(amount = 2)))
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        controller.get().onDateSelected(day)

        controller.recreate()
        val participants = controller.get().binding.availabilityView.binding.tvParticipants
        idleUntil { participants.hasOnClickListeners() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(2, controller.get().viewModel.categoriesLiveData.value?.sumOf { it.amount })
        assertEquals("Participants: 2", participants.text.toString())
        assertEquals("Date: " + java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(day.time),
            controller.get().binding.availabilityView.binding.tvDate.text.toString())
        assertEquals(day[Calendar.DAY_OF_YEAR], controller.get().viewModel.dateLiveData.value?.get(Calendar.DAY_OF_YEAR))
    }

    /** The backend out of reach as the screen opens: its date row still opens the calendar (its listener does not wait for the product). */
    @Test
    fun withTheBackendDownTheDateRowStillOpensTheCalendar() {
        grantManifestPermissions()
        BackendServer.startForApp().stop()
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), ProductTimeSlotActivity::class.java)
                .putExtra("product_id", 101).putExtra("date", Gson().toJson(null as Calendar?))
            val activity = Robolectric.buildActivity(ProductTimeSlotActivity::class.java, intent).setup().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            activity.binding.availabilityView.binding.tvDate.performClick()
            idleUntil { activity.supportFragmentManager.findFragmentByTag("CalendarDialogFragment") != null }
            assertTrue(activity.supportFragmentManager.findFragmentByTag("CalendarDialogFragment") is CalendarDialogFragment)
        } finally {
            BackendServer.startForApp().apply { stop(); start() }
        }
    }

    /** A day chosen while the backend is out of reach: the earlier day's slots go, so Book now can't book that day. */
    @Test
    fun aDayThatFailsToLoadLeavesNoEarlierSlotToBook() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductTimeSlotActivity::class.java)
            .putExtra("product_id", 101).putExtra("date", Gson().toJson(day))
        val activity = Robolectric.buildActivity(ProductTimeSlotActivity::class.java, intent).setup().get()
        idleUntil { activity.daysAdapter.itemCount == 2 }
        BackendServer.startForApp().stop()
        try {
            activity.onDateSelected((day.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) })
            idleUntil { activity.daysAdapter.itemCount == 0 }
            assertEquals(0, activity.daysAdapter.itemCount)
            assertEquals("0 time slots available", activity.binding.textView.text.toString())
        } finally {
            BackendServer.startForApp().apply { stop(); start() }
        }
    }

    /** Opened with no day, a day tapped on the calendar then Confirm: the slots and Book now keep the tapped day (Confirm
     *  hands on the tapped day, not the day the sheet opened with, null). */
    @Test
    fun confirmOnTheCalendarKeepsTheTappedDay() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductTimeSlotActivity::class.java)
            .putExtra("product_id", 101).putExtra("date", Gson().toJson(null as Calendar?))
        val activity = Robolectric.buildActivity(ProductTimeSlotActivity::class.java, intent).setup().get()
        idleUntil { activity.viewModel.productLiveData.value != null }
        activity.binding.availabilityView.binding.tvDate.performClick()
        val target = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        fun Any?.sameDay(c: Calendar) = (this as? java.util.Date)?.let { Calendar.getInstance().apply { time = it } }
            ?.let { it[Calendar.YEAR] == c[Calendar.YEAR] && it[Calendar.DAY_OF_YEAR] == c[Calendar.DAY_OF_YEAR] } == true
        // The day's cell in its own month's grid (a neighbour month's grid shows it too, greyed).
        fun grid(): AdapterView<*>? = (activity.supportFragmentManager.findFragmentByTag("CalendarDialogFragment") as? CalendarDialogFragment)
            ?.dialog?.window?.decorView?.let { generateSequence(listOf(it)) { l -> l.flatMap { v -> (v as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }.flatten() }
            ?.filterIsInstance<AdapterView<*>>()?.firstOrNull { g -> g.onItemClickListener != null && g.childCount == g.count && g.count > 14 &&
                (0 until g.count).any { g.getItemAtPosition(it).sameDay(target) } &&
                Calendar.getInstance().apply { time = g.getItemAtPosition(14) as java.util.Date }[Calendar.MONTH] == target[Calendar.MONTH] }
        idleUntil { grid() != null }
        val g = grid()!!
        val at = (0 until g.count).first { g.getItemAtPosition(it).sameDay(target) }
        g.performItemClick(g.getChildAt(at), at, g.getItemIdAtPosition(at))
        val sheet = activity.supportFragmentManager.findFragmentByTag("CalendarDialogFragment") as CalendarDialogFragment
        assertTrue(ScreenTexts.clickText(sheet.dialog!!.window!!.decorView, "Confirm"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.viewModel.dateLiveData.value?.let { it[Calendar.DAY_OF_YEAR] == target[Calendar.DAY_OF_YEAR] } == true)
        val list = activity.binding.recyclerView
        // The tapped day's slots, not today's two still listed from the opening load while its answer is on the way.
        idleUntil { activity.daysAdapter.itemCount == 2 && activity.daysAdapter.list[0].date?.day == target[Calendar.DAY_OF_MONTH] && list.childCount == 2 && !list.isLayoutRequested }
        (list.findViewHolderForAdapterPosition(0) as FastAvailableDaysAdapter.TimeslotViewHolder).binding.progressButton.performClick()
        val date = JsonParser.parseString(shadowOf(activity).nextStartedActivity.getStringExtra("date")).asJsonObject
        assertEquals(target[Calendar.DAY_OF_MONTH], date["day"].asInt)
    }

    /** The calendar's days request runs from the chosen day to its month's last day, and leaves the chosen day as it is. */
    @Test
    fun aDaysRequestKeepsTheChosenDay() {
        val chosen = Calendar.getInstance().apply { set(2024, Calendar.FEBRUARY, 14) }
        val request = DaysRequest(chosen, null, "EUR")
        assertEquals("2024-02-14" to "2024-02-29", request.start to request.end)
        assertEquals(14, chosen[Calendar.DAY_OF_MONTH])
    }
}
