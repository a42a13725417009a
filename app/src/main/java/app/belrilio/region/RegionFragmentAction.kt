/*
 * Runs one of five zero-argument actions on the region fragment, chosen by kind: flag permission
 * and GPS as granted, clear the pending lookup, go back, fetch a LocationSettingsProvider from
 * Koin, or find the thematic_tour back-stack entry.
 */
package app.belrilio.region

import app.generation.state.FlagPermissionAndGps
import androidx.navigation.fragment.findNavController
import app.integrations.LocationSettingsProvider
import org.koin.android.ext.android.get
import com.nordator.app.presentation.screens.generation.steps.region.BelriLioRegionFragment
import com.nordator.app.R

internal class RegionFragmentAction(private val kind: Int, private val fragment: BelriLioRegionFragment) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> { fragment.viewModel.handleIntent(FlagPermissionAndGps(true)); Unit }
        // The copy keeps every other map-state field and only nulls pendingLookup.
        1 -> { fragment.viewModel.mapState.value = fragment.viewModel.mapState.value.copy(pendingLookup = null); Unit }
        2 -> { fragment.requireActivity().onBackPressedDispatcher.onBackPressed(); Unit }
        // Kind 3 and the else branch return a value; kinds 0 to 2 return Unit.
        3 -> fragment.get<LocationSettingsProvider>()
        else -> fragment.findNavController().getBackStackEntry(R.id.thematic_tour)
    }
}
