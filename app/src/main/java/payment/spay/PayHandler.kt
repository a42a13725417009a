package payment.spay

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The BNPL order screen's request for the titles of the links in the plan's offer text. The pay
 * server that answers it is a billing service that is not had here, so the links asked for are
 * kept for it.
 */
class PayHandler {
    val requestedLinks = MutableStateFlow<List<Any?>>(emptyList())

    fun authorize(params: AgreementLinksRequestParams) {
        requestedLinks.value = params.links
    }
}
