package payment.spay

data class BiometricAuthResult(
    val error: String? = null,
    val isAuthSuccess: Boolean,
) {

    // authData is always null for this result.
    override fun toString(): String =
        "BiometricAuthResult(authData=null, error=$error, isAuthSuccess=$isAuthSuccess)"
}
