package app.explore.callbacks

import com.lormero.sdk.core.q_2
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment
import app.integrations.ProfileRepository
import app.integrations.RouteService

class ExploreProvider(val fragment: HomeExploreFragment, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 and 1 resolve a dependency scoped to the fragment; the other kinds return
            // the host activity, and requireActivity throws if the fragment is detached.
            0 -> q_2.x(fragment).a(null, RouteService::class, null)
            1 -> q_2.x(fragment).a(null, ProfileRepository::class, null)
            2 -> fragment.requireActivity()
            else -> fragment.requireActivity()
        }
    }
}
