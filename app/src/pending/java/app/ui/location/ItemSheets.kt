/*
 * Provides two composables for a region screen. LocationMap embeds an Android view built by
 * MapFactory from the action callback, location and zoom, and MapUpdate keeps that view current
 * with location, zoom and callbacks. ItemScaffold reads two colours from the context and launches
 * ScaffoldEffect keyed on state.effectKey(). It then lays out a Scaffold whose top and bottom bars
 * are UiLambda objects built with tags 16 and 17, and whose content is ItemScaffoldContent.
 */
package app.ui.location

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.coroutines.UiLambda
import app.generation.state.GenerationState
import kotlin.Pair
import region.RegionUiState
import app.belrilio.region.DelegateFunctionRef
import app.belrilio.region.RegionFragmentAction

object ItemSheets {
    @Composable
    fun LocationMap(
        location: Pair<Double, Double>?,
        zoom: Double,
        onItemAction: DelegateFunctionRef,
        callbacks: RegionFragmentAction
    ) {
        // AndroidView runs the factory only when the view is first created, so a later change of
        // location or zoom reaches the map only through MapUpdate.
        AndroidView(
            MapFactory(
                onItemAction,
                location,
                zoom
            ),
            modifier = Modifier.fillMaxSize(),
            update = MapUpdate(location, zoom, callbacks)
        )
    }

    @Composable
    fun ItemScaffold(
        state: RegionUiState,
        generationState: GenerationState,
        location: Pair<Double, Double>?,
        onItemAction: DelegateFunctionRef,
        callbacks: RegionFragmentAction,
        topBarAction: RegionFragmentAction
    ) {
        val context = LocalContext.current
        // Looked up once and kept across recompositions.
        val rememberedColor = remember {
            context.getColor(2131099821)
        }
        // Unlike rememberedColor, this colour is looked up again on every recomposition.
        val color = context.getColor(2131099711)
        // The effect restarts only when effectKey() changes. If the colours or state change while
        // the key stays equal, the running ScaffoldEffect keeps the values it was built with.
        LaunchedEffect(
            key1 = state.effectKey(),
            block = ScaffoldEffect(
                state,
                color,
                rememberedColor
            )
        )
        Scaffold(
            topBar = UiLambda(
                16,
                generationState,
                topBarAction
            ),
            bottomBar = UiLambda(
                17,
                state,
                onItemAction
            ),
            content = ItemScaffoldContent(
                location,
                state,
                onItemAction,
                callbacks
            )
        )
    }

    /**
     * Declared as a plain val rather than const, so it is read through the object's getter.
     */
    val DEFAULT_HEIGHT = 24f
}
