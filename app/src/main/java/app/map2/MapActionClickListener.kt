/*
 * Handles clicks on a map action view, choosing behaviour by the mode given at construction. Mode
 * 0 clears the user route, hides the chip and refreshes polyline colours. Any other mode switches
 * the pager to its second page and logs an analytics event.
 */
package app.map2

import app.analytics.logEvent as trackEvent
import android.view.View
import app.event.coroutines.setVisible
import app.feed.ui.MapPagerFragment

class MapActionClickListener(
    val fragment: MapFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Очистка пользовательского маршрута
                fragment.routeLineManager?.deleteAll()
                setVisible(fragment.binding.chip, false)
                fragment.updatePolylineColors()
            }

            else -> {
                // Переход на вторую страницу и отправка события аналитики
                val dataService = fragment.dataService ?: return
                // Reached only when the fragment has a dataService; page index 1 is the pager's
                // second page.
                val pagerFragment = (dataService.fragment as MapPagerFragment)
                pagerFragment.binding.pager.currentItem = 1
                pagerFragment.trackEvent(
                    "tour_hint_click", mapOf(
                        "tour_code" to pagerFragment.viewModel.quest.value?.quest?.cyleRo,
                        "tour_name" to pagerFragment.viewModel.quest.value?.quest?.title
                    )
                )
            }
        }
    }
}
