/*
 * Exposes measurement operations as Guava ListenableFuture results by running each call to the
 * wrapped MeasurementClient inside a coroutine. Each supported method starts async on
 * Dispatchers.Default in a new CoroutineScope and passes the Deferred to asListenableFuture. The
 * service does all the real work, and this class holds no state beyond that reference.
 */
package measurement.api

import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import futures.asListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import measurement.client.DeletionRequest
import measurement.client.MeasurementClient
import measurement.client.OperationResult
import measurement.client.WebSourceRequest

class MeasurementManagerImpl(@JvmField val service: MeasurementClient) : MeasurementManager() {
    override fun getMeasurementApiStatus(): ListenableFuture<Int> {
        // A fresh scope per call gives each request its own job with no shared parent, so the
        // result or any exception from the service is carried by the Deferred that the returned
        // future wraps.
        return asListenableFuture(CoroutineScope(Dispatchers.Default).async {
            service.getMeasurementApiStatus()
        })
    }

    /**
     * Follows the same pattern as the status call: it returns at once, and registration finishes
     * on a Default-dispatcher thread.
     */
    override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
        return asListenableFuture(CoroutineScope(Dispatchers.Default).async {
            service.registerTrigger(trigger)
        })
    }

    // Unsupported here: always throws.
    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    /**
     * The input event may be null and is forwarded unchanged; the service receives both arguments
     * as given.
     */
    fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): ListenableFuture<Unit> {
        return asListenableFuture(CoroutineScope(Dispatchers.Default).async {
            service.registerSource(attributionSource, inputEvent)
        })
    }

    // Unsupported here: always throws.
    fun registerWebSource(request: WebSourceRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    // Unsupported here: always throws.
    fun registerWebTrigger(request: OperationResult): ListenableFuture<Unit> {
        throw NullPointerException()
    }
}
