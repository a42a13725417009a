package payment.spay

data class BiometricAuthResult(
    val error: String? = null,
    override val isAuthSuccess: Boolean,
) : BiometricEventHandler {

    // authData is always null for this result.
    override fun toString(): String =
        "BiometricAuthResult(authData=null, error=$error, isAuthSuccess=$isAuthSuccess)"
}
