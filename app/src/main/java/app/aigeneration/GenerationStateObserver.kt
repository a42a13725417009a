/*
 * Turns WorkManager updates for tour downloads into view-model changes, in two roles chosen by
 * index. A non-zero index takes a list of string and work-id pairs and attaches an index-0
 * observer to each work's live data, bound to the fragment's view lifecycle. Index 0 handles one
 * WorkInfo: it advances the matching pending item's progress and reports the status. On FAILED or
 * SUCCEEDED it also closes the download dialog, drops the pending download and its stored
 * preference, and may request a review.
 */
package app.aigeneration

import androidx.fragment.app.DialogFragment
import app.analytics.logEvent
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import app.downloads.items
import app.solbera.LambdaObserverAdapter
import com.nordator.app.presentation.screens.main.aigeneration.HomeAIGenerationFragment
import java.util.UUID
import kotlin.jvm.internal.Lambda

class GenerationStateObserver(
    private val fragment: HomeAIGenerationFragment, private val index: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?): Unit {
        when (index) {
            0 -> {
                val workInfo = p1 as WorkInfo?
                var bookingCode = workInfo?.progress?.getString("code") ?: ""
                // Progress data is tried first, then output data; with neither, the code stays
                // empty.
                if (bookingCode.isEmpty()) bookingCode =
                    workInfo?.outputData?.getString("code") ?: ""
                var progress = workInfo?.progress?.getInt("progress", 0) ?: 0
                // Only moves the item's progress forward
                fragment.generationViewModel.uiState.value.lazyPendingItems
                    ?.items()?.find { item ->
                        item?.booking?.code == bookingCode
                    }?.run {
                        // Progress arrives as a percentage and the item holds a fraction, so 40
                        // becomes 0.4. It is written only when larger, so a lower late update
                        // cannot move the bar back.
                        if ((this.progress?.floatValue ?: 0F) < progress.toFloat() / 100L) {
                            this.progress?.floatValue = progress.toFloat() / 100L
                        }
                    }
                val status = workInfo?.state
                when (status) {
                    WorkInfo.State.FAILED, WorkInfo.State.SUCCEEDED -> {
                        // Success reports progress 0; a failure keeps the last percentage.
                        if (status != WorkInfo.State.FAILED) {
                            progress = 0
                        }
                        (fragment.childFragmentManager.findFragmentByTag("DownloadDialogFragment") as DialogFragment?)?.dismiss()
                        fragment.generationViewModel.updateItemStatus(
                            bookingCode, fragment.mapWorkState(status), progress
                        )
                        // Removes every pending download with this code, if there is one.
                        fragment.generationViewModel.pendingDownloads.removeIf { it.first == bookingCode }
                        val preferences = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
                        if (preferences.contains(bookingCode)) {
                            preferences.edit().remove(bookingCode).apply()
                        }
                        // Runs only while retryCount is below 1. It is incremented whether or not
                        // a review was asked for, so later successes skip this block.
                        if (fragment.generationViewModel.retryCount < 1 && status == WorkInfo.State.SUCCEEDED) {
                            if (!fragment.generationViewModel.networkMonitor.preferences.getBoolean("review", false)) {
                                fragment.reviewManager.requestReview(
                                    fragment.requireActivity(), GenerationFragmentAction(fragment, 2)
                                )
                            }
                            fragment.generationViewModel.retryCount += 1
                        }
                        if (status == WorkInfo.State.FAILED) {
                            fragment.logEvent("ondemand_not_empty_downloading_error", null)
                        }
                    }
                    else -> {
                        fragment.generationViewModel.updateItemStatus(
                            bookingCode, fragment.mapWorkState(status), progress
                        )
                    }
                }
            }
            else -> {
                p1 as List<Pair<String, UUID>>
                for (idAndWorkInfo in p1) {
                    // Each work id gets its own index-0 observer.
                    fragment.generationViewModel.workManager.getWorkInfoByIdLiveData(idAndWorkInfo.second)
                        .observe(
                            fragment.viewLifecycleOwner,
                            LambdaObserverAdapter(8, GenerationStateObserver(fragment, 0))
                        )
                }
            }
        }
    }
}
