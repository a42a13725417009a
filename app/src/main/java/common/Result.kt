package common

/** The name some callers use for [app.billing.OperationResult]. */
typealias Result = app.billing.OperationResult
