package ru.evtatia.sdk.auth.net

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Serializes a value of a sealed request type as its concrete subclass, so that the subclass's
 * fields and the discriminator the base class holds are both written.
 */
internal abstract class SubtypeSerializer<T : Any> : JsonSerializer<T> {

    override fun serialize(src: T, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)
}
