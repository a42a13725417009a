package filtersheet

import android.content.Intent
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.nordator.app.presentation.common.data.Category
import com.nordator.app.presentation.screens.city.adapters.FiltersAdapter
import com.nordator.app.presentation.screens.city.data.CheckboxItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.nordator.app.R
import com.nordator.app.presentation.screens.city.ExploreCityActivity
import com.nordator.app.presentation.screens.city.ExploreCityFragment
import com.nordator.app.presentation.screens.landmark.LandmarkActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.holderAt
import com.nordator.app.start.startWorkManager
import app.city.ui.ExploreCityViewModel
import app.language.filter.LanguageFilterSheet
import app.ui.calendar.CalendarFilterSheet
import app.filter.RangeFilterDialogFragment
import android.view.inputmethod.EditorInfo
import dates.DateFormatter
import java.util.Calendar
import java.util.Date
import android.widget.AdapterView
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The city page's filter sheets on the backend stand-in: each chip's sheet puts its choice into the page's filter, "rated 4 and above" and a price range narrow the products; the landmark page opens the same filter sheet. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FilterSheetTest {
    @Test
    fun theRatingFilterAppliedNarrowsTheCitysProducts() {
        val (city, page) = openCity()
        page.binding.filterView.iconView.performClick()
        idleUntil { page.childFragmentManager.findFragmentByTag("FilterDialogFragment")?.view?.let { findSwitch(it) } != null }
        val sheet = page.childFragmentManager.findFragmentByTag("FilterDialogFragment") as FilterBottomSheet
        findSwitch(sheet.requireView())!!.performClick()
        assertTrue(ScreenTexts.clickText(sheet.requireView(), "Show "))
        val narrowed = { ScreenTexts.collect(city.window.decorView).let { "Toompea Castle entrance" !in it && "Tallinn Old Town audio walk" in it } }
        idleUntil(narrowed)
        assertTrue(narrowed())
    }

    @Test
    fun theLanguageChipsSheetPutsTheChosenLanguageIntoTheFilter() {
        val (_, page) = openCity()
        page.binding.filterView.thirdChip.performClick()
        val sheet = { page.childFragmentManager.findFragmentByTag("LanguageFilterBottomSheetFragment") as LanguageFilterSheet? }
        idleUntil { sheet()?.view?.let { "Deutsch" in ScreenTexts.collect(it) } == true }
        // The sheet's title heads the list, above the languages.
        assertEquals("Language", ScreenTexts.collect(sheet()!!.requireView()).first())
        assertTrue(ScreenTexts.clickText(sheet()!!.requireView(), "Deutsch"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        sheet()!!.dismiss()
        // The chip names the filter's languages by their codes (ExploreCityViewModel.filterLanguages).
        // The filter's default language (English) and Deutsch.
        idleUntil { page.binding.filterView.thirdChip.text == "2 languages" }
        assertEquals("2 languages", page.binding.filterView.thirdChip.text.toString())
        // Drawn as chosen: the chip is checked (a chip that cannot be checked keeps false and looks like the others).
        assertTrue(page.binding.filterView.thirdChip.isChecked)
    }

    /** Tartu's page under its filter's language (English, the default the language chip starts with) lists its English-guided tour, not the one guided in Russian. */
    @Test
    fun theCityPageListsOnlyTheToursGuidedInTheFiltersLanguages() {
        val (city, page) = openCity("2", "Emajogi riverside walk")
        assertEquals("en", page.binding.viewModel!!.filterState.value?.lang)
        assertFalse("Tartu student town" in ScreenTexts.collect(city.window.decorView))
    }

    @Test
    fun theDateChipsSheetAppliesTheChosenDaysToThePagesFilter() {
        val sheet = openDateSheet()
        val days = DateFormatter.daysBetween(Calendar.getInstance(), Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) })
        sheet.binding.calendarView.selectedDates = days
        sheet.binding.button.performClick()
        val filter = (sheet.lazyViewModel.value as ExploreCityViewModel).filterState.value!!
        assertEquals(DateFormatter.format(days.first()) to DateFormatter.format(days.last()), filter.availableFrom to filter.availableTo)
    }

    @Test
    fun theDateSheetsClearThenApplyTakesTheDatesOutOfThePagesFilter() {
        val sheet = openDateSheet()
        sheet.binding.calendarView.selectedDates = DateFormatter.daysBetween(Calendar.getInstance(), Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) })
        sheet.binding.titleView.performClick()
        sheet.binding.button.performClick()
        val filter = (sheet.lazyViewModel.value as ExploreCityViewModel).filterState.value!!
        assertEquals(null to null, filter.availableFrom to filter.availableTo)
    }

    @Test
    fun aCategoryChosenInTheFilterSheetStaysChosenWhenALanguageAndThenTheDatesAreApplied() {
        val (_, page) = openCity()
        page.binding.filterView.iconView.performClick()
        val sheet = { page.childFragmentManager.findFragmentByTag("FilterDialogFragment") as FilterBottomSheet? }
        idleUntil { sheet()?.view?.let { findSwitch(it) } != null }
        // The city's categories are the list's last rows.
        val rows = sheet()!!.requireView().findViewById<RecyclerView>(R.id.view_4_4a6)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        idleUntil { "Museums" in ScreenTexts.collect(rows) }
        // A check box's click toggles it (it reports no click listener).
        ScreenTexts.clickText(rows, "Museums")
        assertTrue(ScreenTexts.clickText(sheet()!!.requireView(), "Show "))
        val viewModel = page.binding.viewModel!!
        // Museums (id 2) has one subcategory (21), which the filter sends in its place.
        idleUntil { viewModel.filterState.value?.subcategoriesIdList == "21" }
        assertEquals("21", viewModel.filterState.value?.subcategoriesIdList)
        page.binding.filterView.thirdChip.performClick()
        val languages = { page.childFragmentManager.findFragmentByTag("LanguageFilterBottomSheetFragment") as LanguageFilterSheet? }
        idleUntil { languages()?.view?.let { "Deutsch" in ScreenTexts.collect(it) } == true }
        assertTrue(ScreenTexts.clickText(languages()!!.requireView(), "Deutsch"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        languages()!!.dismiss()
        idleUntil { viewModel.filterState.value?.lang?.contains("de") == true }
        page.binding.filterView.firstChip.performClick()
        idleUntil { (page.childFragmentManager.findFragmentByTag("FilterByDateFragment") as CalendarFilterSheet?)?.view != null }
        val dates = page.childFragmentManager.findFragmentByTag("FilterByDateFragment") as CalendarFilterSheet
        dates.binding.calendarView.selectedDates = DateFormatter.daysBetween(Calendar.getInstance(), Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) })
        dates.binding.button.performClick()
        assertEquals("21", viewModel.filterState.value!!.subcategoriesIdList)
    }

    @Test
    fun thePriceChipsSheetCountsAndAppliesTheTypedRange() {
        val (city, page) = openCity()
        page.binding.filterView.secondChip.performClick()
        val sheet = { page.childFragmentManager.findFragmentByTag("FilterByPriceFragment") as RangeFilterDialogFragment? }
        idleUntil { sheet()?.view != null }
        // The lower bound's field (the sheet reads it as maxPriceInput); "done" asks for the range's count.
        sheet()!!.binding.maxPriceInput.setText("10")
        // The stand-in held (its lock) until the tap is over, it answers after the apply's progress label, as a network would; answered
        // at once (the main thread held up by a loaded machine after the request goes out), the count would come first and the label stay " ".
        synchronized(BackendServer.startForApp().state) { sheet()!!.binding.maxPriceInput.onEditorAction(EditorInfo.IME_ACTION_DONE) }
        idleUntil { sheet()!!.binding.applyButton.text == "Show tours: 1" }
        assertEquals("Show tours: 1", sheet()!!.binding.applyButton.text.toString())
        sheet()!!.binding.applyButton.performClick()
        val narrowed = { ScreenTexts.collect(city.window.decorView).let { "Toompea Castle entrance" !in it && "Tallinn Old Town audio walk" in it } }
        idleUntil(narrowed)
        assertTrue(narrowed())
        // Opened again, its Clear empties the range (the bar and the fields that apply reads), so apply shows both products.
        val both = { ScreenTexts.collect(city.window.decorView).let { "Toompea Castle entrance" in it && "Tallinn Old Town audio walk" in it } }
        val clearAndApply = {
            page.binding.filterView.secondChip.performClick()
            idleUntil { sheet()?.view != null }
            sheet()!!.binding.resultCountText.performClick()
            sheet()!!.binding.applyButton.performClick()
            idleUntil(both)
            assertTrue(both())
        }
        clearAndApply()
        // A range that shows nothing, then Clear and apply: both again (the bar spans up to the dearest product shown yet, not the products shown now, none, as 0..1 that keeps nothing).
        page.binding.filterView.secondChip.performClick()
        idleUntil { sheet()?.view != null }
        sheet()!!.binding.maxPriceInput.setText("30")
        sheet()!!.binding.minPriceInput.setText("40")
        sheet()!!.binding.applyButton.performClick()
        val none = { ScreenTexts.collect(city.window.decorView).let { "0 tours" in it && "Toompea Castle entrance" !in it && "Tallinn Old Town audio walk" !in it } }
        idleUntil(none)
        assertTrue(none())
        clearAndApply()
    }

    /** With Walking tours chosen (1 tour), the price sheet's count over the bar's range is the page's filter with that range, as its apply lists (not 2: the range alone). */
    @Test
    fun thePriceSheetsCountKeepsTheCategoryChosen() {
        val page = openCityWithWalkingTours()
        page.binding.filterView.secondChip.performClick()
        val sheet = { page.childFragmentManager.findFragmentByTag("FilterByPriceFragment") as RangeFilterDialogFragment? }
        idleUntil { sheet()?.view != null }
        // Held as in thePriceChipsSheetCountsAndAppliesTheTypedRange: answered before the progress label, the label would stay " ".
        synchronized(BackendServer.startForApp().state) { sheet()!!.binding.maxPriceInput.onEditorAction(EditorInfo.IME_ACTION_DONE) }
        idleUntil { sheet()!!.binding.applyButton.icon == null }
        assertEquals("Show tours: 1", sheet()!!.binding.applyButton.text.toString())
    }

    /** Walking tours applied, the filter sheet opened again, its Clear, then apply: the page's filter holds no category (Clear leaves none ticked). */
    @Test
    fun theFilterSheetsClearUnticksTheAppliedCategory() {
        val page = openCityWithWalkingTours()
        val filters = { page.childFragmentManager.findFragmentByTag("FilterDialogFragment") as FilterBottomSheet? }
        page.binding.filterView.iconView.performClick()
        idleUntil { filters()?.view?.let { findSwitch(it) } != null }
        assertTrue(ScreenTexts.clickText(filters()!!.requireView(), "Clear"))
        assertTrue(ScreenTexts.clickText(filters()!!.requireView(), "Show "))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, page.binding.viewModel!!.filterState.value?.subcategoriesIdList)
    }

    /** A lower bound typed above the dearest product shown, then "done": the bar takes it at its top, as the fields then say, and throws nothing. */
    @Test
    fun aLowerBoundAboveTheDearestProductIsTakenAtTheBarsTop() {
        val (_, page) = openCity()
        page.binding.filterView.secondChip.performClick()
        val sheet = { page.childFragmentManager.findFragmentByTag("FilterByPriceFragment") as RangeFilterDialogFragment? }
        idleUntil { sheet()?.view != null }
        sheet()!!.binding.maxPriceInput.setText("50")
        sheet()!!.binding.maxPriceInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("13.20" to "13.20", sheet()!!.binding.maxPriceInput.text.toString() to sheet()!!.binding.minPriceInput.text.toString())
    }

    /** The bar spans 0 to the dearest product shown ($13.2): its lower thumb dragged halfway reads half of that (not 50.00, half of 100). */
    @Test
    fun theLowerThumbDraggedHalfwayReadsHalfTheDearestProduct() {
        val (_, page) = openCity()
        page.binding.filterView.secondChip.performClick()
        val sheet = { page.childFragmentManager.findFragmentByTag("FilterByPriceFragment") as RangeFilterDialogFragment? }
        idleUntil { (sheet()?.view?.let { sheet()!!.binding.priceRangeBar.width } ?: 0) > 0 }
        val bar = sheet()!!.binding.priceRangeBar
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to bar.width / 2f, MotionEvent.ACTION_UP to bar.width / 2f)
            .forEach { (action, x) -> bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0)) }
        assertEquals(6.6f, sheet()!!.binding.maxPriceInput.text.toString().toFloat(), 0.5f)
    }

    @Test
    fun theLandmarkPagesFiltersIconOpensTheFilterSheetWhichNarrowsItsProducts() {
        // The landmark page (Toompea Castle: two products) as the city page opens it, with the city page's filter.
        val (city, page) = openCity()
        val intent = Intent(city, LandmarkActivity::class.java).putExtra("attractionId", 2).putExtra("source", "city")
            .putExtra("filter", page.binding.viewModel!!.filterState.value)
        val made = Robolectric.buildActivity(LandmarkActivity::class.java, intent).setup()
        var landmark = made.get()
        idleUntil { "Toompea Castle entrance" in ScreenTexts.collect(landmark.window.decorView) }
        landmark.binding.viewModelHolder.iconView.performClick()
        val sheet = { landmark.supportFragmentManager.findFragmentByTag("FilterDialogFragment") as FilterBottomSheet? }
        idleUntil { sheet()?.view?.let { findSwitch(it) } != null }
        findSwitch(sheet()!!.requireView())!!.performClick()
        assertTrue(ScreenTexts.clickText(sheet()!!.requireView(), "Show "))
        val narrowed = { ScreenTexts.collect(landmark.window.decorView).let { "Toompea Castle entrance" !in it && "Tallinn Old Town audio walk" in it } }
        idleUntil(narrowed)
        assertTrue(narrowed())
        // Made again (a rotation), the page keeps the filter applied through the sheet over the intent's (not both again).
        landmark = made.recreate().get()
        idleUntil { "Tallinn Old Town audio walk" in ScreenTexts.collect(landmark.window.decorView) }
        assertEquals(4 to true, landmark.filterViewModel.filterState.value?.rating to narrowed())
        // Two days applied on the date sheet, the filter sheet's Show again (the intent keeps them), the date chip's X and a second rotation: no day comes back.
        landmark.binding.viewModelHolder.firstChip.performClick()
        val dates = { landmark.supportFragmentManager.findFragmentByTag("FilterByDateFragment") as CalendarFilterSheet? }
        tapDays(dates)
        dates()!!.binding.button.performClick()
        landmark.binding.viewModelHolder.iconView.performClick()
        idleUntil { sheet()?.view?.let { findSwitch(it) } != null }
        assertTrue(ScreenTexts.clickText(sheet()!!.requireView(), "Show "))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        landmark.binding.viewModelHolder.firstChip.performCloseIconClick()
        landmark = made.recreate().get()
        assertEquals(listOf(null, null, 4), landmark.filterViewModel.filterState.value.let { listOf(it?.availableFrom, it?.availableTo, it?.rating) })
    }

    /** A city with five categories (three shown, two behind "More"): the rating switched on, then "More", lists each category once (the switch's list shows the two already, and "More" adds none again). */
    @Test
    fun theMoreRowAfterTheRatingSwitchListsEachCategoryOnce() {
        val (_, page) = openCity()
        val kinds = (1..5).map { Category(it, "Kind $it", "kind-$it") }
        FilterBottomSheet().apply { arguments = bundleOf("filter" to Gson().toJson(page.binding.viewModel!!.filterState.value), "categories" to Gson().toJson(kinds)) }
            .show(page.childFragmentManager, "FilterDialogFragment")
        val sheet = { page.childFragmentManager.findFragmentByTag("FilterDialogFragment") as FilterBottomSheet? }
        idleUntil { sheet()?.view?.let { findSwitch(it) } != null }
        val rows = sheet()!!.requireView().findViewById<RecyclerView>(R.id.view_4_4a6)
        val adapter = rows.adapter as FiltersAdapter
        findSwitch(sheet()!!.requireView())!!.performClick()
        idleUntil { adapter.currentList.count { it is CheckboxItem && it.text == "Kind 5" } == 1 }
        (holderAt(rows, adapter.itemCount - 1) as FiltersAdapter.MoreViewHolder).binding.contentRow.performClick()
        val shown = adapter.currentList
        idleUntil { adapter.currentList !== shown }
        assertEquals(listOf(1, 1), listOf("Kind 4", "Kind 5").map { k -> adapter.currentList.count { it is CheckboxItem && it.text == k } })
    }

    /** The city page made again (a rotation) while its language sheet is open: the language ticked is in the filter and the sheet is closed; a price range applied after stays over a second rotation. */
    @Test
    fun aRotationWithTheLanguageSheetOpenKeepsTheTickedLanguage() {
        val (controller, page) = openCityToTurn()
        page().binding.filterView.thirdChip.performClick()
        val sheet = { page().childFragmentManager.findFragmentByTag("LanguageFilterBottomSheetFragment") as LanguageFilterSheet? }
        idleUntil { sheet()?.view?.let { "Deutsch" in ScreenTexts.collect(it) } == true }
        assertTrue(ScreenTexts.clickText(sheet()!!.requireView(), "Deutsch"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        controller.recreate()
        // The price sheet's bar tops at the dearest product listed: the page made again lists its products before the chip is tapped.
        idleUntil { sheet() == null && page().binding.filterView.thirdChip.text == "2 languages" && "Toompea Castle entrance" in ScreenTexts.collect(controller.get().window.decorView) }
        assertEquals(null, sheet())
        assertEquals("2 languages", page().binding.filterView.thirdChip.text.toString())
        // A price range applied after, then a second rotation: the range stays (not lost as the languages handed on above are handed again).
        page().binding.filterView.secondChip.performClick()
        val price = { page().childFragmentManager.findFragmentByTag("FilterByPriceFragment") as RangeFilterDialogFragment? }
        idleUntil { price()?.view != null }
        price()!!.binding.maxPriceInput.setText("10")
        price()!!.binding.applyButton.performClick()
        val narrowed = { ScreenTexts.collect(controller.get().window.decorView).let { "Toompea Castle entrance" !in it && "Tallinn Old Town audio walk" in it } }
        idleUntil(narrowed)
        controller.recreate()
        assertEquals(10f, page().binding.viewModel!!.filterState.value?.priceFrom)
        idleUntil { "Tallinn Old Town audio walk" in ScreenTexts.collect(controller.get().window.decorView) }
        assertTrue(narrowed())
    }

    /** The city page made again (a rotation) after two days are tapped on its date sheet, then apply: the page's filter takes the tapped days (not the days the sheet was opened with, none);
     *  the sheet opened again, cleared and made again applies none. */
    @Test
    fun daysTappedOnTheDateSheetAreAppliedAfterARotation() {
        val (controller, page) = openCityToTurn()
        page().binding.filterView.firstChip.performClick()
        val sheet = { page().childFragmentManager.findFragmentByTag("FilterByDateFragment") as CalendarFilterSheet? }
        val days = tapDays(sheet)
        controller.recreate()
        idleUntil { sheet()?.view != null }
        sheet()!!.binding.button.performClick()
        val filter = page().binding.viewModel!!.filterState.value!!
        assertEquals(days.map(DateFormatter::format), listOf(filter.availableFrom, filter.availableTo))
        // Opened again on those days, its Clear, a turn, then apply: no day is applied (the cleared days don't come back).
        shadowOf(android.os.Looper.getMainLooper()).idle()
        page().binding.filterView.firstChip.performClick()
        idleUntil { sheet()?.view != null }
        sheet()!!.binding.titleView.performClick()
        controller.recreate()
        idleUntil { sheet()?.view != null }
        sheet()!!.binding.button.performClick()
        val cleared = page().binding.viewModel!!.filterState.value!!
        assertEquals(listOf(null, null), listOf(cleared.availableFrom, cleared.availableTo))
    }

    /** The city page made again (a rotation) after Walking tours is ticked on its filter sheet, then apply: the page's filter takes the tick
     *  (not the ticks the sheet was opened with, none: "2 tours"). */
    @Test
    fun aCategoryTickedOnTheFilterSheetIsAppliedAfterARotation() {
        val (controller, page) = openCityToTurn()
        page().binding.filterView.iconView.performClick()
        val filters = { page().childFragmentManager.findFragmentByTag("FilterDialogFragment") as FilterBottomSheet? }
        idleUntil { filters()?.view?.let { findSwitch(it) } != null }
        val rows = filters()!!.requireView().findViewById<RecyclerView>(R.id.view_4_4a6)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        idleUntil { "Walking tours" in ScreenTexts.collect(rows) }
        ScreenTexts.clickText(rows, "Walking tours")
        controller.recreate()
        idleUntil { filters()?.view != null }
        assertTrue(ScreenTexts.clickText(filters()!!.requireView(), "Show "))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("11,12", page().binding.viewModel!!.filterState.value?.subcategoriesIdList)
    }

    /** The city page (city 1, or the one given with a product it shows) as the explore tab opens it, with its products shown. */
    private fun openCity(id: String = "1", shown: String = "Toompea Castle entrance"): Pair<ExploreCityActivity, ExploreCityFragment> {
        BackendServer.startForApp()
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication()
        startWorkManager(app)
        val intent = Intent(app, ExploreCityActivity::class.java).putExtra("cityId", id)
        val city = Robolectric.buildActivity(ExploreCityActivity::class.java, intent).setup().get()
        idleUntil { shown in ScreenTexts.collect(city.window.decorView) }
        val page = city.supportFragmentManager.fragments.filterIsInstance<ExploreCityFragment>().single()
        return city to page
    }

    /** City 1's page on a screen of its own that the test makes again (a rotation): its controller and its current page. */
    private fun openCityToTurn(): Pair<org.robolectric.android.controller.ActivityController<ExploreCityActivity>, () -> ExploreCityFragment> {
        val (city, _) = openCity()
        val controller = Robolectric.buildActivity(ExploreCityActivity::class.java, city.intent).setup()
        idleUntil { "Toompea Castle entrance" in ScreenTexts.collect(controller.get().window.decorView) }
        return controller to { controller.get().supportFragmentManager.fragments.filterIsInstance<ExploreCityFragment>().single() }
    }

    /** City 1's page with Walking tours ticked in its filter sheet and applied (1 tour shown). */
    private fun openCityWithWalkingTours(): ExploreCityFragment {
        val (city, page) = openCity()
        page.binding.filterView.iconView.performClick()
        val filters = { page.childFragmentManager.findFragmentByTag("FilterDialogFragment") as FilterBottomSheet? }
        idleUntil { filters()?.view?.let { findSwitch(it) } != null }
        val rows = filters()!!.requireView().findViewById<RecyclerView>(R.id.view_4_4a6)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        idleUntil { "Walking tours" in ScreenTexts.collect(rows) }
        ScreenTexts.clickText(rows, "Walking tours")
        assertTrue(ScreenTexts.clickText(filters()!!.requireView(), "Show "))
        idleUntil { "Toompea Castle entrance" !in ScreenTexts.collect(city.window.decorView) }
        return page
    }

    /** A city page's date sheet, opened by its first chip. */
    private fun openDateSheet(): CalendarFilterSheet {
        val (_, page) = openCity()
        page.binding.filterView.firstChip.performClick()
        idleUntil { (page.childFragmentManager.findFragmentByTag("FilterByDateFragment") as CalendarFilterSheet?)?.view != null }
        val sheet = page.childFragmentManager.findFragmentByTag("FilterByDateFragment") as CalendarFilterSheet
        return sheet
    }

    /** Taps tomorrow and the day two days on on the date sheet's calendar, each in its own month's grid (a neighbour month's grid shows it too, greyed). */
    private fun tapDays(sheet: () -> CalendarFilterSheet?): List<Calendar> {
        val days = listOf(1, 3).map { n -> Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, n) } }
        fun Any?.same(c: Calendar) = (this as? Date)?.let { DateFormatter.format(Calendar.getInstance().apply { time = it }) == DateFormatter.format(c) } == true
        fun grid(day: Calendar) = sheet()?.view?.let { generateSequence(listOf(it)) { l -> l.flatMap { v -> (v as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }.flatten() }
            ?.filterIsInstance<AdapterView<*>>()?.firstOrNull { g -> g.childCount == g.count && g.count > 14 && (0 until g.count).any { g.getItemAtPosition(it).same(day) } &&
                Calendar.getInstance().apply { time = g.getItemAtPosition(14) as Date }[Calendar.MONTH] == day[Calendar.MONTH] }
        days.forEach { day ->
            idleUntil { grid(day) != null }
            val g = grid(day)!!
            val at = (0 until g.count).first { g.getItemAtPosition(it).same(day) }
            g.performItemClick(g.getChildAt(at), at, g.getItemIdAtPosition(at))
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        return days
    }

    private fun findSwitch(v: View): Switch? = v as? Switch
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findSwitch(g.getChildAt(it)) } }
}
