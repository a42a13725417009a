package app.media2

import org.json.JSONObject

/**
 * Model class for logs
 *
 * @param date The formatted date of the log itself
 * @param timeline Timestamp on the log
 * @param logLevel Details the log type
 * @param tag Identifies the origins of the logs
 * @param params The parameters attached to the log
 * @param deviceId Identifies the device where this log was generated
 * @param sessionId Identifies which session generated the log
 * @param screen Identifies the screen that triggered this log
 *
 */

data class LogEvent(
    val date: String,
    val tag: String,
    val deviceId: String,
    val logLevel: String,
    val timeline: Float,
    val screen: String,
    val screenId: String,
    val sessionId: String,
    val params: JSONObject,
    val time: Long,
    val os: String,
    val deviceModel: String,
    val appVersion: String,
    val bundleIdentifier: String
)

{
    /**
     * @return a json formatted string
     */
    override fun toString(): String {

        // Each call builds a new JSON object. Note that the JSON key names differ from the
        // property names in places, such as deviceID and sessionID.
        val json = JSONObject()
        json.put("date", date)
        json.put("timeline", timeline)
        json.put("logLevel", logLevel)
        json.put("tag", tag)
        json.put("params", params)
        json.put("deviceID", deviceId)
        json.put("sessionID", sessionId)
        json.put("screen", screen)
        // Platform and sdkVersion are fixed values that are added to every log entry rather than
        // taken from the event.
        json.put("platform", 1)
        json.put("sdkVersion", "3.6.30")
        json.put("deviceModel", deviceModel)
        json.put("time", time)
        json.put("appVersion", appVersion)
        json.put("os", os)
        json.put("bundleIdentifier", bundleIdentifier)



        return json.toString()
    }
}
