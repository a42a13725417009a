/*
 * Asks the repository for the preview progress of the route being created and returns the numeric
 * status. When the request fails, it opens the error bottom sheet and returns null. The two
 * special statuses also send analytics events, and the prepared status hands off to
 * viewModel.onPreviewPrepared. Any other successful value is only returned.
 */
package app.generation.state

import app.analytics.AnalyticsTracker
import app.common.result.Success
import app.repository.progressApi

class RoutePreviewFetcher(private val viewModel: OnDemandMapViewModel) {
    /**
     * If creatingRouteResponse or its ids are missing, they fall back to 0, so the request is
     * still sent with id 0.
     */
    suspend fun fetchPreview() =
        when (val result = viewModel.repository.progressApi(viewModel.paramsState.value.creatingRouteResponse?.aitourId ?: 0, viewModel.paramsState.value.creatingRouteResponse?.questId ?: 0)) {
            is Success -> {
                // A progress value of 400 marks a failed preview, 100 a prepared one
                if ((result.value as Number).toInt() == 400) {
                    AnalyticsTracker.trackEvent(
                        viewModel.context().applicationContext,
                        "preparing_page_preview_failed",
                        null
                    )
                    viewModel.progressState.value =
                        viewModel.progressState.value.copy(isErrorBottomSheetOpened = true)
                }
                if ((result.value as Number).toInt() == 100) {
                    AnalyticsTracker.trackEvent(
                        viewModel.context().applicationContext,
                        "preparing_page_preview_prepared",
                        null
                    )
                    viewModel.onPreviewPrepared()
                }
                (result.value as Number).toInt()
            }
            else -> {
                viewModel.progressState.value =
                    viewModel.progressState.value.copy(isErrorBottomSheetOpened = true)
                null
            }
        }
}
