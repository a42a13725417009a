/*
 * Keeps the download flags in sessionManager in step with the work tagged tag_download_worker,
 * clearing them once no such work remains.
 */
package app.booking

import app.tour.state.TicketErrorState
import kotlinx.coroutines.flow.update

/**
 * Watches the work items tagged as download workers.
 */
internal class DownloadStateObserver(private val viewModel: BookingsViewModel) {
    suspend fun observe() {
        val flow = viewModel.workManager.getWorkInfosByTagFlow("tag_download_worker")
        flow.collect { workSpecs ->
            if (workSpecs.isNullOrEmpty()) {
                // No download work left: clear the stored download flags
                val isDownloadingEvent = viewModel.sessionManager.getBoolean("downloading_event", false)
                // The flags are cleared only while downloading_event is set, so a later empty list
                // does nothing.
                if (isDownloadingEvent) {
                    viewModel.sessionManager.clear("downloading_event")
                    viewModel.sessionManager.clear("downloading_event_title")

                    val showNotification = viewModel.sessionManager.getBoolean("show_download_complete_notification", false)
                    if (showNotification) {
                        viewModel.sessionManager.clear("show_download_complete_notification")
                        // Completion is signalled by replacing the UI state with a
                        // TicketErrorState that holds an empty string.
                        viewModel.mutableUiState.update {
                            TicketErrorState("")
                        }
                    }
                }
            }
        }
    }
}
