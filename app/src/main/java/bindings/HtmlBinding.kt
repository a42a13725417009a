package bindings

import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows [html] as styled text (the tour stop's text page). */
fun TextView.bindHTML(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
}
