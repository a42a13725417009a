package app.feedback.model

/**
 * Every field is nullable except `cyleRo`, and all of them take part in equality and hashing.
 */
class TempFeedbackData(
    val cyleRo: String,
    val rate: Int?,
    val navChecked: Boolean?,
    val contentChecked: Boolean?,
    val audioChecked: Boolean?,
    val recommendationChecked: Boolean?,
    val message: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TempFeedbackData) return false
        if (cyleRo != other.cyleRo) return false
        if (rate != other.rate) return false
        if (navChecked != other.navChecked) return false
        if (contentChecked != other.contentChecked) return false
        if (audioChecked != other.audioChecked) return false
        if (recommendationChecked != other.recommendationChecked) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        var result = cyleRo.hashCode()
        // Each null field adds 0 after the multiply by 31, so with the same `cyleRo` a null rate
        // and a rate of 0 give the same hash.
        result = result * 31 + (rate?.hashCode() ?: 0)
        result = result * 31 + (navChecked?.hashCode() ?: 0)
        result = result * 31 + (contentChecked?.hashCode() ?: 0)
        result = result * 31 + (audioChecked?.hashCode() ?: 0)
        result = result * 31 + (recommendationChecked?.hashCode() ?: 0)
        result = result * 31 + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The label here is "TempFeedback", not the class name.
        return "TempFeedback(cyleRo=$cyleRo, rate=$rate, navChecked=$navChecked, " +
            "contentChecked=$contentChecked, audioChecked=$audioChecked, " +
            "recommendationChecked=$recommendationChecked, message=$message)"
    }
}
