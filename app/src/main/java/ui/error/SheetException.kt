/*
 * Unchecked sheet exception; the Throwable-only constructor copies that throwable's message, or
 * empty when null, and its cause.
 */
package ui.error

open class SheetException : RuntimeException {
    constructor(message: String, code: Int) : super(message)
    constructor(e: Throwable) : super(e.message ?: "", e.cause)
    constructor(message: String) : super(message)
    constructor(message: String, e: Throwable) : super(message, e)
    constructor(e: Throwable, code: Int) : super(e)
}
