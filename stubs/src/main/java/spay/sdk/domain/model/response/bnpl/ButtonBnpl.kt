// Stand-in for the pay SDK's BNPL button data (spay.sdk.domain.model.response.bnpl, not served
// here): the texts of the pay-in-parts button.
package spay.sdk.domain.model.response.bnpl

data class ButtonBnpl(val header: String?, val content: String?)
