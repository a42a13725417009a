package app.db

import android.content.Intent
import android.net.Uri
import app.event.coroutines.DeepLinkType
import org.json.JSONObject

/**
 * The splash's deep-link router. A link whose location (the whole path of a web link, the last
 * segment of a Branch link's path, or the host of an app-scheme link, as the splash reads them)
 * names a [DeepLinkType] goes on to the main screen as a "deeplink-type" extra,
 * with the link's query parameters and the link data from Branch as extras (username and
 * magic_code of a sign-in link, code, hash, user_login and user_hash of a quest); any other link
 * goes on as the intent's data, whose city, attraction and product segments the main screen reads.
 */
class TempFeedbackDaoHolder(
    val intent: Intent?,
    val launch: () -> Unit,
    val onOpened: () -> Unit,
) {
    /** A Branch link parameter, else the same query parameter of the intent's own link. */
    fun getParam(key: String, referringParams: JSONObject?): String? =
        referringParams?.optString(key)?.takeIf { it.isNotEmpty() }
            ?: intent?.data?.takeIf { it.isHierarchical }?.getQueryParameter(key)

    fun openLink(location: String?, link: Uri, referringParams: JSONObject?) {
        val type = DeepLinkType.entries.firstOrNull { it.value == location }
        intent?.let { target ->
            target.data = link
            if (type != null) {
                target.putExtra("deeplink-type", type.value)
                if (link.isHierarchical) {
                    link.queryParameterNames.forEach { target.putExtra(it, link.getQueryParameter(it)) }
                }
                // Branch's own keys start with ~, + or $; the rest is the link's data.
                referringParams?.keys()?.forEach { key ->
                    if (key.first() !in "~+$") target.putExtra(key, referringParams.optString(key))
                }
            }
        }
        launch()
        onOpened()
    }

    companion object {
        /** The link's path without its leading and trailing slashes, or null when it has none. */
        fun getPath(link: Uri): String? = link.path?.trim('/')?.takeIf { it.isNotEmpty() }
    }
}
