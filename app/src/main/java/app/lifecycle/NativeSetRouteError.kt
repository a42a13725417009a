/*
 * State value holding an error string; equality, hashing and the printed form all depend only on
 * that string, so equal texts mean equal states.
 */
package app.lifecycle

class NativeSetRouteError(
    val error: String
) : BaseState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NativeSetRouteError

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int = error.hashCode()

    override fun toString() = "NativeSetRouteError(error='$error')"
}
