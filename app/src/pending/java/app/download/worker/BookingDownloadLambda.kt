package app.download.worker

import app.repository.TourRepository
import com.nordator.app.download.DownloadWorker

/**
 * Fetches the worker's booking through the TourRepository in cleanupService and returns the
 * result.
 */
internal suspend fun downloadBooking(downloadInfo: DownloadWorker): Any? {

    val value = downloadInfo.cleanupService.value
    // Throws ClassCastException if the value is not a TourRepository.
    val tourRepository = value as TourRepository
    val questDownloadItem4 = downloadInfo.booking
    return tourRepository.fetchQuest(questDownloadItem4)


}
