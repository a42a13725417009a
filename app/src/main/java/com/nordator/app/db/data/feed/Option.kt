/*
 * Holds one answer choice of a feed event, with ObservableField flags that data-bound views can
 * watch to show the result.
 */
package com.nordator.app.db.data.feed

import androidx.databinding.ObservableField

data class Option(
        var id: Int? = null,
        var option: String? = null,
        var isAttemptUsed : Boolean = false,
        var eventId: String? = null
) {
    /**
     * These are declared in the body, so equals, hashCode, copy and toString use only the four
     * constructor values.
     */
    var isAnswer: Boolean = false
    var isButton: Boolean = false
    val isClosedQuestionRightObservable: ObservableField<Boolean> = ObservableField(false)
    val isClosedQuestionWrongObservable: ObservableField<Boolean> = ObservableField(false)
    var passedObservable: ObservableField<Boolean> = ObservableField(false)
    var skippedObservable: ObservableField<Boolean> = ObservableField(false)
}
