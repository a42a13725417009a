/*
 * A profiling contract with callback, blocking and session-ID variants, whose outcome is a session
 * ID or failure description.
 */
package ru.evtatia.sdk.tmx

import android.content.Context

interface TmxProfiler {
    fun profile(listener: (Result) -> Unit)
    fun profile(): Result
    /**
     * Returns nothing, so the outcome never reaches the caller.
     */
    fun profile(sessionId: String)

    sealed class Result {
        data class Success(val sessionId: String) : Result()
        data class Fail(val description: String) : Result()
    }

    companion object Factory {
        fun create(context: Context): TmxProfiler = TmxProfilerImpl(context)
    }
}
