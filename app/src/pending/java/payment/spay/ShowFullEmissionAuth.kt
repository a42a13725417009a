/*
 * Pay result holding the list of JsWebService authenticators.
 */
package payment.spay

data class ShowFullEmissionAuth(
    val authenticators: List<JsWebService>
) : PayResultBase()
