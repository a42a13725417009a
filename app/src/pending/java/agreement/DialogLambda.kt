/*
 * Runs one of several actions for a sign-in fragment, chosen by kind. Kind 0 shows an alert whose
 * message ends in an email address that opens a mail chooser when tapped. Every other kind returns
 * the fragment's activity.
 */
package agreement

import android.app.AlertDialog
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import kotlin.jvm.internal.Lambda

class DialogLambda(
    val fragment: SignInFragment2,
    val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                val f: SignInFragment2 = fragment
                val supportText = f.getString(2132017758)
                val emailText = f.getString(2132017720)
                val cs = "$supportText $emailText."
                val ss = SpannableString(cs)
                // The span covers the first occurrence of the address in the joined text, which
                // ends with a period outside the span.
                val i0 = cs.indexOf(emailText)
                val i = (emailText.length + i0)
                val spannable = ss
                spannable.setSpan(
                    EmailLinkSpan(f),
                    i0,
                    i,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val textView = TextView(f.context)
                textView.text = spannable
                // Without this movement method the span would draw but would not receive taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
                // Density converts dp to pixels: at density 2.0 the sides and bottom get 48 px and
                // the top gets 24 px.
                val i1 = (24 * textView.context.resources.displayMetrics.density).toInt()
                textView.setPadding(i1, (12 * textView.context.resources.displayMetrics.density).toInt(), i1, i1)
                textView.textSize = 16f
                textView.typeface = ResourcesCompat.getFont(textView.context, 2131296258)
                textView.setTextColor(ContextCompat.getColor(textView.context, 2131099693))
                AlertDialog.Builder(
                    f.context,
                    2132083445
                )
                    .setTitle(f.getString(2132019458))
                    .setView(textView)
                    .show()
                Unit
            }
            1 -> {
                // requireActivity throws if the fragment is not attached.
                fragment.requireActivity()
            }
            else -> {
                fragment.requireActivity()
            }
        }
}
