package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import app.feed.ui.QuizFragment
import com.nordator.app.presentation.tour.code.CyleRoIntroFragment
import cylero.CyleRoEnterFragment

class MultiTextWatcher(
    val target: Any?,
    /** Для какого поля ввода работает этот наблюдатель; от него зависит тип [target] */
    val kind: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            // The other kinds stand in MultiTextWatcherPending (app/src/pending, README).
            // A null Editable is stored as an empty string, so the view model never receives null.
            11 -> { (target as CyleRoEnterFragment).viewModel.inputCode.value = s?.toString() ?: "" }
            12 -> { (target as CyleRoIntroFragment).viewModel.inputCode.value = s?.toString() ?: "" }
            in 0..10 -> throw IllegalStateException("MultiTextWatcher kind $kind is still pending")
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
