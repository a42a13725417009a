/*
 * Holds theme state in Compose snapshot lists and flags so composition tracks reads; selected ids
 * are typed Any, and routeSource keeps only the Int entries, in order.
 */
package app.tour

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

data class BelriLioThemeState(
    val themes: SnapshotStateList<Any> = SnapshotStateList<Any>(),
    val selectedThemesID: SnapshotStateList<Any> = SnapshotStateList<Any>(),
    val showLoading: MutableState<Boolean> = mutableStateOf(false),
    val showNewThemeLoading: MutableState<Boolean> = mutableStateOf(false)
) {
    /** The chosen themes' ids, as the route is asked for. */
    val routeSource: List<Int> get() = selectedThemesID.filterIsInstance<Int>()
}
