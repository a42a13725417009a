/*
 * Scrollable column showing the start point map and the product details; map clicks and the
 * product lambda go to dispatch, and the purchase button opens the sheet.
 */
package app.player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dropdown.DispatchingFunction
import app.generation.state.GenerationState
import com.mapbox.geojson.Point

@Composable
internal fun RouteMapContent(
    savedRoute: GenerationState,
    isStarted: Boolean,
    dispatch: DispatchingFunction,
    showSheet: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(8.dp)
    ) {
        MapView(
            startLocation = Point.fromLngLat(
                savedRoute.startingPoint.longitude,
                savedRoute.startingPoint.latitude
            ),
            halted = !isStarted || savedRoute.showLoading,
            onMapClicked = { dispatch(it) }
        )
        ProductDetailContent(
            onPurchasePlanClick = { showSheet.value = true },
            state = savedRoute,
        ) { dispatch(Unit) }
    }
}
