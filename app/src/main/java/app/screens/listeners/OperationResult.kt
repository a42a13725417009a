package app.screens.listeners

/** The checkout's payment callback: the created kassa payment, the order's state or the error. */
typealias OperationResult = (Any?) -> Unit
