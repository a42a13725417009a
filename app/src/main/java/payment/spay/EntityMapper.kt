package payment.spay

/** Maps one of the service's objects to the SDK's own model (SPayErrorMapper: an error DTO to an ErrorEntity). */
interface EntityMapper<in From, out To> {
    fun map(error: From): To
}
