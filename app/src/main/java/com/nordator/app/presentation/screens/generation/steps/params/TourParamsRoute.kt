package com.nordator.app.presentation.screens.generation.steps.params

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.generation.state.GenerateRouteAction
import app.generation.state.OnDemandMapViewModel
import com.nordator.app.R

/**
 * The parameters step: the tour's language and voice (the view model loads them on ParamsInitAction),
 * the places found (ParamsReadyAction) and the create button, which builds the route.
 */
@Composable
fun TourParamsRoute(viewModel: OnDemandMapViewModel) {
    val state by viewModel.paramsState.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.generation_params_title), style = MaterialTheme.typography.titleLarge)
        state.selectedLanguage?.let { Text(stringResource(R.string.generation_language, it.name)) }
        state.selectedVoice?.let { Text(stringResource(R.string.generation_voice, it.name)) }
        state.availableTourPlaces.forEach { place -> place?.let { Text(it.name) } }
        Button(onClick = { viewModel.handleIntent(GenerateRouteAction) }, enabled = !state.isRouteLoading) {
            Text(stringResource(R.string.create_tour))
        }
    }
}
