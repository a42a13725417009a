/*
 * Returns an object on demand, chosen by kind: kind 0 fetches a RouteService and kind 1 a
 * ProfileRepository from Koin through the fragment, and any other kind returns the hosting
 * activity.
 */
package app.explore.callbacks

import org.koin.android.ext.android.get
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment
import app.integrations.ProfileRepository
import app.integrations.RouteService

class ExploreProvider(val fragment: HomeExploreFragment, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.get<RouteService>()
            1 -> fragment.get<ProfileRepository>()
            2 -> fragment.requireActivity()
            else -> fragment.requireActivity()
        }
    }
}
