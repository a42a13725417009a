/*
 * Sets HttpPostService.b to false, waits 700 milliseconds, then sets it to false again.
 */
package http

import com.uxcam.service.HttpPostService
import kotlinx.coroutines.delay

object HttpPostResetTask {
    suspend fun execute() {
        HttpPostService.b = false
        delay(700L)
        HttpPostService.b = false
    }
}
