package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import app.feed.ui.QuizFragment

class MultiTextWatcher(
    val target: Any?,
    /** Для какого поля ввода работает этот наблюдатель; от него зависит тип [target] */
    val kind: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            // The other kinds stand in MultiTextWatcherPending (app/src/pending, README part 16).
            in 0..12 -> throw IllegalStateException("MultiTextWatcher kind $kind is still pending")
            else -> {
                // The input error is cleared only when the field has text. An empty field keeps
                // its current error.
                if (s.toString().isNotEmpty()) {
                    (target as QuizFragment).binding.mInputLayout.error = null
                }
            }
        }
    }

    /** The quiz's kind acts only while the text changes. */
    override fun afterTextChanged(s: Editable?) {}
}
