package errors

/**
 * What the server said went wrong; its message becomes the ApiException's message.
 */
data class ErrorDetails(
    val message: String?
)
