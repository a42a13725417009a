package app.billing

/**
 * The outcome of a repository call: a [Success] holding the value, or a [Failure2] holding the
 * error.
 */
abstract class OperationResult
