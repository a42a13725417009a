package app.repository

import app.billing.OperationResult

/** The repository lambdas' name for [OperationResult]. */
typealias Outcome = OperationResult
