package handlers

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import app.billing.Success
import app.download2.WorkStateSwitchMap
import app.repository.QuestWithEventsQuery
import com.nordator.app.R
import com.nordator.app.db.data.relations.QuestWithEvents
import com.nordator.app.presentation.download.TourDownloadActivity
import download.DownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The download screen's observer of its work (case 22 of the merged dispatcher): while it runs, the
 * worker's "progress" on both indicators; when it ends, the outcome's status (done, failed, stopped).
 */
class WorkProgressHandler(private val activity: TourDownloadActivity, val kind: Int) : Observer<WorkInfo?> {
    override fun onChanged(value: WorkInfo?) {
        val info = value ?: return
        val state = activity.viewModel
        when (WorkStateSwitchMap.`$SwitchMap$androidx$work$WorkInfo$State`[info.state.ordinal]) {
            // A running work is a download under way, also on a screen that its notification opened (its extras' status pending).
            1 -> {
                state.downloadStatus.set(DownloadStatus.DOWNLOADING)
                activity.binding.subtitleView.text = ""
                showProgress(info.progress.getInt("progress", activity.progress))
            }
            2 -> {
                showProgress(100)
                finish(DownloadStatus.DOWNLOADED, R.string.download_complete)
            }
            3 -> finish(DownloadStatus.ERROR, R.string.download_failed)
            4 -> {
                state.cancelled.set(true)
                finish(DownloadStatus.STOP, R.string.download_stopped)
                activity.updateStatusIcon(DownloadStatus.STOP)
                // The stopped work reports no progress: a screen made again (a rotation, a later opening) shows what the stop stored in the tour's row.
                val code = state.booking?.code ?: return
                activity.lifecycleScope.launch {
                    val stored = withContext(Dispatchers.IO) { QuestWithEventsQuery(state.repository, code).execute() }
                    ((stored as? Success)?.value as QuestWithEvents?)?.quest?.progress?.let { showProgress(it) }
                }
            }
        }
    }

    // A run's progress (case 1) clears the outcome of an earlier run (a retry after "Download failed", a resume after a stop).
    private fun showProgress(percent: Int) {
        activity.progress = percent
        activity.binding.linearProgress.progress = percent
        activity.binding.progressIndicator.progress = percent
        activity.binding.statusView.text = activity.getString(R.string.download_progress, percent)
    }

    private fun finish(status: DownloadStatus, message: Int) {
        activity.viewModel.downloadStatus.set(status)
        activity.viewModel.loading.set(false)
        activity.binding.subtitleView.text = activity.getString(message)
    }
}
