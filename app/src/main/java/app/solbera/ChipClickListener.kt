/*
 * Routes a click to one of three actions chosen by kind. Kind 0 handles a tour chip: it opens the
 * text or quiz dialog, or turns the map pager to its first page. Kind 22 launches a chosen map app
 * with the coordinates taken from a geo intent. Kind 16 flips a product title's favorite flag and
 * icon, then hands the toggle to the product view model. Any other kind does nothing. The listener
 * keeps no state between clicks, so every click recasts target and payload and works from their
 * current state.
 */
package app.solbera

import android.content.Intent
import android.net.Uri
import android.view.View
import actions.OpenAppListener
import app.bottomsheet2.MapAppsSheet
import app.menu.NamedIcon
import com.google.android.material.chip.Chip
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import app.ui.tour.EventFragment as TextPageFragment
import app.map2.MapFragment
import app.feed.ui.MapPagerFragment
import app.feed.ui.QuizFragment as QuizPageFragment
import androidx.lifecycle.viewModelScope
import app.di2.AnalyticsTracker
import app.product.detail.ProductDetailFragment
import com.nordator.app.presentation.product.data.TitleFavoriteItem
import com.nordator.app.presentation.screens.product.adapters.product.ProductAdapter
import kotlinx.coroutines.launch
import com.nordator.app.R

/**
 * One listener class serves many rows and dialogs. The kind code picks the branch, and each branch
 * casts target and payload to its own types, so a kind paired with the wrong objects throws
 * ClassCastException on click.
 * Its other cases (other screens' rows and dialogs) stand unchanged in ChipClickListenerPending
 * (app/src/pending, README) until the screens they name are in the build.
 */
class ChipClickListener(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    /**
     * The clicked view v is not read by any branch here; everything comes from kind, target and
     * payload.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> { // SolbeRa map/quiz/text chip nav
                val activity = target as SolbeRaActivity
                val chip = payload as Chip
                // Only chip ids 1 and 2 have their own dialogs; any other id, including an unset
                // View.NO_ID, falls through to the route action.
                when (chip.getId()) {
                    1 -> {
                        TextPageFragment().show(activity.supportFragmentManager, "TextPageFragment")
                        // Each dialog branch tracks its own event name after the dialog is shown.
                        activity.trackSpeedClick("tour_text_click")
                    }
                    2 -> {
                        QuizPageFragment().show(activity.supportFragmentManager, "QuizPageFragment")
                        activity.trackSpeedClick("tour_quiz_click")
                    }
                    else -> {
                        // Only the activity's top-level fragments are scanned, and the first
                        // MapPagerFragment wins; a pager nested inside another fragment is not
                        // found.
                        val mapPage = activity.supportFragmentManager.fragments.let { list ->
                            var found: MapPagerFragment? = null
                            for (f in list) { if (f is MapPagerFragment) { found = f; break } }
                            found
                        }
                        if (mapPage != null) {
                            // Any exception from the casts or calls below is swallowed, so an
                            // unexpected map page shape ends the action quietly. Steps already
                            // done, such as the page switch, stay done.
                            try {
                                val mapFragment = mapPage.childFragmentManager.fragments.firstOrNull() as? MapFragment
                                // The binding comes from the fragment held by pagerListener, cast
                                // back to MapPagerFragment, and page 0 is set on that binding's
                                // pager.
                                val mapBinding = (mapPage.pagerListener.fragment as MapPagerFragment).binding
                                mapBinding.pager.setCurrentItem(0)
                                if (mapFragment != null) {
                                    // The location settings dialog opens only when the pager's
                                    // first child fragment is a MapFragment; otherwise only the
                                    // page switch happens.
                                    mapFragment.showLocationSettingsDialog(true)
                                }
                            } catch (_: Exception) { }
                        }
                        // Route tracking runs even when no map page was found or the try block
                        // failed.
                        activity.trackSpeedClick("tour_route_click")
                    }
                }
            }
            22 -> { // MapApps -> launch external map
                val app = payload as NamedIcon
                val callback = target as OpenAppListener?
                if (callback != null) {
                    val baseIntent = callback.intent
                    val sheet = callback.sheet as MapAppsSheet
                    val name = app.label
                    // After the scheme is removed, the data string is split on commas:
                    // "geo:55.75,37.61" gives lat "55.75" and lon "37.61". split always returns at
                    // least one piece, so lat and lon are null only when the intent has no data
                    // string. A string with no comma gives both the same text.
                    val geo = baseIntent.dataString?.replace("geo:", "")
                    val lat = geo?.split(",")?.firstOrNull()
                    val lon = geo?.split(",")?.lastOrNull()
                    // The app's label is used as its package name. The two listed packages each
                    // get their own coordinate URI built from lat and lon, and fall back to a copy
                    // of the base intent when the coordinates are missing. Any other package gets
                    // the base intent itself.
                    val launch = when (name) {
                        "com.google.android.apps.maps" -> {
                            val copy = Intent(baseIntent)
                            if (lat != null && lon != null) Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$lat,$lon")) else copy
                        }
                        "ru.yandex.yandexnavi" -> {
                            val copy = Intent(baseIntent)
                            if (lat != null && lon != null) {
                                Intent(Intent.ACTION_VIEW, Uri.parse("yandexnavi://show_point_on_map").buildUpon()
                                    .appendQueryParameter("lat", lat)
                                    .appendQueryParameter("lon", lon)
                                    .build())
                            } else copy
                        }
                        else -> baseIntent
                    }
                    // Setting the package limits the launch to the chosen app. In the else branch
                    // this writes into the callback's own intent object, not into a copy.
                    launch.`package` = name
                    sheet.startActivity(launch)
                    // The sheet is dismissed only after startActivity returns. If no app can
                    // handle the intent, startActivity throws and the sheet stays open.
                    sheet.dismiss()
                }
            }
            16 -> { // TitleFavorite toggle
                val item = target as TitleFavoriteItem
                val holder = payload as ProductAdapter.TitleFavoriteViewHolder
                // The flag and icon change before the view model is involved, so the row shows the
                // new state at once. The full icon appears when the item was not a favorite before
                // the tap.
                val wasFavorite = item.isFavorite
                item.isFavorite = !wasFavorite
                holder.binding.iconView.setImageResource(
                    if (!wasFavorite) R.drawable.vector_favorite_full
                    else R.drawable.vector_favorite
                )
                val listener = item.listener
                if (listener != null) {
                    val fragment = listener as ProductDetailFragment
                    // favorite.value is read before toggleFavorite runs, so the wishlist event
                    // fires only when the view model holds false. A value of null or true logs
                    // nothing.
                    if (fragment.viewModel.favorite.value == false) {
                        AnalyticsTracker.logEvent(fragment, "product_add_to_wishlist", null)
                    }
                    val viewModel = fragment.viewModel
                    // toggleFavorite runs in a coroutine on the view model's scope, so it is
                    // cancelled if the view model is cleared.
                    viewModel.viewModelScope.launch { viewModel.toggleFavorite() }
                }
            }
            else -> {}
        }
    }
}
