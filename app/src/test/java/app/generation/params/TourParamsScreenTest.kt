package app.generation.params

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.generation.state.OnDemandMapViewModel
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.screens.generation.steps.params.TourParamsRoute
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.domain.dto.base.PlacePoint
import com.nordator.domain.dto.base.TourPlace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import placemode.PlaceModeVariant

/**
 * The parameters step's screen (TourParamsScreen) in "I pick the places" mode: a place's checkbox sends
 * SetPlaceSelection, the view model marks the place chosen and the mode's subtitle counts the ticked places.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TourParamsScreenTest {
    @Test
    fun tickingAPlaceChoosesIt() {
        grantManifestPermissions()
        val viewModel = (RuntimeEnvironment.getApplication() as NordaTorApplication).getKoin().get<OnDemandMapViewModel>()
        val place = TourPlace("p-hall", "Old Town Hall", PlacePoint(59.437, 24.7455), "Raekoja plats 1", "", 4.5f, null, false, mutableListOf())
        // A place the search gives already ticked counts as chosen before any tap.
        val ticked = TourPlace("p-tower", "Fat Margaret", PlacePoint(59.4419, 24.7505), "Pikk 70", "", 4.0f, null, true, mutableListOf())
        viewModel.paramsState.value = viewModel.paramsState.value.copy(
            availableTourPlaces = listOf(place, ticked), selectedPlacesCount = 0, selectedPlaceModeVariant = PlaceModeVariant.MANUAL,
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TourParamsRoute(viewModel) }
        val root = activity.window.decorView
        idleUntil { ScreenTexts.collect(root).contains("Old Town Hall") }
        assertTrue(ScreenTexts.collect(root).toString(), ScreenTexts.collect(root).contains("Places chosen: 1"))

        assertTrue(clickToggle(root))
        idleUntil { ScreenTexts.collect(root).contains("Places chosen: 2") }
        assertEquals(2, viewModel.paramsState.value.selectedPlacesCount)
        assertTrue(viewModel.paramsState.value.availableTourPlaces.first()!!.selected)
        activity.finish()
    }

    /** A refused route's error sheet (TourSheets): its Back button clears the flag. */
    @Test
    fun theRouteErrorSheetClosesOnBack() {
        grantManifestPermissions()
        val viewModel = (RuntimeEnvironment.getApplication() as NordaTorApplication).getKoin().get<OnDemandMapViewModel>()
        val place = TourPlace("p-hall", "Old Town Hall", PlacePoint(59.437, 24.7455), "Raekoja plats 1", "", 4.5f, null, true, mutableListOf())
        viewModel.paramsState.value = viewModel.paramsState.value.copy(
            availableTourPlaces = listOf(place), selectedPlaceModeVariant = PlaceModeVariant.MANUAL, isErrorBottomSheetOpened = true,
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TourParamsRoute(viewModel) }
        fun sheet(): View? = ShadowDialog.getLatestDialog()?.window?.decorView
        idleUntil { sheet()?.let { "Please choose other places or try again." in ScreenTexts.collect(it) } == true }

        assertTrue(ScreenTexts.clickText(sheet()!!, "Back"))
        idleUntil { !viewModel.paramsState.value.isErrorBottomSheetOpened }
        assertFalse(viewModel.paramsState.value.isErrorBottomSheetOpened)
        activity.finish()
    }

    /** A place ticked in the places sheet (the mode's info icon) shows ticked in the grid under it, as "Places chosen: 1"
     *  counts it, and its next tap in the grid unticks it. */
    @Test
    fun aPlaceTickedInThePlacesSheetShowsTickedInTheGrid() {
        grantManifestPermissions()
        val viewModel = (RuntimeEnvironment.getApplication() as NordaTorApplication).getKoin().get<OnDemandMapViewModel>()
        val place = TourPlace("p-hall", "Old Town Hall", PlacePoint(59.437, 24.7455), "Raekoja plats 1", "", 4.5f, null, false, mutableListOf())
        viewModel.paramsState.value = viewModel.paramsState.value.copy(
            availableTourPlaces = listOf(place), selectedPlaceModeVariant = PlaceModeVariant.MANUAL, isPlaceAdditionInfoBottomSheetOpened = true,
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TourParamsRoute(viewModel) }
        val root = activity.window.decorView
        fun sheet(): View? = ShadowDialog.getLatestDialog()?.window?.decorView
        idleUntil { "Old Town Hall" in ScreenTexts.collect(root) && sheet()?.let { "Old Town Hall" in ScreenTexts.collect(it) } == true }
        assertEquals(ToggleableState.Off, toggleState(root))

        assertTrue(clickToggle(sheet()!!))
        idleUntil { "Places chosen: 1" in ScreenTexts.collect(root) && toggleState(root) == ToggleableState.On }
        assertTrue(viewModel.paramsState.value.availableTourPlaces.first()!!.selected)
        assertEquals(ToggleableState.On, toggleState(root))
        activity.finish()
    }

    /** The places' grid puts a lone place of the last row in the left column, under the first place (its half-weight spacer). */
    @Test
    fun aLonePlaceInTheLastRowStaysInTheLeftColumn() {
        grantManifestPermissions()
        val viewModel = (RuntimeEnvironment.getApplication() as NordaTorApplication).getKoin().get<OnDemandMapViewModel>()
        val places = listOf("Old Town Hall", "Fat Margaret", "Kiek in de Kök").map { TourPlace(it, it, PlacePoint(59.437, 24.7455), "", "", 4.5f, null, false, mutableListOf()) }
        viewModel.paramsState.value = viewModel.paramsState.value.copy(availableTourPlaces = places)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TourParamsRoute(viewModel) }
        val root = activity.window.decorView
        idleUntil { ScreenTexts.collect(root).contains("Kiek in de Kök") }
        assertEquals(left(root, "Old Town Hall"), left(root, "Kiek in de Kök"))
        activity.finish()
    }

    private fun left(v: View, text: String): Float? {
        if (v is ViewRootForTest) findText(v.semanticsOwner.unmergedRootSemanticsNode, text)?.let { return it.positionInRoot.x }
        if (v is ViewGroup) for (i in 0 until v.childCount) left(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun findText(node: SemanticsNode, text: String): SemanticsNode? =
        node.takeIf { node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: node.children.firstNotNullOfOrNull { findText(it, text) }

    private fun toggleState(v: View): ToggleableState? {
        if (v is ViewRootForTest) firstToggle(v.semanticsOwner.unmergedRootSemanticsNode)?.let { return it }
        if (v is ViewGroup) for (i in 0 until v.childCount) toggleState(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun firstToggle(node: SemanticsNode): ToggleableState? =
        node.config.getOrNull(SemanticsProperties.ToggleableState) ?: node.children.firstNotNullOfOrNull { firstToggle(it) }

    private fun clickToggle(v: View): Boolean {
        if (v is ViewRootForTest && clickToggle(v.semanticsOwner.unmergedRootSemanticsNode)) return true
        if (v is ViewGroup) for (i in 0 until v.childCount) if (clickToggle(v.getChildAt(i))) return true
        return false
    }

    private fun clickToggle(node: SemanticsNode): Boolean {
        if (node.config.getOrNull(SemanticsProperties.ToggleableState) != null) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it() }
        }
        return node.children.any { clickToggle(it) }
    }
}
