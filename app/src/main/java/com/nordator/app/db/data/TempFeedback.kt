/*
 * Carries one answer set of an optional rating, four yes/no checks and a free-text message, keyed
 * by the required cyleRo string.
 */
package com.nordator.app.db.data

/**
 * Only cyleRo is required; unset answers stay null rather than false.
 */
data class TempFeedback(
    var cyleRo: String,
    var rate: Int? = null,
    var navChecked: Boolean? = null,
    var contentChecked: Boolean? = null,
    var audioChecked: Boolean? = null,
    var recommendationChecked: Boolean? = null,
    var message: String? = null
) {
    /**
     * Prints all seven constructor properties in declaration order, in the same shape as the
     * default data-class output.
     */
    override fun toString(): String {
        return "TempFeedback(cyleRo=$cyleRo, rate=$rate, navChecked=$navChecked, contentChecked=$contentChecked, audioChecked=$audioChecked, recommendationChecked=$recommendationChecked, message=$message)"
    }

}
