package app.scroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import app.dropdown.ReleaseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A nested scroll connection that accumulates pull offset for custom pull-to-refresh
 * or similar gesture-driven components.
 *
 * - [onPreScroll]: accumulates negative delta (pulling up / overscroll) offset on [state],
 *   but only when [enabled] is true.
 * - [onPostScroll]: accumulates positive delta (pulling down / downward scroll) offset on [state],
 *   but only when [enabled] is true.
 * - [onPreFling]: when not refreshing and the offset meets or exceeds [threshold],
 *   invokes [onRelease]; the pulling flag on [state] is cleared either way.
 */
class NestedScrollHandler(
    val state: RefreshState,
    private val coroutineScope: CoroutineScope,
    private val onRelease: ReleaseCallback,
) : NestedScrollConnection {

    /** Minimum offset required to trigger the release callback on [onPreFling]. */
    var threshold: Float = 0.dp.value

    /** When false, scroll-driven offset accumulation is disabled. */
    var enabled: Boolean = false

    override fun onPreScroll(available: Offset, source: androidx.compose.ui.input.nestedscroll.NestedScrollSource): Offset {
        // Only upward user scrolls are taken here, before the child scrolls, so the pull shrinks
        // before content moves.
        val deltaOffset = if (enabled &&
            !state.isRefreshing() &&
            source == NestedScrollSource.UserInput &&
            available.y < 0.dp.value
        ) {
            settle(available)
        } else {
            Offset.Zero
        }
        return deltaOffset
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: androidx.compose.ui.input.nestedscroll.NestedScrollSource
    ): Offset {
        // Only downward scroll the child left over is taken here, so the pull grows only once the
        // content is at its edge.
        val deltaOffset = if (enabled &&
            !state.isRefreshing() &&
            source == NestedScrollSource.UserInput &&
            available.y > 0.dp.value
        ) {
            settle(available)
        } else {
            Offset.Zero
        }
        return deltaOffset
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // The release fires only when a pull ends at or beyond the threshold and no refresh is
        // running.
        if (!state.isRefreshing() && state.offset() >= threshold) {
            onRelease.invoke()
        }
        // The flag is cleared after every fling, including when the release did not fire.
        state.refreshing.value = false
        return Velocity.Zero
    }

    /**
     * Applies half of the vertical scroll to the offset (never below zero) and
     * returns the part of [available] that this consumed.
     */
    fun settle(available: Offset): Offset {
        // Pulling down sets the flag, and an upward scroll clears it only once the offset rounds
        // to zero.
        if (available.y > 0.dp.value) {
            state.refreshing.value = true
        } else if (state.offset().roundToInt() == 0) {
            state.refreshing.value = false
        }
        // The offset moves half as far as the finger, for example 10 px of scroll adds 5 px of
        // offset.
        val adjustedDelta = available.y * 0.5f
        // The offset never goes below zero, so an upward scroll past zero is consumed only up to
        // zero.
        val newOffset = (state.offset() + adjustedDelta).coerceAtLeast(0.dp.value)
        val dragConsumed = newOffset - state.offset()
        // Offset changes under half a pixel are neither applied nor consumed.
        if (abs(dragConsumed) >= 0.5f) {
            coroutineScope.launch(
                block = { SettleLaunchLambda(this@NestedScrollHandler, dragConsumed)() }
            )
            // Dividing by 0.5 turns the offset change back into scroll distance, so a 5 px offset
            // change reports 10 px consumed.
            return Offset(0.dp.value, dragConsumed / 0.5f)
        }
        return Offset.Zero
    }
}
