/*
 * When l.u0 returns true for the name (null counts as empty), only saveState is set to true;
 * otherwise the repository saves the name.
 */
package app.download2

import Qi.l

class TourNameSaveCoroutine(
    private val viewModel: TourDownloadStateHolder,
    private val tourName: String?
) {
    suspend fun run() {
        val name = tourName ?: ""
        if (l.u0(name)) {
            viewModel.saveState.update(true)
        } else {
            viewModel.repository.saveTourName(name)
        }
    }
}
