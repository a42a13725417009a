/*
 * Accumulates values under string keys in insertion order, converting primitive arrays to boxed
 * arrays and rejecting other unsupported types, then wraps the map in a ValueMap and logs it on
 * build. putAll funnels each pair through putValue, while addEntry stores a TypedEntry directly
 * without that check.
 */
package app.cache.values

import app.language.filter.PaymentContentLambda
import composable.ComposableContent
import entry.TypedEntry
import logging.Logger
import span.Interval
import app.tasks2.ValueMap

/**
 * Collects keyed values and builds a [ValueMap] from them. Every variant starts with an empty map.
 */
class BundleBuilder(@Suppress("UNUSED_PARAMETER") variant: Int) {
    /**
     * A later put with the same key replaces the earlier value but keeps its original position.
     */
    val entries = linkedMapOf<String, Any?>()

    fun putValue(value: Any?, key: String) {
        // Primitive arrays are stored as boxed arrays; other unsupported types are rejected
        val sanitizedValue: Any? = when {
            value == null -> value
            // The check is on exact class, so an IntArray fails it and is copied to Array<Int>,
            // while a Short, Char or List throws.
            value::class !in listOf(
                Boolean::class, Byte::class, Int::class, Long::class,
                Float::class, Double::class, String::class,
                Array<Boolean>::class, Array<Byte>::class, Array<Int>::class,
                Array<Long>::class, Array<Float>::class, Array<Double>::class, Array<String>::class,
            ) -> when (value::class) {
                BooleanArray::class -> (value as BooleanArray).toTypedArray()
                ByteArray::class -> (value as ByteArray).toTypedArray()
                IntArray::class -> (value as IntArray).toTypedArray()
                LongArray::class -> (value as LongArray).toTypedArray()
                FloatArray::class -> (value as FloatArray).toTypedArray()
                DoubleArray::class -> (value as DoubleArray).toTypedArray()
                else -> throw java.lang.IllegalArgumentException("Key $key has invalid type ${value::class}")
            }

            else -> value
        }
        entries[key] = sanitizedValue
    }

    /**
     * Each key is cast to String, so a non-String key throws ClassCastException; pairs already put
     * stay stored.
     */
    fun putAll(values: HashMap<*, *>) {
        values.forEach {
            putValue(it.value, it.key as String)
        }
    }

    fun addEntry(key: String, start: Long, duration: Long, offset: Int, type: ComposableContent) {
        entries[key] = TypedEntry(
            Interval(start, duration, offset),
            ComposableContent(PaymentContentLambda(type, 6), true, -254047745)
        )
    }

    fun build(): ValueMap {
        val bundle = ValueMap(entries)
        Logger.log(bundle)
        return bundle
    }
}
