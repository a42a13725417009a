/*
 * Runs the effect of one row in TourOptionsBottomSheet: the action id picks the effect, invoke
 * performs it, and then the sheet is dismissed. Ids 0, 3 and 4, and any other id such as 5, ask
 * the host, cast to TourDownloadActivity, to move the sheet's booking to CANCEL, STOP or
 * DOWNLOADING. Ids 1 and 2 log an analytics event with the sheet's userId and productId instead.
 */
package app.download2

import analytics.AnalyticsTracker

import com.nordator.app.presentation.download.TourDownloadActivity

import download.DownloadStatus

class DownloadSheetAction(
    private val sheet: TourOptionsBottomSheet,
    private val actionId: Int
) : Function0<Unit> {
    override operator fun invoke() {
        when(actionId) {
            0 -> {
                (sheet.host as TourDownloadActivity?)?.updateTourStatus(DownloadStatus.CANCEL, sheet.booking)
                sheet.dismiss()
            }
            1 -> {
                sheet.apply {
                    // Inside apply, this is the sheet, so the sheet itself is the tracker's first
                    // argument and userId and productId come from its fields.
                    AnalyticsTracker.logEvent(
                        this,
                        "tour_options_screen_tour_open",
                        hashMapOf(
                            "client_id" to userId,
                            "product_id" to productId
                        )
                    )

                    // Only the booking code is read; no host callback follows
                    if (host != null) {
                        booking.code
                    }
                    dismiss()
                }
            }
            2 -> {
                sheet.apply {
                    AnalyticsTracker.logEvent(
                        this,
                        "tour_options_screen_delete_tour",
                        hashMapOf(
                            "client_id" to userId,
                            "product_id" to productId
                        )
                    )

                    // Only the booking code is read; no host callback follows
                    if (host != null) {
                        booking.code
                    }
                    dismiss()
                }
            }
            3 -> {
                (sheet.host as TourDownloadActivity?)?.updateTourStatus(DownloadStatus.STOP, sheet.booking)
                sheet.dismiss()
            }
            4 -> {
                (sheet.host as TourDownloadActivity?)?.updateTourStatus(DownloadStatus.DOWNLOADING, sheet.booking)
                sheet.dismiss()
            }
            else -> {
                (sheet.host as TourDownloadActivity?)?.updateTourStatus(DownloadStatus.DOWNLOADING, sheet.booking)
                sheet.dismiss()
            }
        }
    }
}
