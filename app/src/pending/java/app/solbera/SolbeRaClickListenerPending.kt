package app.solbera

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import app.bottomsheet2.PaymentStatusSheet
import app.feed.ui.MapPagerFragment
import app.map2.MapFragment2
import util.ListUtils

/**
 * One listener type serves several views; action selects the behavior, with 0, 2, 3 and 4 all
 * closing the page and any value above 4 focusing the selected place.
 */
/**
 * The case of [app.solbera.SolbeRaClickListener] that is still pending (README), kept here unchanged:
 * case 1, the autoplay switch (another version's `repo.isAudioOn`, `PaymentStatusSheet`, also pending).
 */
class SolbeRaClickListenerPending(
    val activity: SolbeRaActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            1 -> activity.apply {
                // Flips the stored audio flag; if it was null it stays null and the sheet gets no
                // "isSwitched" argument.
                viewModel.repo.isAudioOn.value = viewModel.repo.isAudioOn.value?.not()
                val isAudioOn = viewModel.repo.isAudioOn.value
                val audioDialog = PaymentStatusSheet()
                val bundle = Bundle()
                isAudioOn?.let { bundle.putBoolean("isSwitched", it) }
                audioDialog.arguments = bundle
                audioDialog.show(
                    supportFragmentManager,
                    "AutoplayDialogFragment"
                )
                // Logs the value after the toggle, so "is_enabled" reports the new state.
                AnalyticsTracker.logQuestification(
                    activity,
                    "tour_autoplay",
                    mapOf("is_enabled" to viewModel.repo.isAudioOn.value)
                )
                activity.trackClick("tour_autoplay_click")
            }
            else -> {}
        }
    }

}
