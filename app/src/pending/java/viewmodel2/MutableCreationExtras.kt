package viewmodel2

/**
 * A [CreationExtras] that starts with a copy of the given extras.
 * Without arguments it starts out empty.
 */
class MutableCreationExtras(
    initialExtras: CreationExtras = EmptyCreationExtras,
) : CreationExtras() {

    /**
     * Entries are copied once here, so later puts into this instance do not change initialExtras.
     */
    init {
        extras.putAll(initialExtras.extras)
    }

    /**
     * The cast is unchecked, so a value is only as typed as whatever was stored under its key.
     */
    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }

}
