/*
 * CreationExtras holding nothing, so every key lookup returns null.
 */
package viewmodel2

object EmptyCreationExtras : CreationExtras() {
    override fun <T> get(key: Key<T>): T? = null
}
