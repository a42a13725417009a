/*
 * A link span that draws blue, underlined text and, on tap, opens an email chooser addressed to a
 * string resource.
 */
package agreement

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class EmailLinkSpan(val fragment: SignInFragment2) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.BLUE;
        ds.isUnderlineText = true;
    }
    override fun onClick(widget: View) {
        val intent = Intent("android.intent.action.SENDTO")
        // The mailto: scheme limits the SENDTO chooser to email apps.
        intent.data = Uri.parse("mailto:" + fragment.getString(2132019441))
        fragment.startActivity(Intent.createChooser(intent, "Send Email"))
    }
}
