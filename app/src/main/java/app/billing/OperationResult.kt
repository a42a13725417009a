package app.billing

/**
 * The outcome of a repository call: a [Success] holding the value, or a [Failure2] holding the
 * error. The companion builds either one under the names the callers use (Outcome.Success(...),
 * Outcome.Failure2(...)).
 */
abstract class OperationResult {
    companion object {
        fun <T> Success(value: T): app.billing.Success<T> = app.billing.Success(value)

        fun Failure2(error: Throwable): app.billing.Failure2 = app.billing.Failure2(error)

        fun Failure(error: Throwable): app.billing.Failure2 = app.billing.Failure2(error)
    }
}
