/*
 * Parameters step of the tour-generation flow, rendered in Compose with TourParamsRoute. Each time
 * its view is built, it registers itself on the activity-scoped OnDemandMapViewModel and sends the
 * init action, then the ready action. When its arguments carry an "EXTRA_DATA" string, it moves on
 * to the result screen as soon as the view exists, passing the same arguments along.
 */
package com.nordator.app.presentation.screens.generation.steps.params

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.nordator.app.R
import app.event.coroutines.makeWindowTransparent
import com.nordator.app.presentation.screens.main.aigeneration.TMPTheme as ManropeTheme
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.generation.state.OnDemandMapViewModel
import app.generation.state.ParamsInitAction
import app.generation.state.ParamsReadyAction

class BelriLioParamsFragment : Fragment() {
    /**
     * Scoped to the host activity, so other fragments of that activity that use activityViewModel
     * get this same instance.
     */
    val viewModel: OnDemandMapViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        getActivity()?.makeWindowTransparent()

        // Set before the two intents below, so the reference is in place while they are handled.
        viewModel.paramsFragment = this

        // Init is sent before Ready, and both are sent again whenever the view is recreated.
        viewModel.handleIntent(ParamsInitAction)

        viewModel.handleIntent(ParamsReadyAction)

        return ComposeView(requireContext()).apply {
            // The composition lives as long as the fragment's view, not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ManropeTheme { TourParamsRoute(viewModel) }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are forwarded unchanged, so the result screen receives the same
        // EXTRA_DATA.
        arguments?.let { args ->
            if (args.getString("EXTRA_DATA") != null) {
                findNavController().navigate(R.id.action_open_result_screen, args, null)
            }
        }
    }
}
