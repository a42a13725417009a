package app.core.misc

/**
 * Base of the exceptions that report a form that can't be submitted as filled in
 * (MissingFieldsException).
 */
open class FormException(message: String?, cause: Throwable?) : Exception(message, cause)
