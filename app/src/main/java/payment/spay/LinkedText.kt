package payment.spay

/** Text whose web links PaymentHelpers.parseLinks found: the text without markers, the links, and where each stands. */
data class LinkedText(
    val text: String,
    val links: List<String>,
    val ranges: List<LinkRange>,
)
