/*
 * Describes a hint with its text and penalty. hintsTotal and the observable are set only through
 * init, after construction, and stay out of equals.
 */
package com.nordator.app.db.data

import androidx.databinding.ObservableField

data class Hint(
    var id: Int? = null,
    var hint: String? = null,
    var penalty: Int? = null,
    var hasError: Int? = null,
    var eventId: Int? = null
) {
    var hintsTotal: Int = 0
    var hintsUsedObservable: ObservableField<*> = ObservableField<Any?>()

    fun init(hintsTotal: Int, hintsUsedObservable: ObservableField<*>) {
        this.hintsTotal = hintsTotal
        this.hintsUsedObservable = hintsUsedObservable
    }
}
