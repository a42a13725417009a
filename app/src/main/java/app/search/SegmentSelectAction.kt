/*
 * Click callback for one segment. It ignores the label it receives. Tapping an unselected segment
 * reports its index and logs area_button_click for index 0, otherwise route_button_click.
 */
package app.search

import android.content.Context

import analytics.AnalyticsTracker

class SegmentSelectAction(
    private val index: Int,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
    private val context: Context
) : (String) -> Unit {
    override operator fun invoke(label: String) {
        if (index != selectedIndex) {
            onSelect(index)
            val event = if (index == 0) "area_button_click" else "route_button_click"
            AnalyticsTracker.logEvent(context, event, null)
        }
    }
}
