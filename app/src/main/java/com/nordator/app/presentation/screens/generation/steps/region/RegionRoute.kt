package com.nordator.app.presentation.screens.generation.steps.region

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
import app.generation.state.OnDemandMapViewModel
import app.generation.state.OpenParameterScreen
import app.generation.state.SelectGeoVariant
import com.nordator.app.R
import model.RegionUiState

/**
 * The region step: where the tour goes. Without location permission and GPS it offers the user's
 * location (the fragment asks for both); "Next" opens the parameters step. Both go through the
 * view model's events.
 */
@Composable
fun RegionRoute(viewModel: OnDemandMapViewModel) {
    val state by viewModel.mapStateOut.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.generation_region_title), style = MaterialTheme.typography.titleLarge)
        if (!(state as RegionUiState).hasPermissionAndGps) {
            Button(onClick = { viewModel.handleIntent(SelectGeoVariant(0)) }) {
                Text(stringResource(R.string.generation_use_location))
            }
        }
        Button(onClick = { viewModel.handleIntent(OpenParameterScreen.INSTANCE) }) {
            Text(stringResource(R.string.generation_next))
        }
    }
}
