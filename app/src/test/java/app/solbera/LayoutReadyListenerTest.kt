package app.solbera

import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.nordator.app.presentation.newfeed.adapters.TrackAdapter
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.holderAt
import com.nordator.app.start.idleUntil
import com.nordator.app.start.openStoredTourInPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** The player's stop list sits in a sheet that the laid-out screen opens half way (LayoutReadyListener's case 0). */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LayoutReadyListenerTest {
    @Test
    fun theStopListSheetOpensHalfWay() {
        val (activity, service) = openStoredTourInPlayer()
        try {
            idleUntil { activity.bottomSheet?.state == STATE_HALF_EXPANDED && activity.viewModel.tourState.firstEvent.value == true }
            val sheet = activity.bottomSheet!!
            assertEquals(STATE_HALF_EXPANDED, sheet.state)
            assertEquals(activity.measureContentRatio(), sheet.halfExpandedRatio, 0.001f)
            // On the first stop the sheet may not rest collapsed (TourSheetCallback's case 0).
            sheet.state = STATE_COLLAPSED
            idleUntil { sheet.state == STATE_HALF_EXPANDED }
            assertEquals(STATE_HALF_EXPANDED, sheet.state)
            // Expanded, a tap on its footer brings it back half way (SolbeRaClickListener).
            sheet.state = STATE_EXPANDED
            idleUntil { sheet.state == STATE_EXPANDED }
            activity.binding.footerLayout.performClick()
            idleUntil { sheet.state == STATE_HALF_EXPANDED }
            assertEquals(STATE_HALF_EXPANDED, sheet.state)
            // Each stop's row (item_feed_track) and the review row (item_feed_rate) show their texts and pictures apart.
            val list = activity.binding.itemList
            idleUntil { list.adapter!!.itemCount > 2 }
            val rows = (0 until list.adapter!!.itemCount).mapNotNull { position ->
                holderAt(list, position).takeIf { it is TrackAdapter.StepViewHolder || it is TrackAdapter.ReviewViewHolder }
                    ?.let { it::class to shownViews(it.itemView) }
            }
            assertEquals(setOf(TrackAdapter.StepViewHolder::class, TrackAdapter.ReviewViewHolder::class), rows.map { it.first }.toSet())
            assertEquals(emptyList<String>(), rows.flatMap { (_, row) -> ScreenTexts.overlaps(row) })
        } finally {
            activity.finish()
            service.onDestroy()
        }
    }

    /** A row's shown texts and pictures with where they lie. */
    private fun shownViews(view: View): List<Pair<String, Rect>> = when {
        !view.isShown -> emptyList()
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString() to place(view))
        view is ImageView && view.drawable != null -> listOf("picture" to place(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { shownViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Where a view lies on the screen, whether or not the half-open sheet lets it be seen. */
    private fun place(view: View) = IntArray(2).also(view::getLocationOnScreen).let { (x, y) -> Rect(x, y, x + view.width, y + view.height) }
}
