package result

// The result types under the names this package's importers use; see app.billing.OperationResult.
typealias Success = app.billing.Success
typealias Failure = app.billing.Failure2
typealias Failure2 = app.billing.Failure2
@Suppress("unused")
typealias Result2<T> = app.billing.OperationResult
