/*
 * A paging event carrying source load states and optional mediator load states, with value
 * equality over both fields and a multi-line debug string that leaves out the mediator line when
 * it is null.
 */
package app.coroutines

class LoadStateUpdate(
    val sourceLoadStates: LoadStates,
    val mediatorLoadStates: LoadStates?
) : PagingEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LoadStateUpdate) return false
        val rOthers = other as LoadStateUpdate

        if (sourceLoadStates != rOthers.sourceLoadStates) return false
        if (mediatorLoadStates != rOthers.mediatorLoadStates) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sourceLoadStates.hashCode()
        // Combines both fields with the usual 31 multiplier and uses 0 for a null mediator, so
        // equal updates always hash alike.
        result = 31 * result + (mediatorLoadStates?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = """PageEvent.LoadStateUpdate (
                    |   sourceLoadStates: $sourceLoadStates
                    ${if (mediatorLoadStates != null) "|   mediatorLoadStates: $mediatorLoadStates\n" else ""}|)""".trimMargin()
}
