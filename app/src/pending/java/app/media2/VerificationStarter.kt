/*
 * Sends a verification request for an app key, or reuses a stored response that has not yet
 * expired. start first looks in shared preferences for the response saved under the session id. If
 * that response's signed upload credentials still have more than 15 minutes left, start passes it
 * straight to the callback. Otherwise, when the device is online, it builds a form from the JSON
 * params, or from the params saved for an existing session, and adds counts of pending session and
 * video files. It then picks a base URL from the server region set in the manifest metadata and
 * posts the form asynchronously through OkHttp, with OperationResult wrapping the callback.
 */
package app.media2

import android.content.Context
import android.content.pm.PackageManager
import app.context.AppContextProvider
import app.db.AppComponent
import app.integrations.IntegrationsComponent
import app.payment.PaymentHelpers
import app.payments.ContextDrawables
import app.storage.TextSanitizer
import app.wrappers.PaymentsWrapper
import com.google.android.material.appbar.b_2
import com.uxcam.UXCam
import okhttp3.FormBody
import okhttp3.Request
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

class VerificationStarter(
    private val context: Context,
    params: b_2,
    private val httpClient: HttpClientHolder,
    helpers: PaymentHelpers
) {

    /**
     * Starts as the constructor's JSON; start adds appKey and pending counts to it, and an
     * existing session replaces it with the stored session params.
     */
    private var params = params.b as JSONObject

    fun start(
        callback: VerificationCallback,
        appKey: String,
        sessionId: String?
    ) {
        val prefs = context.getSharedPreferences("UXCamPreferences", Context.MODE_PRIVATE)
        // A missing entry becomes an empty string, which skips the cache check.
        var existingResSt = prefs?.getString("verification_response_$sessionId", null) ?: ""
        if (sessionId != null && existingResSt.isNotEmpty()) {
            val existingRes = JSONObject(existingResSt)
            val body = (existingRes.getJSONObject("data")).getJSONObject("s3")
                .getJSONObject("data").getJSONObject("body")
            val xamzDate = body.getString("X-Amz-Date")
            val xamzExpires = body.getLong("X-Amz-Expires")
            val creationDate =
                SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(xamzDate)
            // X-Amz-Date is the signing time in UTC, and the stored response stays valid until 15
            // minutes before X-Amz-Expires seconds run out; with expires 3600 it is reused for
            // 2700 s after signing.
            val expiryTime = creationDate!!.time + (xamzExpires - (15 * 60) )* 1000
            val expiryDate = Date()
            expiryDate.time = expiryTime

            if (Date().before(expiryDate)) {
                // On a cache hit the callback gets the stored JSON with both codes 0, and no
                // request is sent.
                callback(existingRes, 0, 0)
                return
            }
        }

        // check for internet before making request
        val isOldSession = sessionId != null && !sessionId.equals("", ignoreCase = true)
        if (ContextDrawables.hasInternet(context)) {
            // These puts happen before the existing-session branch, so for an existing session
            // appKey and the counts are lost when params is replaced.
            params.put("appKey", appKey)
            val file = File(TextSanitizer.getRootUrl(true))
            var sessionCount = 0
            var videoCount = 0
            // Walks the whole tree under the root, directories included; names starting with data
            // count as sessions and video files count separately, so one entry can count toward
            // both.
            file.walkTopDown().forEach { mFile ->
                if (mFile.name.startsWith("data")) {
                    sessionCount++
                }
                if (TextSanitizer.isVideoFile(mFile.name)) {
                    videoCount++
                }

            }

            params.put("sessionsPendingOnDevice", sessionCount)
            params.put("videosPendingOnDevice", videoCount)
            val formBuilder = FormBody.Builder()
            if (isOldSession) {

                formBuilder.add("sessionId", sessionId!!)
                val prefs = context.getSharedPreferences("UXCamPreferences", Context.MODE_PRIVATE)
                try {
                    // An empty or invalid stored value lands in the catch and leaves params empty,
                    // so the form carries only sessionId.
                    val sessionData = prefs?.getString(sessionId, null) ?: ""
                    params = JSONObject(sessionData)
                } catch (ex: JSONException) {
                    AppLogger.logger.e(ex.toString())
                    params = JSONObject()
                }
                if (params.length() > 0) {
                    val paramsKeys = params.keys()
                    while (paramsKeys.hasNext()) {
                        val key = paramsKeys.next()
                        // Every value is sent as a string; nested objects or arrays become their
                        // JSON text.
                        formBuilder.add(key, params[key].toString())
                    }
                }

                AppLogger.tag("VerificationRepository").i(params.toString())
                AppLogger.tag("VerificationRepository").d("Recovered data - Old session.")

            } else {
                val paramsKeys = params.keys()
                while (paramsKeys.hasNext()) {
                    val key = paramsKeys.next()
                    formBuilder.add(key, params[key].toString())
                }

                AppLogger.tag("VerificationRepository").i(params.toString())
                AppLogger.tag("VerificationRepository").d("New session.")
            }

            val logAttributes = HashMap<String, String>()
            logAttributes["isOldSession"] = isOldSession.toString()
            logAttributes["appKey"] = appKey
            logAttributes["pendingSessionCount"] = UXCam.pendingUploads().toString()
            // Passes the session kind, app key and pending upload count to logError under the name
            // verificationStarted.
            SdkUtils.logError("verificationStarted", logAttributes)

            val requestBody = formBuilder.build()
            val responseCallback = OperationResult(callback)
            val apiClient = httpClient.apiClient

            // The app key may carry its region after the first dash
            val keyParts = appKey.split("-", limit = 2)
            val defaultRegion = "us"
            // For key abc-eu the region is eu; a key without a dash falls back to us, and abc-eu-x
            // gives eu-x because of the split limit.
            val appRegion = keyParts.getOrNull(1) ?: "us"

            val digest = MessageDigest.getInstance("SHA-256").digest(appKey.toByteArray(Charsets.UTF_8))
            // The first 10 hex characters of the key's SHA-256 fill the {subDomain} placeholder,
            // so each key always maps to the same host label.
            val subDomain = digest.joinToString("") { "%02x".format(it) }.take(10)

            // Uses the same on-demand locator setup as ActivityTracker.startTracking, so either of
            // them can create the locator first.
            if (ServiceLocator.instance == null) {
                if (AppComponent.instance == null) {
                    AppComponent.instance = AppComponent()
                }
                val appComponent = AppComponent.instance!!
                if (IntegrationsComponent.instance == null) {
                    IntegrationsComponent.instance = IntegrationsComponent()
                }
                val integrations = IntegrationsComponent.instance!!
                ServiceLocator.instance = ServiceLocator(appComponent, integrations)
            }
            val locator = ServiceLocator.instance!!

            // Create an instance of the PaymentsWrapper
            var paymentsWrapper = locator.paymentsWrapper as PaymentsWrapper?
            if (paymentsWrapper == null) {
                // Created once and stored on the locator, so later calls reuse its endpoints.
                paymentsWrapper = PaymentsWrapper(PaymentsWrapperConfig())
                locator.paymentsWrapper = paymentsWrapper
            }

            var serverRegion = ""
            // Reads the UXCamServerRegion meta-data entry; when it is absent or the package lookup
            // fails, serverRegion stays empty.
            try {
                val applicationInfo = AppContextProvider.getCurrentContext().packageManager
                    .getApplicationInfo(
                        AppContextProvider.getCurrentContext().packageName,
                        PackageManager.GET_META_DATA
                    )
                val configuredRegion = applicationInfo.metaData?.getString("UXCamServerRegion")
                if (configuredRegion != null) {
                    serverRegion = configuredRegion
                }
            } catch (ex: PackageManager.NameNotFoundException) {
            }

            // Only the first two region values are compared with the configured name; when none
            // matches, region 1 is used.
            val regionValues = SdkUtils.regionValues.copyOfRange(0, 2)
            var matchedRegion = 0
            for (value in regionValues) {
                if (SdkUtils.regionName(value) == serverRegion) {
                    matchedRegion = value
                    break
                }
            }
            val region = if (matchedRegion != 0) matchedRegion else 1

            val endpoints = paymentsWrapper.endpoints as Map<*, *>
            // The region's endpoint is preferred, with the production entry as fallback; if both
            // are missing, the !! below throws.
            var baseUrl = endpoints[SdkUtils.regionName(region)] as String?
            if (baseUrl == null) {
                baseUrl = endpoints["production"] as String?
            }
            // A key ending in a dash gives a blank region, which is replaced by us here.
            val url = baseUrl!!
                .replace("{region}", if (!appRegion.isBlank()) appRegion else defaultRegion)
                .replace("{subDomain}", subDomain)

            val request = Request.Builder().url(url).post(requestBody).build()
            val buffer = Buffer()
            request.body?.writeTo(buffer)
            // enqueue returns at once; the result reaches the callback through OperationResult on
            // an OkHttp worker thread.
            apiClient.okHttpClient.newCall(request).enqueue(responseCallback)
        } else {

            // When the device is offline, nothing is sent and the callback is never called.
            SdkUtils.logError(
                "could not start verification: no internet ",
                null
            )
            AppLogger.tag("VerificationRepository").e("No internet. Verification not started.")


        }
    }


}
