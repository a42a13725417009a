package arrays

/** Array helpers, handed on to Kotlin's standard library. */
object ArrayUtils {
    /** A fixed-size list view of the array. */
    fun <T> asList(array: Array<T>): List<T> = array.asList()
}
