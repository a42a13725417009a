/*
 * Handles a finished log upload. When the upload has no error and its JSON response holds success
 * true, the entry of each submitted FailureResult is passed to b_2.i. With kind 0 the steps run
 * only while the crash shield has not disabled ReportUploader, and any other throwable is reported
 * to it. Every other kind runs the same steps without the shield.
 */
package app.diagnostics

import android.support.v4.media.session.b_2
import app.crash.CrashShield
import app.records.FailureResult
import app.upload.LogUploadTask
import app.upload.ResultCallback
import org.json.JSONException

class ResponseHandler(val requests: List<FailureResult>, val kind: Int) : ResultCallback {
    override fun onResult(result: LogUploadTask) {
        when (kind) {
            0 -> {
                if (!CrashShield.isDisabled(ReportUploader::class.java)) {
                    try {
                        // An upload that failed leaves all entries untouched.
                        if (result.error != null) {
                            return
                        }
                        val response = result.response
                        // A null response or a false flag also skips the entries. A missing or
                        // non-boolean success key throws JSONException, which is then ignored.
                        if (response?.getBoolean("success") == true) {
                            for (request in requests) {
                                b_2.i(request.entry)
                            }
                        }
                    } catch (e: JSONException) {
                        // a malformed response is ignored
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(ReportUploader::class.java, th)
                    }
                }
            }
            else -> {
                try {
                    if (result.error != null) {
                        return
                    }
                    val response = result.response
                    if (response?.getBoolean("success") == true) {
                        for (request in requests) {
                            b_2.i(request.entry)
                        }
                    }
                } catch (e: JSONException) {
                    // a malformed response is ignored
                }
            }
        }
    }
}
