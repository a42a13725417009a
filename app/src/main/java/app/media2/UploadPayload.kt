/*
 * Holds one upload's content type, form parameters, target URL and success status, all printed by
 * toString.
 */
package app.media2

import org.json.JSONObject

data class UploadPayload(val contentType: String, val params: JSONObject, val url: String, val successActionStatus: String) {
    override fun toString(): String =
        "FileUploadPayload(contentType=$contentType, params=$params, url=$url, successActionStatus=$successActionStatus)"
}
