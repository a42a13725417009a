package com.nordator.app.presentation.screens.generation.steps.generation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.generation.state.GenerateTourAction
import app.generation.state.OnDemandMapViewModel
import app.generation.state.TokenAmountLoader
import app.event.coroutines.DeepLinkType
import app.player.PlayerAction
import com.nordator.app.R
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.screens.main.aigeneration.TMPTheme as ManropeTheme
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The generation step (R.id.generation_step, opened by the parameters step once the route is
 * built; the view model's progressFragment): the route's places, the tours left (TokenAmountLoader)
 * and the button that generates its
 * tour (GenerateTourAction: the backend takes one of the user's tours), after which the main
 * screen's AI tab shows the tour. Written from its callers: no other file holds the step.
 */
class BelriLioGenerationFragment : Fragment() {
    val viewModel: OnDemandMapViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.progressFragment = this
        lifecycleScope.launch { TokenAmountLoader(viewModel) {}.load() }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ManropeTheme { GenerationRoute(viewModel) } }
        }
    }

    fun openScreen(action: PlayerAction) {
        when (action) {
            PlayerAction.OPEN_MAIN_SCREEN -> {
                // The main screen below is finished and started again on its AI tab (MainActivity's deep link type), whose
                // balance and tours load as its view is made: the running one, handed the intent, would keep the old ones.
                startActivity(Intent(requireContext(), MainActivity::class.java).putExtra("deeplink-type", DeepLinkType.AI_GENERATION.value).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                requireActivity().finish()
            }
        }
    }
}

/** The built route's places, a failed generation's notice and the generate button. */
@Composable
fun GenerationRoute(viewModel: OnDemandMapViewModel) {
    val params by viewModel.paramsState.collectAsState()
    val progress by viewModel.progressState.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.generation_route_title), style = MaterialTheme.typography.titleLarge)
        params.availableTourPlaces.forEach { place -> if (place?.selected == true) Text(place.name) }
        Text(stringResource(R.string.generation_tours_left, progress.tourBalance))
        if (progress.isErrorBottomSheetOpened) Text(stringResource(R.string.generation_failed))
        Button(onClick = { viewModel.handleIntent(GenerateTourAction) }, enabled = params.creatingRouteResponse != null) {
            Text(stringResource(R.string.generation_generate))
        }
    }
}
