/*
 * Builds an analytics event from the optional event id and the product id, and submits it on the
 * IO dispatcher. A Failure2 result or any exception is logged rather than thrown.
 */
package app.checkout.viewmodel2

import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.network.dto.EventDto
import logging.Logger
import app.repository.eventSubmitLambda
import app.result.Failure2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageViewEventSender(private val eventId: Int?, private val product: ProductFull, private val repository: ProfileViewModel) {
    suspend fun send() {
        try {
            val eventDto = EventDto(
                eventId = eventId,
                productId = product.id.toString()
            )
            
            // The submission runs off the caller's dispatcher, and send() suspends until it
            // finishes.
            val result = withContext(Dispatchers.IO) {
                eventSubmitLambda(repository.eventRepository, eventDto)
            }
            
            if (result is Failure2) {
                Logger.error(
                    "Analytics", 
                    "Failed to send page_view event",
                    result.error
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still stops, instead of being
            // logged by the general catch below.
            throw e
        } catch (e: Exception) {
            Logger.error(
                "Analytics", 
                "Error preparing analytics event",
                e
            )
        }
    }
}
