/*
 * Carries no state, so any two instances compare equal and share one hash code based on the class.
 */
package melvalio

/**
 * Additional info for [MelvaLio] road object class
 */
class MelvaLioInfo {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MelvaLioInfo

        return true
    }

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String {
        return "MelvaLioInfo()"
    }
}
