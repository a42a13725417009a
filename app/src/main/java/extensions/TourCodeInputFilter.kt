package extensions

import android.text.InputFilter
import android.text.Spanned

/**
 * The tour-code fields' filter (CyleRoIntroFragment; CyleRoEnterFragment calls it CodeInputFilter): a
 * tour's access code is letters and digits, so what is typed or pasted keeps only those, upper-cased.
 */
class TourCodeInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it.isLetterOrDigit() }.toString().uppercase()
        return if (kept == source.subSequence(start, end).toString()) null else kept
    }
}
