package com.nordator.app.presentation.screens.generation.steps.params

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.generation.params.TourParamsScreen
import app.generation.state.OnDemandMapViewModel

/**
 * The parameters step: its screen (TourParamsScreen) on the view model's state; its
 * events go to the view model (languages and voices are loaded on ParamsInitAction, the places on
 * ParamsReadyAction; the create button builds the route).
 */
@Composable
fun TourParamsRoute(viewModel: OnDemandMapViewModel) {
    val state by viewModel.paramsState.collectAsState()
    TourParamsScreen.Screen(state, viewModel::handleIntent)
}
