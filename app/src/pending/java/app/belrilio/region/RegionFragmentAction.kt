package app.belrilio.region

import app.generation.state.FlagPermissionAndGps
import app.integrations.LocationSettingsProvider
import app.util.DateFormatter
import com.lormero.sdk.core.q_2
import com.nordator.app.presentation.screens.generation.steps.region.BelriLioRegionFragment

/**
 * Kind selects which fragment action runs; any kind above 3 falls to the last branch.
 */
internal class RegionFragmentAction(private val kind: Int, private val fragment: BelriLioRegionFragment) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> { fragment.viewModel.handleIntent(FlagPermissionAndGps(isResultSuccess = true)); Unit }
        // Clearing the pending request stops it from being replayed later.
        1 -> { fragment.viewModel.pendingRequest = null; Unit }
        2 -> { fragment.requireActivity().onBackPressedDispatcher.d(); Unit }
        // Returns the LocationSettingsProvider resolved for this fragment rather than Unit.
        3 -> q_2.x(fragment).a(null, LocationSettingsProvider::class, null)
        else -> DateFormatter.of(fragment).entryFor(2131363277)
    }
}
