package app.util.compat

import java.lang.reflect.Method

/**
 * Looks up Throwable.addSuppressed reflectively; the method is null when it isn't available.
 */
object ThrowableSuppressionHelper {

    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        // Matches only the one-parameter overload taking a Throwable; stays null when no such
        // public method exists.
        addSuppressedMethod = methods.firstOrNull {
            it.name == "addSuppressed"
                    && it.parameterTypes.size == 1
                    && it.parameterTypes.getOrNull(0) == Throwable::class.java
        }

        val getSuppressedMethod = methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }

}
