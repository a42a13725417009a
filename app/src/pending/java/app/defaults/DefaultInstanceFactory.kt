/*
 * Exposes a lambda that returns FailureResult.instance each time it is invoked.
 */
package app.defaults

internal class DefaultInstanceFactory private constructor() {

    companion object {
        val INSTANCE: () -> Any? = { FailureResult.instance }
    }
}
