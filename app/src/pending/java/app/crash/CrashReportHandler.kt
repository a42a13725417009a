/*
 * Reports a crash when any frame in the uncaught throwable's cause chain passes the check in
 * `b_2.z`, then passes the throwable on to the handler that was installed before it. The walk goes
 * from the top throwable down through `cause`. The companion object holds `crashHint` and the
 * `instance` slot for code elsewhere to use.
 */
package app.crash

import android.support.v4.media.session.b_2
import io.sentry.hints.i_2
import reportdata.ReportType
import reporting.ExceptionProcessor
import reporting.ReportBuilder

class CrashReportHandler(@JvmField val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Holds the throwable just visited, so a cause that points back to itself ends the walk
        // instead of looping.
        var end: Throwable? = null
        var current: Throwable? = throwable
        // Reports once when any frame in the cause chain matches
        search@ while (current != null && current !== end) {
            for (element in current.stackTrace) {
                if (b_2.z(element)) {
                    // The top-level `throwable` is processed and reported, not the cause whose
                    // frame matched.
                    ExceptionProcessor.process(throwable)
                    ReportBuilder.build(throwable, ReportType.CrashReport).submit()
                    break@search
                }
            }
            end = current
            current = current.cause
        }

        // Runs whether or not a report was submitted, so the default crash behaviour still
        // follows; with a null handler nothing more happens.
        defaultHandler?.uncaughtException(thread, throwable)
    }
    companion object {
        @JvmField
        val crashHint = i_2()
        @JvmField
        var instance: CrashReportHandler? = null
    }

}
