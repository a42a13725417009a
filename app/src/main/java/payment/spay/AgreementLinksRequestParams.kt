/*
 * Wraps a list of links; toString prints a fixed label plus the list.
 */
package payment.spay

data class AgreementLinksRequestParams(val links: List<Any?>) {
    override fun toString(): String = "GetAgreementLinksTitlesUseCaseRequestParams(links=$links)"
}
