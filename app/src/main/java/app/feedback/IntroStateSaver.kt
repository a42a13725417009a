/*
 * Marks the intro as seen by writing true under INTRO_STATE in the shared preferences, returning
 * Success or the caught exception as Failure2.
 */
package app.feedback

import outcome.Failure2
import outcome.Result2
import outcome.Success

class IntroStateSaver(
    private val store: PrefsHolder,
) {
    suspend operator fun invoke(): Result2<Unit> =
        try {
            store.prefs.edit().putBoolean("INTRO_STATE", true).apply()
            Success(Unit)
        } catch (e: Exception) {
            Failure2(e)
        }
}
