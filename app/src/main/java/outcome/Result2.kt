package outcome

/**
 * The outcome of a use case that yields a value of type T: a [Success] holding it or a [Failure2]
 * holding the error (the type argument only names what the success holds).
 */
@Suppress("unused")
typealias Result2<T> = app.billing.OperationResult
