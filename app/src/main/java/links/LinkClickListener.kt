package links

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

/**
 * Opens a clicked link of LinkedText in the browser. [kind] is the caller's case number
 * (LinkedText passes 1, the only kind there is).
 */
class LinkClickListener(private val context: Context, private val kind: Int) : LinkInteractionListener {

    override fun onClick(link: LinkAnnotation) {
        val url = (link as? LinkAnnotation.Url)?.url ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Outside an activity the browser needs a task of its own.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
