package app.image

import app.city.ui.CityResults
import app.filter.RangeFilterDialogFragment
import app.ui.calendar.CalendarFilterSheet
import kotlin.jvm.internal.Lambda

/**
 * One Function1 implementation shared by many call sites: [branch] selects the behaviour
 * and [captured] is the value that behaviour closes over.
 */
class MultiBranchLambda(@JvmField val captured: Any?, @JvmField val branch: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            8 -> {
                val response = p1 as CityResults?
                val sheet = captured as CalendarFilterSheet
                // The icon is cleared before the count is refreshed, and a null response passes a
                // null count.
                sheet.binding.button.icon = null
                sheet.showCount(response)
                Unit
            }
            17 -> {
                val response = p1 as CityResults?
                val sheet = captured as RangeFilterDialogFragment
                // The icon is cleared before the count is refreshed, and a null response passes a
                // null count.
                sheet.binding.applyButton.icon = null
                sheet.setCountText(response)
                Unit
            }
            // The other branches stand in MultiBranchLambdaPending (app/src/pending, README).
            else -> throw IllegalStateException("MultiBranchLambda branch $branch is still pending")
        }
    }
}
