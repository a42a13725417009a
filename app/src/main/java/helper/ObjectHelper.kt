package helper

/** The hash step of the generated hashCode of the models: adds the value's hash to the running hash, then multiplies. */
object ObjectHelper {
    @JvmStatic
    fun combineHash(hash: Int, multiplier: Int, value: String): Int = (hash + value.hashCode()) * multiplier
}
