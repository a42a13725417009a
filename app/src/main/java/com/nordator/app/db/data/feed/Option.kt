package com.nordator.app.db.data.feed

import androidx.databinding.ObservableField as p_2

data class Option(
        var id: Int? = null,
        var option: String? = null,
        var isAttemptUsed : Boolean = false,
        var eventId: String? = null
) {
    /**
     * Properties declared in the class body are left out of equals, hashCode, toString and copy,
     * so two options differing only here compare equal.
     */
    var isAnswer: Boolean = false
    var isButton: Boolean = false
    val isClosedQuestionRightObservable: p_2<Boolean> = p_2(false)
    val isClosedQuestionWrongObservable: p_2<Boolean> = p_2(false)
    var passedObservable: p_2<Boolean> = p_2(false)
    var skippedObservable: p_2<Boolean> = p_2(false)
}
