/*
 * Holds one feedback submission with value-based equality. Two instances are equal only when all
 * eight fields match, and hashCode folds the same fields in the same order, so equal objects hash
 * alike.
 */
package app.feedback.model

class FeedbackData(
    val tourId: String?,
    val email: String,
    val message: String,
    val generalRate: Int,
    val contentRating: Int?,
    val navigationRating: Int?,
    val audioRating: Int?,
    val recommendationRating: Int?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackData) return false
        if (tourId != other.tourId) return false
        if (email != other.email) return false
        if (message != other.message) return false
        if (generalRate != other.generalRate) return false
        if (contentRating != other.contentRating) return false
        if (navigationRating != other.navigationRating) return false
        if (audioRating != other.audioRating) return false
        if (recommendationRating != other.recommendationRating) return false
        return true
    }

    override fun hashCode(): Int {
        // tourId is nullable, and Kotlin's hashCode on a null receiver returns 0, so a missing
        // tour id starts the hash at 0.
        var result = tourId.hashCode()
        result = result * 31 + email.hashCode()
        result = result * 31 + message.hashCode()
        // An Int hashes to its own value, so generalRate is added directly. For example, a prior
        // result of 10 and a rate of 4 give 10 * 31 + 4 = 314.
        result = result * 31 + generalRate
        result = result * 31 + (contentRating?.hashCode() ?: 0)
        result = result * 31 + (navigationRating?.hashCode() ?: 0)
        result = result * 31 + (audioRating?.hashCode() ?: 0)
        result = result * 31 + (recommendationRating?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Feedback(tourId=$tourId, email=$email, message=$message, generalRate=$generalRate, " +
            "contentRating=$contentRating, navigationRating=$navigationRating, " +
            "audioRating=$audioRating, recommendationRating=$recommendationRating)"
    }
}
