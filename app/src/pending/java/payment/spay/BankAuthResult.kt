/*
 * Holds an auth outcome with optional data and error message; isSuccess reports only the
 * isAuthSuccess flag.
 */
package payment.spay

data class BankAuthResult(
    val authData: AuthRequest2? = null,
    val error: String? = null,

    val isAuthSuccess: Boolean
) : BindingImplBase {
    override fun isSuccess(): Boolean {
        return isAuthSuccess
    }
}
