/*
 * Adapts the shared TMXProfiling instance to TmxProfiler. Every construction initializes that
 * instance with the fixed org ID, fingerprint server, a 30-second timeout and location services
 * off. The callback variant maps raw handle results to Success or Fail and restarts profiling
 * while the status is TMX_NotYet. The blocking variant waits on that callback through a one-slot
 * queue, and the session-ID variant only logs.
 */
package ru.evtatia.sdk.tmx

import android.content.Context
import android.util.Log
import com.threatmetrix.TrustDefender.TMXConfig
import com.threatmetrix.TrustDefender.TMXProfiling
import com.threatmetrix.TrustDefender.TMXProfilingConnections.TMXProfilingConnections
import com.threatmetrix.TrustDefender.TMXProfilingHandle
import com.threatmetrix.TrustDefender.TMXStatusCode
import ru.evtatia.sdk.tmx.TmxProfiler.Result
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

internal class TmxProfilerImpl(
    context: Context
) : TmxProfiler {

    /**
     * Runs on each create() call, so init is called again on the same shared instance every time.
     */
    init {
        profilingInstance.init(
            TMXConfig()
                .setOrgId(ORG_ID)
                .setFPServer(FP_SERVER)
                .setContext(context.applicationContext)
                .setProfilingConnections(TMXProfilingConnections())
                .setProfileTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
                .setRegisterForLocationServices(false)
        )
    }

    override fun profile(listener: (Result) -> Unit) {
        profilingInstance.profile { result ->
            forwardProfileResult(listener, this, result)
        }
    }

    override fun profile(): Result {
        // One slot is enough because the listener is invoked once per call, after any TMX_NotYet
        // restarts.
        val queue = ArrayBlockingQueue<Result>(1)
        profile { result -> queue.offer(result) }
        // Blocks the calling thread until a result arrives, with no timeout of its own.
        return queue.take()
    }

    override fun profile(sessionId: String) {
        profilingInstance.profile(
            sessionId
        ) { result -> logProfileResult(result) }
    }

    companion object {
        private const val ORG_ID = "YOUR_ORG_ID"
        private const val FP_SERVER = "fp.profiling.example"
        /**
         * A getter, so getInstance() is called on every access rather than cached.
         */
        private val profilingInstance: TMXProfiling get() = TMXProfiling.getInstance()
        private const val TIMEOUT_SEC = 30

        private fun forwardProfileResult(
            listener: (Result) -> Unit,
            impl: TmxProfilerImpl,
            result: TMXProfilingHandle.Result?
        ) {
            // The null branch covers both a null result and a non-null result with a null status.
            when (result?.status) {
                null -> {
                    val description = result?.let { "Result.status is null" } ?: "Result is null"
                    listener(Result.Fail(description))
                }

                // Profiling has not finished yet, so it is started again
                TMXStatusCode.TMX_NotYet -> {
                    // Starts a new profiling run with the same listener, with no retry count.
                    impl.profile(listener)
                }

                TMXStatusCode.TMX_OK -> {
                    // Status is non-null here, so result cannot be null.
                    listener(Result.Success(result!!.sessionID))
                }

                else -> {
                    val description = result!!.status.toString()
                    listener(Result.Fail(description))
                }
            }
            // Runs after whichever branch completes, including the restart branch.
            Log.d("TmxProfiler", "status: ${result?.status}")
        }

        /**
         * Reports nothing to a caller; it logs either the status or which part was null.
         */
        private fun logProfileResult(result: TMXProfilingHandle.Result?) {
            result?.status?.let { status ->
                Log.d("TmxProfiler", status.toString())
            } ?: let {
                val description = result?.let { "Result.status is null" } ?: "Result is null"
                Log.d("TmxProfiler", description)
            }
        }
    }
}
